/*
 * Drives the app's first screens under Robolectric. It checks that the global Koin context can
 * build the main view models and the DAO. It checks that the splash reveals Get Started after a
 * fixed wait, online or offline, and routes by first-run state. It also checks that the language
 * screen saves the pick and that the next screen uses it. Started activities are only recorded, so
 * a test launches a recorded intent itself when it needs the following screen.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldarix.logomaker.sharepreference.PreferencesUtils
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.PdfDao
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.setFirstTime
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.LocalizationLanguagesActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.viewmodel.LanguageVM
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.OnboardingActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SplashActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SubscriptionActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.PdfViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.CamViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FileViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FolderContentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start: the splash, the language screen and the routing. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun appClassRegistersTheKoinModuleBeforeTheFirstScreen() {
        val koin = GlobalContext.get()
        // Each class is resolved by type from the global Koin context; a missing definition makes
        // get throw, so any unregistered type fails the test.
        listOf(FileViewModel::class, LanguageVM::class, PdfViewModel::class, CamViewModel::class,
            FolderContentViewModel::class, PdfDao::class).forEach { assertNotNull(koin.get<Any>(it)) }
    }

    @Test
    fun firstRunShowsGetStartedAfterTheAdsFailAndOpensTheLanguageScreen() {
        val splash = launch<SplashActivity>()
        // The button starts hidden and is expected to appear only once the clock has moved on by
        // 9000 ms.
        assertEquals(View.GONE, splash.binding.btnGetStarted.visibility)
        idle(9000)
        assertEquals(View.VISIBLE, splash.binding.btnGetStarted.visibility)
        splash.binding.btnGetStarted.tap()
        val next = nextStarted()!!
        assertEquals(LocalizationLanguagesActivity::class.java.name, next.component!!.className)
        // The default of false means a start without the fromsplash extra fails here.
        assertTrue(next.getBooleanExtra("fromsplash", false))
    }

    @Test
    fun offlineSplashStillShowsGetStarted() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the splash runs offline, yet the same wait must still reveal the
        // button.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = launch<SplashActivity>()
        idle(9000)
        assertEquals(View.VISIBLE, splash.binding.btnGetStarted.visibility)
    }

    @Test
    fun laterRunUnpaidGoesFromGetStartedToThePaywall() {
        // Marking the run as not the first sends Get Started to the paywall rather than to the
        // language screen.
        app.setFirstTime(false)
        val splash = launch<SplashActivity>()
        idle(9000)
        splash.binding.btnGetStarted.tap()
        assertEquals(SubscriptionActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun chosenLanguageIsSavedAndAppliedToTheNextScreen() {
        val screen = launch<LocalizationLanguagesActivity>(
            Intent(app, LocalizationLanguagesActivity::class.java).putExtra("fromsplash", true))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // en, hi, pt, es, in, ko
        list.itemAt(3).tap()
        screen.findViewById<View>(R.id.nextButton)!!.tap()
        assertEquals("es", with(PreferencesUtils) { app.getLanguage() })
        val next = nextStarted()!!
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        // Launching the recorded intent checks that the saved language reaches the new activity's
        // configuration, not just the preferences.
        val onboarding = launch<OnboardingActivity>(next)
        assertEquals("es", onboarding.resources.configuration.locales[0].language)
    }

    @Test
    fun languageScreenPreselectsTheSavedLanguageSoNextKeepsIt() {
        with(PreferencesUtils) { app.setLanguage("pt") }
        val screen = launch<LocalizationLanguagesActivity>()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        val portuguese = list.itemAt(2)
        // The saved "pt" row must come up checked when the screen opens, before anything is
        // tapped.
        assertTrue(portuguese.findViewById<android.widget.RadioButton>(R.id.radioButton)!!.isChecked)
        // Tapping Next with no new pick must keep "pt" rather than switch to another language.
        screen.findViewById<View>(R.id.nextButton)!!.tap()
        assertEquals("pt", with(PreferencesUtils) { app.getLanguage() })
    }
}
