/*
 * Describes a named group of FileModel items with a page count, date and path. It flattens the
 * whole group into a Parcel and back, nested files included. The writer and reader must keep the
 * same field order, because a Parcel holds no field names.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class FileGroupModel(
    var name: String = "",
    var type: String = EnumType.Header.name,
    var path: String = "",
    var date: String = "",
    var numOfPages: Int = 0,
    var fileList: ArrayList<FileModel> = arrayListOf(),
    var id: Int = 0
) : Parcelable {
    override fun toString(): String {
        return "id: $id, name: $name, type: $type, path: $path, date: $date, numOfPages: $numOfPages, fileList: $fileList"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(path)
        parcel.writeString(date)
        parcel.writeInt(numOfPages)
        // The count is written before the items so the reader knows how many FileModel records to
        // take. For two files the stream is name, type, path, date, pages, 2, both files, then id.
        parcel.writeInt(fileList.size)
        fileList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(id)
    }

    companion object CREATOR : Parcelable.Creator<FileGroupModel> {
        override fun createFromParcel(parcel: Parcel): FileGroupModel {
            val name = parcel.readString() ?: ""
            val type = parcel.readString() ?: ""
            val path = parcel.readString() ?: ""
            val date = parcel.readString() ?: ""
            val numOfPages = parcel.readInt()
            val fileListSize = parcel.readInt()
            val fileList = ArrayList<FileModel>(fileListSize)
            for (i in 0 until fileListSize) {
                fileList.add(FileModel.CREATOR.createFromParcel(parcel))
            }
            // id is read last because it was written after the file records.
            val id = parcel.readInt()
            return FileGroupModel(name, type, path, date, numOfPages, fileList, id)
        }

        override fun newArray(size: Int): Array<FileGroupModel?> {
            return arrayOfNulls(size)
        }
    }
}
