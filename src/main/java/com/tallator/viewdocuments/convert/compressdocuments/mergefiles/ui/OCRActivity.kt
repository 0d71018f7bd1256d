/*
 * Shows the OCR text passed in the OcrResult extra and lets the user save it as a .txt file, share
 * it or copy it. The text is read once in onCreate into result, which every action uses. Each
 * action first disables all three buttons and re-enables them 1.5 s later, which damps repeated
 * taps. A successful save shows a toast, opens SavedFilesActivity in its Saved mode and closes
 * this screen; a failed save only shows a toast.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app.BaseActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ActivityOcrBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beDisable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beEnable
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.copyText
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getTextFolderPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.shareTexts
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Calendar

class OCRActivity : BaseActivity() {

    /**
     * The binding is lazy, so inflation waits for its first use in onCreate, when layoutInflater
     * is ready.
     */
    private val binding: ActivityOcrBinding by lazy { ActivityOcrBinding.inflate(layoutInflater) }

    private var result = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        getValueFromIntent()
        initViews()
    }

    private fun getValueFromIntent() {
        // A missing extra or intent gives an empty string, so the screen and any saved file are
        // blank rather than failing.
        result = intent?.getStringExtra("OcrResult") ?: ""
    }

    private fun initViews() {
        binding.apply {
            txtResult.isSelected = true
            // This lets a long result scroll inside the TextView instead of being cut off.
            txtResult.movementMethod = ScrollingMovementMethod()
            txtResult.text = result
            btnSave.setOnClickListener {
                disableViews()
                createTextFile()
            }
            txtShare.setOnClickListener {
                disableViews()
                shareTexts(result)
            }
            txtCopy.setOnClickListener {
                disableViews()
                copyText(result)
            }
            imgBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun enableViews(){
        binding.apply {
            btnSave.beEnable()
            txtShare.beEnable()
            txtCopy.beEnable()
        }
    }

    private fun disableViews(){
        binding.apply {
            btnSave.beDisable()
            txtShare.beDisable()
            txtCopy.beDisable()
            // The buttons come back after 1500 ms, whatever the action did in the meantime.
            afterDelay(1500L){
                enableViews()
            }
        }
    }


    private fun createTextFile() {
        try {
            // The name is the current epoch time in milliseconds, for example 1234567890123.txt,
            // so two saves in the same millisecond would share a name.
            val fileName = Calendar.getInstance().timeInMillis.toString() + ".txt"
            val root = File(getTextFolderPath(), fileName)
            // Any existing file with that name is removed first, so createNewFile starts from an
            // empty file.
            if (root.exists()) {
                root.delete()
            }
            root.createNewFile()
            // The writer is closed however the write ends; if append throws, no success toast or
            // navigation follows.
            FileWriter(root).use { fileWriter ->
                fileWriter.append(result)
                fileWriter.flush()
            }
            showToast("File Saved Successfully!")
            openSavedFiles()
        } catch (e: IOException) {
            e.printStackTrace()
            showToast("File could not be saved")
        }
    }

    private fun openSavedFiles() {
        val intent = Intent(this, SavedFilesActivity::class.java)
        intent.putExtra("ModuleType", "Saved")
        startActivity(intent)
        // finish removes this screen, so Back from the saved list does not return to the OCR
        // result.
        finish()
    }
}
