/*
 * Gson maps the JSON keys "server" and "task" onto these two strings.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response

import com.google.gson.annotations.SerializedName

data class GetServer(
    @SerializedName("server") val server: String,
    @SerializedName("task") val task: String
)
