/*
 * Carries an image Uri and its file path between Android components as a Parcelable, with equality
 * based on the Uri only.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class CropModel(var uri: Uri?,var absolutePath :String) : Parcelable {
    /**
     * absolutePath is ignored here, so two models with the same Uri but different paths are equal.
     * hashCode matches this by hashing only the Uri, and a null Uri gives 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CropModel

        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        return (uri?.hashCode() ?: 0) * 31
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(absolutePath)
    }

    companion object CREATOR : Parcelable.Creator<CropModel> {
        /**
         * Fields are read back in the order they were written, Uri then path, and a missing path
         * becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): CropModel {
            return CropModel(
                parcel.readParcelable(CropModel::class.java.classLoader),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<CropModel?> {
            return arrayOfNulls(size)
        }
    }
}
