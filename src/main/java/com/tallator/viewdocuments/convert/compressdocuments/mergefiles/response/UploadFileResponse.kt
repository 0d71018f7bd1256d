/*
 * Holds the server filename and scanned value that Gson maps from an upload response. It makes
 * them Parcelable by writing and reading both strings in one fixed order.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadFileResponse(
    @SerializedName("server_filename") val serverFilename: String,
    @SerializedName("scanned") val scanned: String,
) : Parcelable {
    /**
     * Reads serverFilename first, then scanned. The !! throws if either string was written as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Order must match the Parcel constructor: serverFilename first, then scanned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverFilename)
        parcel.writeString(scanned)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as the static CREATOR field that the platform uses to rebuild instances and to size
     * typed arrays with null slots.
     */
    companion object CREATOR : Parcelable.Creator<UploadFileResponse> {
        override fun createFromParcel(parcel: Parcel): UploadFileResponse {
            return UploadFileResponse(parcel)
        }

        override fun newArray(size: Int): Array<UploadFileResponse?> {
            return arrayOfNulls(size)
        }
    }
}
