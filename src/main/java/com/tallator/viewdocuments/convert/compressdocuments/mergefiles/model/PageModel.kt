/*
 * Identifies one page by its path, its page number and an optional Uri.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model

import android.net.Uri

import java.io.Serializable

data class PageModel(val path: String, val pageNo: Int = 0, var uri: Uri? = null) : Serializable
