/*
 * Robolectric tests of the first-run route. They cover where the onboarding's Done leads for each
 * grant and purchase state, how the storage screen handles all-files access, grants and a refusal,
 * how the paywall behaves without product details or with a test-hook purchase, and when a return
 * to the foreground shows the paywall. Each test drives screens through the AppTest helpers and
 * checks the recorded started intents instead of running them.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.evtavo.office.ads.Preferences
import com.example.magnifyingglass.billing.IapConnector
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.AppClass
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getFirstTime
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.OnboardingActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SplashActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.StoragePermissionActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SubscriptionActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ViewPdfActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.Sharing
import android.net.Uri
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment

/** First run: onboarding, storage permission and the paywall. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest : AppTest() {
    /**
     * The four runtime permissions the storage screen requests, in that order; all-files access
     * isn't among them because it is an app-op, set in allowAllFilesAccess.
     */
    private val media = arrayOf(
        "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
        "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS")

    /** Pages through the intro (swiping past its ad page) and taps Done, which closes the intro. */
    private fun finishOnboarding(): Intent {
        val onboarding = launch<OnboardingActivity>()
        val pager = onboarding.findViewById<ViewPager2>(R.id.viewpager)!!
        val next = onboarding.findViewById<TextView>(R.id.nextButton)!!
        // Next is hidden on some pages, so the pager is advanced directly there; the loop stops
        // once the button reads the done string.
        while (next.text != onboarding.getString(R.string.done)) {
            if (next.isShown) next.tap() else pager.currentItem++
            idle()
        }
        next.tap()
        assertTrue(onboarding.isFinishing)
        // The intent that Done started, taken from the recorded queue, so each test can check
        // where the first run leads.
        return nextStarted()!!
    }

    /** The storage screen as opened for a PDF (the viewer comes next). */
    private fun storageScreenForAPdf() = launch<StoragePermissionActivity>(
        Intent(app, StoragePermissionActivity::class.java).putExtra("filePath", true).putExtra("pdfFile", true))

    /** The user switches on "All files access" in the system settings. */
    private fun allowAllFilesAccess() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        // All-files access is an app-op rather than a runtime grant, so its mode is set for the
        // app's own uid; that uid is first mapped to the package so the mode lookup matches.
        val uid = app.applicationInfo.uid
        shadowOf(app.packageManager).setPackagesForUid(uid, app.packageName)
        val appOps = app.getSystemService(android.app.AppOpsManager::class.java)
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName,
            android.app.AppOpsManager.MODE_ALLOWED)
    }

    @Test
    fun introPagesThenDoneEndsTheFirstRunAndOpensThePaywallForAnUnpaidUser() {
        // With no grants and no purchase, Done leads to the paywall and the first-run flag is
        // cleared.
        assertEquals(SubscriptionActivity::class.java.name, finishOnboarding().className())
        assertFalse(getFirstTime(app))
    }

    @Test
    fun doneWithStorageGrantedOpensMain() {
        // With every grant, Done goes straight to Main without the paywall.
        grantStorageAndCamera()
        assertEquals(MainActivity::class.java.name, finishOnboarding().className())
    }

    @Test
    fun doneForAPurchaserWithoutStorageAccessOpensTheStorageScreen() {
        IapConnector.ownSubscriptionForTest("sku_yearly_sub_pdf")
        // The splash is launched so the owned subscription is recorded in Preferences before
        // onboarding runs; without storage grants, Done then opens the storage screen instead of
        // Main.
        launch<SplashActivity>()
        assertTrue(Preferences.getPrefsInstance().isPurchased)
        assertEquals(StoragePermissionActivity::class.java.name, finishOnboarding().className())
    }

    @Test
    fun grantingTheRequestedAccessContinuesToMain() {
        val screen = launch<StoragePermissionActivity>()
        screen.findViewById<View>(R.id.btnGetAccess)!!.tap()
        // The access button starts the settings screen for a result; the grant is made in the
        // meantime and RESULT_OK returned, after which the screen asks for the media set.
        val settings = shadowOf(screen).nextStartedActivityForResult
        allowAllFilesAccess()
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(media.toList(), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        // The shadow grants are set as well as the result array, so the real permission state
        // agrees with what the screen is told.
        grantStorageAndCamera()
        screen.onRequestPermissionsResult(200, media, IntArray(4) { PackageManager.PERMISSION_GRANTED })
        assertEquals(MainActivity::class.java.name, nextStarted()!!.className())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun refusingShowsTheRationaleAndItAsksAgainForTheSameSet() {
        val screen = launch<StoragePermissionActivity>()
        // Only the second permission is denied and marked as needing a rationale, so the screen
        // shows the dialog and neither finishes nor starts anything.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(media[1], true)
        screen.onRequestPermissionsResult(200, media,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.allow_all_permissions),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(screen.isFinishing)
        assertNull(nextStarted())
        // The positive button repeats the request for all four permissions, not only the refused
        // one.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        assertEquals(media.toList(), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun withTheGrantsTheStorageScreenOpenedForAPdfHandsOverToTheViewerAndCloses() {
        grantStorageAndCamera()
        // With the grants in place the screen forwards on launch, going to the viewer because of
        // the pdfFile extra.
        val screen = storageScreenForAPdf()
        assertEquals(ViewPdfActivity::class.java.name, nextStarted()!!.className())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theCameraAloneAsksNothingOnResumeAndTheUsersGrantHandsOverToTheViewer() {
        // Camera alone is not enough to continue, yet the screen requests nothing on resume; the
        // media grants then arrive only through the result.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val screen = storageScreenForAPdf()
        assertNull(shadowOf(screen).lastRequestedPermission)
        assertNull(nextStarted())
        grantStorageAndCamera()
        screen.onRequestPermissionsResult(200, media, IntArray(4) { PackageManager.PERMISSION_GRANTED })
        assertEquals(ViewPdfActivity::class.java.name, nextStarted()!!.className())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun paywallShowsThePlansAndSubscribingLeavesTheUserUnpaid() {
        val paywall = launch<SubscriptionActivity>()
        // The store knows no product details: the empty price lists leave the labels at "null".
        assertEquals("null", paywall.findViewById<TextView>(R.id.monthlyPrice)!!.text.toString())
        listOf(R.id.weekly_package, R.id.monthy_package, R.id.yearly_package).forEach {
            assertTrue(paywall.findViewById<View>(it)!!.isShown)
        }
        // A plan is picked and Continue tapped; nothing completes a purchase, so the user stays
        // unpaid and the paywall stays open until Close, which leads to the storage screen because
        // no grants are set.
        paywall.findViewById<View>(R.id.monthy_package)!!.tap()
        paywall.findViewById<View>(R.id.continue_button)!!.tap()
        idle(1000)
        assertFalse(Preferences.getPrefsInstance().isPurchased)
        assertFalse(paywall.isFinishing)
        assertNull(nextStarted())
        paywall.findViewById<View>(R.id.close_button)!!.tap()
        assertEquals(StoragePermissionActivity::class.java.name, nextStarted()!!.className())
    }

    @Test
    fun aPurchaseMadeByTheTestHookOpensMain() {
        val paywall = launch<SubscriptionActivity>()
        // The hook makes the subscription owned while the paywall is open; the paywall then
        // records the purchase, starts Main and closes.
        IapConnector.ownSubscriptionForTest("sku_monthly_sub_pdf")
        idle()
        assertTrue(Preferences.getPrefsInstance().isPurchased)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.className())
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun backInTheForegroundShowsThePaywallOncePerReturnButNotAfterTheShareSheet() {
        // Marks Main as entered from the splash, as openMainOn does.
        GlobalConstants.isFromSplash = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        // The host's part: the process comes back to the foreground.
        val openApp = (app as AppClass).appOpen!!
        fun returnToApp() = openApp.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START).also { idle() }

        // The first return opens the paywall, flagged as opened from outside the app.
        returnToApp()
        val paywall = nextStarted()!!
        assertEquals(SubscriptionActivity::class.java.name, paywall.className())
        assertTrue(paywall.getBooleanExtra("isFromOutSideApp", false))
        main.pause().stop()
        val shown = Robolectric.buildActivity(SubscriptionActivity::class.java, paywall).setup()
        // While that paywall is on screen, another return starts nothing.
        returnToApp()
        assertNull(nextStarted())
        shown.get().findViewById<View>(R.id.close_button)!!.tap()
        shown.pause().stop().destroy()
        // Back on Main after the paywall is closed, the next return shows it again.
        main.start().resume()

        returnToApp()
        assertEquals(SubscriptionActivity::class.java.name, nextStarted()?.className())
        // The flag is cleared by hand so that the last check turns only on the share sheet.
        OpenApp.isShowingAd1 = false

        Sharing.onShareClick(main.get(), Uri.parse("content://$PACKAGE.provider/x.pdf"))
        assertEquals(Intent.ACTION_CHOOSER, nextStarted()!!.action)
        // Coming back from the chooser opened by sharing starts no paywall.
        returnToApp()
        assertNull(nextStarted())
    }
}
