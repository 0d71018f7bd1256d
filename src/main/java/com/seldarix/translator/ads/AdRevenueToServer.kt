package com.seldarix.translator.ads

import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

const val tag = "ad_revenue"
/**
 * Attaches a paid-event listener to the four supported ad types; any other object only logs an
 * error and reports nothing. The tag is lowercased each time an event fires.
 */
fun <T : Any> sendAdRevenueToServer(adObject: T, adTag: String) {
    when (adObject) {
        is InterstitialAd -> {
            adObject.setOnPaidEventListener { adValue ->
                handlePaidEvent(adTag.lowercase(), adValue)
            }
        }
        is NativeAd -> {
            adObject.setOnPaidEventListener { adValue ->
                handlePaidEvent(adTag.lowercase(), adValue)
            }
        }
        is AdView -> {
            adObject.setOnPaidEventListener { adValue ->
                handlePaidEvent(adTag.lowercase(), adValue)
            }
        }
        is AppOpenAd -> {
            adObject.setOnPaidEventListener { adValue ->
                handlePaidEvent(adTag.lowercase(), adValue)
            }
        }
        else -> {
            Log.e(tag, "Unsupported ad object type")
        }
    }
}

fun handlePaidEvent(adTag: String, adValue: AdValue) {
    val currencyCode = adValue.currencyCode
    val microsValue = adValue.valueMicros
    val precision = adValue.precisionType
    Log.d(tag, "Ad revenue paid for $adTag. Currency: $currencyCode, Value: $microsValue micros, Precision: $precision")
    sendAnalytics(adTag, currencyCode, microsValue, precision)
}

private fun sendAnalytics(adTag: String, currencyCode: String, valueMicros: Long, precision: Int) {
    val currencyCodeLower = currencyCode.lowercase()

    // The event name is fixed per tag and the value goes in the bundle, so every paid event of a
    // tag adds to the same three events. For tag "banner" and 1500 micros the event
    // "bannervalue_micros" carries "1500".
    firebaseAnalytics("${adTag}currency_code", currencyCodeLower)
    firebaseAnalytics("${adTag}value_micros", valueMicros.toString())
    firebaseAnalytics("${adTag}precision", precision.toString())
}

// Function to log Firebase Analytics event
fun firebaseAnalytics(eventName: String, itemName: String) {
    // A new Bundle is built per call and holds only ITEM_NAME (the value).
    val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
    firebaseAnalytics.logEvent(eventName, bundle)
}
