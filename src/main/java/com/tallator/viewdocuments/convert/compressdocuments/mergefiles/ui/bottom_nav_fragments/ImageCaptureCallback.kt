/*
 * Routes a freshly captured photo by the fragment's selected camera module: straight to cropping,
 * into an ID-card model, onto the fragment's multi-page list, or, for books, through a bitmap load
 * run as a two-step job. Nothing happens while the fragment's binding is null, and modules without
 * a branch leave the views untouched.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Context
import com.bumptech.glide.Glide
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FragmentScannerBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.Coroutines
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beDisable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beEnable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getBitmapFromPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.CamModuleType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashStatusEnum

internal class ImageCaptureCallback(
	private val mFragment: ScannerFragment, private val mContext: Context,
) : (FileModel) -> Unit {
	override fun invoke(capturedFile: FileModel) {

		mFragment.binding?.apply {
			// With auto flash, the torch is switched off after every shot.
			if (mFragment.camViewModel.flashMenuItem.type == FlashStatusEnum.AutoFlash) {
				mFragment.camViewModel.turnOffTorch()
			}
			when (mFragment.selectedModule) {
				CamModuleType.ImagesToText  -> {
					beGone(multiProgressBar)
					mFragment.launchCropActivity(capturedFile.filePath)
				}
				CamModuleType.Docs          -> {
					beGone(multiProgressBar)
					// In multi-file mode captures accumulate in imagesList and the newest becomes
					// the thumbnail; otherwise the single photo goes straight to cropping.
					if (mFragment.isMultipleFiles) {
						mFragment.imagesList.add(capturedFile)
						Glide.with(mContext).load(capturedFile.filePath).into(circleImage)
						mFragment.setImageSizeText()
						mFragment.hideViews()
						beVisible(forwardLayout)
						beVisible(txtBack)
					} else {
						mFragment.launchCropActivity(capturedFile.filePath)
					}
				}
				CamModuleType.IDCard        -> {
					beGone(multiProgressBar)
					mFragment.createIdCardModel(capturedFile)
				}
				CamModuleType.Books         -> {
					mFragment.showProgressDialog()
					// Next stays disabled until the second block of the job below re-enables it,
					// so the user cannot move on mid-load.
					beDisable(imgNext)
					beVisible(bookLayout.root)
					beVisible(forwardLayout)
					beVisible(txtBack)
					mFragment.setIoThenMainJob(
						Coroutines.ioThenMain(
							{
								// The first block decodes the capture into a bitmap and hands it
								// to the fragment; the second block then refreshes the views.
								mFragment.addBitmapToList(getBitmapFromPath(capturedFile.filePath))
							},
							{
								mFragment.dismissProgressDialog()
								// Guards the last-item lookup, whose index would be -1 on an empty
								// list.
								if (mFragment.imagesList.isNotEmpty()) {
									Glide.with(mContext).load(mFragment.imagesList[mFragment.imagesList.size - 1].filePath)
										.into(circleImage)
								}
								mFragment.setImageSizeText()
								mFragment.hideViews()
								beEnable(imgNext)
								beVisible(bookLayout.root)
								beVisible(forwardLayout)
								beVisible(txtBack)
							}
						)
					)
				}
				else                        -> {
				}
			}
		}
	}
}
