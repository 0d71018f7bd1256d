package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.billing

/**
 * Told by IapConnector when its connection to the store is set up; billingResponseCode is the
 * store's response code (0 = OK).
 */
interface BillingClientConnectionListener {
    fun onConnected(status: Boolean, billingResponseCode: Int)
}
