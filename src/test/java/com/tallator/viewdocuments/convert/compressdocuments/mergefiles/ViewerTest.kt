/*
 * Drives the PDF viewer under Robolectric through files made by the shared test base: paging and
 * the page-jump dialog, sharing, reading aloud, opening a content URI from another app, and
 * closing on a password-protected file. Each test builds a PDF, launches the activity with an
 * intent and waits until PDFView has loaded before it asserts. Toasts, dialogs, started activities
 * and speech are read back through Robolectric shadows.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import com.github.barteksc.pdfviewer.PDFView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ViewPdfActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertFalse
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier.MagnifierActivity

/** The PDF viewer: pages, page jump, share and read aloud. */
@RunWith(RobolectricTestRunner::class)
class ViewerTest : AppTest() {
    /**
     * Starts the viewer the way the app's own screens do, with the path and name as extras and a
     * flag that turns on reading aloud.
     */
    private fun open(file: File, readAloud: Boolean = false): ViewPdfActivity = launch(
        Intent(app, ViewPdfActivity::class.java).putExtra("FilePath", file.absolutePath).putExtra("FileName", file.name)
            .putExtra("readOutLoud", readAloud))

    /**
     * The !! makes a missing PDFView fail the test at once instead of giving null later.
     */
    private val ViewPdfActivity.pdf get() = findViewById<PDFView>(R.id.pdfView)!!

    @Test
    fun opensThePdfAndJumpsToAPage() {
        // Three page texts give a three-page file, as the page-count wait below expects.
        val file = pdf("three.pdf", "One.", "Two.", "Three.")
        val viewer = open(file)
        waitFor("pages", { viewer.pdf.pageCount }) { viewer.pdf.pageCount == 3 }
        assertEquals("three.pdf", viewer.findViewById<TextView>(R.id.txtTitle)!!.text.toString())
        fun jump(page: String) {
            viewer.findViewById<View>(R.id.imgPageJump)!!.tap()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.edtPageNo)!!.setText(page)
            dialog.findViewById<View>(R.id.txtOK)!!.tap()
            idle(1600)
        }
        jump("3")
        // The dialog takes page numbers from 1, but PDFView counts from 0, so entering "3" gives
        // currentPage 2.
        waitFor("page 3", { viewer.pdf.currentPage }) { viewer.pdf.currentPage == 2 }
        // Page 9 is past the last of the three pages, so the jump is refused with a toast and the
        // viewer stays on index 2.
        jump("9")
        assertEquals("Enter Number in Range!", ShadowToast.getTextOfLatestToast())
        assertEquals(2, viewer.pdf.currentPage)
        viewer.findViewById<View>(R.id.imgShare)!!.tap()
        // Sharing starts a chooser, and the share intent itself is in the chooser's EXTRA_INTENT.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The stream URI ends in the shared file's name, so the URI points at the file that was
        // opened.
        assertEquals(file.name, shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun readsThePageAloudLineByLine() {
        // One page whose text holds three lines, so reading aloud speaks three lines.
        val file = pdf("speak.pdf", "One.\nTwo.\nThree.")
        val viewer = open(file, readAloud = true)
        val spoken = { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList }
        // The stand-in engine finishes each line at once, so the lines play back to back.
        waitFor("speech", spoken) { spoken() == listOf("One.", "Two.", "Three.") }
        // The reader controls are only expected to show when the viewer was opened with reading
        // aloud on.
        assertTrue(viewer.findViewById<View>(R.id.clReaderTools)!!.isShown)
        // Previous steps back one line from the end and reads on from there, which adds "Two." and
        // "Three." again.
        viewer.findViewById<View>(R.id.ivPrevious)!!.tap()
        assertEquals(listOf("One.", "Two.", "Three.", "Two.", "Three."), spoken())
        viewer.findViewById<View>(R.id.ivNext)!!.tap()
        // Once the last line has been read, Next speaks nothing more, so the list stays at five
        // entries.
        assertEquals(5, spoken().size)
    }

    @Test
    fun opensAPdfThatAnotherAppSends() {
        val file = pdf("mail.pdf", "Attached.")
        // Gives a content URI under the app's provider authority, not a file path, so the viewer
        // has to find the title through the URI.
        val uri = FileProvider.getUriForFile(app, "$PACKAGE.provider", file)
        val viewer = launch<ViewPdfActivity>(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").setPackage(PACKAGE))
        waitFor("pages", { viewer.pdf.pageCount }) { viewer.pdf.pageCount == 1 }
        assertEquals("mail.pdf", viewer.findViewById<TextView>(R.id.txtTitle)!!.text.toString())
    }

    @Test
    fun aPasswordProtectedPdfClosesTheViewer() {
        // The file can only be opened with the password, and the viewer is given none.
        val file = pdf("locked.pdf", "Hidden.", password = "secret")
        val viewer = open(file)
        waitFor("closed") { viewer.isFinishing }
        assertEquals("File is Password Protected!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMagnifierClosesALockedPdfAndLetsGoOfTheFile() {
        val file = pdf("locked.pdf", "Hidden.", password = "secret")
        val magnifier = launch<MagnifierActivity>(Intent(app, MagnifierActivity::class.java)
            .putExtra("FilePath", file.absolutePath).putExtra("FileName", file.name))
        waitFor("closed") { magnifier.isFinishing }
        // The magnifier's message comes from a string resource, while the viewer's message above
        // is compared as literal text.
        assertEquals(app.getString(R.string.file_password_protected), ShadowToast.getTextOfLatestToast())
        // No descriptor of this process still points at the file.
        val open = File("/proc/self/fd").listFiles()!!.mapNotNull { runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrNull() }
        // Each /proc/self/fd entry is a link to the resolved path, so the file's canonical path is
        // compared and not its absolute path.
        assertFalse(file.canonicalPath in open)
    }
}
