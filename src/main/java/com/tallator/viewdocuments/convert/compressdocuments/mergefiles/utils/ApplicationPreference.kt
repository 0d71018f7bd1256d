/*
 * Saves and reads a few UI flags, a position index and a sort value in one private
 * SharedPreferences file named "application", pairing each setter with a getter on the same key.
 * All setters except setSortValue use commit, which blocks the calling thread until the write
 * finishes; setSortValue uses apply and returns at once.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils

import android.content.Context

object ApplicationPreference {
    fun setFilterProgressState(value: Boolean, context: Context) {
        context.getSharedPreferences("application", Context.MODE_PRIVATE)
            .edit().putBoolean("filter", value).commit()
    }

    fun getFilterProgressState(context: Context): Boolean {
        return context.getSharedPreferences("application", Context.MODE_PRIVATE).getBoolean("filter", false)
    }

    fun setIsUserFirstTime(value: Boolean, context: Context) {
        context.getSharedPreferences("application", Context.MODE_PRIVATE)
            .edit().putBoolean("stylePosition", value).commit()
    }

    /**
     * Reads the key "stylePosition", the same key setIsUserFirstTime writes; it gives false until
     * a value is stored.
     */
    fun getIsUserFirstTime(context: Context): Boolean {
        return context.getSharedPreferences("application", Context.MODE_PRIVATE).getBoolean("stylePosition", false)
    }

    fun rememberCurrentPos(value: Int, context: Context) {
        context.getSharedPreferences("application", Context.MODE_PRIVATE)
            .edit().putInt("index", value).commit()
    }

    /**
     * Gives -2 when no index has been stored, which differs from 0 and from -1.
     */
    fun getRememberedCurrentPos(context: Context): Int {
        return context.getSharedPreferences("application", Context.MODE_PRIVATE).getInt("index", -2)
    }

    fun setIsSearchViewOpen(value: Boolean, context: Context) {
        context.getSharedPreferences("application", Context.MODE_PRIVATE)
            .edit().putBoolean("isSearch", value).commit()
    }

    fun getSearchViewOpen(context: Context): Boolean {
        return context.getSharedPreferences("application", Context.MODE_PRIVATE).getBoolean("isSearch", false)
    }

    fun setSortValue(value: String, context: Context) {
        context.getSharedPreferences("application", Context.MODE_PRIVATE)
            .edit().putString("sort", value).apply()
    }

    /**
     * Gives an empty string when no sort value has been saved.
     */
    fun getSortValue(context: Context): String? {
        return context.getSharedPreferences("application", Context.MODE_PRIVATE).getString("sort", "")
    }
}
