package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.evtavo.office.ads.Preferences
import com.example.magnifyingglass.billing.IapConnector
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import org.junit.After
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.CropDocumentActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.AddSignatureActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SaveSignatureImageActivity
import android.view.MotionEvent
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * Shared set-up: Robolectric creates the manifest's AppClass (which starts Koin) for each test;
 * this does the host's part that Robolectric leaves out and stops Koin afterwards.
 */
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startProviders() {
        // The host creates manifest providers before the app runs; Robolectric only registers them.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$PACKAGE.androidx-startup")
        // FileProvider caches its roots process-wide; each test has new storage folders.
        // On a device the public folders (Documents, ...) lie in the external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // sCache is a private static field; if it cannot be found, getDeclaredField throws and
        // every test fails in set-up.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun stopApp() {
        // Koin refuses a second start while one is running, so the next test's AppClass needs it
        // stopped.
        stopKoin()
        // Process-wide state outlives the test's Application in Robolectric's sandbox.
        IapConnector.resetForTest()
        Preferences.getPrefsInstance().isPurchased = false
        GlobalConstants.isFromSplash = false
        callToAction = -1
        OpenApp.isShowingAd1 = false
        OpenApp.imagePickerInProgress = false
        BaseActivity.selectLanguage = "en"
        // AppCompat keeps every live activity in a static list (a theme change recreates them all); Robolectric
        // never destroys a test's activities, so they are dropped with the test, as a process ends.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        // The default night mode is static, so a mode set in one test would carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /** The grants the app asks for on Android 13 and later (the all-files access too). */
    fun grantStorageAndCamera() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /**
     * Null when the intent names no component.
     */
    fun Intent.className(): String? = component?.className

    fun idle(millis: Long = 0) {
        // idleFor advances the looper clock and runs posts delayed up to then; idle runs only what
        // is already due.
        if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        else shadowOf(Looper.getMainLooper()).idle()
    }

    inline fun <reified T : Activity> launch(intent: Intent? = null): T {
        val start = intent ?: Intent(app, T::class.java)
        // setup() takes the activity through create, start, resume and visible; the 100 ms idle
        // runs what those steps post.
        return Robolectric.buildActivity(T::class.java, start).setup().get().also { idle(100) }
    }

    /** The activity the app started last (Robolectric records it; the host would start it). */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The row view at position, after a layout pass so pending adapter changes are bound. */
    fun RecyclerView.itemAt(position: Int): View {
        scrollToPosition(position)
        // Measuring at the current size forces the pending adapter changes to bind; the !! fails
        // if the row at that position was not laid out.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Idles the main looper until the app's background work has delivered, or fails after 10 s. */
    fun waitFor(what: String = "condition", state: () -> Any? = { null }, condition: () -> Boolean) {
        // Wall-clock time, because background threads run in real time while the looper clock only
        // moves when idled.
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what: ${state()}")
            // Sleeping gives background threads time to post, and idle(20) then advances the
            // looper clock to deliver it.
            Thread.sleep(20)
            idle(20)
        }
    }

    /** Clicks the item with this title in the popup menu (appcompat) that is showing. */
    fun clickPopupItem(title: String) {
        val popup = shadowOf(app).latestPopupWindow!!
        // The appcompat popup's content is either the ListView itself or a wrapper whose first
        // child is the ListView.
        val list = popup.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        // first throws NoSuchElementException when no item has this title.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        idle()
    }

    /** A PDF in the device's Documents folder, one page per text; with a password it is locked. */
    fun pdf(name: String, vararg pages: String, password: String? = null): File {
        // This is placed under external storage's Documents folder, where DataReader's walk finds
        // it.
        val file = File(Environment.getExternalStorageDirectory(), "Documents/$name").apply { parentFile!!.mkdirs() }
        Document().let { doc ->
            val writer = PdfWriter.getInstance(doc, FileOutputStream(file))
            // Encryption has to be set before doc.open(). The owner password is always "owner",
            // and permissions 0 allows none of the restricted operations.
            password?.let { writer.setEncryption(it.toByteArray(), "owner".toByteArray(), 0, PdfWriter.STANDARD_ENCRYPTION_128) }
            doc.open()
            // Every text after the first starts on a new page.
            pages.forEachIndexed { i, text -> if (i > 0) doc.newPage(); doc.add(Paragraph(text)) }
            doc.close()
        }
        return file
    }

    /** Opens the main screen as after the splash, on this bottom tab. */
    fun openMainOn(tab: Int): MainActivity {
        GlobalConstants.isFromSplash = true
        grantStorageAndCamera()
        val main = launch<MainActivity>()
        idle(1500)
        // Drops the paywall that the app shows when the process first comes to the foreground.
        generateSequence { nextStarted() }.count()
        // Setting selectedItemId runs the navigation listener, which switches the tab.
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = tab
        idle(500)
        return main
    }

    /** Hands an activity's result back to the screen that started it, as the system does. */
    fun deliver(from: Activity, to: Activity, request: Intent) {
        // The result is only handed back once the activity has called finish.
        assertTrue(from.isFinishing)
        // Robolectric finds the request code from the intent that started the activity, so it must
        // be the same intent.
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        idle()
    }

    /** Opens the crop screen that was started for the caller, takes its Next and returns its result. */
    fun passCrop(caller: Activity) {
        val cropStart = nextStarted()!!
        assertEquals(CropDocumentActivity::class.java.name, cropStart.className())
        val crop = launch<CropDocumentActivity>(cropStart)
        crop.findViewById<View>(R.id.ivNextButton)!!.tap()
        waitFor("cropped") { crop.isFinishing }
        deliver(crop, caller, cropStart)
    }

    /** Opens the signature screen that was started for the caller, draws a signature, places it and returns. */
    fun signAndPlace(caller: Activity) {
        val placeStart = nextStarted()!!
        assertEquals(SaveSignatureImageActivity::class.java.name, placeStart.className())
        val place = launch<SaveSignatureImageActivity>(placeStart)
        place.findViewById<View>(R.id.imgAddSignature)!!.tap()
        val drawStart = nextStarted()!!
        val draw = launch<AddSignatureActivity>(drawStart)
        draw.findViewById<View>(R.id.imgSignatureDone)!!.tap()
        // The first Done on an empty pad must be refused with this toast before a stroke is drawn.
        assertEquals("Please Draw Signature!", ShadowToast.getTextOfLatestToast())
        draw.findViewById<View>(R.id.signaturePad)!!.drawStroke()
        draw.findViewById<View>(R.id.imgSignatureDone)!!.tap()
        deliver(draw, place, drawStart)
        place.findViewById<View>(R.id.imgSave)!!.tap()
        waitFor("placed") { place.isFinishing }
        deliver(place, caller, placeStart)
    }

    /** Draws one stroke across the view, as a finger does. */
    fun View.drawStroke() = listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 220f)
        .forEach { (action, x) -> dispatchTouchEvent(MotionEvent.obtain(0, 10L * action, action, x, x / 2, 0)) }

    fun View.tap() {
        // performClick calls the click listener directly, without touch events; idle then runs
        // what the listener posted.
        performClick()
        idle()
    }

    companion object {
        const val PACKAGE = "com.tallator.viewdocuments.convert.compressdocuments.mergefiles"
    }
}
