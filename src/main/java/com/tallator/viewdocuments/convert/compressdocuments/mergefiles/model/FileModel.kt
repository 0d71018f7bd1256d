/*
 * Holds one file's name, path, date, size, type and Uri, and passes them between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the same field
 * order. Equality and hashing cover the same six constructor fields, while id, type and isSelected
 * are left out of both and out of the parcel.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FileModel(
    var fileName: String = "",
    var filePath: String = "",
    val fileDate: Long = 0L,
    val fileSize: Long = 0L,
    val fileType: String = "",
    var fileUri: Uri? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileModel> = Creator()
    }

    class Creator : Parcelable.Creator<FileModel> {
        override fun createFromParcel(parcel: Parcel): FileModel {
            // Reads values back in the exact order writeToParcel writes them; each !! throws if a
            // string slot comes back null.
            return FileModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readParcelable(FileModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FileModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * id, type and isSelected are not parceled, so an unparceled copy always starts with 0,
     * EnumType.File and false.
     */
    var id: Int = 0
    var type: EnumType =
        EnumType.File
    var isSelected: Boolean = false

    override fun toString(): String {
        return "$fileName - $filePath - $fileDate - $fileSize - $fileType"
    }

    override fun describeContents(): Int = 0

    /**
     * Two models that differ only in id, type or isSelected still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileModel) return false

        if (fileName != other.fileName) return false
        if (filePath != other.filePath) return false
        if (fileDate != other.fileDate) return false
        if (fileSize != other.fileSize) return false
        if (fileType != other.fileType) return false
        if (fileUri != other.fileUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + fileDate.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + (fileUri?.hashCode() ?: 0)
        return result
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeLong(fileDate)
        parcel.writeLong(fileSize)
        parcel.writeString(fileType)
        parcel.writeParcelable(fileUri, flags)
    }

}
