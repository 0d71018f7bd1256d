/*
 * Room access to two lists of file paths, recents and favourites, with insert, list,
 * delete-by-path and rename for each. Rows carry a generated id, but every query here finds them
 * by file_path.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PdfDao {

    @Insert
    fun insertRecent(pdfFile: RecentEntity)

    @Query("SELECT * FROM recent_pdfs")
    fun getAllRecentFiles(): List<RecentEntity>

    /**
     * Removes every row with this path, so a path inserted twice is cleared in one call.
     */
    @Query("DELETE FROM recent_pdfs WHERE file_path = :path")
    fun deleteRecent(path: String)

    /**
     * Rewrites all rows with oldPath, so a renamed or moved file keeps its entry.
     */
    @Query("UPDATE recent_pdfs SET file_path = :newPath WHERE file_path = :oldPath")
    fun updateRecentPath(oldPath: String, newPath: String)

    @Insert
    fun insertFavorite(pdfFile: FavoriteEntity)

    @Query("SELECT * FROM favorite_pdfs")
    fun getAllFavoriteFiles(): List<FavoriteEntity>

    /**
     * Null when the path is not a favourite.
     */
    @Query("SELECT * FROM favorite_pdfs where file_path = :path")
    fun getFavorite(path: String): FavoriteEntity?

    @Query("DELETE FROM favorite_pdfs WHERE file_path = :path")
    fun deleteFavorite(path: String)

    @Query("UPDATE favorite_pdfs SET file_path = :newPath WHERE file_path = :oldPath")
    fun updateFavoritePath(oldPath: String,newPath : String)
}
