package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.os.Environment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfWriter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier.LouperView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier.MagnifierActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SavedFilesActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import com.lowagie.text.Image
import com.lowagie.text.pdf.parser.PdfTextExtractor
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageWriteParam
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileOutputStream

/** The tools of the More tab, reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest : AppTest() {
    private val storage get() = Environment.getExternalStorageDirectory()

    private fun pdf(name: String, vararg pages: String): File {
        val file = File(storage, "Documents/$name").apply { parentFile!!.mkdirs() }
        Document().let { doc ->
            PdfWriter.getInstance(doc, FileOutputStream(file)); doc.open()
            pages.forEachIndexed { i, text -> if (i > 0) doc.newPage(); doc.add(Paragraph(text)) }
            doc.close()
        }
        return file
    }

    /** Opens the main screen, then the tool's tile on the More tab. */
    private fun openTool(tile: Int): MainActivity {
        GlobalConstants.isFromSplash = true
        grantStorageAndCamera()
        val main = launch<MainActivity>()
        idle(1500)
        // Drops the paywall that the app shows when the process first comes to the foreground.
        generateSequence { nextStarted() }.count()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_more
        idle(500)
        main.findViewById<View>(tile)!!.tap()
        idle(500)
        return main
    }

    private fun MainActivity.rows(): RecyclerView = findViewById(R.id.pdfRecyclarView)!!

    private fun MainActivity.row(name: String): View {
        val list = rows()
        waitFor("row $name") { list.adapter!!.itemCount > 0 }
        return (0 until list.adapter!!.itemCount).map { list.itemAt(it) }
            .first { it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == name }
    }

    @Test
    fun mergeJoinsTheSelectedPdfsInOrder() {
        pdf("a.pdf", "A1", "A2"); pdf("b.pdf", "B1")
        val main = openTool(R.id.txtMerge)
        main.row("a.pdf").tap()
        main.row("b.pdf").tap()
        main.findViewById<View>(R.id.txtMerge)!!.tap()
        waitFor("saved files") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SavedFilesActivity::class.java.name, nextStarted()!!.className())
        val merged = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).walk().first { it.name.startsWith("Merge_") }
        val text = PdfTextExtractor(PdfReader(merged.absolutePath))
        assertEquals(listOf("A1", "A2", "B1"), (1..3).map { text.getTextFromPage(it).trim() })
    }

    @Test
    fun compressReencodesTheImagesIntoTheCompressorFolder() {
        // A page holding a noisy photo stored as a best-quality JPEG.
        val photo = BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).apply {
            val random = java.util.Random(1)
            for (x in 0 until width) for (y in 0 until height) setRGB(x, y, random.nextInt(0xFFFFFF))
        }
        val jpeg = ByteArrayOutputStream().also { out ->
            val writer = ImageIO.getImageWritersByFormatName("jpeg").next()
            writer.output = ImageIO.createImageOutputStream(out)
            writer.write(null, IIOImage(photo, null, null), writer.defaultWriteParam.apply {
                compressionMode = ImageWriteParam.MODE_EXPLICIT; compressionQuality = 1f })
        }.toByteArray()
        val source = File(storage, "Documents/photo.pdf").apply { parentFile!!.mkdirs() }
        Document().let { doc ->
            PdfWriter.getInstance(doc, FileOutputStream(source)); doc.open(); doc.add(Image.getInstance(jpeg)); doc.close()
        }
        val main = openTool(R.id.txtCompress)
        main.row("photo.pdf").tap()
        waitFor("saved files") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SavedFilesActivity::class.java.name, nextStarted()!!.className())
        val compressed = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PdfCompressor/photo.pdf")
        assertTrue(compressed.length() < source.length() / 2)
        assertEquals(1, PdfReader(compressed.absolutePath).numberOfPages)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun magnifierPagesThroughThePdfAndShowsTheLoupeWhereTouched() {
        pdf("m.pdf", "M1", "M2")
        val main = openTool(R.id.txtMagnifier)
        main.row("m.pdf").tap()
        val start = nextStarted()!!
        assertEquals(MagnifierActivity::class.java.name, start.className())
        val magnifier = launch<MagnifierActivity>(start)
        val pageNo = { magnifier.findViewById<TextView>(R.id.tvPageNo)!!.text.toString() }
        waitFor("page 1", pageNo) { pageNo() == "1" }
        magnifier.findViewById<View>(R.id.ivNext)!!.tap()
        waitFor("page 2", pageNo) { pageNo() == "2" }
        magnifier.findViewById<View>(R.id.ivNext)!!.tap()
        idle(200)
        assertEquals("2", pageNo())

        val loupe = magnifier.findViewById<LouperView>(R.id.ivMagnifier)!!
        magnifier.findViewById<SeekBar>(R.id.sbFactor)!!.progress = 30
        assertEquals(4f, loupe.factor)
        assertEquals("4.0x", magnifier.findViewById<TextView>(R.id.tvFactorDot)!!.text.toString())
        fun drawn() = Bitmap.createBitmap(loupe.width, loupe.height, Bitmap.Config.ARGB_8888).also { loupe.draw(Canvas(it)) }
        val plain = drawn()
        val x = loupe.width / 2f; val y = loupe.height - 10f
        loupe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // The loupe's rim is drawn above the finger.
        val rimY = (y - 1.2f * loupe.radius - loupe.radius).toInt()
        assertNotEquals(plain.getPixel(x.toInt(), rimY), drawn().getPixel(x.toInt(), rimY))
    }
}
