package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.clientrequests

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.ApiConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds services for the server that holds the current task: like ConvertApi's processing call,
 * the base URL is "https://" + ApiConstants.currentServer, so it is read when createService is
 * called, after getTaskServer has answered.
 */
class ServiceGenerator {
    private val client = OkHttpClient.Builder()
        .addInterceptor(TokenInterceptor())
        .build()

    fun <S> createService(cls: Class<S>): S {
        // A new Retrofit on each call so the current server is used; the OkHttp client and its
        // token interceptor are shared.
        return Retrofit.Builder()
            .baseUrl("https://" + ApiConstants.currentServer)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(cls)
    }
}
