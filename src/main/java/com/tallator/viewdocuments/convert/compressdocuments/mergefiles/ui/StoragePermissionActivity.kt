/*
 * Holds the user on a storage-access screen until access is granted, then moves on to the next
 * screen. On Android 11 and later, the button opens this app's all-files-access settings page, and
 * the launcher's callback checks the grant when the user comes back. Once checkPermission passes,
 * moveToNextActivity reads two boolean extras from the starting intent to choose the next screen,
 * and this screen closes.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityStoragePermissionBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.localization.LocalizationLanguagesActivity

class StoragePermissionActivity : BaseActivity() {
    private lateinit var binding: ActivityStoragePermissionBinding
    /**
     * This is registered as a property initializer, so it is set up before the activity starts.
     * The callback ignores the result code and checks the actual grant state instead.
     */
    private val requestManagePermission: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            checkSDKManagePermission()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoragePermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnGetAccess.setOnClickListener {
            try {
                // Android versions before 11 have no all-files settings page, so they go straight
                // to moveToNextActivity, which handles any missing grant through
                // requestPermission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val settingsIntent = Intent()
                    settingsIntent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    // The "package" scheme with this app's package name opens the settings entry
                    // for this app rather than a general list.
                    val uri = Uri.fromParts("package", packageName, null)
                    settingsIntent.data = uri
                    requestManagePermission.launch(settingsIntent)
                } else {
                    moveToNextActivity()
                }
            } catch (e: Exception) {
                // Any exception thrown while building or launching the settings intent shows up as
                // a toast, and the user stays on this screen.
                showToast(this, e.toString())
            }
        }
    }

    private fun checkSDKManagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                Log.e("Tag", "No permission")
                moveToNextActivity()
            } else {
                // After a refusal the user sees this hint; tapping the button again reopens the
                // settings page.
                showToast(
                    this,
                    getString(R.string.allow_all_permissions)
                )
            }
        } else {
            moveToNextActivity()
        }
    }

    private fun moveToNextActivity() {
        // checkPermission is checked again here, so the requestPermission path can still run even
        // after all-files access was granted.
        if (!checkPermission()) {
            requestPermission()
        } else {
            // Missing extras read as false. For example, filePath=true with pdfFile=true opens
            // ViewPdfActivity, and every other combination opens LocalizationLanguagesActivity.
            val isFilePath = intent.getBooleanExtra("filePath", false)
            val isPdfFile = intent.getBooleanExtra("pdfFile", false)
            if (isFilePath) {
                // Every branch closes this screen, so Back from the next one does not resume it
                // (onResume would start that screen again).
                if (isPdfFile) {
                    startActivity(Intent(this, ViewPdfActivity::class.java))
                    Log.e("TAG", "moveToNextActivity: main")
                    finish()
                } else {
                    startActivity(Intent(this, LocalizationLanguagesActivity::class.java))
                    Log.e("TAG", "moveToNextActivity: main")
                    finish()

                }
            } else {
                startActivity(Intent(this, LocalizationLanguagesActivity::class.java))
                Log.e("TAG", "moveToNextActivity: localization")
                finish()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on first display and on every return, so once the grants exist the flow
        // continues without a tap; a refusal leaves the user here.
        if (checkPermission()) {
            moveToNextActivity()
        }
    }

}
