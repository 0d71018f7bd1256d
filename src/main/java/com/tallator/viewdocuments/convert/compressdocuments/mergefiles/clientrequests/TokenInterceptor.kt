package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.clientrequests

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.ApiConstants
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the API token to every request as a bearer Authorization header.
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer " + ApiConstants.token)
            .build()
        return chain.proceed(request)
    }
}
