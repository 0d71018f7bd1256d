/*
 * Holds the processing result that Gson maps from JSON: download filename, input and output sizes,
 * output file count and extensions, a timer value and a status. It implements Parcelable so it can
 * travel inside a Parcel. writeToParcel and the Parcel constructor must handle the seven fields in
 * the same order, or values land in the wrong fields.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProcessResponse(
    @SerializedName("download_filename") val download_filename: String,
    @SerializedName("filesize") val filesize: Int,
    @SerializedName("output_filesize") val output_filesize: Int,
    @SerializedName("output_filenumber") val output_filenumber: Int,
    @SerializedName("output_extensions") val output_extensions: String,
    @SerializedName("timer") val timer: Double,
    @SerializedName("status") val status: String
) : Parcelable {
    /**
     * Reads the fields back in the order they were written. The !! throws if a string slot held
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(download_filename)
        parcel.writeInt(filesize)
        parcel.writeInt(output_filesize)
        parcel.writeInt(output_filenumber)
        parcel.writeString(output_extensions)
        parcel.writeDouble(timer)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform finds this companion through the static CREATOR field and uses it to rebuild
     * instances and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ProcessResponse> {
        override fun createFromParcel(parcel: Parcel): ProcessResponse {
            return ProcessResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProcessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
