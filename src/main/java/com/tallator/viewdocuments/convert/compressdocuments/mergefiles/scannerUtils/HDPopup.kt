package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.MenuBaseAdapter
import com.skydoves.powermenu.OnMenuItemClickListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.HdListItemBinding

/**
 * Drop-down list of camera resolutions; the row matching the current one gets the checked radio.
 * One shared instance, like FlashPopup.
 */
class HDPopup private constructor() {

    private var onItemClick: OnItemClick? = null
    private var powerMenu: CustomPowerMenu<HdPowerMenuItem, HdMenuAdapter>? = null

    fun setOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    fun show(view: View, activity: Activity, selectedItem: HdPowerMenuItem) {
        powerMenu?.dismiss()
        val items = arrayListOf(
            HdPowerMenuItem(640, 480),
            HdPowerMenuItem(1280, 720),
            HdPowerMenuItem(1920, 1080)
        )
        val builder = CustomPowerMenu.Builder<HdPowerMenuItem, HdMenuAdapter>(activity, HdMenuAdapter(selectedItem))
            .addItemList(items)
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .setWidth((activity.resources.displayMetrics.widthPixels * 0.45f).toInt())
            .setOnMenuItemClickListener(OnMenuItemClickListener<HdPowerMenuItem> { _, item ->
                powerMenu?.dismiss()
                onItemClick?.onClick(item)
            })
        (activity as? LifecycleOwner)?.let { builder.setLifecycleOwner(it) }
        powerMenu = builder.build()
        powerMenu?.showAsDropDown(view)
    }

    interface OnItemClick {
        fun onClick(model: HdPowerMenuItem)
    }

    /**
     * Row adapter for hd_list_item: the size as "720p (1280 x 720)" and a radio image.
     */
    class HdMenuAdapter(private val selectedItem: HdPowerMenuItem) : MenuBaseAdapter<HdPowerMenuItem>() {
        override fun getView(index: Int, view: View?, viewGroup: ViewGroup): View {
            val binding = if (view == null) {
                HdListItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            } else {
                HdListItemBinding.bind(view)
            }
            val item = getItem(index) as HdPowerMenuItem
            binding.sizeStr.text = "${item.height}p (${item.width} x ${item.height})"
            val isSelected = item.width == selectedItem.width && item.height == selectedItem.height
            binding.imageView2.setImageDrawable(
                ContextCompat.getDrawable(
                    viewGroup.context,
                    if (isSelected) android.R.drawable.radiobutton_on_background
                    else android.R.drawable.radiobutton_off_background
                )
            )
            return super.getView(index, binding.root, viewGroup)
        }
    }

    companion object {
        private var instance: HDPopup? = null

        @JvmStatic
        fun getInstance(): HDPopup {
            return instance ?: HDPopup().also { instance = it }
        }
    }
}
