/*
 * Shows a single header row of filter controls: an All Files tab, PDF, Word, Excel and PPT type
 * tabs, and Recents and Favourites buttons. Every tap first calls resetAdsHandled, then records
 * the choice in the shared FileViewModel as selectedTypeId or selectedRecentId and asks the view
 * model to load the matching files. Type and recent choices exclude each other, so picking one
 * clears the other through selectTypeId(0) or selectRecentId(0). Type taps run on a
 * Main-dispatcher coroutine that bounces the view and waits 250 ms before applying the choice, and
 * cancelScope stops that pending work. On rebind, bind repaints the header from the ids kept in
 * the view model.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.HeaderAdapterLayoutBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.PPTMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.PPTxMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.bounceView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.docMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.docxMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getMyColor
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.pdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.xlsMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.xlsxMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Selection ids live in vm, not here, so a rebind restores the same tab, while numberSelect and
 * selectedTextColor exist only for this adapter instance.
 */
class HeaderAdapter(
    private var vm: FileViewModel,
    val context: Context,
    private val resetAdsHandled: () -> Unit
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Tab icon index passed to setTabIcons: 0 is none, 1 to 5 are the tabs in order.
     */
    private var numberSelect = 0
    /**
     * Color resource of the selected type label; it is only replaced when selectTypeId gets a
     * color other than black, so black means "keep the last color".
     */
    private var selectedTextColor = R.color.black
    /**
     * Not bound to any lifecycle; once cancelScope has cancelled it, later launches from
     * handleSelection never run their block.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)


    /**
     * Inner, so it reads and writes the adapter's numberSelect, selectedTextColor and
     * coroutineScope.
     */
    inner class VH(private var binding: HeaderAdapterLayoutBinding) : ViewHolder(binding.root) {
        fun bind() {

            // setClickers first paints every type label unselected, so the restore below starts
            // from a clean look.
            setClickers()

            // A type choice takes priority: if both ids are set, only the type is restored.
            if (vm.selectedTypeId != 0)
                selectTypeId(vm.selectedTypeId)
            else if (vm.selectedRecentId != 0)
                selectRecentId(vm.selectedRecentId)
        }

        // Stores the id, paints both recent buttons unselected, then lifts the one matching
        // viewId; with 0 no button matches, so both stay unselected.
        fun selectRecentId(viewId: Int) {
            vm.selectedRecentId = viewId
            val selectedDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.recent_view_background_selected)
            val unselectedDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.recent_view_background)
            val selectedColor = ContextCompat.getColor(binding.root.context, R.color.white)
            val unselectedColor = ContextCompat.getColor(binding.root.context, R.color.black)
            // Set unselected state for all buttons
            binding.txtRecents.apply {
                background = unselectedDrawable
                setTextColor(unselectedColor)
                elevation = 0f // Remove elevation
            }
            binding.txtFavourites.apply {
                background = unselectedDrawable
                setTextColor(unselectedColor)
                elevation = 0f // Remove elevation
            }


            // Set the selected button
            binding.root.findViewById<AppCompatTextView?>(viewId)?.apply {
                background = selectedDrawable
                setTextColor(selectedColor)
                elevation = 1f // "Lift" the selected button to cast a shadow
            }
        }

        // A second tap on the active recent button turns it off and reloads all documents;
        // resetAdsHandled then runs twice, once here and once in the listener.
        @SuppressLint("NotifyDataSetChanged")
        private fun handleRecentSelection(viewId: Int?, select: (() -> Unit)? = null) {

            if (vm.selectedRecentId == viewId) {
                resetAdsHandled.invoke()
                vm.getAllDocFiles(context)
                selectRecentId(0)
            } else {
                viewId?.let {
                    // Clears the type selection, label and tab icon, because only one of type
                    // and recent can be active.
                    selectTypeId(0)
                    setTabIcons(0)
                    selectRecentId(viewId)
                    select?.let {
                        it.invoke()
                    }
                } ?: run {
                    // A null id just clears the recent choice without loading anything.
                    selectRecentId(0)

                }
            }
        }

        // The loader passed as select runs only after the bounce and delay, and a tap on the type
        // already selected changes nothing here.
        @SuppressLint("NotifyDataSetChanged")
        private fun handleSelection(
            viewId: Int?,
            color: Int,
            select: (() -> Unit)? = null
        ) {

            if (vm.selectedTypeId == viewId) {
                // Tapping the already selected type does nothing
            } else {
                viewId?.let {
                    // Runs on the main thread, so view lookups and styling inside are allowed.
                    coroutineScope.launch {
                        val view = binding.root.findViewById<View>(viewId)
                        bounceView(view)
                        // Lets the bounce play out before the label colors switch.
                        delay(250)
                        selectRecentId(0)
                        selectTypeId(viewId, color)
                        select?.let {
                            select()
                        }
                    }

                } ?: kotlin.run {
                    selectTypeId(0)
                }
            }
        }

        // The previous label must be found through the old vm.selectedTypeId before it is
        // overwritten, or it would keep its selected look. Example: a PDF tap passes pdfTextColor,
        // which is stored; a later bind calls selectTypeId(id) with the default black, keeps
        // pdfTextColor and shows PDF bold.
        fun selectTypeId(viewId: Int, color: Int = R.color.black) {
            // The label selected before goes back to the unselected look.
            binding.root.findViewById<TextView?>(vm.selectedTypeId)?.let { setUnselected(it) }
            vm.selectedTypeId = viewId
            binding.root.findViewById<AppCompatTextView?>(viewId)?.apply {
                // Black stands for "no color given", so the stored color survives.
                if (color != R.color.black)
                    selectedTextColor = color
                // Bold only when a real type color is stored.
                typeface =
                    if (selectedTextColor != R.color.black) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                setTextColor(
                    getMyColor(
                        context,
                        selectedTextColor
                    )
                )
            }
        }


        // Resets numberSelect to 1 and each type label to unselected before wiring listeners, but
        // does not repaint the tab icons.
        private fun setClickers() {

            numberSelect = 1
            setUnselected(binding.textAllFiles)
            // selectTypeId(0) clears vm.selectedTypeId, so handleSelection's equality check cannot
            // match textAllFiles and repeated All Files taps always bounce and reselect; its
            // select lambda is empty because the load already started.
            binding.allFiles.setOnClickListener {
                numberSelect = 1
                resetAdsHandled.invoke()
                vm.getAllDocFiles(context)
                selectTypeId(0)
                handleSelection(binding.textAllFiles.id, R.color.selectallcolor) {}
                setTabIcons(numberSelect)
            }
            setUnselected(binding.txtPdf)
            // Taps are taken on txtPdf1, while the label that is colored and tracked by id is
            // txtPdf.
            binding.txtPdf1.setOnClickListener {
                numberSelect = 2

                resetAdsHandled.invoke()
                handleSelection(binding.txtPdf.id, R.color.pdfTextColor) {
                    vm.getFilesByType(arrayOf(pdfMimeType))
                }
                // Runs at once, before the delayed label change, and even when handleSelection
                // ignored the tap.
                setTabIcons(numberSelect)
            }

            setUnselected(binding.txtWord)
            binding.txtWord1.setOnClickListener {
                numberSelect = 3
                resetAdsHandled.invoke()
                handleSelection(binding.txtWord.id, R.color.wordTextColor) {
                    vm.getFilesByType(arrayOf(docMimeType, docxMimeType))
                }
                setTabIcons(numberSelect)
            }

            setUnselected(binding.txtExcel)
            binding.txtExcel1.setOnClickListener {
                numberSelect = 4
                resetAdsHandled.invoke()
                handleSelection(binding.txtExcel.id, R.color.xlsTextColor) {
                    vm.getFilesByType(arrayOf(xlsMimeType, xlsxMimeType))
                }
                setTabIcons(numberSelect)
            }

            setUnselected(binding.txtPpt)
            binding.txtPpt1.setOnClickListener {
                numberSelect = 5
                resetAdsHandled.invoke()
                handleSelection(binding.txtPpt.id, R.color.pptTextColor) {
                    vm.getFilesByType(arrayOf(PPTMimeType, PPTxMimeType))
                }
                setTabIcons(numberSelect)
            }

            // Unlike type taps, recent loads start immediately, with no bounce or delay.
            binding.txtRecents.setOnClickListener {
                resetAdsHandled.invoke()
                handleRecentSelection(binding.txtRecents.id) {
                    vm.getRecentFiles(context)
                }
            }

            binding.txtFavourites.setOnClickListener {
                resetAdsHandled.invoke()
                handleRecentSelection(binding.txtFavourites.id) {
                    vm.getFavoriteFiles(context)
                }
            }

        }

        // Maps numberSelect to the tab icons. 0 is none, 1 is All Files, 2 is PDF, 3 is Word, 4 is
        // Excel and 5 is PPT, and only the matching icon gets its _select drawable.
        private fun setTabIcons(numberSelect: Int) {
            // setTabIcons(0) from handleRecentSelection removes every highlight, since only one of
            // a type and a recent can be active.
            when (numberSelect) {
                0 -> {
                    binding.allFilesMix.setImageResource(R.drawable.unselectmix)
                    binding.img1.setImageResource(R.drawable.ic_tab_pdf_with_bg)
                    binding.img2.setImageResource(R.drawable.ic_tab_word_with_bg)
                    binding.img3.setImageResource(R.drawable.ic_tab_excel_with_bg)
                    binding.img4.setImageResource(R.drawable.ic_tab_ppt_with_bg)
                }
                1 -> {
                    binding.allFilesMix.setImageResource(R.drawable.selectmix)
                    binding.img1.setImageResource(R.drawable.ic_tab_pdf_with_bg)
                    binding.img2.setImageResource(R.drawable.ic_tab_word_with_bg)
                    binding.img3.setImageResource(R.drawable.ic_tab_excel_with_bg)
                    binding.img4.setImageResource(R.drawable.ic_tab_ppt_with_bg)
                }
                2 -> {
                    binding.allFilesMix.setImageResource(R.drawable.unselectmix)
                    binding.img1.setImageResource(R.drawable.ic_tab_pdf_with_bg_select)
                    binding.img2.setImageResource(R.drawable.ic_tab_word_with_bg)
                    binding.img3.setImageResource(R.drawable.ic_tab_excel_with_bg)
                    binding.img4.setImageResource(R.drawable.ic_tab_ppt_with_bg)
                }
                3 -> {
                    binding.allFilesMix.setImageResource(R.drawable.unselectmix)
                    binding.img1.setImageResource(R.drawable.ic_tab_pdf_with_bg)
                    binding.img2.setImageResource(R.drawable.ic_tab_word_with_bg_select)
                    binding.img3.setImageResource(R.drawable.ic_tab_excel_with_bg)
                    binding.img4.setImageResource(R.drawable.ic_tab_ppt_with_bg)
                }
                4 -> {
                    binding.allFilesMix.setImageResource(R.drawable.unselectmix)
                    binding.img1.setImageResource(R.drawable.ic_tab_pdf_with_bg)
                    binding.img2.setImageResource(R.drawable.ic_tab_word_with_bg)
                    binding.img3.setImageResource(R.drawable.ic_tab_excel_with_bg_select)
                    binding.img4.setImageResource(R.drawable.ic_tab_ppt_with_bg)
                }
                5 -> {
                    binding.allFilesMix.setImageResource(R.drawable.unselectmix)
                    binding.img1.setImageResource(R.drawable.ic_tab_pdf_with_bg)
                    binding.img2.setImageResource(R.drawable.ic_tab_word_with_bg)
                    binding.img3.setImageResource(R.drawable.ic_tab_excel_with_bg)
                    binding.img4.setImageResource(R.drawable.ic_tab_ppt_with_bg_select)
                }
                else -> {
                    // Any value outside 0 to 5 marks the All Files icon and requests its selection
                    // with an empty loader, so no files are loaded and the other four icons keep
                    // their current images.
                    binding.allFilesMix.setImageResource(R.drawable.selectmix)
                    handleSelection(binding.textAllFiles.id, R.color.selectallcolor) {}
                }
            }

        }

        // Black text with the default typeface; used both for the initial reset and for the label
        // losing its selection.
        private fun setUnselected(textView: TextView) {
            textView.setTextColor(getMyColor(textView.context, R.color.black))
            textView.typeface = Typeface.DEFAULT
        }

    }

    /**
     * A cancelled scope cannot be reused, so type taps after this call no longer change the
     * selection or load files.
     */
    fun cancelScope() {
        coroutineScope.cancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return VH(HeaderAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only creates VH.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as VH).bind()
    }

    /**
     * The header is always exactly one row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * With one row the position, and so the view type, is always 0.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
