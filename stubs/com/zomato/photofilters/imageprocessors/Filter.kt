// Stand-in for the photo filter library's Filter (com.zomato.photofilters), whose filters run in native code. Not
// the library: only the members this app calls (its name and processFilter), plus the sub-filter list a filter is
// made of. Runs on the pixels in Kotlin.
package com.zomato.photofilters.imageprocessors

import android.graphics.Bitmap

/** One step of a filter: takes the picture, returns it changed (in place or as a new bitmap). */
fun interface SubFilter {
    fun process(bitmap: Bitmap): Bitmap
}

class Filter(val name: String) {
    private val subFilters = mutableListOf<SubFilter>()

    fun addSubFilter(subFilter: SubFilter) {
        subFilters.add(subFilter)
    }

    /** Runs the sub-filters in order; a filter without any returns the picture as it is. */
    fun processFilter(inputImage: Bitmap): Bitmap =
        subFilters.fold(inputImage) { bitmap, step -> step.process(bitmap) }
}
