package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config

import com.google.gson.annotations.SerializedName

/**
 * One remote ad switch; 1 turns the placement on, any other value leaves it off.
 */
data class RemoteAdDetails(
    @SerializedName("value") val value: Int = 0
)

/**
 * The same "value" key as RemoteAdDetails, read as text.
 */
data class RemoteAdDetailsStr(
    @SerializedName("value") val value: String = ""
)
