// Stand-in for com.example.magnifyingglass.billing.IapConnector, a wrapper of Google Play Billing that is not
// available here. It is a stand-in: billing is a service not rebuilt, and this connector answers unpaid. It
// connects, the store knows no product details, nothing is owned, and a purchase flow never completes.
//
// TEST HOOKS: ownSubscriptionForTest and resetForTest (companion object) are the only way a purchase can
// exist. They are for tests alone: nothing in the app or the start may call them.
package com.example.magnifyingglass.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.BillingClientConnectionListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.DataWrappers
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.PurchaseServiceListener
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing.SubscriptionServiceListener
import java.lang.ref.WeakReference

/**
 * Connects on the main looper after construction, so listeners added right after the constructor
 * get every answer: connection listeners get onConnected(true, 0); subscription listeners get
 * onPricesUpdated with each subscription key mapped to an empty list, purchase listeners get it
 * with an empty map; then each owned subscription is restored, or, with none owned,
 * onEmptyPurchasedList is called.
 */
class IapConnector(
    context: Context,
    private val subscriptionKeys: List<String>,
    key: String?
) {
    private val connectionListeners = mutableListOf<BillingClientConnectionListener>()
    private val purchaseListeners = mutableListOf<PurchaseServiceListener>()
    private val subscriptionListeners = mutableListOf<SubscriptionServiceListener>()

    init {
        liveConnectors.removeAll { it.get() == null }
        liveConnectors.add(WeakReference(this))
        Handler(Looper.getMainLooper()).post { connect() }
    }

    fun addBillingClientConnectionListener(listener: BillingClientConnectionListener) {
        connectionListeners.add(listener)
    }

    fun addPurchaseListener(listener: PurchaseServiceListener) {
        purchaseListeners.add(listener)
    }

    fun addSubscriptionListener(listener: SubscriptionServiceListener) {
        subscriptionListeners.add(listener)
    }

    /** Starts a purchase flow that never completes: nothing is delivered. */
    fun subscribe(activity: Activity, sku: String) {
        Log.d(TAG, "subscribe($sku): the purchase flow was started; the store does not complete it here")
    }

    private fun connect() {
        connectionListeners.toList().forEach { it.onConnected(true, 0) }
        val subscriptionPrices = subscriptionKeys.associateWith { emptyList<DataWrappers.ProductDetails>() }
        subscriptionListeners.toList().forEach { it.onPricesUpdated(subscriptionPrices) }
        purchaseListeners.toList().forEach { it.onPricesUpdated(emptyMap()) }
        if (ownedSubscriptions.isEmpty()) {
            subscriptionListeners.toList().forEach { it.onEmptyPurchasedList() }
        } else {
            for (sku in ownedSubscriptions.toList()) {
                subscriptionListeners.toList().forEach { it.onSubscriptionRestored(DataWrappers.PurchaseInfo(sku)) }
            }
        }
    }

    companion object {
        private const val TAG = "IapConnector"
        private val ownedSubscriptions = linkedSetOf<String>()
        private val liveConnectors = mutableListOf<WeakReference<IapConnector>>()

        /**
         * TEST ONLY. Records sku as an owned subscription and delivers onSubscriptionPurchased to the
         * subscription listeners of every live connector (on the main looper); connectors made after
         * this restore it instead of reporting an empty purchase list.
         */
        fun ownSubscriptionForTest(sku: String) {
            ownedSubscriptions.add(sku)
            val connectors = liveConnectors.mapNotNull { it.get() }
            Handler(Looper.getMainLooper()).post {
                for (connector in connectors) {
                    connector.subscriptionListeners.toList()
                        .forEach { it.onSubscriptionPurchased(DataWrappers.PurchaseInfo(sku)) }
                }
            }
        }

        /** TEST ONLY. Forgets every owned subscription and every connector made so far. */
        fun resetForTest() {
            ownedSubscriptions.clear()
            liveConnectors.clear()
        }
    }
}
