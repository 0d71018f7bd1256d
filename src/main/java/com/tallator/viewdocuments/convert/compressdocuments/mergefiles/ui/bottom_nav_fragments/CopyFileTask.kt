package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Context
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.copyFiles
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CopyFileTask(
	private val mContext: Context, private val mUri: Uri, private val mFile: File, private val mFragment: ScannerFragment, private val isImage: Boolean,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		try {
			// A null stream from the resolver skips the copy silently, leaving the progress dialog
			// shown.
			// use closes the stream however the copy ends.
			mContext.contentResolver.openInputStream(mUri)?.use { inputStream ->
				copyFiles(
					inputStream,
					mFile
				) {
					// The copy callback may not run on main, so UI work is posted to the
					// fragment's main scope.
					mFragment.lifecycleScope.launch(Dispatchers.Main) {
						mFragment.dismissProgressDialog()
						// Images go to cropping, PDFs get their pages extracted
						if (isImage) mFragment.launchCropActivity(mFile.absolutePath)
						else mFragment.extractPagesFromPdf(mContext, mFile)
					}
				}
			}
		} catch (e: Exception) {
			// Failures are reported on main so the dialog can be dismissed and the toast shown.
			withContext(Dispatchers.Main) {
				mFragment.dismissProgressDialog()
				mContext.showToast("File error: " + e.message)
			}
		}
	}
}
