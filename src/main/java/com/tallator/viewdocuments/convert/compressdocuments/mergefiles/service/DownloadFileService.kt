/*
 * Downloads a converted file with the system DownloadManager and reports its progress and
 * completion to the shared convertFileListener. onStartCommand builds a request from the URL and
 * extension extras, enqueues it and records the returned id. It then starts a Timer that keeps
 * querying the first recorded id and posts a percentage to the listener on the main thread. The
 * completion receiver drops a finished id and stops the service. onDestroy cancels the timer and
 * coroutine scope and unregisters the receiver, so polling lasts only as long as the service.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.service

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.PdfToolFragment.Companion.convertFileListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.getProgressPercentage
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DownloadFileService : Service() {

    private var downloadManager: DownloadManager? = null
    /**
     * Copy-on-write list because the Timer thread reads it while the main-thread receiver removes
     * from it; only element 0 is polled for progress.
     */
    private var downloadIds = CopyOnWriteArrayList<Long>()
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var fileURL = ""
    private var fileExtension = ""

    override fun onCreate() {
        super.onCreate()
        val onCompleteFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        ContextCompat.registerReceiver(
            this, onComplete, onCompleteFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Missing extras become empty strings; these keys match the ones UploadingFileService
        // puts.
        fileURL = intent?.getStringExtra("FileURL") ?: ""
        fileExtension = intent?.getStringExtra("FileExtension") ?: ""
        downloadManager = this.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // Backslashes are stripped and whitespace trimmed before parsing, so an escaped "a\/b"
        // becomes "a/b".
        val uri = Uri.parse(
            fileURL.replace("\\", "").trim()
        )
        // The millisecond timestamp keeps names apart per call, giving for extension pdf a name
        // like Converted_<millis>.pdf.
        val fileName =
            "Converted_" + System.currentTimeMillis() + "." + fileExtension
        try {

            val request = DownloadManager.Request(uri)
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(fileName)
                .setDescription("File Downloading")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            // From Android 11 the file goes to the shared Documents/PdfConvertor folder; earlier
            // versions write to the app-specific external files directory, which needs no storage
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.e(
                    "files______",
                    "onStartCommand: else condition meet"
                )
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOCUMENTS, "/PdfConvertor/" + fileName
                )
                Log.e(
                    "files______",
                    "onStartCommand: download file path  " + File(fileName).absoluteFile
                )
            } else {
                Log.e(
                    "files______",
                    "onStartCommand: else condition meet"
                )
                request.setDestinationInExternalFilesDir(
                    this, "PdfConvertor", fileName
                )
                Log.e(
                    "files______",
                    "onStartCommand: download file path  " + File(fileName).absoluteFile
                )
            }

            // If downloadManager is null, -1 is stored as the id.
            val downloadId = downloadManager?.enqueue(request) ?: -1L
            downloadIds.add(downloadId)
            downloadStarted()
        } catch (e: Exception) {
            Log.e("files______", "onStartCommand: " + e.message)
            // A failure building or enqueueing the request, such as a URI scheme DownloadManager
            // rejects, reaches the listener as a conversion failure, and the service keeps
            // running.
            convertFileListener?.onConversionFailed("Error: ${e.message}")
        }
        // Not restarted after the process dies: the URL came with the intent.
        return START_NOT_STICKY
    }

    /**
     * Resets the listener to 0% and replaces any earlier timer so only one poller runs: first poll
     * after 100 ms, then every 500 ms.
     */
    private fun downloadStarted() {
        convertFileListener?.downloadProgressUpdate(0)
        timerTask?.cancel()
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                updateDownloadProgress()
            }
        }, 100L, 500L)
    }

    /**
     * Runs on the Timer's background thread and reads bytes so far and total size for the first
     * queued id. It posts getProgressPercentage of those to the listener through the
     * main-dispatcher scope. Exceptions are swallowed so one failed query does not end the timer
     * thread.
     */
    private fun updateDownloadProgress() {
        try {
            if (downloadIds.isNotEmpty()) {
                val cursor = downloadManager?.query(
                    DownloadManager.Query().setFilterById(downloadIds[0])

                )
                if (cursor?.moveToFirst() == true) {
                    val downloadedBytes =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalBytes =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                    coroutineScope.launch {
                        convertFileListener?.downloadProgressUpdate(
                            getProgressPercentage(
                                downloadedBytes,
                                totalBytes
                            )
                        )
                    }
                }
                cursor?.close()
            }
        } catch (e: Exception) {
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Only an id this service enqueued is removed and stops the service, but onDownloadCompleted
     * is sent for every completion broadcast received.
     */
    private var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (downloadIds.contains(downloadId)) {
                downloadIds.remove(downloadId)
                stopSelf()
                Log.e("Task*", "DONE")
            }
            convertFileListener?.onDownloadCompleted()
        }
    }

    /**
     * Stops polling and drops pending main-thread updates before unregistering the receiver added
     * in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerTask?.cancel()
        timer?.cancel()
        coroutineScope.cancel()
        unregisterReceiver(onComplete)
    }

    /**
     * Main-dispatcher scope so updates produced on the timer thread reach the listener on the main
     * thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

}
