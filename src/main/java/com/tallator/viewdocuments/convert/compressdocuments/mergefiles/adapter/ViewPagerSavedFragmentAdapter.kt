package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager backed by a caller-filled list of fragment makers; they must be added before the adapter
 * is attached, since addFragment never notifies the adapter of changes.
 */
class ViewPagerSavedFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val fragmentList = ArrayList<() -> Fragment>()

    fun addFragment(fragment: () -> Fragment) {
        fragmentList.add(fragment)
    }

    override fun getItemCount(): Int {
        Log.d("itemCountFragment", "getItemCount: ${fragmentList.size} ")
        return fragmentList.size
    }

    /**
     * Makes a new fragment each time, as the pager expects when it creates a page again.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]()
    }
}
