/*
 * Room row for the favorite_pdfs table. Room assigns id on insert, and the DAO matches rows by
 * file_path.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_pdfs")
data class FavoriteEntity(
    @ColumnInfo(name = "file_path")
    var filePath: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
