/*
 * Shows a PDF's pages as thumbnails and reports the tapped one. bindData loads the image at a
 * page's uri, or shows a placeholder and calls renderPage, which runs savePageImage as a job and
 * then stores the new uri and redraws that row. pagesInProgress keeps one render per page at a
 * time, and renderJobs lets cancelProcessesIfAny stop them all.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ItemSignaturePageBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.Coroutines
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getBitmapFromPdf
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getTempFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.PageModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Job

/**
 * Grid of the pages of pdfFile. Each page is rendered once, off the main thread, into an image in
 * the temp folder; its uri is kept in the PageModel, which is what a tap hands to the listener.
 */
class SignatureFilesAdapter(
    private val pdfFile: File,
    private val listener: FileListener
) : RecyclerView.Adapter<SignatureFilesAdapter.MyViewHolder>() {

    private val pageList = arrayListOf<PageModel>()
    private val renderJobs = arrayListOf<Job>()
    /**
     * Keyed by page number, not position, so the check still holds after setList replaces or
     * reorders the list.
     */
    private val pagesInProgress = hashSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemSignaturePageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindData(pageList[position])
    }

    override fun getItemCount(): Int = pageList.size

    fun setList(list: List<PageModel>) {
        pageList.clear()
        pageList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Shows a new image (the signed page) in place of the page at position.
     */
    fun replacePageModel(position: Int, uri: Uri) {
        // A position that no longer exists, say after setList shortened the list, is ignored.
        if (position in pageList.indices) {
            pageList[position].uri = uri
            notifyItemChanged(position)
        }
    }

    /**
     * Clearing pagesInProgress as well lets a later bind start again for any page whose render was
     * stopped here.
     */
    fun cancelProcessesIfAny() {
        renderJobs.forEach { it.cancel() }
        renderJobs.clear()
        pagesInProgress.clear()
    }

    private fun renderPage(context: Context, item: PageModel) {
        // add is false when the page is already rendering, so binding it again, e.g. after
        // scrolling it out and back, starts no second job.
        if (!pagesInProgress.add(item.pageNo)) return
        renderJobs.add(Coroutines.ioThenMain({
            savePageImage(context, item.pageNo)
        }) { uri ->
            pagesInProgress.remove(item.pageNo)
            // Finds the row again by page number because the list may have changed during the
            // render; a page no longer listed gives -1 and is skipped.
            val index = pageList.indexOfFirst { it.pageNo == item.pageNo }
            // A null uri leaves the placeholder; the page is already out of pagesInProgress, so
            // its next bind tries again.
            if (uri != null && index >= 0) {
                pageList[index].uri = uri
                notifyItemChanged(index)
            }
        })
    }

    /**
     * PageModel numbers pages from 1, the renderer from 0.
     */
    private fun savePageImage(context: Context, pageNo: Int): Uri? {
        val bitmap = context.getBitmapFromPdf(pdfFile, pageNo - 1) ?: return null
        val folder = File(getTempFolderPath(context))
        if (!folder.exists()) folder.mkdirs()
        // createTempFile puts a unique part between prefix and suffix, so rendering page 3 twice
        // makes two files rather than overwriting one.
        val file = File.createTempFile("Page_${pageNo}_", ".jpg", folder)
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
        }
        return Uri.fromFile(file)
    }

    inner class MyViewHolder(private val binding: ItemSignaturePageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: PageModel) {
            binding.txtPage.text = item.pageNo.toString()
            // Pages can't be removed here.
            binding.imgClose.visibility = View.GONE
            binding.imgBitmap.setOnClickListener {
                // Read at click time, not bind time, because the holder may have moved;
                // NO_POSITION during a pending layout update skips the click.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onImageClick(pageList[position], position)
                }
            }
            val path = item.uri?.path
            if (path != null) {
                Glide.with(binding.imgBitmap).load(File(path))
                    .override(300, 600)
                    .placeholder(R.drawable.ic_import_sign).into(binding.imgBitmap)
            } else {
                binding.imgBitmap.setImageResource(R.drawable.ic_import_sign)
                // Rendering starts from binding, so only pages that come on screen get rendered.
                renderPage(binding.root.context, item)
            }
        }
    }

    interface FileListener {
        fun onImageClick(pageModel: PageModel, position: Int)
    }
}
