package com.evtavo.office.ads

import android.content.Context
import com.seldarix.adsmodule.isNetworkAvailable

/**
 * True while a full-screen ad is on screen; the interstitial callbacks set it.
 */
private var interstitialShown = false

/**
 * True when the last remote config fetch activated new values.
 */
private var valueChanges = false

fun isInterstitialShown(): Boolean = interstitialShown

fun setInterstitialShown(value: Boolean) {
    interstitialShown = value
}

fun isValueChanges(): Boolean = valueChanges

/**
 * Each finished remote config fetch overwrites this, with false when nothing new was activated or
 * the fetch failed.
 */
fun setValueChanges(value: Boolean) {
    valueChanges = value
}

/**
 * A null context, or no active network, reads as offline.
 */
@JvmName("isNetworkAvailableFor")
fun isNetworkAvailable(context: Context?): Boolean = context?.isNetworkAvailable == true

/**
 * Renamed for the JVM on the nullable form, because both functions compile to
 * isNetworkAvailable(Context); this one reads the module's property.
 */
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable
