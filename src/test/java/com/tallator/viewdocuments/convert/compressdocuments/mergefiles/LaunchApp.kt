package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start (README): Robolectric hosts the launcher activity as a device would. It opens the
 * splash, waits for Get Started, then follows the screens the app starts as a first-run user taps
 * through them (Get Started, Next on the language list, Next/Done on the intro), printing each
 * screen's view tree and writing a PNG of it to target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp : AppTest() {
    /**
     * View id names tried in this order on each screen; the first one that is shown is tapped.
     */
    private val buttons = listOf("btnGetStarted", "nextButton")

    @Test
    fun start() {
        var activity: Activity = launch<SplashActivity>()
        // Advances the clock 9 s so the splash gets as far as showing Get Started.
        idle(9000)
        // At most ten screens, so a screen that never leads anywhere cannot loop for ever.
        for (step in 1..10) {
            show(activity, step)
            val button = buttons.mapNotNull { name ->
                val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                activity.findViewById<View>(id)?.takeIf { it.isShown }
            }.firstOrNull()
            // A page with no button (the intro's ad page) is swiped past.
            val pager = activity.findViewById<ViewPager2>(R.id.viewpager)
            // Tap the button if there is one, else swipe while pages remain, else stop: there is
            // no way forward.
            if (button != null) button.tap()
            else if (pager != null && pager.currentItem + 1 < pager.adapter!!.itemCount) pager.currentItem++
            else break
            idle()
            // Nothing started means the same activity moved on (a new page), so it is shown again.
            val next = nextStarted() ?: continue
            // Robolectric only records started intents; the next activity is built here from that
            // intent and brought up by hand.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            idle(1000)
        }
    }

    private fun show(activity: Activity, step: Int) {
        val root = activity.window.decorView
        println("=== screen $step: ${activity.javaClass.simpleName} ===")
        dump(root, 0)
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Real pixels come only from the native graphics mode set on this class.
        root.draw(Canvas(bitmap))
        // The screenshot.dir system property overrides the default folder.
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        // For example, step 3 on the intro gives "3-OnboardingActivity.png".
        val png = File(dir, "$step-${activity.javaClass.simpleName}.png")
        // The quality 100 is ignored for PNG, which is lossless.
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }

    private fun dump(v: View, depth: Int) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Ids made at run time have no resource name, so the lookup throws; such views are printed
        // without an id.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        // For example: `    TextView #txtTitle "report.pdf" [0,12 320x48]`.
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text + " [${v.left},${v.top} ${v.width}x${v.height}]")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
