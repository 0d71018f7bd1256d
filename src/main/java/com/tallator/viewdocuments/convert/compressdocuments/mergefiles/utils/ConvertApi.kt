/*
 * Runs a three-step remote PDF conversion: it asks a server for a task, uploads the file, then
 * requests the conversion and returns a download URL. startPdfProcessing must run first, since it
 * fills the lateinit fields (listener, path, name, target format) that every later step reads.
 * Each step starts the next from inside its Retrofit callback, so the chain runs asynchronously,
 * and a failed step ends it with a listener onError. The server host, task id and file names pass
 * between steps through the shared ApiConstants fields rather than as parameters, so a later call
 * overwrites them.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils

import android.content.Context
import android.util.Log

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.clientrequests.ClientRequest
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.clientrequests.ProgressRequestBody
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.clientrequests.ServiceGenerator
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.clientrequests.TokenInterceptor
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.ApiConstants
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.isFileSizeOk
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response.GetServer
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response.ProcessResponse
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response.UploadFileResponse
import com.evtavo.office.ads.isNetworkAvailable

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ConvertApi(var context: Context) {
    private val interceptor = TokenInterceptor()
    private lateinit var client : OkHttpClient
    private lateinit var retrofit : Retrofit
    /**
     * Set by startPdfProcessing; every later step reports progress and errors through it.
     */
    private lateinit  var pdfProcessingListener:OnPdfProcessingComplete
    private lateinit var filePath:String
    private lateinit var fileName:String
    private lateinit var convertTo:String
    /**
     * Assigned only in processFileForConversion, and only for the three known formats.
     */
    private lateinit var subTool:String


    /**
     * An upload or conversion reply can take up to 30 minutes before the read or write times out,
     * while an unreachable host fails after 15 seconds. If building throws, the error is only
     * logged and client stays unset.
     */
    init {
        try {
            client = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .writeTimeout(30, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.MINUTES)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build()
        } catch (e: Exception) {
            Log.e("TimeOutException", e.message.toString())
        }
    }



    /**
     * convertTo defaults to docx; only docx, xlsx and pptx lead to a conversion request later.
     */
    fun startPdfProcessing(pdfFilePath : String,pdfFileName: String, convertTo: String = "docx", listener: OnPdfProcessingComplete) {
        pdfProcessingListener = listener
        filePath = pdfFilePath
        fileName=pdfFileName
        this.convertTo=convertTo
        Log.e("files______", "startPdfProcessing: file path ${filePath}  ")
        Log.e("files______", "startPdfProcessing: file path ${this.convertTo}  ")
        val file = File(filePath)
        // A path that is not an existing regular file returns here with no listener callback at
        // all.
        if (file.isFile) {
            getServerTask()
        }
    }

    /*
    * func: getting server name
    * and task for each request
    * */
    private fun getServerTask() {
        // When offline only a toast is shown; the listener gets neither a start call nor an error
        // call.
        if (isNetworkAvailable(context)) {
            Log.e("ServerName__", ApiConstants.currentServer)
            retrofit = Retrofit.Builder()
                .baseUrl(context.getString(R.string.baseurl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // The listener hears about the start before the server request is made, with convertTo
            // passed as the extension.
            pdfProcessingListener.pdfProcessingStart(fileName,convertTo)
            val api = retrofit.create(ClientRequest::class.java)
            api.getTaskServer().enqueue(object : Callback<GetServer?> {
                override fun onResponse(call: Call<GetServer?>, response: Response<GetServer?>) {
                    when (response.code()) {
                        200 -> {
                            val taskServer = response.body()!!
                            // These shared values supply the upload's task id part and the later
                            // process request's host and task, so they must be stored before the
                            // upload starts.
                            ApiConstants.currentServer =  taskServer.server
                            ApiConstants.currentTaskId = taskServer.task
                            uploadFileAndGetPercentage(filePath)

                        }else -> {
                            // Any non-200 reply, including other 2xx codes, ends the chain with
                            // the HTTP status message.
                            call.cancel()
                            pdfProcessingListener.onError(response.message())
                        }
                    }
                }

                override fun onFailure(call: Call<GetServer?>, t: Throwable) {
                    call.cancel()
                    pdfProcessingListener.onError(t.message.toString())                }
            })
        } else {
            showToast(context,"No internet connection.")
        }
    }

    /*
     * func: upload the file
     * send the percentage to user screen
     * */
    fun uploadFileAndGetPercentage(filepath:String) {
        // Although this method is public, it needs startPdfProcessing to have set the listener and
        // target format, and getServerTask to have stored the task id.
        try {
            Log.e("files______", "uploadFileAndGetPercentage:Convert AAPI ${filepath} ")
            val file =  File(filepath)
            // The original name is kept for the input and output names in the process request.
            ApiConstants.actualFilename = file.name
            val fileSelectedPath = file.absolutePath
            // isFileSizeOk decides the limit; a rejected file is reported below as over 30 MB.
            val fileSizeOk = fileSelectedPath?.let { isFileSizeOk(it) } ?: false
            if (fileSizeOk) {
                val api = ServiceGenerator().createService(ClientRequest::class.java)
                // The task id goes as a plain-text part next to the file part named file.
                val taskId = RequestBody.create(MediaType.parse("text/plain"), ApiConstants.currentTaskId)
                // Upload percentages go straight to the listener; onFinish does nothing, so
                // success is signalled only by the server reply.
                val fileBody = ProgressRequestBody(file, "application/pdf", object :ProgressRequestBody.UploadCallbacks{
                    override fun onProgressUpdate(percentage: Int) {
                        pdfProcessingListener.onProgressSent(percentage)
                    }

                    override fun onError() {
                        pdfProcessingListener.onError("error in uploading file")
                    }

                    override fun onFinish() {
                    }

                })
                val call =
                    api.upload(taskId, MultipartBody.Part.createFormData("file", file.name, fileBody))
                // If upload returns null, nothing is enqueued and no callback follows.
                call?.enqueue(object : Callback<UploadFileResponse> {
                    override fun onResponse(
                        call: Call<UploadFileResponse>,
                        response: Response<UploadFileResponse>
                    ) {
                        // A non-2xx upload response ends the chain with an error to the listener.
                        if(response.isSuccessful){
                            // A missing body leaves serverFilename empty, and processing is still
                            // requested with it.
                            ApiConstants.serverFilename =  response.body()?.serverFilename ?: ""
                            processFileForConversion()

                        } else {
                            pdfProcessingListener.onError(response.message())
                        }
                    }

                    override fun onFailure(call: Call<UploadFileResponse>, t: Throwable) {
                        pdfProcessingListener.onError(t.message.toString())

                    }
                })

            } else {
                pdfProcessingListener.onError("file size must be less then 30 Mb")

            }
        }catch (e:Exception){
            // Exceptions thrown while building the requests are reported to the listener as
            // errors.
            pdfProcessingListener.onError(e.message.toString())
        }
    }

    private fun processFileForConversion() {
        var fileExtension = ""
        // For example, convertTo xlsx gives extension xlsx and subTool pdfexcel; any other value
        // leaves the extension empty, so no request is sent and the listener is never told.
        when (convertTo) {
            "docx" -> {
                fileExtension =  "docx"
                subTool = "pdfword"
            }
            "xlsx" -> {
                fileExtension =  "xlsx"
                subTool = "pdfexcel"
            }
            "pptx" -> {
                fileExtension =  "pptx"
                subTool = "pdfpowerpoint"
            }
        }
        Log.e("files______", "processFileForConversion: processFileForConversion convert api ")
        if(fileExtension.isNotEmpty()) {

            // A second Retrofit is built for each request because its base URL is the host
            // returned by the task server.
            val api = Retrofit.Builder()
                .baseUrl("https://" + ApiConstants.currentServer)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ClientRequest::class.java)


            // The output name is the original name plus _Converted, so report.pdf becomes
            // report.pdf_Converted; the current time is sent as a string.
            api.processFileForConversion("pdfoffice", ApiConstants.currentTaskId,ApiConstants.serverFilename,ApiConstants.actualFilename,ApiConstants.actualFilename+"_Converted",convertTo,subTool,"7","1","true",System.currentTimeMillis().toString(),context.resources.getString(R.string.nameSite)).enqueue(object :
                Callback<ProcessResponse> {
                override fun onResponse(call: Call<ProcessResponse>, response: Response<ProcessResponse>) {
                    when (response.code()) {
                        200 -> {
                            pdfProcessingListener.pdfProcessingComplete("https://" + ApiConstants.currentServer+"/v1/download/"+ApiConstants.currentTaskId,fileExtension)
                            Log.e("files______", "https://" + ApiConstants.currentServer+"/v1/download/"+ApiConstants.currentTaskId)

                        }else -> {
                            pdfProcessingListener.onError( response.message())
                        }
                    }
                }

                override fun onFailure(call: Call<ProcessResponse>, t: Throwable) {
                    pdfProcessingListener.onError(t.message.toString())
                    call.cancel()
                }
            })
        }
    }
}
