package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.evtavo.office.officereader.AppActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.GridLayoutManager
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ViewPdfActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Issue "The main screen: tabs, document lists and the file menu". */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    private val storage get() = Environment.getExternalStorageDirectory()

    private fun put(path: String, size: Int = 10, modified: Long = 1_700_000_000_000): File =
        File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)); setLastModified(modified) }

    @Before
    fun putFilesOnTheDevice() {
        put("Documents/report.pdf", 300, 1_700_000_300_000)
        put("b.pdf", 20, 1_700_000_100_000)
        put("Download/notes.txt"); put("B.TXT"); put("letter.docx"); put("old.doc"); put("sheet.xlsx"); put("slides.pptx")
        put(".hidden/secret.pdf"); put("photo.png")
    }

    private fun openMain(): MainActivity {
        GlobalConstants.isFromSplash = true
        grantStorageAndCamera()
        idle(1500)
        return launch<MainActivity>()
    }

    private val MainActivity.nav get() = findNavController(R.id.nav_host_fragment_activity_main)

    private fun MainActivity.list(): RecyclerView = findViewById(R.id.recyclerAllFiles)!!

    /** The titles of the file rows, in order. */
    private fun MainActivity.titles(): List<String> {
        val list = list()
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.itemAt(it).findViewById<TextView>(R.id.txtTitle)?.text?.toString()?.takeIf { t -> t.isNotEmpty() }
        }
    }

    /** Taps a chip of the All files header (the list's first row). */
    private fun MainActivity.chip(id: Int) = list().itemAt(0).findViewById<View>(id)!!.tap()

    private fun MainActivity.waitForTitles(vararg expected: String) =
        waitFor("titles ${expected.toList()}", { titles() }) { titles().sorted() == expected.sorted() }

    private fun MainActivity.tab(id: Int) {
        // Both the drawer and the bottom bar have the id navView.
        fun bar(v: View): BottomNavigationView? = v as? BottomNavigationView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bar(g.getChildAt(it)) } }
        bar(window.decorView)!!.selectedItemId = id
        idle(500)
    }

    @Test
    fun opensOnThePdfTabWithTheDevicePdfsAndTheTabsSwitchWithTheirHeaders() {
        val main = openMain()
        assertEquals(R.id.navigation_pdf, main.nav.currentDestination!!.id)
        main.waitForTitles("report.pdf", "b.pdf")
        val header = main.findViewById<View>(R.id.headerLayout)!!
        val sort = main.findViewById<View>(R.id.imgSort)!!
        val title = main.findViewById<TextView>(R.id.txtTitle)!!
        main.tab(R.id.navigation_scanner)
        assertEquals(R.id.navigation_scanner, main.nav.currentDestination!!.id)
        assertEquals(View.GONE, header.visibility)
        main.tab(R.id.navigation_all_files)
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals(View.VISIBLE, sort.visibility)
        assertEquals(main.getString(R.string.title_all_files), title.text.toString())
        main.tab(R.id.navigation_more)
        assertEquals(R.id.navigation_more, main.nav.currentDestination!!.id)
        assertEquals(View.GONE, sort.visibility)
    }

    @Test
    fun allFilesListsEveryDocumentAndTheTypeChipsFilterIt() {
        val main = openMain()
        main.tab(R.id.navigation_all_files)
        main.waitForTitles("report.pdf", "b.pdf", "notes.txt", "B.TXT", "letter.docx", "old.doc", "sheet.xlsx", "slides.pptx")
        main.chip(R.id.txtWord1)
        main.waitForTitles("letter.docx", "old.doc")
        main.chip(R.id.txtPdf1)
        main.waitForTitles("report.pdf", "b.pdf")
    }

    /** Opens the ⋮ menu of the row with this title. */
    private fun MainActivity.menuOf(title: String) {
        val list = list()
        val row = (0 until list.adapter!!.itemCount).map { list.itemAt(it) }
            .first { it.findViewById<TextView>(R.id.txtTitle)?.text == title }
        val before = shadowOf(app).latestPopupWindow
        row.findViewById<View>(R.id.imgOptions)!!.tap()
        waitFor("menu") { shadowOf(app).latestPopupWindow.let { it != null && it !== before && it.isShowing } }
    }

    @Test
    fun recentsListEachOpenedFileOnceAndFavouritesTheMarkedOnes() {
        val main = openMain()
        main.tab(R.id.navigation_all_files)
        main.waitForTitles("report.pdf", "b.pdf", "notes.txt", "B.TXT", "letter.docx", "old.doc", "sheet.xlsx", "slides.pptx")
        repeat(2) {
            main.list().itemAt(1 + main.titles().indexOf("report.pdf")).tap()
            val viewer = nextStarted()!!
            assertEquals(ViewPdfActivity::class.java.name, viewer.className())
            assertEquals(File(storage, "Documents/report.pdf").absolutePath, viewer.getStringExtra("FilePath"))
        }
        idle(2000)
        main.menuOf("notes.txt")
        clickPopupItem("Add to Favorite")
        main.chip(R.id.txtRecents)
        main.waitForTitles("report.pdf")
        main.chip(R.id.txtFavourites)
        main.waitForTitles("notes.txt")
    }

    @Test
    fun searchFiltersByNameAndTheSortIsKeptAcrossRestarts() {
        put("a-small.pdf", 5, 1_700_000_200_000)
        var main = openMain()
        main.waitForTitles("report.pdf", "b.pdf", "a-small.pdf")
        main.findViewById<android.widget.SearchView>(R.id.materialSearchView)!!.setQuery("rep", false)
        waitFor("search") { main.titles() == listOf("report.pdf") }
        main.findViewById<android.widget.SearchView>(R.id.materialSearchView)!!.setQuery("", false)
        main.waitForTitles("report.pdf", "b.pdf", "a-small.pdf")
        main.findViewById<View>(R.id.imgSort)!!.tap()
        clickPopupItem(main.getString(R.string.menu_sort_by_name))
        waitFor("by name", { main.titles() }) { main.titles() == listOf("a-small.pdf", "b.pdf", "report.pdf") }
        main.findViewById<View>(R.id.imgSort)!!.tap()
        clickPopupItem(main.getString(R.string.menu_sort_by_size))
        waitFor("by size") { main.titles() == listOf("report.pdf", "b.pdf", "a-small.pdf") }
        main.finish()
        main = launch<MainActivity>()
        waitFor("size order after a restart") { main.titles() == listOf("report.pdf", "b.pdf", "a-small.pdf") }
        main.findViewById<View>(R.id.imgGrid)!!.tap()
        waitFor("grid") { main.list().layoutManager is GridLayoutManager }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog()!!

    @Test
    fun fileMenuRenamesKeepingTheDotsShowsDetailsAndShares() {
        val main = openMain()
        main.waitForTitles("report.pdf", "b.pdf")
        main.menuOf("report.pdf")
        clickPopupItem("Details")
        val details = latestDialog()
        assertEquals("report.pdf", details.findViewById<TextView>(R.id.txtFileName)!!.text.toString())
        assertEquals(File(storage, "Documents").absolutePath, details.findViewById<TextView>(R.id.txtFilePath)!!.text.toString())
        assertEquals("300 B", details.findViewById<TextView>(R.id.txtFileSize)!!.text.toString())
        assertEquals("14-Nov-2023", details.findViewById<TextView>(R.id.txtFileDate)!!.text.toString())
        details.dismiss()

        main.menuOf("report.pdf")
        clickPopupItem("Share")
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(shared.toString().endsWith("/Documents/report.pdf"))

        main.menuOf("report.pdf")
        clickPopupItem("Rename")
        val rename = latestDialog()
        rename.findViewById<EditText>(R.id.etName)!!.setText("Report v1.2")
        rename.findViewById<View>(R.id.txtSave)!!.tap()
        main.waitForTitles("Report v1.2.pdf", "b.pdf")
        assertTrue(File(storage, "Documents/Report v1.2.pdf").exists())
        assertFalse(File(storage, "Documents/report.pdf").exists())
    }

    @Test
    fun fileMenuDeletesAfterTheConfirmAndRemovesFromRecents() {
        val main = openMain()
        main.tab(R.id.navigation_all_files)
        main.waitForTitles("report.pdf", "b.pdf", "notes.txt", "B.TXT", "letter.docx", "old.doc", "sheet.xlsx", "slides.pptx")
        main.menuOf("old.doc")
        clickPopupItem("Delete")
        latestDialog().findViewById<View>(R.id.txtDelete)!!.tap()
        assertFalse(File(storage, "old.doc").exists())
        main.waitForTitles("report.pdf", "b.pdf", "notes.txt", "B.TXT", "letter.docx", "sheet.xlsx", "slides.pptx")

        main.list().itemAt(1 + main.titles().indexOf("B.TXT")).tap()
        assertEquals(AppActivity::class.java.name, nextStarted()!!.className())
        main.chip(R.id.txtRecents)
        main.waitForTitles("B.TXT")
        main.menuOf("B.TXT")
        clickPopupItem("Remove from Recent")
        main.waitForTitles()
    }
}
