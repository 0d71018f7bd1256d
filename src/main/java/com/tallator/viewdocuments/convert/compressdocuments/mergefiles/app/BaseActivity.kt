/*
 * A shared base for the app's screens. At creation it applies the saved language to the activity's
 * resources. It runs the permission flow: requestPermission leads to onRequestPermissionsResult,
 * which either goes on to handlePermissionGranted, asks again after a rationale dialog, or sends
 * the user to the app settings screen, whose return re-checks through requestSettingPermission.
 * The launching intent's "filePath" and "pdfFile" extras choose where control goes once access is
 * granted. It also offers a sort popup that updates fileViewModel and the stored sort preference,
 * plus progress and exit dialogs.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.content.DialogInterface

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.seldarix.logomaker.sharepreference.PreferencesUtils
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.dialog.ProgressDialog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.pdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumSortType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.ViewPdfActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.ApplicationPreference
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.FileViewModel

import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity : AppCompatActivity() {

    protected var lastClickTime: Long = 0
    /**
     * Holds only the most recent dialog, because each showProgressDialog call replaces it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Resolved lazily through Koin and scoped to this activity, so every subclass shares one
     * FileViewModel instance per screen.
     */
    val fileViewModel: FileViewModel by viewModel()

    companion object {
        var selectLanguage = "en"
    }

    /**
     * Keeps the input order and returns an empty list for empty input. An entry is kept only when
     * its fileType equals pdfMimeType exactly.
     */
    fun filterPdfList(files: List<FileModel>): List<FileModel> {
        return files.filter {
            it.fileType == pdfMimeType
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored language may be null. In that case locale stays null and the default locale
        // is left unchanged.
        val language = with(PreferencesUtils) { getLanguage() }
        var locale: Locale? =  null
        language?.apply {
            locale =  Locale(this)
        }
        locale?.let { Locale.setDefault(it) }
        val config = resources.configuration
        config.setLocale(locale)
        Log.e("TAG", "onCreate: ${language}", )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationContext(config)
        }
        // Pushes the locale into this activity's resources after super.onCreate. Strings that
        // subclasses load after calling super then come out in the saved language.
        resources.updateConfiguration(config, resources.displayMetrics)

    }

    /**
     * The set requested below Android 13. The check further down looks only at camera and read
     * storage.
     */
    private var strPermission = arrayOf<String>(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Both request paths send this code, and onRequestPermissionsResult does not compare it.
     */
    val requestCode = 200

    /**
     * What the app asks for on Android 13 and later: media, camera and notifications. The check,
     * the request, the rationale and the re-request all use this same set.
     */
    private val mediaPermissions = arrayOf(
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.CAMERA,
        Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * Evaluated on every read with the same SDK test as checkPermission, so the check, the request
     * and the re-request never disagree.
     */
    private val requestedPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) mediaPermissions else strPermission

    protected fun checkPermission(): Boolean {
        // On Android 13 and later every permission of the request must be granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mediaPermissions.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            // Below Android 13, camera and read-storage access must both be granted.
            val cameraPermission =
                ContextCompat.checkSelfPermission(applicationContext, android.Manifest.permission.CAMERA)
            val storagePermission = ContextCompat.checkSelfPermission(
                applicationContext,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED
        }
    }

    protected fun requestPermission() {
        ActivityCompat.requestPermissions(this, requestedPermissions, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both extras default to false when absent. A plain launch with no extras therefore ends
        // in MainActivity.
        val filePath = intent.getBooleanExtra("filePath",false)
        val isPdf = intent.getBooleanExtra("pdfFile",false)
        // An interrupted request returns empty arrays, and then nothing happens.
        if (grantResults.isNotEmpty()) {
            // Navigation continues only when every permission of the request was granted.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                handlePermissionGranted(filePath,isPdf)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The rationale is due for any permission of the request the user refused.
                if (requestedPermissions.any { shouldShowRequestPermissionRationale(it) }) {
                    // OK calls requestPermissions again, which brings the result back into this
                    // method. Cancel only dismisses the dialog.
                    showMessageAllowPermissions(getString(R.string.allow_all_permissions),
                        DialogInterface.OnClickListener { dialog, which ->
                            requestPermissions(requestedPermissions, requestCode)
                        }
                    )
                } else {
                    // No permission qualifies for a rationale, as happens once the system stops
                    // prompting, so the settings screen is the remaining way to grant access.
                    settingAppPermissionDialog(getString(R.string.allow_all_permissions),
                        DialogInterface.OnClickListener { dialog, which ->
                            openAppSettings()
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.wtf("BaseActivity","onDestroy")
    }


    private fun openAppSettings() {

        // Targets this app's own details page. Launching it through requestSettingPermission means
        // returning from settings triggers a re-check.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        requestSettingPermission.launch(intent)
    }

    // Re-checks the permissions after returning from the app settings screen
    private val requestSettingPermission: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        if (checkPermission()) {
            // Read from the activity's intent again, so the outcome matches the one a direct grant
            // would reach.
            val filePath = intent.getBooleanExtra("filePath",false)
            val isPdf = intent.getBooleanExtra("pdfFile",false)
            handlePermissionGranted(filePath,isPdf)
        }
    }

    /**
     * If file is true, the viewer (isPdf) or nothing replaces this activity; if file is false,
     * MainActivity replaces it.
     */
    private fun handlePermissionGranted(file:Boolean?,isPdf:Boolean) {
        // A null file counts as false. For example, filePath=true with pdfFile=false just closes
        // this screen, while filePath=false opens MainActivity whatever pdfFile holds.
        if (file==true) {
            if (isPdf){
                // This activity closes under the viewer, so Back from the viewer does not resume it.
                startActivity(Intent(this, ViewPdfActivity::class.java))
                finish()
            }else{
                finish()
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun showMessageAllowPermissions(
        message: String,
        okListener: DialogInterface.OnClickListener
    ) {
        // Cancel dismisses the dialog with no further action, leaving the user on this screen
        // without the permissions.
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, okListener)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    private fun settingAppPermissionDialog(
        message: String,
        okListener: DialogInterface.OnClickListener
    ) {
        // Built the same way as the rationale dialog; only the OK action differs, opening settings
        // instead of re-requesting.
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, okListener)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    fun showPopupMenu(view: View, listener: (MenuItem) -> Unit) {
        // The wrapper applies ThemePopUpMenu only to the popup, leaving the activity theme as it
        // is.
        val wrapper = ContextThemeWrapper(this ,R.style.ThemePopUpMenu)
        val popup = PopupMenu(wrapper,view)
        // The cast to MenuBuilder lets the menu show the icons it declares, which a PopupMenu
        // hides by default.
        popup.inflate(R.menu.sort_menu)
        (popup.menu as MenuBuilder).setOptionalIconsVisible(true)
        popup.show()
        // Returning true marks every click as consumed, whatever the listener did with it.
        popup.setOnMenuItemClickListener { menuItem ->
            listener(menuItem)
            true
        }
    }
    protected fun showExitDialog(){
        // On YES, finishAffinity closes this activity together with those below it in the task
        // that share its affinity.
        AlertDialog.Builder(this)
            .setTitle("Are you sure you want to exit?")
            .setPositiveButton("YES") { dialog, which ->
                finishAffinity()
            }.setNegativeButton("NO", null).create().show()
    }

    protected fun showProgressDialog() {
        // Not cancelable, so Back or an outside tap cannot close it; only dismissProgressDialog
        // can.
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. It is open so subclasses can add
     * their own cleanup.
     */
    open fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }



    /**
     * A member extension, so it can only be called inside BaseActivity and its subclasses. A 0 for
     * the other sides means no drawable there.
     */
    fun AppCompatTextView.setTopDrawable(resourceId: Int) {
        setCompoundDrawablesWithIntrinsicBounds(0, resourceId, 0, 0)
    }
    /**
     * Each choice re-sorts the view model's list and stores a string equal to the EnumSortType
     * constant's name. Item ids outside the three cases are ignored.
     */
    fun showSortPopUp(view: View){
        showPopupMenu(view) { menuItem ->
            // Handle menu item clicks here
            when (menuItem.itemId) {
                R.id.sortByDate -> {
                    Log.d("sort","sortByDate ")
                    fileViewModel.sortQuery(EnumSortType.ByDate)
                    ApplicationPreference.setSortValue("ByDate",this)
                }
                R.id.sortByName -> {
                    Log.d("sort","sortByName ")
                    ApplicationPreference.setSortValue("ByName",this)
                    fileViewModel.sortQuery(EnumSortType.ByName)
                }
                R.id.sortBySize -> {
                    Log.d("sort","sortBySize ")
                    fileViewModel.sortQuery(EnumSortType.BySize)
                    ApplicationPreference.setSortValue("BySize",this)
                }
            }
        }
    }

}
