/*
 * Room database holding the recent and favourite tables at schema version 1, reached through
 * pdfDao().
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [RecentEntity::class, FavoriteEntity::class], version = 1)
abstract class PdfDatabase : RoomDatabase() {
    abstract fun pdfDao(): PdfDao
}
