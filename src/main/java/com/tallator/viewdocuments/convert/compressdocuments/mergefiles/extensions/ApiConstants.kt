/*
 * Holds mutable state in a companion object, shared by any code that reads or writes these fields.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions

class ApiConstants {
    companion object {
        const val token = "YOUR_API_TOKEN"
        var currentTaskId = ""
        var currentServer = ""
        var serverFilename = ""
        var actualFilename = ""
        var addReload = 0
    }

}
