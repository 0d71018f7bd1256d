/*
 * Runs MainActivity under Robolectric against a device storage that is filled before each test,
 * and checks the bottom tabs, the document lists and their type chips, search and sort, the
 * per-file popup menu, the drawer, back handling and the More tool tiles. Each test starts with
 * openMain and then acts through small extensions (tab, chip, drawer, menuOf, titles) that read
 * rows out of the RecyclerView and reach popups and dialogs through Robolectric shadows. The lists
 * fill asynchronously, so row checks go through waitForTitles or waitFor instead of one read. The
 * expected title sets leave out the hidden-folder PDF and the PNG.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.os.Environment
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import android.graphics.Typeface
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import androidx.recyclerview.widget.RecyclerView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.evtavo.office.ads.SharedPreferenceData
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.LocalizationLanguagesActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SavedFilesActivity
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
import java.util.concurrent.Executors
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db.PdfDao
import org.koin.core.context.GlobalContext

/** The main screen: tabs, document lists and the file menu. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    /**
     * A getter, so each read asks Environment again instead of keeping a directory from an earlier
     * test.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    /**
     * Creates the parent folders, writes size zero bytes and sets the modification time in
     * milliseconds. For example, put("b.pdf", 20, ...) gives a 20-byte file, and a call with no
     * size gives 10 bytes. Sizes and times matter later: sort by size and the Details dialog read
     * them.
     */
    private fun put(path: String, size: Int = 10, modified: Long = 1_700_000_000_000): File =
        File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)); setLastModified(modified) }

    /**
     * Runs before every test, so each test sees the same ten files.
     */
    @Before
    fun putFilesOnTheDevice() {
        // The largest and newest file, placed in a subfolder so that the Details path and the
        // share URI can be checked.
        put("Documents/report.pdf", 300, 1_700_000_300_000)
        put("b.pdf", 20, 1_700_000_100_000)
        // B.TXT has an upper-case extension and must still be listed; notes.txt sits in Download
        // to show that subfolders are searched.
        put("Download/notes.txt"); put("B.TXT"); put("letter.docx"); put("old.doc"); put("sheet.xlsx"); put("slides.pptx")
        // Neither file appears in any expected list: one is under a dot-folder and the other is
        // not a document.
        put(".hidden/secret.pdf"); put("photo.png")
    }

    /**
     * The splash flag and the permission grants are set before launch, so the activity sees them
     * when it is created.
     */
    private fun openMain(): MainActivity {
        GlobalConstants.isFromSplash = true
        grantStorageAndCamera()
        idle(1500)
        return launch<MainActivity>()
    }

    /**
     * The tests compare the current destination with bottom-menu ids, which only works because
     * each tab's destination id equals its menu item id.
     */
    private val MainActivity.nav get() = findNavController(R.id.nav_host_fragment_activity_main)

    private fun MainActivity.list(): RecyclerView = findViewById(R.id.recyclerAllFiles)!!

    /** The titles of the file rows, in order. */
    private fun MainActivity.titles(): List<String> {
        // Row 0 is the chip header, which has no title, so mapNotNull drops it. Title index i is
        // therefore list row i + 1, which is why later taps use 1 + indexOf.
        val list = list()
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.itemAt(it).findViewById<TextView>(R.id.txtTitle)?.text?.toString()?.takeIf { t -> t.isNotEmpty() }
        }
    }

    /** Taps a chip of the All files header (the list's first row). */
    private fun MainActivity.chip(id: Int) = list().itemAt(0).findViewById<View>(id)!!.tap()

    /**
     * Compares sorted lists, so only membership counts, not order. Calling it with no arguments
     * waits until the list is empty.
     */
    private fun MainActivity.waitForTitles(vararg expected: String) =
        waitFor("titles ${expected.toList()}", { titles() }) { titles().sorted() == expected.sorted() }

    /** The first view of this class (the drawer and the bottom bar both have the id navView). */
    private fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    private fun MainActivity.tab(id: Int) {
        // Setting selectedItemId selects the item the same way a tap does; the 500 ms idle lets
        // the navigation settle before anything is checked.
        window.decorView.first(BottomNavigationView::class.java)!!.selectedItemId = id
        idle(500)
    }

    /** Picks a drawer item; the drawer ignores a second pick within 1.5 s. */
    private fun MainActivity.drawer(id: Int) {
        // Idling 1600 ms first gets past the drawer's 1.5 s guard, so two drawer calls in a row
        // are both handled.
        idle(1600)
        // performIdentifierAction runs the item's selection handler directly, without opening the
        // drawer.
        window.decorView.first(NavigationView::class.java)!!.menu.performIdentifierAction(id, 0)
        idle()
    }

    @Test
    fun opensOnThePdfTabWithTheDevicePdfsAndTheTabsSwitchWithTheirHeaders() {
        val main = openMain()
        assertEquals(R.id.navigation_pdf, main.nav.currentDestination!!.id)
        main.waitForTitles("report.pdf", "b.pdf")
        // These views belong to the activity, not to one tab, so the same instances can be checked
        // after each switch.
        val header = main.findViewById<View>(R.id.headerLayout)!!
        val sort = main.findViewById<View>(R.id.imgSort)!!
        val title = main.findViewById<TextView>(R.id.txtTitle)!!
        main.tab(R.id.navigation_scanner)
        assertEquals(R.id.navigation_scanner, main.nav.currentDestination!!.id)
        // The scanner tab hides the whole header.
        assertEquals(View.GONE, header.visibility)
        main.tab(R.id.navigation_all_files)
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals(View.VISIBLE, sort.visibility)
        assertEquals(main.getString(R.string.title_all_files), title.text.toString())
        main.tab(R.id.navigation_more)
        assertEquals(R.id.navigation_more, main.nav.currentDestination!!.id)
        // The More tab keeps the header but hides the sort icon.
        assertEquals(View.GONE, sort.visibility)
    }

    @Test
    fun allFilesListsEveryDocumentAndTheTypeChipsFilterIt() {
        val main = openMain()
        main.tab(R.id.navigation_all_files)
        // Eight documents; the hidden PDF and the PNG stay out.
        main.waitForTitles("report.pdf", "b.pdf", "notes.txt", "B.TXT", "letter.docx", "old.doc", "sheet.xlsx", "slides.pptx")
        main.chip(R.id.txtWord1)
        // The Word chip keeps both .docx and .doc.
        main.waitForTitles("letter.docx", "old.doc")
        main.chip(R.id.txtPdf1)
        main.waitForTitles("report.pdf", "b.pdf")
        // Only the chosen type is highlighted, and a recent tab clears it.
        val plain = main.getColor(R.color.black) to Typeface.DEFAULT
        // The header as tapped, until the new list binds it again.
        val header = main.list().itemAt(0)
        header.findViewById<View>(R.id.txtWord1)!!.tap()
        // Waits because the highlight shows up only after the new list binds the header again.
        waitFor("Word chosen", { header.look(R.id.txtWord) }) { header.look(R.id.txtWord) == main.getColor(R.color.wordTextColor) to Typeface.DEFAULT_BOLD }
        assertEquals(plain, header.look(R.id.txtPdf))
        // createdFromResId shows the selected Word icon replaced the plain one.
        assertEquals(R.drawable.ic_tab_word_with_bg_select, header.icon(R.id.img2))
        header.findViewById<View>(R.id.txtRecents)!!.tap()
        assertEquals(plain, header.look(R.id.txtWord))
        assertEquals(R.drawable.ic_tab_word_with_bg, header.icon(R.id.img2))
        // Recents is empty because nothing was opened in this test.
        main.waitForTitles()
    }

    /** Opens the ⋮ menu of the row with this title. */
    private fun MainActivity.menuOf(title: String) {
        val list = list()
        // first throws if no row has this title, which fails the test at once.
        val row = (0 until list.adapter!!.itemCount).map { list.itemAt(it) }
            .first { it.findViewById<TextView>(R.id.txtTitle)?.text == title }
        // The popup open before the tap is kept, so the wait passes only for a new, showing popup
        // and not for a stale one.
        val before = shadowOf(app).latestPopupWindow
        row.findViewById<View>(R.id.imgOptions)!!.tap()
        waitFor("menu") { shadowOf(app).latestPopupWindow.let { it != null && it !== before && it.isShowing } }
    }

    @Test
    fun recentsListEachOpenedFileOnceAndFavouritesTheMarkedOnes() {
        val main = openMain()
        main.tab(R.id.navigation_all_files)
        main.waitForTitles("report.pdf", "b.pdf", "notes.txt", "B.TXT", "letter.docx", "old.doc", "sheet.xlsx", "slides.pptx")
        // Opens report.pdf twice; the single Recents row waited for below shows that a reopened
        // file is not listed again.
        repeat(2) {
            // One is added to skip the header row (see titles).
            main.list().itemAt(1 + main.titles().indexOf("report.pdf")).tap()
            val viewer = nextStarted()!!
            assertEquals(ViewPdfActivity::class.java.name, viewer.className())
            // The viewer gets the absolute path of the file, not its name.
            assertEquals(File(storage, "Documents/report.pdf").absolutePath, viewer.getStringExtra("FilePath"))
        }
        waitForRecents(1)
        main.menuOf("notes.txt")
        clickPopupItem("Add to Favorite")
        main.chip(R.id.txtRecents)
        main.waitForTitles("report.pdf")
        main.chip(R.id.txtFavourites)
        main.waitForTitles("notes.txt")
    }

    @Test
    fun searchFiltersByNameAndTheSortIsKeptAcrossRestarts() {
        // A 5-byte PDF, so the three PDFs differ in both size and name for the sort checks.
        put("a-small.pdf", 5, 1_700_000_200_000)
        var main = openMain()
        main.waitForTitles("report.pdf", "b.pdf", "a-small.pdf")
        main.findViewById<android.widget.SearchView>(R.id.materialSearchView)!!.setQuery("rep", false)
        // An exact list check: only report.pdf contains "rep".
        waitFor("search") { main.titles() == listOf("report.pdf") }
        main.findViewById<android.widget.SearchView>(R.id.materialSearchView)!!.setQuery("", false)
        main.waitForTitles("report.pdf", "b.pdf", "a-small.pdf")
        main.findViewById<View>(R.id.imgSort)!!.tap()
        clickPopupItem(main.getString(R.string.menu_sort_by_name))
        // By name: a-small.pdf, b.pdf, report.pdf.
        waitFor("by name", { main.titles() }) { main.titles() == listOf("a-small.pdf", "b.pdf", "report.pdf") }
        main.findViewById<View>(R.id.imgSort)!!.tap()
        clickPopupItem(main.getString(R.string.menu_sort_by_size))
        // By size, largest first: 300, 20 and 5 bytes.
        waitFor("by size") { main.titles() == listOf("report.pdf", "b.pdf", "a-small.pdf") }
        main.finish()
        main = launch<MainActivity>()
        // A new activity still shows size order, so the chosen sort outlives the activity.
        waitFor("size order after a restart") { main.titles() == listOf("report.pdf", "b.pdf", "a-small.pdf") }
        main.findViewById<View>(R.id.imgGrid)!!.tap()
        waitFor("grid") { main.list().layoutManager is GridLayoutManager }
    }

    /**
     * Fails if no dialog has been shown yet.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog()!!

    @Test
    fun fileMenuRenamesKeepingTheDotsShowsDetailsAndShares() {
        val main = openMain()
        main.waitForTitles("report.pdf", "b.pdf")
        main.menuOf("report.pdf")
        clickPopupItem("Details")
        val details = latestDialog()
        assertEquals("report.pdf", details.findViewById<TextView>(R.id.txtFileName)!!.text.toString())
        // The path field holds the folder, not the full file path.
        assertEquals(File(storage, "Documents").absolutePath, details.findViewById<TextView>(R.id.txtFilePath)!!.text.toString())
        // The 300 bytes written by put appear as "300 B".
        assertEquals("300 B", details.findViewById<TextView>(R.id.txtFileSize)!!.text.toString())
        // The seeded modification time, formatted as day-month-year.
        assertEquals("14-Nov-2023", details.findViewById<TextView>(R.id.txtFileDate)!!.text.toString())
        details.dismiss()

        main.menuOf("report.pdf")
        clickPopupItem("Share")
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, and the file's URI sits inside it under EXTRA_STREAM.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(shared.toString().endsWith("/Documents/report.pdf"))

        main.menuOf("report.pdf")
        clickPopupItem("Rename")
        val rename = latestDialog()
        // The new name has no extension and contains its own dot.
        rename.findViewById<EditText>(R.id.etName)!!.setText("Report v1.2")
        rename.findViewById<View>(R.id.txtSave)!!.tap()
        // ".pdf" is added and "v1.2" is left whole, so the dot inside the name is not taken for an
        // extension.
        main.waitForTitles("Report v1.2.pdf", "b.pdf")
        // The file is renamed in place on disk, not copied.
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
        // Checked right after the confirm tap, without waiting.
        assertFalse(File(storage, "old.doc").exists())
        main.waitForTitles("report.pdf", "b.pdf", "notes.txt", "B.TXT", "letter.docx", "sheet.xlsx", "slides.pptx")

        main.list().itemAt(1 + main.titles().indexOf("B.TXT")).tap()
        // A text file opens in AppActivity, not in the PDF viewer.
        assertEquals(AppActivity::class.java.name, nextStarted()!!.className())
        waitForRecents(1)
        main.chip(R.id.txtRecents)
        main.waitForTitles("B.TXT")
        main.menuOf("B.TXT")
        clickPopupItem("Remove from Recent")
        // Removed from Recents, so the Recents list ends up empty.
        main.waitForTitles()
    }

    /** Waits until Recents holds this many rows (the insert runs on a background thread; Room refuses the main one). */
    private fun waitForRecents(count: Int) = waitFor("$count recents") {
        // The DAO comes from Koin's global context, and the query runs on a worker thread because
        // Room refuses the main thread. get() blocks until the count is known.
        Executors.newSingleThreadExecutor().submit<Int> { GlobalContext.get().get<PdfDao>().getAllRecentFiles().size }.get() == count
    }

    /**
     * Fails the test if no start is queued.
     */
    private fun started(): Intent = nextStarted()!!

    @Test
    fun drawerItemsStartTheirScreensAndIntents() {
        val main = openMain()
        main.drawer(R.id.navLanguage)
        assertEquals(LocalizationLanguagesActivity::class.java.name, started().className())
        main.drawer(R.id.navFiles)
        assertEquals(SavedFilesActivity::class.java.name, started().className())
        main.drawer(R.id.navShare)
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Share sends the store page link built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=$PACKAGE", share.getStringExtra(Intent.EXTRA_TEXT))
        main.drawer(R.id.navPrivatePolicy)
        assertEquals(GlobalConstants.PrivatePolicyUrl, started().dataString)
        main.drawer(R.id.navRateUs)
        // Five stars opens the market link.
        rate(5f)
        assertEquals("market://details?id=$PACKAGE", started().dataString)
        main.drawer(R.id.navRateUs)
        // Three stars sends an e-mail (ACTION_SENDTO) instead of opening the store.
        rate(3f)
        assertEquals(Intent.ACTION_SENDTO, started().action)
    }

    /** Gives the rate dialog that is showing this many stars and taps its button. */
    private fun rate(stars: Float) {
        val dialog = latestDialog()
        // Sets the rating in code before the button tap, so the dialog reads this value.
        dialog.findViewById<RatingBar>(R.id.ratingBar)!!.rating = stars
        dialog.findViewById<View>(R.id.rate)!!.tap()
    }

    @Test
    fun darkThemeSwitchIsSavedAndAppliedAfterTheRateDialog() {
        val main = openMain()
        main.drawer(R.id.navRateUs)
        // Closes the rate dialog with its finish button before the theme item is picked.
        latestDialog().findViewById<View>(R.id.finishBtn)!!.tap()
        main.drawer(R.id.navTheme)
        // Reads queued starts until a MainActivity restart is found; the sequence ends at the
        // first null, so the wait retries if none has come yet.
        waitFor("restart") { generateSequence { nextStarted() }.any { it.className() == MainActivity::class.java.name } }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Waits, since the preference may be written after the restart.
        waitFor("saved") { SharedPreferenceData.getBoolean(app, "ThemeDark", false) }
    }

    @Test
    fun backReturnsToThePdfTabThenAsksForARatingThenOffersToExit() {
        val main = openMain()
        main.tab(R.id.navigation_all_files)
        // The first back press from another tab returns to the PDF tab instead of leaving.
        main.onBackPressed()
        assertEquals(R.id.navigation_pdf, main.nav.currentDestination!!.id)
        // On the PDF tab, back shows the rate dialog while the app is still unrated.
        main.onBackPressed()
        rate(5f)
        // Takes the market intent that five stars started.
        started()
        waitFor("rated") { SharedPreferenceData.getBoolean(app, "RateUs", false) }
        // Once rated, back offers to exit, and the positive button finishes the activity.
        main.onBackPressed()
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
        assertTrue(main.isFinishing)
    }

    @Test
    fun moreToolTilesOpenTheToolsScreenWithTheirToolAndSavedFilesItsScreen() {
        val main = openMain()
        main.tab(R.id.navigation_more)
        // Each tile maps to the ModuleType argument the tools destination receives.
        mapOf(R.id.txtMagnifier to "Magnifier", R.id.txtConvert to "Convertor", R.id.txtMerge to "Merger",
            R.id.txtCompress to "Compressor", R.id.txtSignature to "AddSignature", R.id.txtVoiceLoud to "VoiceLoud"
        ).forEach { (tile, tool) ->
            main.findViewById<View>(tile)!!.tap()
            idle(500)
            val entry = main.nav.currentBackStackEntry!!
            assertEquals(R.id.navigation_tools, entry.destination.id)
            assertEquals(tool, entry.arguments!!.getString("ModuleType"))
            // The tools screen's back button returns to More before the next tile is tried.
            main.findViewById<View>(R.id.backpress)!!.tap()
            idle(500)
            assertEquals(R.id.navigation_more, main.nav.currentDestination!!.id)
        }
        main.findViewById<View>(R.id.txtSavedFiles)!!.tap()
        assertEquals(SavedFilesActivity::class.java.name, started().className())
    }

    /** A header label's colour and typeface. */
    private fun View.look(id: Int) = findViewById<TextView>(id)!!.let { it.currentTextColor to it.typeface }

    /**
     * The drawable resource the image was created from, as Robolectric's drawable shadow records
     * it.
     */
    private fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id)!!.drawable).createdFromResId

    @Test
    fun aTabLeftForAnotherStopsTakingTheDocumentLists() {
        val main = openMain()
        main.waitForTitles("report.pdf", "b.pdf")
        main.tab(R.id.navigation_all_files)
        main.tab(R.id.navigation_pdf)
        main.tab(R.id.navigation_all_files)
        // Waits for the full list, so the shown tab is collecting before the subscribers are
        // counted.
        main.waitForTitles("report.pdf", "b.pdf", "notes.txt", "B.TXT", "letter.docx", "old.doc", "sheet.xlsx", "slides.pptx")
        // Only the shown tab collects the lists; those left behind on the back stack stopped with their views.
        assertEquals(1, main.fileViewModel.allDocFiles.subscriptionCount.value)
    }

    @Test
    fun homeFromTheToolsScreenBringsBackTheDrawerButton() {
        val main = openMain()
        main.tab(R.id.navigation_more)
        main.findViewById<View>(R.id.txtMagnifier)!!.tap()
        idle(500)
        assertEquals(R.id.navigation_tools, main.nav.currentDestination!!.id)
        // Home from the drawer leaves the tools screen and goes back to the PDF tab.
        main.drawer(R.id.navHome)
        idle(500)
        assertEquals(R.id.navigation_pdf, main.nav.currentDestination!!.id)
        // The header again shows the drawer button instead of the tools back arrow.
        assertEquals(View.GONE, main.findViewById<View>(R.id.backpress)!!.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.imgDrawer)!!.visibility)
    }
}
