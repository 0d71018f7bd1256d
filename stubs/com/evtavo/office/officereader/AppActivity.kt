// Stand-in for com.evtavo.office.officereader.AppActivity, the office-document viewer that hosts non-PDF
// files (not served here). A plain activity, views built in code: it shows which document it was asked to
// open and, for a plain-text document, its text. Other formats are named but not rendered.
package com.evtavo.office.officereader

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.io.File
import java.io.IOException

class AppActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filePath = intent.getStringExtra("filePath").orEmpty()
        val fileName = intent.getStringExtra("FileName") ?: File(filePath).name
        val fileType = intent.getStringExtra("FileType").orEmpty()
        val fileUri = intent.getStringExtra("FileUri")
        title = fileName

        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(pad, pad, pad, pad)
        }
        fun line(text: String) = column.addView(TextView(this).apply { this.text = text })
        line(fileName)
        line(fileType)
        line(filePath.ifEmpty { fileUri.orEmpty() })
        line(readText(filePath, fileUri, fileName, fileType) ?: "This document can't be shown here.")
        setContentView(ScrollView(this).apply { addView(column) })
    }

    /** The document's text when it is plain text and can be read, by path or else through its uri. */
    private fun readText(filePath: String, fileUri: String?, fileName: String, fileType: String): String? {
        val isText = fileType.startsWith("text/") || fileName.endsWith(".txt", true) || filePath.endsWith(".txt", true)
        if (!isText) return null
        return try {
            val file = File(filePath)
            if (filePath.isNotEmpty() && file.isFile) {
                file.readText()
            } else {
                fileUri?.let { contentResolver.openInputStream(Uri.parse(it))?.use { s -> s.reader().readText() } }
            }
        } catch (e: IOException) {
            null
        }
    }
}
