/*
 * Lists the device's documents and lets the user either pick one PDF to hand back to the caller
 * or, in merge mode, select several PDFs and merge them into one. onCreate reads the mode from the
 * intent, wires the buttons and builds the adapter, then starts collecting
 * fileViewModel.allDocFiles. Each emission rebuilds the adapter list and toggles the empty-state
 * label. isMerger is set once from the intent and decides both how emissions are filtered and
 * whether a click returns a result. Merging runs through fileViewModel.mergePdfFiles, which
 * reports progress, success and errors to a progress dialog the user cannot cancel.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.itextpdf.text.exceptions.BadPasswordException
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.AllFilesAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.loadBanner
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivitySelectPdfBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.ProgressDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.pdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import kotlinx.coroutines.Job

class SelectPdfActivity : BaseActivity(), AllFilesAdapter.FileListener {

    private var nativeAd: NativeAd? = null
    var ioThenMainJob: Job? = null
    private var isMerger = false
    private lateinit var binding: ActivitySelectPdfBinding
    private var allFilesAdapter: AllFilesAdapter? = null
    /**
     * The call order matters: setUpAdapter must run before setUpObserver, because each emission
     * updates the list through allFilesAdapter?.updateList, and that call does nothing while the
     * adapter is still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getValuesFromIntent()
        initViews()
        setUpAdapter()
        setUpObserver()

        loadBanner(
            getString(R.string.admob_banner_selectpdf),
            binding.bannerContainer,
            remoteConfig.admob_banner_selectpdf.value
        )
    }

    private fun getValuesFromIntent() {
        val moduleType = intent?.getStringExtra("ModuleType")
        when (moduleType) {
            "Merger" -> {
                binding.clMergerLayout.beVisible()
                // setUpAdapter has not run yet at this point, so allFilesAdapter is null and the
                // counter always starts as "0"; checkItems updates it once the selection changes.
                binding.tvSelectedFiles.text = allFilesAdapter?.getSelectedItems()?.size?.toString() ?: "0"
                isMerger = true
            }
            else -> {
                binding.clMergerLayout.beGone()
                isMerger = false
            }
        }
    }

    private fun initViews() {
        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.txtMerge.setOnClickListener {
            // The button stays disabled for 1.5 s so a double tap cannot start two merges; the
            // minimum count of two files is checked inside mergePdfFiles.
            binding.txtMerge.isEnabled = false
            afterDelay(1500) {
                binding.txtMerge.isEnabled = true
            }
            allFilesAdapter?.apply { mergePdfFiles(this.getSelectedItems()) }
        }
    }

    private fun setUpObserver() {
        // The load is only requested here; its results arrive through the allDocFiles flow
        // collected below.
        fileViewModel.getAllDocFiles(this@SelectPdfActivity)
        lifecycleScope.launchWhenCreated {
            fileViewModel.allDocFiles.collect {
                val arrayList = arrayListOf<FileModel>()
                // In merge mode only entries whose fileType equals pdfMimeType are kept, and each
                // kept entry is changed in place: its type becomes Merger and isSelected is reset.
                // For example, an emission of three PDFs and one other file yields three
                // unselected items, so any new emission clears the current selection.
                if (isMerger)
                    it.apply {
                        forEach {
                            if (it.fileType == pdfMimeType) {
                                it.type = EnumType.Merger
                                it.isSelected = false
                                arrayList.add(it)
                            }
                        }
                    }
                else {
                    arrayList.addAll(filterPdfList(it))
                }
                allFilesAdapter?.updateList(arrayList)
                checkFiles()
                // setUpList calls checkFiles a second time only when the remote nativeSelectPdf
                // value is not 1.
                setUpList()
            }
        }
    }


    private fun mergePdfFiles(mergerList: java.util.ArrayList<FileModel>) {
        // With fewer than two files selected, only a toast appears and no dialog is created.
        if (mergerList.size < 2) {
            showToast(getString(R.string.select_2_files))
            return
        }
        val progressDialog = ProgressDialog(this@SelectPdfActivity, EnumType.Merger)
        // The dialog cannot be cancelled by the user; it is closed only by the success or error
        // callback.
        progressDialog.setCancelable(false)
        progressDialog.show()
        fileViewModel.mergePdfFiles(
            this@SelectPdfActivity,
            mergerList,
            listener = {
                afterDelay(2000) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    val intent = Intent(this@SelectPdfActivity, SavedFilesActivity::class.java)
                    intent.putExtra("ModuleType", "Merger")
                    startActivity(intent)
                    setResult(RESULT_OK)
                    finish()
                }
            }, error = {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                if (it is BadPasswordException) {
                    showToast(getString(R.string.file_password_protected))
                } else {
                    showToast("jordan -> ${it.message}")
                }
            }, onProgressUpdate = {
                progressDialog.onProgressChange(it)
            })
    }

    private fun setUpAdapter() {
        // If isListEnable has no value yet, the adapter defaults to list mode.
        val isEnable = fileViewModel.isListEnable.value ?: true
        allFilesAdapter = AllFilesAdapter(this, isEnable, this, false,)
        if (isEnable) {
            // A staggered grid with a single span behaves as a plain vertical list.
            binding.recyclerAllFiles.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        } else {
            // In grid mode there are three columns: the lookup gives 3 spans to view type 0 and 1
            // span to every other type, so ordinary items sit three to a row.
            val manager = GridLayoutManager(this, 3)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // view type 0 takes the whole row
                    return if (allFilesAdapter != null && allFilesAdapter?.getItemViewType(position) == 0) 3 else 1
                }
            }
            binding.recyclerAllFiles.layoutManager = manager
        }
        binding.recyclerAllFiles.adapter = allFilesAdapter
    }

    internal fun setUpList() {
        if (remoteConfig.nativeSelectPdf.value != 1) {
            checkFiles()
        }

    }

    internal fun checkFiles() {
        // If the adapter is null, the comparison is null == 0, which is false, so the label is
        // hidden.
        if (allFilesAdapter?.itemCount == 0) binding.txtNoFile.beVisible() else binding.txtNoFile.beGone()
    }

    override fun onFileClick(model: FileModel) {
        Log.d("onFileClicked", "onFileClick: ")
        // In merge mode a click does nothing here. Otherwise the chosen FileModel goes back to the
        // caller under the "FileModel" key and the screen closes.
        if (!isMerger) {
            Log.d("onFileClicked", "onFileClick: inside merger not  ")
            val intent = Intent()
            intent.putExtra("FileModel", model)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun checkItems() {
        // The adapter calls this when the selection changes. The Merge button is only dimmed until
        // two files are selected, matching the minimum in mergePdfFiles, and stays clickable
        // either way.
        val size = allFilesAdapter?.getSelectedItems()?.size ?: 0
        binding.txtMerge.alpha = if (size > 1) 1.0f else 0.5f
        binding.tvSelectedFiles.text = size.toString()
    }

    override fun onOptionClick(view: View, model: FileModel, position: Int) {  }

    override fun onDestroy() {
        super.onDestroy()
        // The job is cancelled here so that no work is left running after the screen is destroyed.
        ioThenMainJob?.cancel()
    }

}
