/*
 * Lists a folder's pages as numbered thumbnails, followed by one trailing "add new" tile. Every
 * read and write goes to the MutableList in viewModel.fileList, which must be non-null whenever
 * the adapter is queried. addAllFiles appends files and keeps an AddNewItem model at the end.
 * addNewFileModel inserts just before the last entry. A page's close button removes that entry.
 * Taps on a page or on the add tile are passed to FileListener.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ItemAddPageBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ItemSignaturePageBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.FolderContentActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FolderContentViewModel

class FolderContentAdapter(
    private val viewModel: FolderContentViewModel,
    private val listener: FileListener,
    val folderContentActivity: FolderContentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == ITEM_ADD_NEW) {
            val viewHolderAddNew = ItemAddPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddNewViewHolder(viewHolderAddNew)
        }
        val viewHolderSignature = ItemSignaturePageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(viewHolderSignature)
    }

    override fun getItemViewType(position: Int): Int {
        // The type is compared by identity. AddNewItem entries get the add layout and every other
        // entry gets the page layout.
        if (viewModel.fileList.value!![position].type === EnumType.AddNewItem) return ITEM_ADD_NEW
        return ITEM_DOC
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = viewModel.fileList.value!![position]
        if (holder is MyViewHolder) {
            holder.bindData(model, position)
        } else if (holder is AddNewViewHolder) {
            holder.bindData()
        }
    }

    override fun getItemCount(): Int = viewModel.fileList.value!!.size

    fun getFileGrpList(): MutableList<FileModel> {
        return viewModel.fileList.value!!
    }

    /**
     * This method does not notify the adapter, so callers must refresh the view. Only the last
     * entry is checked: [] plus [a, b] becomes [a, b, add], and a list that already ends with an
     * add tile gets no second one.
     */
    fun addAllFiles(list: MutableList<FileModel>) {
        viewModel.fileList.value!!.addAll(list)
        if (!viewModel.fileList.value!!.isEmpty()) {
            if (viewModel.fileList.value!![viewModel.fileList.value!!.size - 1].type !==
                EnumType.AddNewItem
            ) {
                val model = FileModel()
                model.type = (EnumType.AddNewItem)
                viewModel.fileList.value!!.add(model)
            }
        }
    }

    fun replaceModel(model: FileModel, pos: Int) {
        viewModel.fileList.value!![pos] = model
        notifyItemChanged(pos)
    }

    fun addNewFileModel(fileModel: FileModel) {
        // The new file goes before the last entry, where addAllFiles keeps the add tile. With [a,
        // b, add], index is 2 and the result is [a, b, new, add]. An empty list gives -1 and is
        // left unchanged. The full-range refresh redraws the page numbers.
        val index = itemCount - 1
        if (index >= 0) {
            viewModel.fileList.value?.add(index, fileModel)
            notifyItemInserted(index)
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Ids are just positions, so they shift whenever items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    inner class MyViewHolder(private val binding: ItemSignaturePageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: FileModel, position: Int) {

            // Page numbers are 1-based adapter positions, so position 0 shows "1".
            val pageNumber = (position + 1).toString()
            binding.txtPage.text = pageNumber

            binding.imgBitmap.setOnClickListener {
                listener.onImageClick(fileModel = viewModel.fileList.value!![position], position)
            }
            binding.imgClose.visibility = View.VISIBLE
            binding.imgClose.setOnClickListener {
                // The entry is removed at the position captured at bind time. The full-range
                // refresh rebinds the remaining rows so their numbers and captured positions match
                // the shortened list.
                viewModel.fileList.value!!.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(0, viewModel.fileList.value!!.size)
            }
            Glide.with(binding.imgBitmap).load(item.filePath)
                .override(300, 600)
                .placeholder(R.drawable.ic_import_sign).into(binding.imgBitmap)
        }
    }

    inner class AddNewViewHolder(private val binding: ItemAddPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            // The listener receives the tile's root view and decides its visibility.
            listener.setRootVisibility(binding.root)
            binding.root.setOnClickListener {
                listener.onAddPage()
            }
        }
    }

    interface FileListener {
        fun onImageClick(fileModel: FileModel, position: Int)
        fun onAddPage()
        fun setRootVisibility(root: ConstraintLayout)
    }

    companion object {
        /**
         * These view type values only need to differ from each other.
         */
        const val ITEM_DOC = 7
        const val ITEM_ADD_NEW = 6
    }

}
