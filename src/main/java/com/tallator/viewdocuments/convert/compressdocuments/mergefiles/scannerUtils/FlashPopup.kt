package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R

/**
 * Drop-down list of the three flash modes; the row of the current mode gets the checked radio.
 * One shared instance, so the last listener set is the one told about a choice.
 */
class FlashPopup private constructor() {

    private var onItemClick: OnItemClick? = null
    private var powerMenu: CustomPowerMenu<FlashMenuItem, FlashMenuAdapter>? = null

    fun setOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    fun show(view: View, activity: Activity, selectedItem: FlashMenuItem) {
        powerMenu?.dismiss()
        val items = arrayListOf(
            createItem(activity, FlashStatusEnum.AutoFlash, "Auto", R.drawable.ic_flash_auto_svg, selectedItem),
            createItem(activity, FlashStatusEnum.OnFlash, "On", R.drawable.ic_flash_svg, selectedItem),
            createItem(activity, FlashStatusEnum.OffFlash, "Off", R.drawable.ic_flash_turn_off_svg, selectedItem)
        )
        val builder = CustomPowerMenu.Builder<FlashMenuItem, FlashMenuAdapter>(activity, FlashMenuAdapter())
            .addItemList(items)
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .setWidth((activity.resources.displayMetrics.widthPixels * 0.45f).toInt())
            .setOnMenuItemClickListener(OnMenuItemClickListener<FlashMenuItem> { _, item ->
                powerMenu?.dismiss()
                onItemClick?.onClick(item)
            })
        (activity as? LifecycleOwner)?.let { builder.setLifecycleOwner(it) }
        powerMenu = builder.build()
        powerMenu?.showAsDropDown(view)
    }

    private fun createItem(
        activity: Activity,
        type: FlashStatusEnum,
        title: String,
        iconRes: Int,
        selectedItem: FlashMenuItem
    ): FlashMenuItem {
        return FlashMenuItem().apply {
            this.type = type
            this.title = title
            icon = ContextCompat.getDrawable(activity, iconRes)
            radioIcon = ContextCompat.getDrawable(
                activity,
                if (type == selectedItem.type) android.R.drawable.radiobutton_on_background
                else android.R.drawable.radiobutton_off_background
            )
        }
    }

    interface OnItemClick {
        fun onClick(flashMenuItem: FlashMenuItem)
    }

    companion object {
        private var instance: FlashPopup? = null

        @JvmStatic
        fun getInstance(): FlashPopup {
            return instance ?: FlashPopup().also { instance = it }
        }
    }
}
