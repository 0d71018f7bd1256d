/*
 * Keeps booleans and longs in one private SharedPreferences file. Writes are launched on a shared
 * IO coroutine scope and return before they land, so a getter called right after a put may still
 * see the old value. The plain getters read on the calling thread, while getBooleanAsync reads on
 * IO and hands the value to a callback on the main thread.
 */
package com.evtavo.office.ads

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedPreferenceData {
    companion object {
        private const val preferenceName = "preferenceName"
        /**
         * Every write and getBooleanAsync run on this one scope, which no method here cancels.
         */
        val coroutinesIO = CoroutineScope(Dispatchers.IO)

        fun putBoolean(context: Context, key: String, value: Boolean) {
            coroutinesIO.launch {
                val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putBoolean(key, value)
                editor.apply()
            }
        }

        /**
         * An unset key reads as true unless the caller passes another default.
         */
        fun getBoolean(context: Context, key: String, defaultValue: Boolean = true): Boolean {
            val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            return preferences.getBoolean(key, defaultValue)
        }

        fun setTimer(context: Context, key: String, value: Long) {
            coroutinesIO.launch {
                val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putLong(key, value)
                editor.apply()
            }
        }

        /**
         * An unset timer reads as 0.
         */
        fun getTimer(context: Context, key: String, defaultValue: Long = 0): Long {
            val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            return preferences.getLong(key, defaultValue)
        }

        fun getBooleanAsync(context: Context, key: String, defaultValue: Boolean = true, result: (Boolean) -> Unit) {
            coroutinesIO.launch {
                val data = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                    .getBoolean(key, defaultValue)
                // Only the callback runs on Main, so it may touch the UI; the read above stayed on
                // IO.
                withContext(Dispatchers.Main) {
                    result.invoke(data)
                }
            }
        }
    }
}
