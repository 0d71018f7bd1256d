package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.clientrequests

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response.GetServer
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response.ProcessResponse
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response.UploadFileResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The conversion server's calls, in the order ConvertApi makes them: start (server and task),
 * upload, process; the result is then fetched from v1/download/{task}.
 */
interface ClientRequest {

    /**
     * Answers {"server": host of the server that will do the work, "task": task id}.
     */
    @GET("v1/start")
    fun getTaskServer(): Call<GetServer?>

    /**
     * Multipart parts "task" (the task id) and "file"; answers {"server_filename": ...}.
     */
    @Multipart
    @POST("v1/upload")
    fun upload(
        @Part("task") task: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<UploadFileResponse>?

    /**
     * Form fields, in the order ConvertApi passes them.
     */
    @FormUrlEncoded
    @POST("v1/process")
    fun processFileForConversion(
        @Field("tool") tool: String,
        @Field("task") task: String,
        @Field("files[0][server_filename]") serverFilename: String,
        @Field("files[0][filename]") filename: String,
        @Field("output_filename") outputFilename: String,
        @Field("convert_to") convertTo: String,
        @Field("subtool") subTool: String,
        @Field("level") level: String,
        @Field("version") version: String,
        @Field("ignore_errors") ignoreErrors: String,
        @Field("timestamp") timestamp: String,
        @Field("site") site: String
    ): Call<ProcessResponse>
}
