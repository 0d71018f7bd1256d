/*
 * Builds small filtered previews: addThumb queues items, processThumbs scales each image to 48 by
 * 48 pixels and applies its filter, and clearThumbs empties both lists.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

import android.content.Context
import android.graphics.Bitmap
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FilterEffectModel

object ThumbnailManager {
    private var filterThumbs: MutableList<FilterEffectModel> = ArrayList(10)
    private var processedThumbs: MutableList<FilterEffectModel> =
        ArrayList(10)

    fun addThumb(thumbnailItem: FilterEffectModel) {

        filterThumbs.add(thumbnailItem)
    }

    private fun getScaledBitmap(
        bitmap: Bitmap,
        size: Int
    ): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, size, size, false)
    }

    /**
     * Returns the live internal list, and the queue is not emptied, so a second call before
     * clearThumbs processes the same items again and adds them twice.
     */
    fun processThumbs(context: Context): List<FilterEffectModel> {
        for (thumbnailItem in filterThumbs) {
            thumbnailItem.image = getScaledBitmap(thumbnailItem.image, 48)
            thumbnailItem.image = thumbnailItem.filter!!.processFilter(thumbnailItem.image)
            processedThumbs.add(thumbnailItem)
        }
        return processedThumbs
    }

    fun clearThumbs() {
        filterThumbs = ArrayList()
        processedThumbs = ArrayList()
    }


}
