package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseFragment
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FragmentScannerBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.ProgressDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.QrDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.Coroutines
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getBitmapFromPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getImageMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getTempFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.CropModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileGroupModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.CamModuleType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashStatusEnum
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.FolderContentActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.CamViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The scanner tab: camera preview with the module tabs (image to text, documents, ID card, book),
 * flash / HD / QR / grid controls in the header, and picking an image or a PDF from the device.
 * The captured or picked pages end up in a folder that is opened in FolderContentActivity, or sent
 * back to it when MainActivity was opened from there to add pages ("FileAlreadyExist").
 */
class ScannerFragment : BaseFragment() {

    var binding: FragmentScannerBinding? = null

    /**
     * Resolved through Koin in this fragment's own store, the same way `by viewModel()` does.
     */
    internal val camViewModel: CamViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CamViewModelProducer(this, null, FragmentSource(this), null, null).invoke() as CamViewModel
    }

    internal var selectedModule = CamModuleType.Docs
    internal var isMultipleFiles = false
    /**
     * Pages waiting to be put in one folder: the documents of a multi-page batch, the halves of
     * book spreads, or the sides of an ID card.
     */
    internal val imagesList: MutableList<FileModel> = mutableListOf()

    private var fileAlreadyExist = false
    private var isQrMode = false
    private var progressDialog: ProgressDialog? = null
    private var ioThenMainJob: Job? = null

    internal val requestCropImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val cropModel = result.data?.getParcelableExtra<CropModel>("CropperModel")
                if (selectedModule == CamModuleType.ImagesToText) {
                    cropModel?.uri?.let { readTextFromImage(it) }
                } else {
                    copyResultModel(cropModel)
                }
            }
        }

    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startCamera()
            } else {
                context?.showToast("Camera permission is required to scan")
                navigateUpAfterPermission()
            }
        }

    private val pickImages =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            when {
                uris.isEmpty() -> OpenApp.imagePickerInProgress = false
                // One image, or any pick for text recognition, goes through the crop screen.
                uris.size == 1 || selectedModule == CamModuleType.ImagesToText -> copyPickedFile(uris[0], true)
                else -> {
                    OpenApp.imagePickerInProgress = false
                    copySelectedImages(ArrayList(uris))
                }
            }
        }

    private val pickPdf =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) copyPickedFile(uri, false) else OpenApp.imagePickerInProgress = false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileAlreadyExist = arguments?.getBoolean("FileAlreadyExist", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScannerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analyzers of CamViewModel run on this executor, so it must be set before startCamera.
        camViewModel.cameraExecutor = Executors.newSingleThreadExecutor()
        initTabs()
        initViews()
        binding?.let {
            // Shows the header icon of the current flash mode.
            FlashItemSelectionHandler(it.headerLayout, this).invoke(camViewModel.flashMenuItem)
        }
        checkCameraPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ioThenMainJob?.cancel()
        dismissProgressDialog()
        camViewModel.cameraExecutor.shutdown()
        binding = null
    }

    private fun checkCameraPermission() {
        val ctx = context ?: return
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        val ctx = context ?: return
        val binding = binding ?: return
        // Only the QR analyzer reports back on the main thread; the normal analyzer's values are
        // not needed here.
        camViewModel.startCamera(
            ctx,
            viewLifecycleOwner,
            binding.viewFinder,
            false,
            isQrMode,
            if (isQrMode) { qrCode: String -> showQrResult(qrCode) } else null
        )
    }

    private fun initTabs() {
        binding?.tabLayout?.apply {
            removeAllTabs()
            CamModuleType.values().forEach {
                addTab(newTab().setText(getModuleTitle(it)), it == selectedModule)
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { selectModule(CamModuleType.values()[it.position]) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                // Tapping the ID card tab again brings back the side chooser.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.let { selectModule(CamModuleType.values()[it.position]) }
                }
            })
        }
        selectModule(selectedModule)
    }

    private fun getModuleTitle(type: CamModuleType): String {
        return when (type) {
            CamModuleType.ImagesToText -> "Image to Text"
            CamModuleType.Docs -> "Document"
            CamModuleType.IDCard -> "ID Card"
            CamModuleType.Books -> "Book"
        }
    }

    private fun selectModule(type: CamModuleType) {
        selectedModule = type
        binding?.apply {
            txtMultiplePages.beGone()
            idCardLayout.root.beGone()
            bookLayout.root.beGone()
            when (type) {
                CamModuleType.Docs -> txtMultiplePages.beVisible()
                CamModuleType.IDCard -> idCardLayout.root.beVisible()
                CamModuleType.Books -> bookLayout.root.beVisible()
                else -> {}
            }
        }
    }

    private fun initViews() {
        binding?.apply {
            forwardLayout.beGone()
            txtBack.beGone()
            overlay.beGone()
            mySquare.beGone()
            multiProgressBar.beGone()

            fabCamera.setOnClickListener { takePhoto() }
            imgNext.setOnClickListener {
                val ctx = context ?: return@setOnClickListener
                if (imagesList.isNotEmpty()) {
                    createFolderAndSendToContentActivity(ctx, ArrayList(imagesList))
                }
            }
            txtBack.setOnClickListener { resetPages() }
            txtMultiplePages.setOnClickListener {
                isMultipleFiles = !isMultipleFiles
                txtMultiplePages.isSelected = isMultipleFiles
                context?.showToast(if (isMultipleFiles) "Multiple pages on" else "Multiple pages off")
            }
            txtGallery.setOnClickListener {
                OpenApp.imagePickerInProgress = true
                pickImages.launch("image/*")
            }
            txtFiles.setOnClickListener {
                OpenApp.imagePickerInProgress = true
                pickPdf.launch("application/pdf")
            }

            idCardLayout.txtSingleSide.setOnClickListener { chooseIdCardSides(false) }
            idCardLayout.txtPassportSide.setOnClickListener { chooseIdCardSides(false) }
            idCardLayout.txtDoubleSide.setOnClickListener { chooseIdCardSides(true) }

            headerLayout.imgFlash.setOnClickListener { view ->
                activity?.let {
                    camViewModel.showFlashPopUp(view, it, FlashItemSelectionHandler(headerLayout, this@ScannerFragment))
                }
            }
            headerLayout.imgHd.setOnClickListener { view ->
                // A new resolution only applies once the camera is bound again.
                activity?.let { camViewModel.showHdPopUp(view, it) { startCamera() } }
            }
            headerLayout.imgQr.setOnClickListener { setQrMode(!isQrMode) }
            headerLayout.imgGrid.setOnClickListener {
                if (gridLayout.root.visibility == View.VISIBLE) gridLayout.root.beGone()
                else gridLayout.root.beVisible()
            }
        }
    }

    private fun chooseIdCardSides(doubleSide: Boolean) {
        camViewModel.isIdCardDoubleSideSelected = doubleSide
        binding?.idCardLayout?.root?.beGone()
    }

    private fun setQrMode(enabled: Boolean) {
        isQrMode = enabled
        binding?.apply {
            if (enabled) {
                overlay.beVisible()
                mySquare.beVisible()
            } else {
                overlay.beGone()
                mySquare.beGone()
            }
        }
        startCamera()
    }

    /**
     * The QR analyzer has already unbound the camera, so closing the dialog starts it again in the
     * normal mode.
     */
    private fun showQrResult(qrCode: String) {
        val ctx = context ?: return
        QrDialog(ctx, qrCode, QrResultOpener(qrCode, this)).apply {
            setOnDismissListener { if (binding != null) setQrMode(false) }
        }.show()
    }

    private fun takePhoto() {
        val ctx = context ?: return
        val binding = binding ?: return
        // Auto flash lights the torch for the shot; ImageCaptureCallback turns it off again.
        if (camViewModel.flashMenuItem.type == FlashStatusEnum.AutoFlash) {
            camViewModel.turnOnTorch()
        }
        if (selectedModule != CamModuleType.Books) binding.multiProgressBar.beVisible()
        camViewModel.takePhoto(ctx, newFile(ctx, ".jpg")) { savedFile ->
            // A failed capture has no value: the progress bar goes.
            savedFile.value?.let { ImageCaptureCallback(this, ctx).invoke(it) } ?: binding.multiProgressBar.beGone()
        }
    }

    private fun readTextFromImage(uri: Uri) {
        val ctx = context ?: return
        showProgressDialog(EnumType.Image)
        camViewModel.imageToTextMl(ctx, uri, CropTextCallback(this))
    }

    private fun copyPickedFile(uri: Uri, isImage: Boolean) {
        val ctx = context ?: return
        val file = newFile(ctx, if (isImage) ".jpg" else ".pdf")
        showProgressDialog()
        val copyFileTask = CopyFileTask(ctx, uri, file, this, isImage)
        lifecycleScope.launch(Dispatchers.IO) { copyFileTask.invoke(this) }
    }

    /**
     * A new empty file with a unique name in the temp folder.
     */
    private fun newFile(context: Context, extension: String): File {
        val folder = File(getTempFolderPath(context))
        if (!folder.exists()) folder.mkdirs()
        return File.createTempFile("IMG_", extension, folder)
    }

    fun launchCropActivity(filePath: String) {
        val ctx = context ?: return
        GlobalConstants.comesFromMultipleImages = false
        lifecycleScope.launch(Dispatchers.IO) {
            LoadCropBitmap(ctx, filePath, this@ScannerFragment).execute()
        }
    }

    fun extractPagesFromPdf(context: Context, file: File) {
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            ExtractPagesFromPdfJob(file, context, arrayListOf(), this@ScannerFragment).execute()
        }
    }

    /**
     * Saves the bitmap as a JPEG in the temp folder; null when it can't be written.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap): FileModel? {
        return try {
            val file = newFile(context, ".jpg")
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
            toFileModel(context, file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun toFileModel(context: Context, file: File): FileModel {
        return FileModel(
            file.name,
            file.absolutePath,
            file.lastModified(),
            file.length(),
            getImageMimeType(),
            getUriPath(context, file.absolutePath)
        ).apply {
            type = EnumType.Image
        }
    }

    /**
     * Copies the images behind the uris into the temp folder, then puts them in a new folder.
     */
    fun copySelectedImages(uriList: ArrayList<Uri>) {
        val ctx = context ?: return
        showProgressDialog()
        setIoThenMainJob(Coroutines.ioThenMain({
            val files = arrayListOf<FileModel>()
            uriList.forEach { uri ->
                try {
                    val extension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(ctx.contentResolver.getType(uri)) ?: "jpg"
                    val file = newFile(ctx, ".$extension")
                    ctx.contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(file).use { input.copyTo(it) }
                        files.add(toFileModel(ctx, file))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            files
        }) { files ->
            dismissProgressDialog()
            if (files.isNullOrEmpty()) {
                context?.showToast("File error: the image could not be read")
            } else {
                createFolderAndSendToContentActivity(ctx, files)
            }
        })
    }

    fun createFolderAndSendToContentActivity(context: Context, imagesList: ArrayList<FileModel>) {
        val time = System.currentTimeMillis()
        val folderName = "Scan_$time"
        val folder = File(getTempFolderPath(context), folderName)
        folder.mkdirs()
        FolderCreatedCallback(imagesList, time, this).invoke(folder.absolutePath, folderName)
    }

    fun sendToContentActivity(model: FileGroupModel) {
        if (fileAlreadyExist) {
            // MainActivity was opened by FolderContentActivity to add pages: the pages go back to it.
            (activity as? MainActivity)?.sendBackToContentActivity(model)
        } else {
            context?.let {
                val intent = Intent(it, FolderContentActivity::class.java)
                intent.putExtra("FileGrpModel", model)
                // An ID card is complete as it is, so its folder gets no "add page" tile.
                intent.putExtra("isRootVisibilty", selectedModule != CamModuleType.IDCard)
                startActivity(intent)
            }
        }
        resetPages()
    }

    fun createIdCardModel(fileModel: FileModel) {
        val ctx = context ?: return
        imagesList.add(fileModel)
        if (!camViewModel.isIdCardDoubleSideSelected) {
            createFolderAndSendToContentActivity(ctx, arrayListOf(fileModel))
            return
        }
        if (imagesList.size < 2) {
            hideViews()
            binding?.txtBack?.beVisible()
            ctx.showToast("Now capture the back side")
            return
        }
        // Both sides go on one page, front above back.
        val sides = ArrayList(imagesList)
        showProgressDialog()
        setIoThenMainJob(Coroutines.ioThenMain({
            joinCardSides(ctx, sides[0], sides[1])
        }) { model ->
            dismissProgressDialog()
            if (model != null) {
                createFolderAndSendToContentActivity(ctx, arrayListOf(model))
            } else {
                context?.showToast("File error: the card could not be saved")
                resetPages()
            }
        })
    }

    private fun joinCardSides(context: Context, front: FileModel, back: FileModel): FileModel? {
        val frontBitmap = getBitmapFromPath(front.filePath)?.let { scaleToWidth(it) } ?: return null
        val backBitmap = getBitmapFromPath(back.filePath)?.let { scaleToWidth(it) } ?: return null
        val gap = frontBitmap.height / 10
        val page = Bitmap.createBitmap(
            maxOf(frontBitmap.width, backBitmap.width),
            frontBitmap.height + gap + backBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        Canvas(page).apply {
            drawColor(Color.WHITE)
            drawBitmap(frontBitmap, (page.width - frontBitmap.width) / 2f, 0f, null)
            drawBitmap(backBitmap, (page.width - backBitmap.width) / 2f, (frontBitmap.height + gap).toFloat(), null)
        }
        return saveBitmap(context, page)
    }

    private fun scaleToWidth(bitmap: Bitmap, maxWidth: Int = 1600): Bitmap {
        if (bitmap.width <= maxWidth) return bitmap
        return Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.height * maxWidth / bitmap.width, true)
    }

    /**
     * A book spread holds two pages side by side: its left half is saved as one page, then its
     * right half. Runs off the main thread.
     */
    fun addBitmapToList(bitmap: Bitmap?) {
        val ctx = context ?: return
        bitmap ?: return
        val half = bitmap.width / 2
        val pages = listOf(
            Bitmap.createBitmap(bitmap, 0, 0, half, bitmap.height),
            Bitmap.createBitmap(bitmap, half, 0, bitmap.width - half, bitmap.height)
        )
        pages.forEach { page ->
            saveBitmap(ctx, page)?.let { imagesList.add(it) }
        }
    }

    fun setIoThenMainJob(job: Job) {
        ioThenMainJob = job
    }

    fun setImageSizeText() {
        binding?.txtCountImages?.text = imagesList.size.toString()
    }

    /**
     * While pages are waiting, the module and the source can't change.
     */
    fun hideViews() {
        binding?.apply {
            tabLayout.beGone()
            txtGallery.beGone()
            txtFiles.beGone()
            txtMultiplePages.beGone()
            idCardLayout.root.beGone()
        }
    }

    private fun showViews() {
        binding?.apply {
            tabLayout.beVisible()
            txtGallery.beVisible()
            txtFiles.beVisible()
        }
        selectModule(selectedModule)
    }

    /**
     * Drops the waiting pages and brings the screen back to a fresh capture.
     */
    private fun resetPages() {
        imagesList.clear()
        binding?.apply {
            forwardLayout.beGone()
            txtBack.beGone()
            circleImage.setImageDrawable(null)
            txtCountImages.text = ""
        }
        showViews()
    }

    fun showProgressDialog(type: EnumType = EnumType.NONE) {
        val activity = activity ?: return
        dismissProgressDialog()
        progressDialog = ProgressDialog(activity, type)
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        progressDialog = null
    }
}
