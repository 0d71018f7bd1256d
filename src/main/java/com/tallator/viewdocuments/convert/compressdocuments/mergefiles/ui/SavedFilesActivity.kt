/*
 * Shows saved documents in four tabs (compressed, merged, converted, saved), each backed by a
 * SavedFilesFragment keyed by a module string. A TabLayout and a ViewPager2 are kept in step by
 * two flags, so a change in one widget moves the other without bouncing back. The intent extra
 * "ModuleType" picks the opening page once the pager has its adapter. Toolbar buttons open a
 * search box, toggle list or grid layout, open a sort popup or go back. Search text reaches
 * fileViewModel only after a 300 ms pause, and the layout choice is kept in
 * fileViewModel.isListEnable.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SearchView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter.ViewPagerSavedFragmentAdapter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isInternetAvailable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.showNavigationInterstitial
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivitySavedFilesBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.MainTabModel
import java.util.ArrayList

class SavedFilesActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy; most accesses use safe calls, so they do nothing
     * once it is null.
     */
    private var binding: ActivitySavedFilesBinding? = null
    private val tabList = ArrayList<MainTabModel>()
    /**
     * Created on the first query change and reused, so a pending search can be cancelled before a
     * new one is scheduled.
     */
    private var handler: Handler? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedFilesBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        showNavigationInterstitial(this, this)
        initViews()
        initSearchListener()
        // Must run after the binding is inflated; it ends by reading the intent, so the starting
        // page is applied last.
        initTabLayout()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * isFromTab is set while a tab tap drives the pager, and isFromVP while a page change drives
     * the tabs; each listener skips propagating when the other side started the change.
     */
    private var isFromTab = false
    private var isFromVP = false


    private fun showBottomNativeAd() {
        if (!isInternetAvailable(this)) {
            binding?.topbar?.visibility = View.GONE
        }
        if (remoteConfig.nativeSavedFiles.value == 1) {
            binding?.adIncluded?.root?.beGone()
        } else {
            binding!!.adIncluded.root.visibility = View.GONE
        }
    }

    private fun getValuesFromIntent() {
        // "Compressor", a missing extra or any unknown value leaves the pager on page 0.
        when (intent?.getStringExtra("ModuleType")) {
            "Merger" -> {
                binding?.viewPager?.currentItem = 1
            }

            "Convertor" -> {
                binding?.viewPager?.currentItem = 2
            }

            "Saved" -> {
                binding?.viewPager?.currentItem = 3

                // Posted so the scroll runs after layout, when the tab strip has a real width;
                // this brings the last tab into view.
                binding?.tabLayout?.apply {
                    post {
                        // Scroll to the rightmost position
                        scrollX = binding?.tabLayout?.width!!
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding?.run {
            imgSort.setOnClickListener(this@SavedFilesActivity)
            imgBack.setOnClickListener(this@SavedFilesActivity)
            imgSearch.setOnClickListener(this@SavedFilesActivity)
            imgGrid.setOnClickListener(this@SavedFilesActivity)
            // The grid icon shows while list mode is on; false or null shows the list icon.
            imgGrid.setImageResource(if (fileViewModel.isListEnable.value == true) R.drawable.ic_grid else R.drawable.ic_list)


        }
    }

    private fun initSearchListener() {
        binding?.let { binding ->
            val searchView = binding.searchView
            searchView.setOnCloseListener {
                Log.d("SearchView", "SearchView closed")
                binding.frame.visibility = View.GONE
                searchView.visibility = View.GONE
                // Returning false lets SearchView also run its default close handling.
                false
            }
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    Log.d("SearchView", "Query submitted: $query")
                    // Submit is only logged, because searching is driven entirely by text changes.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Dropping the pending search means only the last text typed within 300 ms is
                    // searched; typing "a", "ab", "abc" quickly searches just "abc".
                    handler?.removeCallbacksAndMessages(null)
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                    }

                    handler?.postDelayed({
                        // Run the search after the debounce delay
                        newText?.let { fileViewModel.callSearchQuery(it) }
                    }, 300)

                    return true
                }
            })
        }
    }

    private fun initTabLayout() {
        tabList.add(MainTabModel(name = getString(R.string.compressed)))
        tabList.add(MainTabModel(name = getString(R.string.merged)))
        tabList.add(MainTabModel(name = getString(R.string.converted)))
        tabList.add(MainTabModel(name = getString(R.string.saved)))

        val adapterVP = ViewPagerSavedFragmentAdapter(this)
        // The order must match tabList, since tab position equals page index; the keys are the
        // same strings that getValuesFromIntent matches.
        adapterVP.addFragment { SavedFilesFragment.newInstance("Compressor", ) }
        adapterVP.addFragment { SavedFilesFragment.newInstance("Merger") }
        adapterVP.addFragment { SavedFilesFragment.newInstance("Convertor") }
        adapterVP.addFragment { SavedFilesFragment.newInstance("Saved") }
        binding?.apply {
            for (i in tabList) {
                tabLayout.addTab(tabLayout.newTab().setText(i.name))
            }
            tabLayout.tabIconTint = null
            tabLayout.setInlineLabel(false)
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (isFromVP.not()) {
                        // The interstitial runs only for user tab selections; selections made from
                        // onPageSelected have isFromVP set and skip it.
                        showNavigationInterstitial(this@SavedFilesActivity, this@SavedFilesActivity)
                        isFromTab = true
                        viewPager.currentItem = tabLayout.selectedTabPosition
                    }
                    isFromTab = false
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Keeps one neighbouring page on each side alive beside the visible one.
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = adapterVP
            viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (isFromTab.not()) {
                        isFromVP = true
                        tabLayout.selectTab(tabLayout.getTabAt(position))
                    }
                    isFromVP = false
                }
            })
            // Called after the adapter is set so currentItem has pages to select; the page change
            // then selects the matching tab through onPageSelected.
            getValuesFromIntent()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgSearch -> {
                // Only opens the search box; tapping again while it is visible does nothing.
                if (binding?.searchView?.visibility == View.GONE) {
                    binding?.frame?.visibility = View.VISIBLE
                    binding?.searchView?.visibility = View.VISIBLE
                }
            }

            R.id.imgBack -> {
                onBackPressed()
            }

            R.id.imgSort -> {
                showSortPopUp(v)
            }
            R.id.imgGrid -> {
                toggleListEnable()
            }
        }
    }

    private fun toggleListEnable() {

        // A null value counts as list mode, so the first toggle switches to grid: null becomes
        // true, the new value is false and the list icon is shown.
        val isListEnable = fileViewModel.isListEnable.value?: true
        val newListEnable = !isListEnable

        binding?.let{
            if(newListEnable){
                it.imgGrid.setImageResource(R.drawable.ic_grid)
            }else{
                it.imgGrid.setImageResource(R.drawable.ic_list)
            }
        }
        fileViewModel.setListValue(newListEnable)


    }

    override fun onBackPressed() {
        // With the binding already cleared, back is ignored.
        if (binding != null) {
            // An open search box is closed first; only a second back press leaves the screen.
            if (binding?.searchView?.visibility == View.VISIBLE) {
                binding?.frame?.visibility = View.GONE
                binding?.searchView?.visibility = View.GONE
            } else {
                // Set before navigating away; its value is read outside this screen.
                callToAction = 5
                Log.d("onbackpressSave", "onBackPressed: this call ")
                // Opens MainActivity explicitly instead of calling the default back handling, then
                // finishes this screen.
                startActivity(Intent(this@SavedFilesActivity, MainActivity::class.java))
                finish()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
