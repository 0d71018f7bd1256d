/*
 * Shows the pages of one file group in a two-column grid and turns them into a PDF to share or
 * save. Tapping a page opens EffectsActivity, and the edited image replaces the item at prevPos.
 * The add-page tile opens MainActivity, whose result is copied into the group's folder and
 * appended. fileGroupModel comes from the intent on first start and from FolderContentViewModel
 * after recreation. The adapter must exist before that happens, so onCreate builds the recycler
 * before reading the intent. Coroutines started from results are kept in mainJob and cancelled in
 * onDestroy.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.showInterstitial
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.FolderContentAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.FolderContentAdapter.FileListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.getRemoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityFolderContentBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.ExitPdfDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.Coroutines
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beDisable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beEnable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.saveImagesAsPdf
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showLog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.CropModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileGroupModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.Sharing
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.CamViewModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FolderContentViewModel
import com.evtavo.office.ads.BannerAdsManager

import java.io.File

import kotlinx.coroutines.Job

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements FileListener so the adapter can report page taps and add-page taps, and can ask
 * whether its root view should show.
 */
class FolderContentActivity : BaseActivity(), FileListener {
    /**
     * Set in onCreate before any other method runs; the !! uses in onCreate and handleAd depend on
     * that order.
     */
    private var binding: ActivityFolderContentBinding? = null
    private val contentViewModel: FolderContentViewModel by viewModel()
    internal val camViewModel: CamViewModel by viewModel()
    internal var folderContentAdaptor: FolderContentAdapter? = null
    internal var fileGroupModel: FileGroupModel? = null
    /**
     * Holds the adapter position of the last tapped page; requestEffect reads it to decide which
     * item to replace.
     */
    internal var prevPos = 0
    /**
     * Only the most recently started coroutine is held, because each result overwrites it;
     * onDestroy cancels just that one.
     */
    var mainJob :Job? = null

    /**
     * Receives the edited image from EffectsActivity, which is launched by launchCropActivity.
     */
    private val requestEffect =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<CropModel>("CropperModel")?.let { cropModel ->
                     mainJob = Coroutines.main {
                        fileGroupModel?.let {
                            // The edited file is copied into the group's folder and named with the
                            // current time in milliseconds, with no extension.
                            val effectImageFile = File(cropModel.absolutePath).copyTo(File("${it.path}/${System.currentTimeMillis()}"))
                            // If getFileModel returns null, no item is replaced and the copied
                            // file stays in the folder.
                            camViewModel.getFileModel(this, effectImageFile)?.let {
                                folderContentAdaptor?.replaceModel(it, prevPos)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Receives the result of MainActivity launched from onAddPage: either a whole group under
     * "FileGrpModel" or a single image under "CropperModel".
     */
    private val requestCam =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Each returned file is copied into this group's folder under its own name, and
                // its filePath is pointed at the copy; this runs synchronously on the main thread.
                result.data?.getParcelableExtra<FileGroupModel>("FileGrpModel")?.let { returnedGroup ->
                    fileGroupModel?.let { fileGroup ->
                        returnedGroup.fileList.forEach {
                            File(it.filePath).copyTo(File("${fileGroup.path}/${it.fileName}"))
                            it.filePath = "${fileGroup.path}/${it.fileName}"
                        }
                    }
                    // These models are added even when fileGroupModel is null, in which case they
                    // keep their original paths.
                    returnedGroup.fileList.forEach {
                        folderContentAdaptor?.addNewFileModel(it)
                    }
                } ?: run {
                    val cropModel = result.data?.getParcelableExtra<CropModel>("CropperModel")
                     mainJob = Coroutines.main {
                        cropModel?.let {
                            fileGroupModel?.let { fileGroup ->
                                val effectImageFile =
                                    File("${fileGroup.path}/${System.currentTimeMillis()}")
                                // Copied before the model is built, so the new item refers to the
                                // file inside the group's folder.
                                File(it.absolutePath).copyTo(effectImageFile)
                                camViewModel.getFileModel(this, effectImageFile)?.let { fileModel ->
                                    folderContentAdaptor?.addNewFileModel(fileModel)
                                    binding?.recyclerFiles?.smoothScrollToPosition(folderContentAdaptor?.itemCount ?: 0)
                                }
                            }
                        }
                    }
                }
                // This runs right after the coroutine is started, so on the single-image path the
                // new item may not be in the adapter yet; the coroutine scrolls to it once added.
                binding?.recyclerFiles?.smoothScrollToPosition(folderContentAdaptor?.itemCount ?: 0)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFolderContentBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        handleAd()
        initViews()
        initRecycler()
        // Must follow initRecycler, since it adds the intent's files through folderContentAdaptor;
        // with a null adapter the pages would silently not appear.
        getValueFromIntent()
    }

    private fun handleAd(){
        // A remote-config value of exactly 1 loads the collapsible banner into layoutFrame; any
        // other value hides both the frame and the top bar.
        if(getRemoteConfig().collapsableBannePdfToolFragment.value == 1){
            BannerAdsManager.loadBanner(
                this, binding!!.layoutFrame, "collapsible_banner", "bottom",
                getString(R.string.collapseable_banner_pdf_tools), null
            )
        }else{
            binding!!.layoutFrame.beGone()
            binding!!.topbar.beGone()
        }
    }

    // Stores the adapter's list without its last item in fileGroupModel, then runs the listener
    private fun saveFileGroup(listener: () -> Unit) {
        folderContentAdaptor?.getFileGrpList()?.let {
            showLog("saveFileGroup: ${it[0].filePath}")
            if (it.isNotEmpty()) {
                it.removeAt(it.lastIndex)
            }
            fileGroupModel?.let { filesGroup ->
                filesGroup.fileList = it as ArrayList<FileModel>
                // The listener runs only when fileGroupModel is set, so without a group pdfSaved
                // stops here.
                listener.invoke()
            }
        }
    }

    private fun enableViews() {
        binding?.let {
            it.imgShare.beEnable()
            it.imgSavePdf.beEnable()
        }
    }

    /**
     * Blocks repeated taps for 1500 ms; the buttons are re-enabled on that timer whether or not
     * the PDF work has finished.
     */
    private fun disableViews() {
        binding?.let {
            it.imgShare.beDisable()
            it.imgSavePdf.beDisable()
        }
        afterDelay(1500) {
            enableViews()
        }
    }

    private fun initViews() {
        binding?.let {
            it.imgBack.setOnClickListener {
                exitDialog()
            }
            it.imgShare.setOnClickListener {
                disableViews()
                // Sizes 0 and 1 both count as having no pages, since the list also carries the
                // add-page entry that getPdfFile filters out.
                if (folderContentAdaptor?.getFileGrpList()?.size == 1 || folderContentAdaptor?.getFileGrpList()?.size == 0) {
                    showToast("No Data Found")
                } else {
                    // Builds a temporary PDF (isTempFile defaults to true); if getUriPath gives no
                    // Uri, nothing is shared.
                    getPdfFile { filePath ->
                        getUriPath(filePath)?.let { uri ->
                            Sharing.onShareClick(this, uri)
                        }
                    }
                }
            }
            it.imgSavePdf.setOnClickListener {
                pdfSaved()
            }
        }
    }

    /**
     * Sizes 0 and 1 leave straight to MainActivity; otherwise the dialog's first callback saves
     * when it receives true and its second leaves without saving.
     */
    private fun exitDialog() {
        if (folderContentAdaptor?.getFileGrpList()?.size == 1 || folderContentAdaptor?.getFileGrpList()?.size == 0) {
            // Set before MainActivity starts so that screen can tell it was reached from this exit
            // path.
            GlobalConstants.comesFromExitDialog = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            val exitPdfDialog = ExitPdfDialog({
                if (it) {
                    pdfSaved()
                }
            }, {
                GlobalConstants.comesFromExitDialog = true
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            })
            exitPdfDialog.show(supportFragmentManager, "Themes Dialog")
        }
    }

    /**
     * Saving first writes the trimmed list into fileGroupModel, then builds the non-temporary PDF
     * in the group's folder.
     */
    private fun pdfSaved() {
        disableViews()
        if (folderContentAdaptor?.getFileGrpList()?.size == 1 || folderContentAdaptor?.getFileGrpList()?.size == 0) {
            Log.e("TAG", "pdfsize: ${folderContentAdaptor?.getFileGrpList()?.size}")
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show()
        } else {
            saveFileGroup {
                getPdfFile(isTempFile = false) { filePath ->
                    runOnUiThread {
                        val fileModel = camViewModel.getFileModel(this, File(filePath))
                        fileGroupModel?.let {
                            fileModel?.let { file ->
                                finishAndOpenSavedFiles(file, it,true)
                            }
                        }
                        // The interstitial is requested even when no FileModel could be built from
                        // the PDF, in which case this screen stays open.
                        showInterstitial(this, this)
                    }
                }
            }
        }
    }

    private fun getPdfFile(isTempFile: Boolean = true, listener: (String) -> Unit) {
        // Without a file group nothing happens: no progress dialog appears and the listener is
        // never called.
        fileGroupModel?.let { file ->
            showProgressDialog()
            // The pages as shown (added, edited or removed since the folder opened), without the
            // add-page tile.
            val files = (folderContentAdaptor?.getFileGrpList() ?: file.fileList)
                .filter { it.type != EnumType.AddNewItem }.map { it.filePath }
            showLog("getPdfFile: ${files[0]}")
            // The PDF is written into the group's own folder, from the page paths in their
            // on-screen order.
            saveImagesAsPdf(
                File(file.path),
                files as ArrayList<String>,
                isTempFile
            ) { success, result ->
                dismissProgressDialog()
                if (success) {
                    listener.invoke(result)
                } else {
                    // On failure the progress dialog is dismissed and the user told; the listener
                    // never runs, so the caller gets no result.
                    showLog("saveImagesAsPdf: exception: $result")
                    showToast("The PDF could not be made")
                }
            }
        }
    }

    /**
     * Back never finishes directly; it always goes through the same check and dialog as the back
     * icon.
     */
    override fun onBackPressed() {
        exitDialog()
    }

    private fun getValueFromIntent() {
        // If the ViewModel already has a group (the screen was recreated), its pages are still in
        // the adapter's list, so only the group and its title are taken back from it.
        if (contentViewModel.getFileGroupModel() == null) {
            // If the extra is missing, the ViewModel stays empty, so a later recreation reads the
            // intent again.
            fileGroupModel = intent?.getParcelableExtra("FileGrpModel")
            Log.e("FileGroupModel*", "FileGroupModel -> ${fileGroupModel}")

            fileGroupModel?.let {
                contentViewModel.setFileGroupModel(it)
                binding?.txtTitle?.text = it.name
                folderContentAdaptor?.addAllFiles(it.fileList)
            }
        } else {
            fileGroupModel = contentViewModel.getFileGroupModel()
            binding?.txtTitle?.text = fileGroupModel?.name
        }
    }

    private fun initRecycler() {
        folderContentAdaptor = FolderContentAdapter(contentViewModel, this, this)
        binding?.let {
            // Two columns; each page is one grid cell.
            it.recyclerFiles.layoutManager = GridLayoutManager(this, 2)
            it.recyclerFiles.adapter = folderContentAdaptor
        }
    }

    override fun onImageClick(fileModel: FileModel, position: Int) {
        // Stored before launching, because the result callback has only prevPos to find the item.
        prevPos = position
        launchCropActivity(fileModel.filePath)
    }

    private fun launchCropActivity(filePath: String) {
        Log.d("TESTING", "launchCropActivity filePath - ${filePath}")
        val imageFile = getUriPath(filePath)
        val intent = Intent(this, EffectsActivity::class.java)
        // The image is passed as a Uri from getUriPath under "FilterImageUri", not as a path.
        intent.putExtra("FilterImageUri", imageFile)
        // Set globally before the launch, so it is already in place when EffectsActivity starts.
        GlobalConstants.comesFromMultipleImages = true
        requestEffect.launch(intent)
    }

    override fun onAddPage() {
        GlobalConstants.isFromSplash = false
        val intent = Intent(this@FolderContentActivity, MainActivity::class.java)
        // Tells MainActivity that it is adding pages to an existing group; its result comes back
        // through requestCam.
        intent.putExtra("FileAlreadyExist", true)
        Log.d("contentAlreadyExist", "File exist FolderContent")
        requestCam.launch(intent)
    }

    override fun setRootVisibility(root: ConstraintLayout) {
        if (intent != null) {
            // A missing "isRootVisibilty" extra defaults to true, so the root is shown unless the
            // caller explicitly passes false.
            if (intent.getBooleanExtra("isRootVisibilty", true)) {
                root.beVisible()
                Log.d("tag", " rooot visibilty =true")
            } else {
                root.beGone()
                Log.d("tag", " rooot visibilty =false")
            }
        }

        Log.d("tag", " rooot visibilty " + camViewModel.isIdCardDoubleSideSelected)
    }

    // Opens the saved files screen for the given group and closes this screen
    internal fun finishAndOpenSavedFiles(fileModel: FileModel, fileGrpModel: FileGroupModel, isFile : Boolean = false) {
        val intent = Intent(this, SavedFilesActivity::class.java)
        intent.putExtra(
            "FileGrpModel",
            fileGrpModel
        )
        intent.putExtra("ModuleType", "Saved")
        startActivity(intent)
        // RESULT_OK is set before finish, so any activity that started this one for a result sees
        // success.
        this.setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the last started coroutine is cancelled, so one still running cannot touch the
        // adapter after the screen is gone.
        mainJob?.cancel()
    }
}
