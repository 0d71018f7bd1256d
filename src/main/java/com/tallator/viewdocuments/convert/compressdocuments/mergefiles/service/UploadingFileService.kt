/*
 * Runs a file upload and conversion as a foreground service and, once the server returns a result
 * URL, hands it to DownloadFileService. onStartCommand reads the file path, name and target format
 * and posts a fresh foreground notification. It then passes the service itself to
 * ConvertApi.startPdfProcessing as the OnPdfProcessingComplete callback. ConvertApi's progress,
 * completion and error callbacks update the notification, the companion isInProgress flag and the
 * shared convertFileListener. Completion or error stops the service.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.service

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.MainActivity
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.PdfToolFragment.Companion.convertFileListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.ConvertApi
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.OnPdfProcessingComplete

class UploadingFileService : Service(), OnPdfProcessingComplete {

    private lateinit var convertApi: ConvertApi
    /**
     * Also serves as the notification channel id; 0 until onStartCommand sets a time-based value.
     */
    private var notificationId = 0
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notification: Notification? = null
    private var notificationManager: NotificationManager? = null
    private var fileName =""
    private var filePath =""
    private var convertTo =""
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    /**
     * This fires for any app's finished download, so it is ignored while an upload or conversion
     * runs. Because pdfProcessingComplete already stops the service, it normally does not run by
     * the time this broadcast could arrive.
     */
    private var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (isInProgress) return
            isInProgress = false
            stopSelf()
            Log.e("Task*", "DONE")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Goes foreground at once with notificationId 0, before any intent is read; onStartCommand
        // posts again under a new id.
        updateNotification()
        val onCompleteFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        ContextCompat.registerReceiver(
            this, onComplete, onCompleteFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Uses the current notificationId as channel id, so each start registers a separate
     * low-importance channel named by R.string.uploading. It also fetches the NotificationManager
     * that later progress updates use.
     */
    private fun createNotificationChannel(): String {
        val channelId = "$notificationId"
        val channel =
            NotificationChannel(channelId, getString(R.string.uploading), NotificationManager.IMPORTANCE_LOW)
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.createNotificationChannel(channel)
        return channelId
    }

    private fun generateId(): Int {
        // Keeps only the low 32 bits of the millisecond clock, so the result can be negative; it
        // differs between starts as time advances.
        return System.currentTimeMillis().toInt()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        fileName = intent?.getStringExtra("FileName") ?: ""
        filePath = intent?.getStringExtra("FilePath") ?: ""
        convertTo = intent?.getStringExtra("ConvertTo") ?: ""

        Log.e("files______", "In onStartCommand: " + filePath)
        Log.e("files______", "In onStartCommand: convert to file format?_______> " + convertTo)
        // Each start gets a new id, hence a new channel and notification, and lastProgress is
        // reset so throttling starts from 0.
        notificationId = generateId()
        isInProgress = true
        lastProgress = 0
        updateNotification()

        convertApi = ConvertApi(this)
        convertApi.startPdfProcessing(
            filePath,
            fileName,
            convertTo,
            this
        )
        // Not restarted after the process dies: the file and the caller's listener are gone.
        return START_NOT_STICKY
    }

    /**
     * Below API 26 nothing is posted and the service does not go foreground. notificationBuilder
     * and notificationManager then stay null, so the notification calls in onProgressSent do
     * nothing while listener updates still run.
     */
    private fun updateNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = createNotificationChannel()

            val notificationIntent = Intent(this, MainActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

            notificationBuilder =
                NotificationCompat.Builder(this, channelId)
            // The ongoing notification starts at 0% with a determinate 0–100 bar, and tapping it
            // opens MainActivity.
            notification =
                notificationBuilder!!.setOngoing(true)
                    .setContentTitle(getText(R.string.app_name)).setContentText("0%")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setProgress(100, 0, false) .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build()
            startForeground(notificationId, notification)
            notificationManager?.notify(notificationId, notification)
        }
    }

    /**
     * Clears isInProgress so readers of the flag do not see a stale run.
     */
    override fun onDestroy() {
        super.onDestroy()
        isInProgress = false
        unregisterReceiver(onComplete)
    }

    private var lastProgress = 0
    /**
     * Passes the result URL and extension under the extra keys DownloadFileService reads, then
     * stops. A failed startService is only logged.
     */
    override fun pdfProcessingComplete(downloadUrl: String, fileExtension: String) {
        Log.e("Task*", downloadUrl)
        isInProgress = false
        Log.e(
            "files______",
            "start downloading  "
        )
        try {
            val intent = Intent(this@UploadingFileService, DownloadFileService::class.java)
            intent.putExtra("FileURL", downloadUrl)
            intent.putExtra("FileExtension", fileExtension)
            startService(intent)
        } catch (e: Exception) {
            Log.e("files______", "pdfProcessingComplete: uploading file server  " + e.message + "  ")
        }

        stopSelf()
    }

    override fun pdfProcessingStart(filename: String, fileExtension: String) {
        // Only re-sets the flag; the name and extension are not used.
        isInProgress = true
    }

    /**
     * Clears the flag, forwards the reason to the listener and stops the service.
     */
    override fun onError(errorReason: String) {
        isInProgress = false
        convertFileListener?.onConversionFailed(errorReason)
        stopSelf()
    }

    /**
     * Throttles updates: the first value of 99 or more switches the notification to
     * "Converting..." with an indeterminate bar. Otherwise a value is shown only when it exceeds
     * the last shown one by more than 4, so from 10 the value 14 is skipped and 15 shown. Once
     * lastProgress is 99 or more, the second branch needs a value over 103. Each shown value also
     * goes to uploadProgressUpdate.
     */
    override fun onProgressSent(value: Int) {
        Log.d("TESTING", "onProgressSent: $value")
        if (value >= 99 && lastProgress < 99) {
            lastProgress = value
            notificationBuilder?.setContentTitle("Converting...")
            notificationBuilder?.setContentText("$value%")
            notificationBuilder?.setProgress(100, value, true)
            notificationBuilder?.setOngoing(false)
            notificationManager?.notify(notificationId, notificationBuilder?.build())
            convertFileListener?.uploadProgressUpdate(value)
            Log.e("Task*", "$value")
        } else if (lastProgress + 4 < value) {
            lastProgress = value
            notificationBuilder?.setContentText("$value%")
            notificationBuilder?.setProgress(100, value, false)
            notificationBuilder?.setOngoing(false)
            notificationManager?.notify(notificationId, notificationBuilder?.build())
            convertFileListener?.uploadProgressUpdate(value)
            Log.e("Task*", "$value")
        }
    }

    companion object {
        /**
         * Process-wide flag that other code can read to see whether an upload or conversion is
         * running. It is cleared on completion, error or destroy.
         */
        var isInProgress = false
    }
}
