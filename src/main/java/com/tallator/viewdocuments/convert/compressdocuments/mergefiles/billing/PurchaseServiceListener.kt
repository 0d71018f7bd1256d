package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing

/**
 * IapConnector's callbacks for one-time products.
 */
interface PurchaseServiceListener {
    /** The store's product details, by product key. */
    fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>)
    fun onProductPurchased(purchaseInfo: DataWrappers.PurchaseInfo)
    /**
     * Restored reports a product already owned; purchased reports one bought just now.
     */
    fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo)
}
