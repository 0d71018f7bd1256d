/*
 * Runs the More tab's tools end to end: merge, compress, magnifier, signature, conversion through
 * a local server, saved files, refusals and reading aloud. Each test writes its PDFs or images
 * into the emulated external storage, opens MainActivity on the More tab and taps a tool tile. It
 * then follows the activities and services the app starts, launching or building each from its
 * recorded intent. Results are checked on files written under Documents, read back with the
 * com.lowagie PDF classes or Apache POI, and on toasts, dialogs and extras. Tests that draw and
 * read back pixels run in native graphics mode.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.os.Environment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lowagie.text.Document
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfWriter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier.LouperView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier.MagnifierActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SavedFilesActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.app.NotificationManager
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import org.robolectric.shadows.ShadowDialog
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
import com.flask.colorpicker.ColorPickerView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.AddSignatureActivity
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ViewPdfActivity
import java.net.URL
import org.apache.poi.xwpf.usermodel.XWPFDocument
import android.app.DownloadManager
import convertserver.ConvertServer
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.service.DownloadFileService
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.service.UploadingFileService
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SelectPdfActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SignatureActivity
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileOutputStream

/** The tools of the More tab, reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest : AppTest() {
    /**
     * A getter, so each use asks Environment again for the current external storage root.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    /** Opens the main screen, then the tool's tile on the More tab. */
    private fun openTool(tile: Int): MainActivity {
        val main = openMainOn(R.id.navigation_more)
        main.findViewById<View>(tile)!!.tap()
        idle(500)
        return main
    }

    /** Picks the file in the tool's list; returns the start of the screen it opens, checked to be that screen. */
    private fun MainActivity.openFile(name: String, screen: Class<out Activity>): Intent {
        row(name).tap()
        // The caller gets the intent rather than a running screen, because a started activity is
        // only recorded; it launches the intent when it needs that screen.
        return nextStarted()!!.also { assertEquals(screen.name, it.className()) }
    }

    private fun MainActivity.rows(): RecyclerView = findViewById(R.id.pdfRecyclarView)!!

    private fun MainActivity.row(name: String): View {
        val list = rows()
        // The list is filled after the screen opens, so this waits for rows; if the folder holds
        // no PDFs, this wait is what fails.
        waitFor("row $name") { list.adapter!!.itemCount > 0 }
        // Each position becomes a view and is matched on its exact title, extension included;
        // first throws NoSuchElementException when no row has that name.
        return (0 until list.adapter!!.itemCount).map { list.itemAt(it) }
            .first { it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == name }
    }

    @Test
    fun mergeJoinsTheSelectedPdfsInOrder() {
        // a.pdf gets two pages and b.pdf one, so three pages come out only if both files are
        // merged whole.
        pdf("a.pdf", "A1", "A2"); pdf("b.pdf", "B1")
        val main = openTool(R.id.txtMerge)
        main.row("a.pdf").tap()
        main.row("b.pdf").tap()
        // Tapping txtMerge again, with two rows selected, starts the merge; the result is awaited
        // as the recorded start of SavedFilesActivity.
        main.findViewById<View>(R.id.txtMerge)!!.tap()
        waitFor("saved files") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SavedFilesActivity::class.java.name, nextStarted()!!.className())
        // The output is found by its Merge_ prefix anywhere under Documents, since the test does
        // not fix its full name; first fails if there is none.
        val merged = File(storage, "Documents").walk().first { it.name.startsWith("Merge_") }
        val text = PdfTextExtractor(PdfReader(merged.absolutePath))
        // Pages 1 to 3 must read A1, A2 and B1, so the merged order follows the order in which the
        // rows were tapped.
        assertEquals(listOf("A1", "A2", "B1"), (1..3).map { text.getTextFromPage(it).trim() })
    }

    @Test
    fun compressReencodesTheImagesIntoTheCompressorFolder() {
        // A page holding a noisy photo stored as a best-quality JPEG.
        val photo = BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).apply {
            // A fixed seed makes the noise, and so the source file size, the same on every run.
            val random = java.util.Random(1)
            // A random colour in every pixel leaves JPEG little to gain, so the best-quality image
            // is large and re-encoding at lower quality shrinks it clearly.
            for (x in 0 until width) for (y in 0 until height) setRGB(x, y, random.nextInt(0xFFFFFF))
        }
        val jpeg = ByteArrayOutputStream().also { out ->
            val writer = ImageIO.getImageWritersByFormatName("jpeg").next()
            writer.output = ImageIO.createImageOutputStream(out)
            writer.write(null, IIOImage(photo, null, null), writer.defaultWriteParam.apply {
                compressionMode = ImageWriteParam.MODE_EXPLICIT; compressionQuality = 1f })
        }.toByteArray()
        val source = File(storage, "Documents/photo.pdf").apply { parentFile!!.mkdirs() }
        // PdfWriter must be bound to the document before open, and close writes the file out; the
        // single page then holds the JPEG as one embedded image.
        Document().let { doc ->
            PdfWriter.getInstance(doc, FileOutputStream(source)); doc.open(); doc.add(Image.getInstance(jpeg)); doc.close()
        }
        val main = openTool(R.id.txtCompress)
        // Tapping the row alone starts the compression; no further button is pressed.
        main.row("photo.pdf").tap()
        waitFor("saved files") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SavedFilesActivity::class.java.name, nextStarted()!!.className())
        // The compressed copy keeps the source's name inside a PdfCompressor folder under
        // Documents.
        val compressed = File(File(storage, "Documents"), "PdfCompressor/photo.pdf")
        // Uses integer division of the length: a 400000-byte source passes only if the copy is
        // under 200000 bytes.
        assertTrue(compressed.length() < source.length() / 2)
        // Re-encoding must keep the document at its one page.
        assertEquals(1, PdfReader(compressed.absolutePath).numberOfPages)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun magnifierPagesThroughThePdfAndShowsTheLoupeWhereTouched() {
        pdf("m.pdf", "M1", "M2")
        val main = openTool(R.id.txtMagnifier)
        val start = main.openFile("m.pdf", MagnifierActivity::class.java)
        val magnifier = launch<MagnifierActivity>(start)
        val pageNo = { magnifier.findViewById<TextView>(R.id.tvPageNo)!!.text.toString() }
        // The counter is one-based and shows "1" only once the page has loaded, so the test waits
        // for it.
        waitFor("page 1", pageNo) { pageNo() == "1" }
        magnifier.findViewById<View>(R.id.ivNext)!!.tap()
        waitFor("page 2", pageNo) { pageNo() == "2" }
        // A further Next on the second and last page must leave the counter at 2.
        magnifier.findViewById<View>(R.id.ivNext)!!.tap()
        idle(200)
        assertEquals("2", pageNo())

        val loupe = magnifier.findViewById<LouperView>(R.id.ivMagnifier)!!
        // The page keeps its A4 shape.
        val page = (loupe.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The loupe's drawable holds the rendered page; its height-to-width ratio must stay within
        // 0.01 of 842/595, so the page is not stretched to fit the view.
        assertEquals(842f / 595f, page.height.toFloat() / page.width, 0.01f)
        // Setting the bar to 30 must give a factor of 4, shown in the label as "4.0x".
        magnifier.findViewById<SeekBar>(R.id.sbFactor)!!.progress = 30
        assertEquals(4f, loupe.factor)
        assertEquals("4.0x", magnifier.findViewById<TextView>(R.id.tvFactorDot)!!.text.toString())
        // Draws the view into a fresh ARGB bitmap on each call, so two calls capture it before and
        // after the touch.
        fun drawn() = Bitmap.createBitmap(loupe.width, loupe.height, Bitmap.Config.ARGB_8888).also { loupe.draw(Canvas(it)) }
        val plain = drawn()
        // The touch is centred horizontally and 10 px above the bottom, so a loupe drawn above the
        // finger still falls inside the view.
        val x = loupe.width / 2f; val y = loupe.height - 10f
        loupe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // The loupe's rim is drawn above the finger.
        val rimY = (y - 1.2f * loupe.radius - loupe.radius).toInt()
        // That pixel must change once the view is touched, showing the loupe is drawn there.
        assertNotEquals(plain.getPixel(x.toInt(), rimY), drawn().getPixel(x.toInt(), rimY))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signatureIsDrawnPlacedOnThePickedPageAndSaved() {
        pdf("contract.pdf", "Terms.", "Sign here.")
        val main = openTool(R.id.txtSignature)
        val start = main.openFile("contract.pdf", SignatureActivity::class.java)
        // setup takes the activity through create, start, resume and visible, so its page list
        // fills as it would on screen.
        val signature = Robolectric.buildActivity(SignatureActivity::class.java, start).setup().get()
        val pages = signature.findViewById<RecyclerView>(R.id.recyclerSignatureFiles)!!
        // Waits until both pages of contract.pdf are listed.
        waitFor("pages") { pages.adapter?.itemCount == 2 }
        // A page opens once its picture has been drawn.
        waitFor("page 2 drawn") { pages.itemAt(1).findViewById<View>(R.id.imgBitmap)!!.performClick(); shadowOf(app).peekNextStartedActivity() != null }
        passCrop(signature)

        signAndPlace(signature)

        waitFor("signed page") {
            // The save tap is repeated inside the wait until the activity is finishing, which
            // marks the save as done.
            signature.findViewById<View>(R.id.imgSavePdf)!!.performClick()
            signature.isFinishing
        }
        // The signed copy keeps its file name in the SignatureFolder under Documents.
        val saved = File(File(storage, "Documents"), "${GlobalConstants.SignatureFolder}/contract.pdf")
        val reader = PdfReader(saved.absolutePath)
        // Signing must keep two pages and leave the first page's text as it was.
        assertEquals(2, reader.numberOfPages)
        assertEquals("Terms.", PdfTextExtractor(reader).getTextFromPage(1).trim())
        // The signed page is now the picture of the page with the signature on it.
        assertEquals("", PdfTextExtractor(reader).getTextFromPage(2).trim())
        deliver(signature, main, start)
        assertEquals(SavedFilesActivity::class.java.name, nextStarted()!!.className())
    }

    @Test
    fun convertSendsThePickedPdfToTheServerAndSavesTheWordFile() {
        // The local conversion server starts first and is stopped in finally, so a failing
        // assertion does not leave its port bound for later tests.
        val server = ConvertServer.start(8085, File("stubs/convertserver/localhost.p12"), ConvertServer.PASSWORD)
        try {
            pdf("report.pdf", "Quarterly report", "Page two")
            val main = openTool(R.id.txtConvert)
            main.findViewById<View>(R.id.imgWord)!!.tap()
            // Asking for a conversion before any file is picked must be refused with this toast.
            assertEquals("Select Pdf File!", ShadowToast.getTextOfLatestToast())
            main.findViewById<View>(R.id.clSelectFileToCompress)!!.tap()
            val pickStart = nextStarted()!!
            val pick = launch<SelectPdfActivity>(pickStart)
            val list = pick.findViewById<RecyclerView>(R.id.recyclerAllFiles)!!
            // The picker fills its list from storage after it opens, so the test waits for rows.
            waitFor("pdfs") { list.adapter!!.itemCount > 0 }
            (0 until list.adapter!!.itemCount).map { list.itemAt(it) }
                .first { it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == "report.pdf" }.tap()
            deliver(pick, main, pickStart)
            main.findViewById<View>(R.id.imgWord)!!.tap()

            // The host's part: Android runs the services that the app starts.
            waitFor("upload service") { shadowOf(app).peekNextStartedService() != null }
            val upload = shadowOf(app).nextStartedService
            // Robolectric only records the service start, so the test builds the service from that
            // intent and runs onCreate and then onStartCommand with flags 0 and start id 1.
            val uploader = Robolectric.buildService(UploadingFileService::class.java, upload).create().startCommand(0, 1)
            // Its progress notification goes to a channel that is not blocked.
            val channel = shadowOf(uploader.get()).lastForegroundNotification.channelId
            // The channel is found by the id on the last foreground notification; importance
            // IMPORTANCE_NONE would hide the progress.
            assertNotEquals(NotificationManager.IMPORTANCE_NONE, app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(channel).importance)
            waitFor("download service") { shadowOf(app).peekNextStartedService() != null }
            val download = shadowOf(app).nextStartedService
            // The download service is built and started the same way.
            val downloader = Robolectric.buildService(DownloadFileService::class.java, download).create().startCommand(0, 1)
            // ... and its DownloadManager fetches the file and announces it.
            val manager = app.getSystemService(DownloadManager::class.java)
            // The first enqueued request has id 0, the id that the completion broadcast below
            // carries.
            val request = shadowOf(shadowOf(manager).getRequest(0))
            val saved = File(request.destination.path!!).apply { parentFile!!.mkdirs() }
            // The shadow DownloadManager does not fetch anything, so the test copies the server's
            // response to the request's destination itself.
            URL(request.uri.toString()).openStream().use { input -> saved.outputStream().use { input.copyTo(it) } }
            // The broadcast with that id reports the download as complete, which must lead on to
            // the saved-files screen.
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
            waitFor("saved files") { shadowOf(app).peekNextStartedActivity() != null }
            // Both services have stopped themselves; the host ends them.
            listOf(uploader, downloader).forEach { assertTrue(shadowOf(it.get()).isStoppedBySelf); it.destroy() }
            val savedFiles = nextStarted()!!
            assertEquals(SavedFilesActivity::class.java.name, savedFiles.className())
            assertEquals("Convertor", savedFiles.getStringExtra("ModuleType"))
            // The file must lie in Documents/PdfConvertor; the canonical form is compared so that
            // differently spelled paths to the same folder still match.
            assertEquals(File(storage, "Documents/PdfConvertor"), saved.parentFile!!.canonicalFile)
            val text = XWPFDocument(saved.inputStream()).paragraphs.joinToString("\n") { it.text }
            // The paragraphs are joined so text from either page can be found; the joined text is
            // the failure message.
            assertTrue(text, text.contains("Quarterly report") && text.contains("Page two"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun convertTellsWhenThePickedPdfCannotBeRead() {
        val main = openTool(R.id.txtConvert)
        // One picked file has been moved away since; one lies on a memory card outside the folders the app shares.
        for (path in listOf(File(storage, "Documents/moved.pdf").absolutePath, "/storage/sdcard1/card.pdf")) {
            main.findViewById<View>(R.id.clSelectFileToCompress)!!.tap()
            // The pick result carries a FileModel built by hand with the name and path of the
            // missing or outside file.
            val picked = Intent().putExtra("FileModel", FileModel(File(path).name, path, 0L, 10L, "application/pdf"))
            // receiveResult answers the recorded pick request, so the main screen gets the result
            // as if the picker had sent it.
            shadowOf(main).receiveResult(nextStarted()!!, Activity.RESULT_OK, picked)
            idle()
            main.findViewById<View>(R.id.imgWord)!!.tap()
            val toast = { ShadowToast.getTextOfLatestToast() }
            // The toast must name the refused file; the wait keeps polling until it does.
            waitFor("refused $path", toast) { toast().contains(File(path).name) }
            // No dialog may be left showing after a refusal.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        // Neither refused file may start the upload service.
        assertEquals(null, shadowOf(app).peekNextStartedService())
    }

    @Test
    fun savedFilesOpenOnTheToolsTabAndShareTheirFiles() {
        // Ten zero bytes are enough here: files are checked by their titles in the list and by
        // their paths when opened and shared.
        val merged = File(storage, "Documents/${GlobalConstants.mergerFolder}/merged.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        File(storage, "Documents/${GlobalConstants.SignatureFolder}/signed.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        grantStorageAndCamera()
        // ModuleType "Merger" is expected to open the pager at index 1, where merged.pdf is
        // listed.
        val saved = launch<SavedFilesActivity>(Intent(app, SavedFilesActivity::class.java).putExtra("ModuleType", "Merger"))
        idle(500)
        val pager = saved.findViewById<ViewPager2>(R.id.viewPager)!!
        assertEquals(1, pager.currentItem)
        // Only resumed fragments are read, so titles come from the tab on show and not from pages
        // kept alive beside it.
        fun shownTitles(): List<String> = saved.supportFragmentManager.fragments.filter { it.isResumed }
            .flatMap { f -> f.requireView().findViewById<RecyclerView>(R.id.recyclerAllFiles)!!.let { list -> (0 until list.adapter!!.itemCount).map { list.itemAt(it) } } }
            .mapNotNull { it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() }
        // The tab must list exactly merged.pdf, without the signed file.
        waitFor("merged file", { shownTitles() }) { shownTitles() == listOf("merged.pdf") }
        val row = saved.supportFragmentManager.fragments.first { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.recyclerAllFiles)!!.itemAt(0)
        row.tap()
        val viewer = nextStarted()!!
        assertEquals(ViewPdfActivity::class.java.name, viewer.className())
        // The viewer receives the file's absolute path in FilePath.
        assertEquals(merged.absolutePath, viewer.getStringExtra("FilePath"))
        idle(1600) // the menu ignores a pick within 1.5 s of the last tap
        row.findViewById<View>(R.id.imgOptions)!!.tap()
        waitFor("menu") { shadowOf(app).latestPopupWindow?.isShowing == true }
        clickPopupItem("Share")
        // Share sends a chooser whose EXTRA_INTENT holds the send intent; the URI in its
        // EXTRA_STREAM must end in the merger folder and file name.
        val shared = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(shared.toString().endsWith("/${GlobalConstants.mergerFolder}/merged.pdf"))
        // Tab index 3 must list only the signed file.
        saved.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(3)!!.select()
        idle(500)
        waitFor("signed file", { shownTitles() }) { shownTitles() == listOf("signed.pdf") }
    }

    @Test
    fun toolsTellWhyTheyCannotRun() {
        pdf("only.pdf", "One")
        var main = openTool(R.id.txtMerge)
        main.row("only.pdf").tap()
        main.findViewById<View>(R.id.txtMerge)!!.tap()
        // A single selected file is not enough to merge, and the toast must be select_2_files.
        assertEquals(main.getString(R.string.select_2_files), ShadowToast.getTextOfLatestToast())

        // A locked PDF can't be compressed.
        pdf("locked.pdf", "Hidden.", password = "secret")
        main = openTool(R.id.txtCompress)
        main.row("locked.pdf").tap()
        // Tapping the password-protected file must bring up encrypted_pdf, polled until it
        // appears.
        waitFor("refused", { ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == main.getString(R.string.encrypted_pdf) }
        // A refused file must not start any screen.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        // A picked PDF is not sent without a network.
        main = openTool(R.id.txtConvert)
        main.findViewById<View>(R.id.clSelectFileToCompress)!!.tap()
        val pickStart = nextStarted()!!
        val picked = Intent().putExtra("FileModel", FileModel(
            "only.pdf", File(storage, "Documents/only.pdf").absolutePath, 0L, 10L, "application/pdf"))
        // The pick is handed back as the picker's result while a network is still present.
        shadowOf(main).receiveResult(pickStart, Activity.RESULT_OK, picked)
        idle()
        // The network goes away only after the pick, so it is the sending that must be refused,
        // not the selection.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.findViewById<View>(R.id.imgExcel)!!.tap()
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast())
        // No upload service may start without a network.
        assertEquals(null, shadowOf(app).peekNextStartedService())
    }

    @Test
    fun voiceLoudReadsThePickedPdfAloud() {
        pdf("story.pdf", "Once upon a time.")
        val main = openTool(R.id.txtVoiceLoud)
        val start = main.openFile("story.pdf", ViewPdfActivity::class.java)
        launch<ViewPdfActivity>(start)
        // Reads what the last TextToSpeech instance has spoken, or null before one exists, so the
        // wait keeps polling until speech begins.
        val spoken = { org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).spokenTextList } }
        // The spoken list must hold the page text exactly once.
        waitFor("speech", spoken) { spoken() == listOf("Once upon a time.") }
    }

    @Test
    fun aSignatureCanBeImportedFromAnImage() {
        // A blank transparent 320 by 120 PNG under Pictures; only its width is checked later.
        val image = File(storage, "Pictures/sign.png").apply { parentFile!!.mkdirs(); ImageIO.write(BufferedImage(320, 120, BufferedImage.TYPE_INT_ARGB), "png", this) }
        val draw = launch<AddSignatureActivity>()
        draw.findViewById<View>(R.id.txtImportSignature)!!.tap()
        val request = nextStarted()!!
        // Import asks for content with ACTION_GET_CONTENT, and the test answers that request
        // itself.
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // The answer is a FileProvider content URI under the app's provider authority;
        // getUriForFile throws if the file lies outside the provider's configured paths.
        shadowOf(draw).receiveResult(request, Activity.RESULT_OK, Intent().setData(androidx.core.content.FileProvider.getUriForFile(app, "$PACKAGE.provider", image)))
        idle()
        assertTrue(draw.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(draw).resultCode)
        // The imported picture must end up in GlobalConstants.signatureDrawable at its full 320 px
        // width.
        assertEquals(320, (GlobalConstants.signatureDrawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePenColourPickedInTheDialogIsTheInkOfTheSignature() {
        val draw = launch<AddSignatureActivity>()
        draw.findViewById<View>(R.id.color_pick)!!.tap()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        // Searches the dialog's view tree depth-first and returns the first ColorPickerView, or
        // null if there is none.
        fun View.picker(): ColorPickerView? = this as? ColorPickerView ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).picker() } }
        val wheel = dialog.window!!.decorView.picker()!!
        // The wheel's rim on the right is pure red.
        val x = wheel.width / 2f + minOf(wheel.width, wheel.height) / 2f * 0.9f
        // Down then up at the same point selects the colour there.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, wheel.height / 2f, 0)) }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).tap()
        draw.findViewById<View>(R.id.signaturePad)!!.drawStroke()
        draw.findViewById<View>(R.id.imgSignatureDone)!!.tap()
        // Reads every pixel of the saved signature and keeps only fully opaque ones, so partly
        // transparent stroke edges don't count.
        val ink = (GlobalConstants.signatureDrawable as android.graphics.drawable.BitmapDrawable).bitmap.let { b ->
            (0 until b.width).flatMap { x -> (0 until b.height).map { y -> b.getPixel(x, y) } }.filter { android.graphics.Color.alpha(it) == 255 }
        }
        assertTrue(ink.isNotEmpty())
        // The stroke must leave at least one opaque pixel, and every one of them must be pure red.
        assertEquals(setOf(android.graphics.Color.RED), ink.toSet())
    }
}
