/*
 * Pairs a filter name and preview Bitmap with an optional photo filter and a selection flag, with
 * equality written out over all four fields.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model

import android.graphics.Bitmap

import com.zomato.photofilters.imageprocessors.Filter

data class FilterEffectModel(
    var filterName: String,
    var image: Bitmap,
    var filter: Filter?,
    var isSelected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterEffectModel) return false

        if (filterName != other.filterName) return false
        if (image != other.image) return false
        if (filter != other.filter) return false
        // isSelected is part of both equality and the hash, so toggling it changes both; look an
        // item up again in hashed collections after changing it.
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterName.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

}
