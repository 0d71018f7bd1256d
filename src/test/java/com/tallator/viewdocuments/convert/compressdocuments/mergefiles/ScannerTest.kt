/*
 * Runs the scanner tab of MainActivity and the screens it starts (crop, scanned folder, effects,
 * text recognition, QR dialog) under Robolectric with native graphics. cameraSees draws a page
 * with Java AWT into a temporary PNG and puts its path in the stub.camera.image system property,
 * through which the tests supply the captured picture. Robolectric does not carry one screen into
 * the next, so each test taps a control, waits until a start is queued, launches that intent by
 * hand and returns results with deliver or passCrop. The @After method clears the property and
 * unbinds CameraX, so the next test starts with no image and no bound camera.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.content.ClipboardManager
import android.content.ClipData
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.core.content.FileProvider
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.zomato.photofilters.FilterPack
import com.google.zxing.qrcode.QRCodeWriter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.CropModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.ExitPdfDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.FolderContentAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileGroupModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.CamModuleType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.EffectsActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.OCRActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import org.apache.pdfbox.pdmodel.PDDocument
import androidx.recyclerview.widget.RecyclerView
import com.lowagie.text.pdf.PdfReader
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.CropDocumentActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.FolderContentActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.SavedFilesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The scanner tab: camera, crop, the scanned folder, effects, text recognition and QR codes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerTest : AppTest() {
    /**
     * A getter, so each read asks Environment again and the test uses its own storage.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    /** What the stand-in camera sees: a white page with a line of black text. */
    private fun cameraSees(text: String, width: Int = 900, height: Int = 400, paper: Color = Color.WHITE) {
        // An RGB page filled with the paper colour, with 64-point bold black text on a baseline at
        // (60, 220). The default is 900 x 400, and the two-sided card check relies on it.
        val page = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply {
                color = paper; fillRect(0, 0, width, height)
                color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.BOLD, 64); drawString(text, 60, 220)
            }
        }
        // A temporary file that the JVM removes on exit.
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        ImageIO.write(page, "png", file)
        // Must be set before the camera captures. The QR test sets the same property directly with
        // its own picture.
        System.setProperty("stub.camera.image", file.absolutePath)
    }

    @After
    fun noCamera() {
        // Cleared so a later test that skips cameraSees does not reuse this picture.
        System.clearProperty("stub.camera.image")
        // The host's part: the camera closes with the test's screens, which Robolectric leaves open.
        ProcessCameraProvider.getInstance(app).get().unbindAll()
    }

    private fun openScanner() = openMainOn(R.id.navigation_scanner)

    /** Takes a photo and passes the crop screen; returns the screen the scan goes to next. */
    private fun MainActivity.scanAndCrop(): Intent {
        // peekNextStartedActivity only looks at the queue, so the crop intent is still there for
        // passCrop.
        findViewById<View>(R.id.fabCamera)!!.tap()
        waitFor("crop screen") { shadowOf(app).peekNextStartedActivity() != null }
        passCrop(this)
        // A second wait, because the screen after the crop is started only once the crop result
        // has come back.
        waitFor("next screen") { shadowOf(app).peekNextStartedActivity() != null }
        return nextStarted()!!
    }

    @Test
    fun aPhotographedPageIsCroppedAndSavedAsPdf() {
        // A 4:3 photo larger than the app's size limit.
        cameraSees("Invoice 42", 2400, 1800)
        val main = openScanner()
        val folderStart = main.scanAndCrop()
        assertEquals(FolderContentActivity::class.java.name, folderStart.className())
        // A large photo is scaled into 1900 x 1080 keeping its shape.
        val scanned = BitmapFactory.decodeFile(folderStart.getParcelableExtra<FileGroupModel>("FileGrpModel")!!.fileList.single().filePath)
        // Scale is min(1900 / 2400, 1080 / 1800) = min(0.79, 0.6) = 0.6, giving 2400 x 0.6 = 1440
        // and 1800 x 0.6 = 1080.
        assertEquals(1440 to 1080, scanned.width to scanned.height)
        // The folder screen is launched by hand from the intent the scanner queued.
        val folder = launch<FolderContentActivity>(folderStart)
        val pages = folder.findViewById<RecyclerView>(R.id.recyclerFiles)!!
        // The scanned page and the tile that adds another.
        assertEquals(2, pages.adapter!!.itemCount)
        folder.findViewById<View>(R.id.imgSavePdf)!!.tap()
        // Saving finishes the folder screen and then starts Saved Files.
        waitFor("saved") { folder.isFinishing }
        assertEquals(SavedFilesActivity::class.java.name, nextStarted()!!.className())
        // No PDF was seeded in this test, so the first PDF found anywhere in storage is the saved
        // one.
        val pdf = storage.walk().first { it.extension == "pdf" }
        // One scan gives a one-page PDF.
        assertEquals(1, PdfReader(pdf.absolutePath).numberOfPages)
    }

    /**
     * Scans a page, opens its effects screen from the folder, edits it there and takes Done: the page in the folder is
     * then the edited picture, which differs from the scan.
     */
    private fun editInEffects(edit: (EffectsActivity) -> Unit): android.graphics.Bitmap {
        // Each call scans a fresh page through the full flow: camera, crop, folder, effects.
        val main = openScanner()
        val folderStart = main.scanAndCrop()
        val folder = launch<FolderContentActivity>(folderStart)
        val pages = folder.findViewById<RecyclerView>(R.id.recyclerFiles)!!
        // Tapping a page's image opens the effects screen for that page.
        pages.itemAt(0).findViewById<View>(R.id.imgBitmap)!!.tap()
        val effectsStart = nextStarted()!!
        assertEquals(EffectsActivity::class.java.name, effectsStart.className())
        val effects = launch<EffectsActivity>(effectsStart)
        edit(effects)
        effects.findViewById<View>(R.id.btnDone)!!.tap()
        // The edited file's path is read from the result before the result is handed back.
        val edited = shadowOf(effects).resultIntent.getParcelableExtra<CropModel>("CropperModel")!!
        // Hands the effects result to the folder screen as the answer to the intent that started
        // it.
        deliver(effects, folder, effectsStart)
        idle()
        val page = (pages.adapter as FolderContentAdapter).getFileGrpList().first().filePath
        // The folder page holds exactly the bytes the effects screen wrote.
        assertEquals(File(edited.absolutePath).readBytes().toList(), File(page).readBytes().toList())
        // The original scan, decoded from the path in the folder intent.
        val before = BitmapFactory.decodeFile(File(folderStart.getParcelableExtra<FileGroupModel>("FileGrpModel")!!.fileList[0].filePath).absolutePath)
        val after = BitmapFactory.decodeFile(page)
        // Samples every 7th pixel on both axes; one difference is enough to show the edit changed
        // the picture.
        assertTrue((0 until after.width step 7).any { x -> (0 until after.height step 7).any { y -> after.getPixel(x, y) != before.getPixel(x, y) } })
        return after
    }

    /** The page's paper has no colour left: red, green and blue are equal. */
    private fun assertGrey(page: android.graphics.Bitmap) {
        // The point (10, 10) is in the top-left margin, far from the text drawn at (60, 220), so
        // it shows the paper colour.
        val pixel = page.getPixel(10, 10)
        assertEquals(android.graphics.Color.red(pixel), android.graphics.Color.green(pixel))
        assertEquals(android.graphics.Color.green(pixel), android.graphics.Color.blue(pixel))
    }

    /** Adds this watermark text through the effects screen's dialog. */
    private fun EffectsActivity.addWatermark(text: String) {
        findViewById<View>(R.id.txtWatermark)!!.tap()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtWatermark)!!.setText(text)
        dialog.findViewById<View>(R.id.txtOk)!!.tap()
        // The button's label changing to Remove watermark shows the watermark was applied; the
        // same button takes it off later.
        waitFor("watermark") { findViewById<TextView>(R.id.txtWatermark)!!.text.toString() == getString(R.string.remove_watermark) }
    }

    @Test
    fun aScannedPageGetsAWatermarkInTheEffectsScreen() {
        cameraSees("Invoice 42")
        // All the checks are inside editInEffects: the folder page is the edited file and some
        // pixels differ from the scan.
        editInEffects { effects -> effects.addWatermark("COPY") }
    }

    @Test
    fun aFilterFromTheEffectsStripIsSavedIntoTheFolder() {
        // Yellow paper, so a colour filter has colour to remove.
        cameraSees("Receipt", paper = Color(255, 220, 120))
        val page = editInEffects { effects -> effects.applyFilter("Grey") }
        // The yellow paper is grey now.
        assertGrey(page)
    }

    /** The page the effects screen shows. */
    private fun EffectsActivity.shownPage() = (findViewById<ImageView>(R.id.imgFilter)!!.drawable as android.graphics.drawable.BitmapDrawable).bitmap

    /** Taps the named filter in the effects strip and waits for the page to change. */
    private fun EffectsActivity.applyFilter(name: String) {
        val strip = findViewById<RecyclerView>(R.id.recyclerEffects)!!
        // Thumbnails load asynchronously, so the wait ends only when the strip holds every filter
        // of the pack.
        waitFor("filters") { strip.adapter?.itemCount == FilterPack.getFilterPack(app).size }
        // first throws if no filter has this name.
        val index = (0 until strip.adapter!!.itemCount).first { strip.itemAt(it).findViewById<TextView>(R.id.txtFilterName)!!.text == name }
        val before = shownPage()
        strip.itemAt(index).findViewById<View>(R.id.circularImage)!!.tap()
        // An identity check: a filtered page is a new bitmap object.
        waitFor("filtered") { shownPage() !== before }
    }

    @Test
    fun aCropOfAWatermarkedPageStaysUnderTheNextFilterAndTheWatermarkComesOff() {
        cameraSees("Receipt", paper = Color(255, 220, 120))
        // Scans and launches the folder screen by hand, without editInEffects, so the same effects
        // screen can be driven through several steps.
        val folder = launch<FolderContentActivity>(openScanner().scanAndCrop())
        folder.findViewById<RecyclerView>(R.id.recyclerFiles)!!.itemAt(0).findViewById<View>(R.id.imgBitmap)!!.tap()
        val effects = launch<EffectsActivity>(nextStarted()!!)
        // The unedited page, kept for the final comparison.
        val scan = effects.shownPage()
        effects.addWatermark("COPY")
        effects.applyFilter("Warm")
        // The watermarked, warm page is cropped in grey; the next filter starts from that crop.
        effects.findViewById<View>(R.id.txtEdit)!!.tap()
        waitFor("crop screen") { shadowOf(app).peekNextStartedActivity() != null }
        // Crops in grey and delivers the result back to the effects screen, which becomes the new
        // base picture.
        cropInGrey(effects)
        effects.applyFilter("Bright")
        // Bright still leaves grey paper, so filters now start from the grey crop and not from the
        // original scan.
        assertGrey(effects.shownPage())
        // Taking the watermark off shows the scan again.
        effects.findViewById<View>(R.id.txtWatermark)!!.tap()
        // sameAs compares pixels: removing the watermark restores the scan and drops the crop and
        // the filters as well.
        assertTrue(effects.shownPage().sameAs(scan))
    }

    @Test
    fun imageToTextReadsThePhotographedText() {
        cameraSees("HELLO SCANNER")
        val main = openScanner()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        // Tabs are in CamModuleType order, so the ordinal selects the Images to Text mode.
        tabs.getTabAt(CamModuleType.ImagesToText.ordinal)!!.select()
        idle()
        val ocrStart = main.scanAndCrop()
        assertEquals(OCRActivity::class.java.name, ocrStart.className())
        val ocr = launch<OCRActivity>(ocrStart)
        // Trimmed, since recognised text may carry surrounding whitespace.
        assertEquals("HELLO SCANNER", ocr.findViewById<TextView>(R.id.txtResult)!!.text.toString().trim())
        ocr.findViewById<View>(R.id.txtCopy)!!.tap()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertEquals("HELLO SCANNER", clip.trim())
        ocr.findViewById<View>(R.id.txtShare)!!.tap()
        val shared = nextStarted()!!
        // Accepts both a chooser wrapping the send intent and a bare send intent.
        assertEquals("HELLO SCANNER", (shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: shared).getStringExtra(Intent.EXTRA_TEXT)!!.trim())
        ocr.findViewById<View>(R.id.btnSave)!!.tap()
        assertEquals(SavedFilesActivity::class.java.name, nextStarted()!!.className())
        // The saved text goes into a single file in Documents under the app's text folder.
        val text = File(storage, "Documents/${GlobalConstants.TextFolder}").listFiles()!!.single()
        assertEquals("HELLO SCANNER", text.readText().trim())
    }

    @Test
    fun aQrCodeInFrontOfTheCameraOffersToOpenItsLink() {
        // A 400 x 400 module matrix for the URL.
        val matrix = QRCodeWriter().encode("https://example.org/menu", BarcodeFormat.QR_CODE, 400, 400)
        val file = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).apply {
            // A set module is drawn black and every other pixel white.
            for (x in 0 until 400) for (y in 0 until 400) setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        }, "png", file)
        System.setProperty("stub.camera.image", file.absolutePath)
        val main = openScanner()
        // Switches the scanner to QR mode; a decoded code shows a dialog.
        main.findViewById<View>(R.id.imgQr)!!.tap()
        waitFor("qr dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("https://example.org/menu", dialog.findViewById<TextView>(R.id.txtText)!!.text.toString())
        // Opening the link starts ACTION_VIEW with the URL as data.
        dialog.findViewById<View>(R.id.txtOpenUrl)!!.tap()
        val open = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://example.org/menu", open.dataString)
    }

    /** Answers the app's content picker with these files, as the system picker does. */
    private fun MainActivity.pick(vararg files: File) {
        val request = nextStarted()!!
        // Checks that the app asked for content before answering.
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // URIs through the app's FileProvider authority, as a system picker would hand over
        // content URIs.
        val uris = files.map { FileProvider.getUriForFile(app, "$PACKAGE.provider", it) }
        val data = Intent().setData(uris[0])
        // The first URI is always the data. With more files, the clip holds all of them, first one
        // included; for two images that gives data = uri0 and clip = [uri0, uri1].
        if (uris.size > 1) data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        // Answers the request intent as though the picker returned RESULT_OK.
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, data)
        idle()
    }

    /**
     * The number of pages the folder screen is started with.
     */
    private fun folderPages(start: Intent) = start.getParcelableExtra<FileGroupModel>("FileGrpModel")!!.fileList.size

    @Test
    fun galleryImagesAndPdfPagesBecomeAScannedFolder() {
        // Two plain 300 x 400 images; their content does not matter, only the count does.
        val images = (1..2).map { n ->
            File(storage, "Pictures/photo$n.png").apply { parentFile!!.mkdirs(); ImageIO.write(BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", this) }
        }
        val main = openScanner()
        main.findViewById<View>(R.id.txtGallery)!!.tap()
        main.pick(*images.toTypedArray())
        waitFor("folder screen") { shadowOf(app).peekNextStartedActivity() != null }
        val fromGallery = nextStarted()!!
        assertEquals(FolderContentActivity::class.java.name, fromGallery.className())
        // One folder page per picked image.
        assertEquals(2, folderPages(fromGallery))

        val pdf = File(storage, "Documents/three.pdf").apply { parentFile!!.mkdirs() }
        // An OpenPDF document with three pages and one paragraph on each.
        com.lowagie.text.Document().let { doc ->
            com.lowagie.text.pdf.PdfWriter.getInstance(doc, pdf.outputStream()); doc.open()
            (1..3).forEach { doc.newPage(); doc.add(com.lowagie.text.Paragraph("Page $it")) }
            doc.close()
        }
        main.findViewById<View>(R.id.txtFiles)!!.tap()
        main.pick(pdf)
        waitFor("folder screen") { shadowOf(app).peekNextStartedActivity() != null }
        val fromPdf = nextStarted()!!
        assertEquals(FolderContentActivity::class.java.name, fromPdf.className())
        // Each PDF page becomes a folder page.
        assertEquals(3, folderPages(fromPdf))

        // A PDF without pages ends the pick with a message.
        val empty = File(storage, "Documents/empty.pdf").apply { PDDocument().use { it.save(this) } }
        main.findViewById<View>(R.id.txtFiles)!!.tap()
        main.pick(empty)
        // Waits for a toast whose text starts with the error prefix.
        waitFor("message", { ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast()?.startsWith("Pdf file Error") == true }
        // The pick does not leave a progress dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The picker flag is cleared again after the failed pick.
        assertFalse(OpenApp.imagePickerInProgress)
    }

    @Test
    fun multiPageBookAndTwoSidedCardCapturesGoIntoOneFolder() {
        cameraSees("Page")
        val main = openScanner()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        // Counts a capture by the on-screen counter changing, since multi-page shots do not start
        // a screen.
        fun shoot(times: Int) = repeat(times) {
            val before = main.findViewById<TextView>(R.id.txtCountImages)!!.text.toString()
            main.findViewById<View>(R.id.fabCamera)!!.tap()
            waitFor("capture") { main.findViewById<TextView>(R.id.txtCountImages)!!.text.toString() != before }
        }
        fun next(): Intent {
            main.findViewById<View>(R.id.imgNext)!!.tap()
            waitFor("folder screen") { shadowOf(app).peekNextStartedActivity() != null }
            return nextStarted()!!.also { assertEquals(FolderContentActivity::class.java.name, it.className()) }
        }
        // Documents in multi-page mode: each shot waits in the batch.
        main.findViewById<View>(R.id.txtMultiplePages)!!.tap()
        shoot(2)
        // Two shots, then Next: one folder with two pages.
        assertEquals(2, folderPages(next()))

        // A book spread is two pages.
        tabs.getTabAt(CamModuleType.Books.ordinal)!!.select(); idle()
        shoot(1)
        val book = next()
        // One book shot gives two pages, one for each half of the spread.
        assertEquals(2, folderPages(book))

        // Both sides of a card go on one page.
        tabs.getTabAt(CamModuleType.IDCard.ordinal)!!.select(); idle()
        main.findViewById<View>(R.id.txtDoubleSide)!!.tap()
        main.findViewById<View>(R.id.fabCamera)!!.tap()
        // The first shot of a two-sided card only asks for the back side.
        waitFor("front side") { ShadowToast.getTextOfLatestToast() == "Now capture the back side" }
        main.findViewById<View>(R.id.fabCamera)!!.tap()
        waitFor("folder screen") { shadowOf(app).peekNextStartedActivity() != null }
        val card = nextStarted()!!
        val page = BitmapFactory.decodeFile(card.getParcelableExtra<FileGroupModel>("FileGrpModel")!!.fileList.single().filePath)
        // The camera's 900 x 400 picture twice, with a gap between.
        assertEquals(900, page.width)
        // Both 900 x 400 sides stacked on one page with a 40-pixel gap: 400 + 40 + 400 = 840.
        assertEquals(400 + 40 + 400, page.height)
    }

    @Test
    fun theFolderScreenAddsAPageThroughTheScannerSharesAndRemovesPages() {
        cameraSees("Page")
        val main = openScanner()
        val folderStart = main.scanAndCrop()
        val folder = launch<FolderContentActivity>(folderStart)
        val pages = folder.findViewById<RecyclerView>(R.id.recyclerFiles)!!
        // The last tile adds a page: the scanner opens for it and hands the page back.
        pages.itemAt(1).tap()
        val addStart = nextStarted()!!
        // Adding a page opens MainActivity as the scanner.
        assertEquals(MainActivity::class.java.name, addStart.className())
        val scanner = launch<MainActivity>(addStart)
        idle(500)
        // Drains any starts made while the scanner was launching, so the next peek sees only the
        // crop screen.
        generateSequence { nextStarted() }.count()
        scanner.findViewById<View>(R.id.fabCamera)!!.tap()
        waitFor("crop screen") { shadowOf(app).peekNextStartedActivity() != null }
        passCrop(scanner)
        // The scanner finishes once the page has been sent back.
        waitFor("back to the folder") { scanner.isFinishing }
        deliver(scanner, folder, addStart)
        // Two pages plus the add tile.
        assertEquals(3, pages.adapter!!.itemCount)

        // The shared PDF holds both pages.
        assertEquals(2, folder.sharedPages())

        pages.itemAt(0).findViewById<View>(R.id.imgClose)!!.tap()
        // Closing the first page leaves one page and the tile.
        assertEquals(2, pages.adapter!!.itemCount)

        // Leaving asks to save; discarding goes back to the main screen.
        folder.onBackPressed()
        idle()
        // single fails if the exit dialog is missing or shown twice.
        val exit = folder.supportFragmentManager.fragments.filterIsInstance<ExitPdfDialog>().single()
        // Cancel discards the folder instead of saving it.
        exit.requireView().findViewById<View>(R.id.cancel)!!.tap()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.className())
        assertTrue(folder.isFinishing)
    }

    /** Taps Share on the folder screen; the number of pages in the PDF it hands to the share sheet. */
    private fun FolderContentActivity.sharedPages(): Int {
        // Share writes a PDF and queues a chooser whose inner intent carries the file's URI.
        findViewById<View>(R.id.imgShare)!!.tap()
        waitFor("share sheet") { shadowOf(app).peekNextStartedActivity() != null }
        val shared = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The part of the URI path after "/cache/" is read relative to the app's cache folder, and
        // PdfReader counts the pages of that file.
        return PdfReader(File(app.cacheDir, shared.path!!.substringAfter("/cache/")).absolutePath).numberOfPages
    }

    @Test
    fun theFolderScreenKeepsItsPagesAndExitDialogThroughARotation() {
        cameraSees("Page")
        val folderStart = openScanner().scanAndCrop()
        // The controller is kept so the screen can be recreated as a rotation would do.
        val screen = Robolectric.buildActivity(FolderContentActivity::class.java, folderStart).setup()
        idle(100)
        // A rotation makes the screen anew over the same view model.
        var folder = screen.recreate().get()
        idle()
        // The folder's name from the intent still shows after the rotation.
        assertEquals(folderStart.getParcelableExtra<FileGroupModel>("FileGrpModel")!!.name, folder.findViewById<TextView>(R.id.txtTitle)!!.text.toString())
        assertEquals(1, folder.sharedPages())
        // The exit dialog is shown again after a rotation.
        folder.onBackPressed()
        idle()
        folder = screen.recreate().get()
        idle()
        // Exactly one exit dialog after rotating again, so the dialog is restored and not
        // duplicated.
        assertEquals(1, folder.supportFragmentManager.fragments.filterIsInstance<ExitPdfDialog>().size)
    }

    @Test
    fun restartingTheCameraKeepsOneOrientationListener() {
        cameraSees("Page")
        val main = openScanner()
        val sensors = shadowOf(main.getSystemService(SensorManager::class.java))
        // Adds an accelerometer so that listener registrations can be counted.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // QR mode on and off starts the camera twice.
        repeat(2) { main.findViewById<View>(R.id.imgQr)!!.tap() }
        // One listener after two camera starts, so a restart does not add a second.
        assertEquals(1, sensors.listeners.size)
    }

    @Test
    fun theCropScreensGrayFilterTakesTheColourOut() {
        cameraSees("Receipt", paper = Color(255, 220, 120))
        val main = openScanner()
        main.findViewById<View>(R.id.fabCamera)!!.tap()
        waitFor("crop screen") { shadowOf(app).peekNextStartedActivity() != null }
        val crop = cropInGrey()
        // With no caller, the crop's own result intent is read directly.
        assertGrey(BitmapFactory.decodeFile(shadowOf(crop).resultIntent.getParcelableExtra<CropModel>("CropperModel")!!.absolutePath))
    }

    /** Opens the crop screen that was started, takes its grey filter and Next; hands the result to caller if given. */
    private fun cropInGrey(caller: Activity? = null): CropDocumentActivity {
        // The crop screen must already be queued; the callers wait for it first.
        val cropStart = nextStarted()!!
        val crop = launch<CropDocumentActivity>(cropStart)
        // The grey filter's button on the crop screen.
        crop.findViewById<View>(R.id.ivSharpBlack)!!.tap()
        // Done when the progress animation is hidden and the cropped preview is shown.
        waitFor("filtered") { crop.findViewById<View>(R.id.animLayout)!!.visibility == View.GONE && crop.findViewById<View>(R.id.ivCroped)!!.visibility == View.VISIBLE }
        crop.findViewById<View>(R.id.ivNextButton)!!.tap()
        waitFor("cropped") { crop.isFinishing }
        // Passes the result back only when a caller is given.
        caller?.let { deliver(crop, it, cropStart) }
        return crop
    }

    @Test
    fun theFlashMenuSetsTheModeAndItsIcon() {
        cameraSees("Page")
        val main = openScanner()
        val flash = main.findViewById<ImageView>(R.id.imgFlash)!!
        fun pick(index: Int) {
            flash.tap()
            // Depth-first search for the ListView inside the popup's content.
            fun View.list(): ListView? = this as? ListView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).list() } }
            val list = shadowOf(app).latestPopupWindow!!.contentView.list()!!
            // Clicks the item through the adapter with a freshly made row view, as a tap on that
            // row would.
            list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
            idle()
        }
        pick(1)
        // Index 1 shows the flash-on icon.
        assertEquals(R.drawable.ic_flash_svg, shadowOf(flash.drawable).createdFromResId)
        pick(2)
        // Index 2 shows the flash-off icon.
        assertEquals(R.drawable.ic_flash_turn_off_svg, shadowOf(flash.drawable).createdFromResId)
    }

    @Test
    fun theEffectsScreenSignsAndRecropsAPage() {
        cameraSees("Contract")
        val main = openScanner()
        val folder = launch<FolderContentActivity>(main.scanAndCrop())
        folder.findViewById<RecyclerView>(R.id.recyclerFiles)!!.itemAt(0).findViewById<View>(R.id.imgBitmap)!!.tap()
        val effects = launch<EffectsActivity>(nextStarted()!!)
        // The page before signing, compared by identity afterwards.
        val before = effects.shownPage()

        effects.findViewById<View>(R.id.txtSignature)!!.tap()
        waitFor("signature screen") { shadowOf(app).peekNextStartedActivity() != null }
        signAndPlace(effects)
        // Placing the signature replaces the shown bitmap.
        assertTrue(effects.shownPage() !== before)

        effects.findViewById<View>(R.id.txtEdit)!!.tap()
        waitFor("crop screen") { shadowOf(app).peekNextStartedActivity() != null }
        // Recropping returns to this effects screen, which then finishes with Done.
        passCrop(effects)
        effects.findViewById<View>(R.id.btnDone)!!.tap()
        assertTrue(effects.isFinishing)
        // Done ends the screen with RESULT_OK for the folder.
        assertEquals(Activity.RESULT_OK, shadowOf(effects).resultCode)
    }
}
