package com.cleveradssolutions.sdk

import com.cleveradssolutions.internal.services.DebugLogger
import com.cleveradssolutions.mediation.debug
import org.json.JSONObject

/**
 * Product information of the user's purchase.
 */
class PurchaseInfo(
        val productId: String,
        val price: Double,
        val currency: String,
        val quantity: Int
) {

    /**
     * The validation fields below have private setters. They change only through the set methods
     * and the copy constructor.
     */
    var json: String? = null
        private set
    var signature: String? = null
        private set
    var userId: String? = null
        private set

    var subscriptionToken: String? = null
        private set
    /**
     * -1 marks a time that was never set, because setSubsValidation clamps every given time to 0
     * or more.
     */
    var subscriptionTime = -1L
        private set

    /**
     * Defaults to the PROVIDER_GOOGLE_BILLING value. Unlike the other fields it is publicly
     * writable, and the Amazon and Xsolla setters overwrite it.
     */
    var provider = "google"

    /**
     * Copies every field, provider included, so the copy keeps the source's validation state.
     */
    constructor(other: PurchaseInfo) : this(
            other.productId,
            other.price,
            other.currency,
            other.quantity) {
        this.json = other.json
        this.signature = other.signature
        this.userId = other.userId
        this.subscriptionToken = other.subscriptionToken
        this.subscriptionTime = other.subscriptionTime
        this.provider = other.provider
    }

    /**
     * Sets results line for purchase validation.
     *
     * Note: If the purchase is a subscription, use
     * [setSubsValidation] method instead for restoring subscription
     *
     * @param [originalJson] A string in JSON format with the results of the purchase.
     * @param [signature] A signature of the string that was signed
     * with the private key of type DERSA that will be used
     */
    fun setValidation(originalJson: String?, signature: String?) {
        // Empty strings are stored as null, so readers see only null or non-empty values.
        this.json = originalJson?.takeIf { it.isNotEmpty() }
        this.signature = signature?.takeIf { it.isNotEmpty() }
    }

    /**
     * Set required data for Google subscription validation and restoration.
     *
     * @param [originalJson] A string in JSON format with the results of the purchase.
     * @param [signature] A signature of the string that was signed
     * with the private key of type DERSA that will be used
     * @param [purchaseToken] The token that uniquely identifies
     * a purchase for a given product and userId pair.
     * @param [purchaseTime] The time the product was purchased,
     * in milliseconds since the epoch.
     */
    fun setSubsValidation(originalJson: String?,
                          signature: String?,
                          purchaseToken: String?,
                          purchaseTime: Long): PurchaseInfo {
        // Leaves provider as it is. Only the Amazon and Xsolla setters change it.
        setValidation(originalJson, signature)
        this.subscriptionToken = purchaseToken?.takeIf { it.isNotEmpty() }
        // A negative time becomes 0, for example -5 becomes 0. This keeps -1 meaning "unset".
        this.subscriptionTime = purchaseTime.coerceAtLeast(0L)
        return this
    }

    /**
     * Set Amazon validation data.
     * @param [receiptId] A string with unique ID identifies the transaction
     * @param [userId] Amazon-generated ID that uniquely identifies a customer account.
     */
    fun setAmazonValidation(receiptId: String, userId: String?): PurchaseInfo {
        this.provider = PROVIDER_AMAZON_APPSTORE
        // The receipt ID goes into the signature field and is stored even when empty, unlike
        // setValidation.
        this.signature = receiptId
        this.userId = userId
        return this
    }

    /**
     * Set Amazon validation data.
     *
     * @param [receipt] A string with transaction receipt in JSON format
     * (['Receipt'] object which returned from Amazon SDK).
     */
    fun setAmazonValidation(receipt: String): PurchaseInfo {
        // Invalid JSON or a missing "receiptId" throws here. The error is only logged, the fields
        // stay unchanged, and the same instance is still returned for chaining.
        try {
            val json = JSONObject(receipt)
            setAmazonValidation(json.getString("receiptId"), json.opt("userId")?.toString())
        } catch (e: Throwable) {
            DebugLogger.debug("Purchase Amazon validation failed", e)
        }
        return this
    }

    /**
     * Set XSolla validation data.
     *
     * @param [orderId] A string with unique ID identifies the transaction
     * @param [userId] Unique ID that uniquely identifies a customer account.
     */
    fun setXsollaValidation(orderId: String, userId: String?): PurchaseInfo {
        this.provider = PROVIDER_XSOLLA
        // The order ID is kept in the signature field, the same slot the Amazon receipt ID uses.
        this.signature = orderId
        this.userId = userId
        return this
    }

    companion object {

        /**
         * In this case the [PurchaseInfo] validated in Google Play.
         *
         * Using in the method: [PurchaseInfo.setValidation]
         */
        const val PROVIDER_GOOGLE_BILLING = "google"

        /**
         * In this case the [PurchaseInfo] validated on the Amazon server.
         *
         * Using in the method: [PurchaseInfo.setAmazonValidation]
         */
        const val PROVIDER_AMAZON_APPSTORE = "amazon"

        /**
         * In this case the [PurchaseInfo] validated on the Xsolla server.
         *
         * Using in the method: [PurchaseInfo.setXsollaValidation]
         */
        const val PROVIDER_XSOLLA = "xsolla"
    }
}
