package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing

/**
 * IapConnector's callbacks for subscriptions. After connecting, an owned subscription arrives as
 * onSubscriptionRestored; when none is owned, onEmptyPurchasedList is called instead.
 */
interface SubscriptionServiceListener {
    /** The store's product details, by subscription key; an empty list when the store has none. */
    fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>)
    /**
     * Called for a subscription bought just now, not for one found on connecting.
     */
    fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo)
    fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo)
    fun onEmptyPurchasedList()
}
