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
        waitFor("titles ${expected.toList()}") { titles().sorted() == expected.sorted() }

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
}
