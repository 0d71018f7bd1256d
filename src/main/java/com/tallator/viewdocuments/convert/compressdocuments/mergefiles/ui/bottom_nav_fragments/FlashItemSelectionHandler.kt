/*
 * Serves as the callback for a flash menu choice and updates the header's flash icon and the
 * camera torch together. Auto and off both switch the torch off and differ only in the icon, while
 * on switches the torch on. Any other flash type changes neither the icon nor the torch.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.CamHeaderBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashMenuItem
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashStatusEnum

internal class FlashItemSelectionHandler(
    private val binding: CamHeaderBinding,
    private val fragment: ScannerFragment,
) : (FlashMenuItem) -> Unit {

    override fun invoke(flashItem: FlashMenuItem) {
        when (flashItem.type) {
            // Auto mode does not light the torch here, and only the icon marks it as auto.
            FlashStatusEnum.AutoFlash -> {
                binding.imgFlash.setImageResource(R.drawable.ic_flash_auto_svg)
                fragment.camViewModel.turnOffTorch()
            }

            FlashStatusEnum.OnFlash -> {
                binding.imgFlash.setImageResource(R.drawable.ic_flash_svg)
                fragment.camViewModel.turnOnTorch()
            }

            FlashStatusEnum.OffFlash -> {
                binding.imgFlash.setImageResource(R.drawable.ic_flash_turn_off_svg)
                fragment.camViewModel.turnOffTorch()
            }

            else -> {}
        }
    }
}
