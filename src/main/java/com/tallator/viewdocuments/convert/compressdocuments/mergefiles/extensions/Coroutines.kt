/*
 * Starts each coroutine in a fresh CoroutineScope on either the Main or the IO dispatcher, and
 * returns its Job.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Coroutines {


    /**
     * Runs work on IO, awaits it from a Main-dispatcher coroutine, then passes the possibly null
     * result to callback on Main.
     */
    fun <T : Any> ioThenMain(work: suspend (() -> T?), callback: ((T?) -> Unit)): Job =
        CoroutineScope(Dispatchers.Main).launch {
            val data = CoroutineScope(Dispatchers.IO).async rt@{
                return@rt work()
            }.await()
            callback(data)
        }

    fun main(work: suspend (() -> Unit)): Job =
        CoroutineScope(Dispatchers.Main).launch {
            work()
        }

   fun io(work: suspend (() -> Unit)): Job =
        CoroutineScope(Dispatchers.IO).launch {
            work()
        }
}
