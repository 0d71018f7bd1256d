/*
 * Runs the app's main screen: a bottom navigation bar bound to the navigation host, a side drawer,
 * and a toolbar with back, upgrade, search, sort and grid/list controls. A destination-changed
 * listener shows or hides these controls, the bottom bar and the content frame for each tab, and
 * sets the title from the destination label. Search text is debounced on the main looper before it
 * reaches fileViewModel. Back presses go first to the static onBackClicked hook, then to a
 * fragment's onBackPressed callback, and only then to the activity's routing toward the pdf home
 * tab and its exit or rate dialog. Toggling the drawer theme switch saves the preference, changes
 * the night mode and restarts the activity.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.SearchView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldarix.logomaker.sharepreference.PreferencesUtils
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.PreloadInterstitialAd
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.showNavigationInterstitial
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.loadAppOpen
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.getRemoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityMainBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.RateUsDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.callToAction
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.localizationActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.openPrivatePolicyLink
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.shareAppLink
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileGroupModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments.MoreFragment
import com.evtavo.office.ads.SharedPreferenceData
import com.evtavo.office.ads.isNetworkAvailable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other member touches views; every view access goes through
     * it.
     */
    private var binding: ActivityMainBinding? = null
    /**
     * Created on the first query change and then reused, so removeCallbacksAndMessages can cancel
     * the pending search post.
     */
    var handler: Handler? = null
    private var themeSwitch: SwitchCompat? = null
    /**
     * Copied from the launching intent's FileAlreadyExist extra and passed on to the scanner
     * destination.
     */
    private var fromContentActivity = false
    /**
     * Tied to this activity's ViewModelStore, so the same instance survives configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this)[ActivityToFragmentNotifier::class.java] }
    companion object {
        /**
         * Static, so it outlives any single instance; it runs on every back press before any other
         * handling.
         */
        var onBackClicked: (() -> Unit)? = null
    }
    /**
     * Returning true means the back press was consumed and the activity's own routing is skipped.
     */
    var onBackPressed: (() -> Boolean)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // This header button is shown only on the tools destination, and it moves from there to
        // More through the graph action.
        binding?.appBarMain?.backpress?.setOnClickListener {
            navController.navigate(
                R.id.action_navigation_tools_to_navigation_more
            )
        }


        // The upgrade button is hidden for purchased users and shown otherwise.
        val pros = isAlreadyPurchased(this)
        if (pros){
            binding?.appBarMain?.pros?.visibility = View.GONE
        }else{
            binding?.appBarMain?.pros?.visibility = View.VISIBLE
        }

        binding?.appBarMain?.pros?.setOnClickListener {

            startActivity(Intent(this,SubscriptionActivity::class.java).apply {
                putExtra("subscription",true)
            })
        }
        showBannerAd()
        application.loadAppOpen()
        // An interstitial is preloaded only for unpurchased users with a network, when the remote
        // flag equals 1 and no ad is already cached.
        if (!isAlreadyPurchased(this)) {
            if (isNetworkAvailable(this)){
                if (getRemoteConfig().preLoadInterstitialnew.value == 1 && PreloadInterstitialAd.mInterstitial == null) {
                    PreloadInterstitialAd.loadInterStitialAd(this)
                }
            }
        }
        Log.e("TAG", "langauagenameShred: ${with(PreferencesUtils) { getLanguage() }}", )
        Log.d("contentAlreadyExist", "MainActivity")

        binding?.let {
            val navView: BottomNavigationView = it.appBarMain.contentMain.navView
            // The elvis operator turns a null intent into false.
            fromContentActivity =
                intent?.getBooleanExtra("FileAlreadyExist", false)
                    ?: false
            Log.d("contentAlreadyExist", "Main Activity ${fromContentActivity}")
            val navController = findNavController(R.id.nav_host_fragment_activity_main)
            navView.setupWithNavController(navController)
            // Toolbar and bottom bar visibility follow the destination. Tools hides the bottom bar
            // and shows the back button; More and pdf (home) reverse the header buttons.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.navigation_pdf -> {
                        it.appBarMain.contentMain.layoutFrameMain.beVisible()
                        it.appBarMain.contentMain.navView.beVisible()
                        it.appBarMain.backpress.beGone()
                        it.appBarMain.imgDrawer.beVisible()
                        showBannerAd()
                    }

                    // Scanner keeps the bottom bar but hides the content frame; the header is
                    // hidden further down.
                    R.id.navigation_scanner -> {
                        it.appBarMain.contentMain.navView.beVisible()
                        binding?.appBarMain?.contentMain?.layoutFrameMain?.beGone()
                    }

                    R.id.navigation_more -> {
                        it.appBarMain.contentMain.navView.beVisible()
                        it.appBarMain.contentMain.layoutFrameMain.beVisible()
                        binding?.appBarMain?.backpress?.beGone()
                        binding?.appBarMain?.imgDrawer?.beVisible()
                        showBannerAd()
                    }

                    R.id.navigation_all_files -> {
                        it.appBarMain.contentMain.navView.beVisible()
                        it.appBarMain.contentMain.layoutFrameMain.beVisible()
                        showBannerAd()
                    }
                    R.id.navigation_tools -> {

                        binding?.appBarMain?.backpress?.beVisible()
                        binding?.appBarMain?.imgDrawer?.beGone()
                        binding?.appBarMain?.contentMain?.navView?.beGone()
                        showBannerAd()
                    }
                }
                // Sort, search and grid controls appear only on the pdf and all-files tabs.
                if (destination.id == R.id.navigation_pdf || destination.id == R.id.navigation_all_files) {
                    showHeaderItems()
                } else {
                    hideHeaderItems()
                }
                // The whole header is gone only on the scanner destination.
                binding?.appBarMain?.headerLayout?.visibility =
                    if (destination.id == R.id.navigation_scanner) View.GONE else View.VISIBLE
                // A fragment can replace this title later through setToolbarTitle.
                binding?.appBarMain?.txtTitle?.text = destination.label
            }
            // Tapping the current tab returns true without an interstitial or navigation; any
            // other tab first calls showNavigationInterstitial, then navigates to the item's id.
            binding!!.appBarMain.contentMain.navView.setOnItemSelectedListener { item ->
                if (item.itemId == currentDestinationId)
                    return@setOnItemSelectedListener true
                showNavigationInterstitial(this, this)
                // Before More opens, its cached static native ad is destroyed and cleared.
                if (item.itemId == R.id.navigation_more) {
                    MoreFragment.nativeAd?.destroy()
                    MoreFragment.nativeAd = null
                }
                navController.navigate(item.itemId)
                true
            }
            // The empty reselect listener makes a second tap on the selected tab do nothing.
            binding!!.appBarMain.contentMain.navView.setOnItemReselectedListener {}
            // initSearchListener runs after initViews, so its close listener replaces the one set
            // there.
            initViews()
            initNavDrawer()
            initSearchListener()
            setTheme()
            // Unless GlobalConstants.isFromSplash is set, the scanner destination opens with the
            // FileAlreadyExist flag as its argument.
            if (!GlobalConstants.isFromSplash) {
                if (fromContentActivity) {
                    navController.navigate(
                        R.id.navigation_scanner, bundleOf(
                            "FileAlreadyExist" to fromContentActivity
                        )
                    )
                } else {
                    navController.navigate(
                        R.id.navigation_scanner, bundleOf(
                            "FileAlreadyExist" to fromContentActivity
                        )
                    )
                }
            }

        }
    }

    /**
     * Lets fragments override the label-based title set on each destination change.
     */
    fun setToolbarTitle(title: String?) {
        binding?.appBarMain?.txtTitle?.text = title
    }

    /**
     * Looked up on each read; 0 when the graph has no current destination.
     */
    private val currentDestinationId: Int
        get() {
            val navController = findNavController(R.id.nav_host_fragment_activity_main)
            return navController.currentDestination?.id ?: 0
        }

    /**
     * Wires the toolbar buttons; the search view is opened in place by un-iconifying it and
     * showing its container.
     */
    private fun initViews() {
        binding?.appBarMain?.apply {
            imgSort.setOnClickListener {
                showSortPopUp(it)
            }
            imgDrawer.setOnClickListener {
                binding?.drawerLayout?.openDrawer(GravityCompat.START)
            }
            imgSearch.setOnClickListener {
                materialSearchView.isIconified = false
                materialSearchView.requestFocus()
                materialSearchView.visibility = View.VISIBLE
                toolbarContainer.visibility = View.VISIBLE
            }
            materialSearchView.setOnCloseListener {
                Log.e("close11", "initViews: close1")
                materialSearchView.clearFocus()
                materialSearchView.visibility = View.GONE
                toolbarContainer.visibility = View.GONE
                false
            }   // Handle the search close event
            imgGrid.setOnClickListener {
                // A null value counts as true, so the result is the opposite of the current list
                // state; e.g. null or true gives false and the list icon, and false gives true and
                // the grid icon.
                val isListEnable = !(fileViewModel.isListEnable.value ?: true)
                if (isListEnable) {
                    binding!!.appBarMain.imgGrid.setImageResource(R.drawable.ic_grid)
                } else {
                    binding!!.appBarMain.imgGrid.setImageResource(R.drawable.ic_list)
                }
                fileViewModel.setListValue(isListEnable)
            }
        }
    }

    private fun hideHeaderItems() {
        binding?.appBarMain?.apply {
            imgSort.beGone()
            imgSearch.beGone()
            imgGrid.beGone()
        }
    }

    private fun showHeaderItems() {
        binding?.appBarMain?.apply {
            imgSort.beVisible()
            imgSearch.beVisible()
            imgGrid.beVisible()
        }
    }

    /**
     * Setting selectedItemId goes through the item-selected listener, so the same interstitial and
     * navigation path runs as for a tap.
     */
    private fun resetToHome() {
        binding?.appBarMain?.contentMain?.navView?.selectedItemId = R.id.navigation_pdf
    }

    /**
     * Resolved again on every access rather than cached.
     */
    private val navController: NavController
        get() {
            return findNavController(R.id.nav_host_fragment_activity_main)
        }

    /**
     * Reads the stored ThemeDark flag once, when the switch is set up, and mirrors it on the
     * drawer switch.
     */
    private fun setTheme() {
        binding?.let {
            val darkTheme = SharedPreferenceData.getBoolean(this, "ThemeDark", false)
            themeSwitch = binding!!.navView.menu.findItem(R.id.navTheme).actionView as SwitchCompat
            themeSwitch?.isChecked = darkTheme
            // A click closes the drawer, writes the inverse flag on the IO dispatcher, waits 300
            // ms, then on the main thread sets the matching night mode and relaunches this
            // activity without a transition.
            themeSwitch?.setOnClickListener { _ ->
                binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                lifecycleScope.launch(Dispatchers.IO) {
                    Log.d("darkMode", "setTheme:ClickListener $darkTheme")
                    if (darkTheme) {
                        SharedPreferenceData.putBoolean(this@MainActivity, "ThemeDark", false)
                    } else {
                        SharedPreferenceData.putBoolean(this@MainActivity, "ThemeDark", true)
                    }
                    // The new instance runs setTheme again, so it reads the freshly written flag.
                    delay(300)
                    withContext(Dispatchers.Main) {
                        Log.d("darkMode", "setTheme:Coroutine ClickListener $darkTheme")

                        if (darkTheme) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        }
                        finishAffinity()
                        overridePendingTransition(0, 0)
                        startActivity(Intent(this@MainActivity, MainActivity::class.java))
                    }
                }


            }
        }
    }

    private fun initNavDrawer() {
        binding?.let {
            // A null tint list lets drawer icons keep their own colors.
            binding!!.navView.itemIconTintList = null
            binding!!.navView.setNavigationItemSelectedListener {
                // Ignore taps that come too quickly after the previous one
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    if (binding!!.drawerLayout.isDrawerOpen(GravityCompat.START))
                        binding!!.drawerLayout.closeDrawer(GravityCompat.START)


                    return@setNavigationItemSelectedListener true
                }
                lastClickTime = SystemClock.elapsedRealtime()
                // The drawer is closed before the chosen action runs.
                if (binding!!.drawerLayout.isDrawerOpen(GravityCompat.START))
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                when (it.itemId) {

                    R.id.navLanguage -> {
                        localizationActivity(this)
                    }

                    R.id.navTheme -> {
                        // The menu row forwards to the switch's click listener, so both take the
                        // same toggle path.
                        themeSwitch?.performClick()
                    }

                    R.id.navShare -> {
                        shareAppLink(this)
                    }

                    R.id.navRateUs -> {
                        RateUsDialog(this).show()
                    }

                    R.id.navHome -> {
                        resetToHome()
                    }

                    R.id.navFiles -> {
                        startActivity(Intent(this, SavedFilesActivity::class.java))
                    }

                    R.id.navPrivatePolicy -> {
                        openPrivatePolicyLink(this)
                    }
                }
                return@setNavigationItemSelectedListener true
            }
        }
    }

    /**
     * Sets search behavior: closing hides the view and its container, and the query is sent only
     * after typing pauses.
     */
    private fun initSearchListener() {
        binding?.apply {
            appBarMain.materialSearchView.setOnCloseListener {
                Log.e("SearchView", "SearchView closed")
                appBarMain.materialSearchView.clearFocus()
                appBarMain.materialSearchView.visibility = View.GONE
                appBarMain.toolbarContainer.visibility = View.GONE
                false
            }
            appBarMain.materialSearchView.setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    Log.e("SearchView", "Query submitted: $query")
                    // A submit is consumed and logged; the search itself runs through the
                    // text-change path.
                    return true
                }

                override fun onQueryTextChange(newQuery: String?): Boolean {
                    // Each keystroke cancels the pending post, so only the text that has stood
                    // unchanged for 300 ms is searched; typing "a" then "ab" quickly sends just
                    // "ab". A null query sends nothing.
                    handler?.removeCallbacksAndMessages(null)
                    if (handler == null)
                        handler = Handler(Looper.getMainLooper())
                    handler?.postDelayed({
                        if (newQuery != null) {
                            fileViewModel.callSearchQuery(newQuery)
                        }
                    }, 300)

                    return true
                }
            })
        }
    }

    /**
     * Works in three stages: the static hook always runs, a fragment callback returning true ends
     * handling, and otherwise the current destination decides.
     */
    override fun onBackPressed() {
        onBackClicked?.invoke()
        if (onBackPressed?.invoke() == true) {
            // Fragment handled the back press, do nothing
            return
        }
        Log.d("backpressCalled", "onBackPressed: ${callToAction}")
        // On the pdf home tab, an open drawer is closed first; after that, the exit dialog appears
        // once the RateUs flag is set, and the rate dialog appears until then.
        if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.navigation_pdf) {
            binding?.let {
                if (binding!!.drawerLayout.isDrawerOpen(GravityCompat.START))
                    binding!!.drawerLayout.closeDrawer(GravityCompat.START)
                else {
                    if (SharedPreferenceData.getBoolean(this, "RateUs", false)) {
                        showExitDialog()
                    } else
                        RateUsDialog(this, true).show()
                }
            }
        } else {
            // The other top-level tabs go back to pdf home; any deeper destination pops with
            // navigateUp.
            if (navController.currentDestination?.id == R.id.navigation_all_files || navController.currentDestination?.id == R.id.navigation_scanner || navController.currentDestination?.id == R.id.navigation_more)
                navController.navigate(R.id.navigation_pdf)
            else
                navController.navigateUp()
        }
    }

    override fun onResume() {
        // The value 5 opens More once; it is reset to -1 before navigating so the next resume does
        // not repeat it.
        if (callToAction == 5) {
            callToAction = -1
            navController.navigate(R.id.navigation_more)
        }
        super.onResume()
    }

    /**
     * Returns the model to the caller under FileGrpModel with RESULT_OK and closes this activity,
     * so it is meaningful only when the activity was started for a result.
     */
    fun sendBackToContentActivity(model: FileGroupModel) {

        val resultIntent = Intent()
        resultIntent.putExtra("FileGrpModel", model)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun showBannerAd(){
    }
}
