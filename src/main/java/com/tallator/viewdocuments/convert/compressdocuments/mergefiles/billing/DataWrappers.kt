package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing

/**
 * What IapConnector hands its listeners.
 */
class DataWrappers {
    /** A product as the store describes it; price is the formatted price text, e.g. "$1.99". */
    data class ProductDetails(
        val price: String?,
        val title: String?,
        val description: String?
    )

    /** One purchase: sku is the key of the product or subscription bought. */
    data class PurchaseInfo(val sku: String)
}
