/*
 * Converts between the CAS mediation types and the AppLovin MAX types used by the adapter. It
 * reads request parameters such as extra keys and a formatted floor, and maps error codes in both
 * directions. It also works out which network filled a loaded MAX ad and returns that network's
 * numeric adapter id.
 */
package com.cleveradssolutions.adapters.applovin

import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxNetworkResponseInfo
import com.applovin.mediation.adapter.MaxAdapterError
import com.cleveradssolutions.mediation.api.MediationAdFactory
import com.cleveradssolutions.mediation.core.MediationAdUnitRequest
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdNetwork

import java.util.Locale

/**
 * The parameter key is built from the format's field plus a suffix. A value "a;b" yields ["a",
 * "b"], and the result is null when the parameter is absent.
 */
internal fun MediationAdUnitRequest.getExtraKeysFalse(): List<String>? {
    return getStrParameter(format.field + "_extra_keys_false")?.split(";")
}

internal fun MediationAdUnitRequest.getExtraKeysTrue(): List<String>? {
    return getStrParameter(format.field + "_extra_keys_true")?.split(";")
}

/**
 * Locale.US keeps the dot as the decimal separator, so 1.234 gives "1.23". Any floor at or below
 * 0.009, such as 0.005, gives null.
 */
internal fun MediationAdUnitRequest.getFloorString(): String? {
    return if (floor > 0.009) String.format(Locale.US, "%.2f", floor) else null
}

internal fun MaxAdWaterfallInfo.applyWaterfallInfo(request: MediationAdUnitRequest) {
    // Waterfall info is not forwarded to the request.
}

internal fun MaxError.toAdError(): AdError {
    return when (code) {
        -5603 -> AdError(10, "Ad Unit ID is invalid or disabled")
        -5602 -> AdError(1, message)
        -5214 -> AdError.REACHED_CAP
        -5213, -5205, -24 -> AdError.NOT_READY
        -5001 -> if (message.startsWith("MAX")) {
            AdError.NO_FILL
        } else {
            AdError(0, message)
        }

        -1009, -1000 -> AdError.NO_CONNECTION
        -1 -> {
            // The code becomes 10 only for the "Disabled ad format" message. The mediated
            // network's message is preferred over MAX's when it is not empty.
            val errorCode = if (message.startsWith("Disabled ad format")) 10 else 0
            AdError(errorCode, mediatedNetworkErrorMessage.ifEmpty { message })
        }

        204 -> AdError.NO_FILL
        -1001 -> AdError.TIMEOUT
        -23 -> AdError(12)
        else -> {
            AdError(0, mediatedNetworkErrorMessage.ifEmpty { message })
        }
    }
}

/**
 * Codes 8, 9, 3 and 1 map to predefined MAX errors without a message. Code 10 and every other code
 * keep the original code and message.
 */
internal fun AdError.toMAXError(): MaxAdapterError {
    return when (code) {
        8 -> MaxAdapterError.TIMEOUT
        9 -> MaxAdapterError.NO_CONNECTION
        3 -> MaxAdapterError.NO_FILL
        1 -> MaxAdapterError.AD_EXPIRED
        10 -> MaxAdapterError(
            MaxAdapterError.INVALID_CONFIGURATION,
            code,
            message
        )

        else -> MaxAdapterError(MaxAdapterError.INTERNAL_ERROR, code, message)
    }
}

internal fun MaxAd.getAdNetworkId(): Int {
    // The class name is looked up from the mediated ad first. If none is found, the first
    // waterfall response in the AD_LOADED state is used.
    var classPath = MaxAdInternals.findMediatedAd(this)?.let {
        MaxAdInternals.getAdapterClassName(it)
    }
    if (classPath == null) {
        val info = waterfall?.networkResponses?.firstOrNull {
            it.adLoadState == MaxNetworkResponseInfo.AdLoadState.AD_LOADED
        }
        classPath = info?.mediatedNetwork?.adapterClassName
        if (classPath == null) {
            if (MediationAdFactory.isDevLogsEnabled) {
                Log.w("CAS.AI_C", "(D) Not found adapter for loaded ad: $networkName")
            }
            // When no adapter class is found, the result is 5, which is the same id that
            // getAdapterIdFromClass returns for "AppLovin".
            return 5
        }
    }
    return getAdapterIdFromClass(classPath).also {
        if (it == 32) {
            Log.w("CAS.AI_C", "Loaded custom network: $classPath")
        }
    }
}

/**
 * Expects a class name that ends with the 16-character suffix. For example,
 * "x.y.GoogleMediationAdapter" gives "Google" and maps to 0. Names not listed here are resolved by
 * AdNetwork.getAdapterId.
 */
internal fun getAdapterIdFromClass(adapterClass: String): Int {
    // Strips the package and the trailing "MediationAdapter" suffix
    return when (val adapterName = adapterClass.substring(
        adapterClass.lastIndexOf('.') + 1,
        adapterClass.length - 16
    )) {
        "AppLovin" -> 5
        "Facebook" -> 9
        "Vungle" -> 1
        "Yandex" -> 15
        "IronSource" -> 14
        "Google" -> 0
        "Chartboost" -> 3
        "MyTarget" -> 12
        "InMobi" -> 10
        "Inneractive" -> 11
        "Verve" -> 29
        "Smaato" -> 18
        "MDBigoAds", "BigoAds" -> 19
        "Ogury", "OguryPresage" -> 20
        "Moloco" -> 76
        "GoogleAdManager" -> 30
        "StartApp" -> 7
        "UnityAds" -> 4
        "Pangle", "ByteDance" -> 24
        "Mintegral" -> 23
        "YsoNetwork", "ALYsoNetwork" -> 25
        "HyprMX" -> 16
        "PubMatic" -> 33
        else -> AdNetwork.getAdapterId(adapterName)
    }
}
