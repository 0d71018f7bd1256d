/*
 * Builds the pages of a ViewPager2 whose page count is the totalTabs passed in. Pages 0 and 1 are
 * fixed document fragments, and pages 2 to 4 all share one PdfToolFragment class that is told its
 * mode through a "ModuleType" argument.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments.AllDocsFragment
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments.PdfFragment
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.PdfToolFragment

class ViewPagerFragmentAdapter(
    fragmentActivity: FragmentActivity,
    private val totalTabs: Int,
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = totalTabs

    override fun createFragment(position: Int): Fragment {
        // A fresh fragment and bundle are made on every call but only used for positions 2 to 4,
        // so no page ever shares an instance.
        val pdfToolFragment = PdfToolFragment()
        val bundle = Bundle()
        // Any position outside 0..4, for example 5 when totalTabs is 6, falls back to a new
        // AllDocsFragment.
        return when (position) {
            0 -> AllDocsFragment()
            1 -> PdfFragment()
            2 -> {
                // Pages 2, 3 and 4 differ only in this ModuleType string, which PdfToolFragment
                // reads from its arguments.
                bundle.putString("ModuleType", "Convertor")
                pdfToolFragment.arguments = bundle
                pdfToolFragment
            }

            3 -> {
                bundle.putString("ModuleType", "Compressor")
                pdfToolFragment.arguments = bundle
                pdfToolFragment
            }

            4 -> {
                bundle.putString("ModuleType", "Merger")
                pdfToolFragment.arguments = bundle
                pdfToolFragment
            }

            else -> AllDocsFragment()

        }
    }
}
