package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    fun idle(millis: Long = 0) {
        if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        else shadowOf(Looper.getMainLooper()).idle()
    }

    inline fun <reified T : Activity> launch(intent: Intent? = null): T {
        val start = intent ?: Intent(app, T::class.java)
        return Robolectric.buildActivity(T::class.java, start).setup().get().also { idle(100) }
    }

    /** The activity the app started last (Robolectric records it; the host would start it). */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The row view at position, after a layout pass so pending adapter changes are bound. */
    fun RecyclerView.itemAt(position: Int): View {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun View.tap() {
        performClick()
        idle()
    }

    companion object {
        const val PACKAGE = "com.tallator.viewdocuments.convert.compressdocuments.mergefiles"
    }
}
