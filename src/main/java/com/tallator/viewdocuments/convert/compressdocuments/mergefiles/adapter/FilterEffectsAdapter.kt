/*
 * Shows filter effects as a list of circular thumbnails with names, with at most one item
 * highlighted at a time. The highlight is tracked in two places: each model's isSelected flag and
 * lastPosSelected. Binding a selected model records its position. A tap clears the previous
 * highlight and reports the filter and position to the listener. The tap does not set isSelected
 * itself; changeItemStatus sets it and redraws the row.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.FilterItemBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.dpToPixels
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FilterEffectModel
import com.zomato.photofilters.imageprocessors.Filter

class FilterEffectsAdapter(
    private val context: Context, filterList: List<FilterEffectModel>,
    private val listener: FilterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var filterList: List<FilterEffectModel>? = filterList
    /**
     * -1 means nothing is selected, so resetLastSelection has nothing to clear.
     */
    private var lastPosSelected = -1
    private val options = RequestOptions()
        .placeholder(R.drawable.ic_import_sign)
        .error(R.drawable.ic_import_sign)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = filterList!![position]
        if (holder is MyViewHolder) {
            holder.bindData(model, position)
        }
    }

    override fun getItemCount() = filterList?.size ?: 0

    /**
     * The previous selection is cleared first so only one model stays selected. For example, with
     * item 2 selected, changeItemStatus(5, true) sets item 2 to false and item 5 to true, then
     * redraws both rows.
     */
    fun changeItemStatus(position: Int, status: Boolean) {
        resetLastSelection()
        lastPosSelected = position
        filterList!![position].isSelected = status
        notifyItemChanged(position)
    }


    /**
     * Flips the old model to unselected and redraws that row, which removes its border.
     */
    private fun resetLastSelection() {
        if (lastPosSelected != -1) {
            filterList!![lastPosSelected].isSelected = false
            notifyItemChanged(lastPosSelected)
        }
    }

    inner class MyViewHolder(private val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: FilterEffectModel, position: Int) {
            with(binding) {
                if (item.isSelected) {
                    // A selected item gets a 2dp border. Binding it also records its position, so
                    // a later reset knows which row to clear.
                    binding.circularImage.borderWidth = context.dpToPixels(2f)
                    lastPosSelected = position
                } else {
                    binding.circularImage.borderWidth = context.dpToPixels(0f)
                }
                txtFilterName.text = item.filterName
                Glide.with(context)
                    .load(item.image)
                    .apply(options)
                    .into(circularImage)

                binding.circularImage.setOnClickListener {
                    // The position is captured when the row is bound, so the listener receives the
                    // position as it was at bind time.
                    resetLastSelection()
                    lastPosSelected = position
                    listener.onFilterClick(item.filter, position)
                }
            }
        }
    }

    interface FilterListener {
        fun onFilterClick(filter: Filter?, position: Int)
    }
}
