/*
 * Implements a MAX mediation adapter that forwards MAX's init, signal-collection, load and show
 * calls to CAS mediation requests, and relays the CAS callbacks back to the MAX listeners. Each
 * load builds a request for its format and fills it through fillRequest, then calls loadAd with
 * this object as the callback. The bridge stored beforehand receives the load result and later
 * performs the show. The signal and init listeners are one-shot: each is cleared after its first
 * result, and any later result only logs. onDestroy drops all stored state and releases the
 * bridge.
 */
package com.cleveradssolutions.adapters.applovin.core

import android.app.Activity
import android.os.Bundle

import com.applovin.impl.sdk.utils.BundleUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdViewAdapter
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.MaxAppOpenAdapter
import com.applovin.mediation.adapter.MaxInterstitialAdapter
import com.applovin.mediation.adapter.MaxRewardedAdapter
import com.applovin.mediation.adapter.MaxSignalProvider
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters
import com.applovin.mediation.adapters.MediationAdapterBase
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils
import com.cleveradssolutions.adapters.applovin.toMAXError
import com.cleveradssolutions.mediation.api.MediationAdFactory
import com.cleveradssolutions.mediation.api.MediationAdLoadCallback
import com.cleveradssolutions.mediation.api.MediationAdSignalCallback
import com.cleveradssolutions.mediation.api.MediationInitAdCallback
import com.cleveradssolutions.mediation.core.MediationAd
import com.cleveradssolutions.mediation.core.MediationAdLoader
import com.cleveradssolutions.mediation.core.MediationAdUnitRequest
import com.cleveradssolutions.mediation.core.MediationMutableAdUnitRequest
import com.cleveradssolutions.mediation.core.MediationMutableInitAdRequest
import com.cleveradssolutions.sdk.AdFormat
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdNetwork

/**
 * Subclasses supply the SDK and the CAS sourceId. They can override fillRequest, fillInitRequest,
 * onInitCompletion and the adapter version.
 */
abstract class BaseInterceptorAdapter(
    sdk: AppLovinSdk?,
    val sourceId: Int
) : MediationAdapterBase(sdk), MaxSignalProvider,
    MaxInterstitialAdapter, MaxAppOpenAdapter, MaxRewardedAdapter, MaxAdViewAdapter,
    MediationAdSignalCallback, MediationInitAdCallback, MediationAdLoadCallback {

    /**
     * Held from collectSignal until onSignalAdSuccess or onSignalAdFailure delivers the first
     * result.
     */
    private var signalListener: MaxSignalCollectionListener? = null
    /**
     * Held from initialize until onInitCompletion delivers the first status.
     */
    private var initCompletionListener: MaxAdapter.OnCompletionListener? = null
    /**
     * Set by every load call, and a new load replaces the previous bridge. Show calls use the
     * current bridge, and a null bridge reports a display failure.
     */
    private var bridge: AdBridge? = null
    /**
     * Kept only between onAdLoadBegin and the load result.
     */
    private var adLoader: MediationAdLoader? = null

    final override fun getSdkVersion(): String {
        return MediationAdFactory.getSdkVersion(sourceId)
    }

    override fun getAdapterVersion(): String {
        // Reports the network SDK version with ".0" appended.
        return "$sdkVersion.0"
    }

    final override fun getLogTag(): String {
        return AdNetwork.getDisplayName(sourceId)
    }

    final override fun onDestroy() {
        // Clearing the listeners makes any late init or signal callbacks only log an error.
        signalListener = null
        initCompletionListener = null
        adLoader = null
        bridge?.release()
        bridge = null
    }

    final override fun onAdLoadBegin(
        request: MediationAdUnitRequest,
        loader: MediationAdLoader?
    ) {
        adLoader = loader
    }

    final override fun onAdLoadFailure(
        request: MediationAdUnitRequest,
        error: AdError
    ) {
        (adLoader as? MediationAd)?.destroy()
        adLoader = null
        bridge?.onLoadFailed(error.toMAXError())
    }

    final override fun onAdLoadSuccess(
        request: MediationAdUnitRequest,
        ad: MediationAd
    ) {
        // The loader reference is dropped without being destroyed, and the loaded ad goes to the
        // bridge.
        adLoader = null
        bridge?.onAdLoadSuccess(request, ad)
    }

    open fun fillRequest(
        request: MediationMutableAdUnitRequest,
        params: MaxAdapterParameters
    ) {
        request.sourceId = sourceId
        // Only response parameters carry a placement id and a bid. A missing placement id becomes
        // "" and an empty bid response becomes null, while signal parameters leave both unchanged.
        if (params is MaxAdapterResponseParameters) {
            request.unitId = params.thirdPartyAdPlacementId ?: ""
            request.bidResponse = params.bidResponse?.ifEmpty { null }
        }
    }

    open fun fillInitRequest(
        request: MediationMutableInitAdRequest,
        params: MaxAdapterParameters
    ): Boolean {
        request.appID = params.serverParameters.getString("app_id", "")
        // Returning false when app_id is missing or empty makes initialize report a failure
        // instead of starting the SDK.
        return request.appID.isNotEmpty()
    }

    final override fun collectSignal(
        params: MaxAdapterSignalCollectionParameters,
        activity: Activity?,
        listener: MaxSignalCollectionListener
    ) {
        signalListener = listener

        val format = AdFormatResolver.resolveFormat(params.adFormat, params)
        val request = MediationAdFactory.buildRequest(format)
        // View formats receive size parameters from the MAX parameters, and native receives native
        // parameters. Other formats get no extra parameters.
        if (format.isAdView) {
            AdFormatResolver.applyViewParams(request, params, applicationContext)
        } else if (format == AdFormat.NATIVE) {
            AdFormatResolver.applyNativeParams(request, params)
        }

        fillRequest(request, params)
        // Runs after fillRequest so it takes priority. A non-empty entry in the server's
        // placement_ids bundle, keyed by a valid ad unit id, replaces the unit id.
        params.adUnitId.takeIf { AppLovinSdkUtils.isValidString(it) }?.also { key ->
            BundleUtils.getBundle("placement_ids", Bundle.EMPTY, params.serverParameters)
                .getString(key)?.takeIf { it.isNotEmpty() }?.also { unitId ->
                    request.unitId = unitId
                }
        }
        // The result returns through onSignalAdSuccess or onSignalAdFailure.
        request.collectSignals(this)
    }

    final override fun loadAppOpenAd(
        params: MaxAdapterResponseParameters,
        activity: Activity?,
        listener: MaxAppOpenAdapterListener
    ) {
        // The listener is attached before loading so that the bridge can report the load result to
        // it.
        loadWithBridge(params, AppOpenAdBridge(0.0).also {
            it.setListener(listener)
        })
    }

    final override fun loadAdViewAd(
        params: MaxAdapterResponseParameters,
        format: MaxAdFormat,
        activity: Activity?,
        listener: MaxAdViewAdapterListener
    ) {
        // The resolved view format is used both for the bridge and for the request. View
        // parameters are applied before fillRequest.
        val viewFormat = AdFormatResolver.resolveFormat(format, params)
        bridge = BannerAdBridge(viewFormat, 0.0).also {
            it.setListener(listener)
        }
        val request = MediationAdFactory.buildRequest(viewFormat)
        AdFormatResolver.applyViewParams(request, params, applicationContext)
        fillRequest(request, params)
        request.loadAd(this)
    }

    final override fun loadInterstitialAd(
        params: MaxAdapterResponseParameters,
        activity: Activity?,
        listener: MaxInterstitialAdapterListener
    ) {
        loadWithBridge(params, InterstitialAdBridge(0.0).also {
            it.setListener(listener)
        })
    }

    final override fun loadRewardedAd(
        params: MaxAdapterResponseParameters,
        activity: Activity?,
        listener: MaxRewardedAdapterListener
    ) {
        loadWithBridge(params, RewardedAdBridge(0.0).also {
            it.setListener(listener)
        })
    }

    final override fun loadNativeAd(
        params: MaxAdapterResponseParameters,
        activity: Activity?,
        listener: MaxNativeAdAdapterListener
    ) {
        bridge = NativeAdBridge(0.0).also {
            it.setListener(listener)
        }
        val request = MediationAdFactory.buildRequest(AdFormat.NATIVE)
        AdFormatResolver.applyNativeParams(request, params)
        fillRequest(request, params)
        request.loadAd(this)
    }

    final override fun showAppOpenAd(
        params: MaxAdapterResponseParameters,
        activity: Activity?,
        listener: MaxAppOpenAdapterListener
    ) {
        // A null bridge means nothing is loaded or the adapter was destroyed. In that case the
        // failure goes straight to the listener.
        bridge?.show(activity) ?: listener.onAppOpenAdDisplayFailed(
            MaxAdapterError.AD_DISPLAY_FAILED
        )
    }

    final override fun showInterstitialAd(
        parameters: MaxAdapterResponseParameters?,
        activity: Activity?,
        listener: MaxInterstitialAdapterListener
    ) {
        bridge?.show(activity) ?: listener.onInterstitialAdDisplayFailed(
            MaxAdapterError.AD_DISPLAY_FAILED
        )
    }

    final override fun showRewardedAd(
        params: MaxAdapterResponseParameters?,
        activity: Activity?,
        listener: MaxRewardedAdapterListener
    ) {
        bridge?.show(activity) ?: listener.onRewardedAdDisplayFailed(
            MaxAdapterError.AD_DISPLAY_FAILED
        )
    }

    final override fun onInitAdSuccess() {
        onInitCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, null)
    }

    final override fun onInitAdFailure(error: AdError) {
        onInitCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, error.message)
    }

    final override fun initialize(
        params: MaxAdapterInitializationParameters,
        activity: Activity?,
        initListener: MaxAdapter.OnCompletionListener
    ) {
        initCompletionListener = initListener
        // When this returns null, no completion is sent from here.
        val request = MediationAdFactory.buildInitRequestIfAllowed(sourceId, this)
        if (request != null) {
            if (fillInitRequest(request, params)) {
                // The outcome arrives through onInitAdSuccess or onInitAdFailure, which both
                // funnel into onInitCompletion.
                request.initialize()
            } else {
                onInitCompletion(
                    MaxAdapter.InitializationStatus.INITIALIZED_FAILURE,
                    "App Id is null"
                )
            }
        }
    }

    private fun loadWithBridge(
        params: MaxAdapterResponseParameters,
        bridge: AdBridge
    ) {
        // The bridge is stored before loadAd so that a result delivered during loadAd already
        // reaches it.
        this.bridge = bridge
        val request = MediationAdFactory.buildRequest(bridge.format)
        fillRequest(request, params)
        request.loadAd(this)
    }

    open fun onInitCompletion(status: MaxAdapter.InitializationStatus, error: String?) {
        // The listener is cleared before it is invoked, so a repeated or reentrant completion only
        // logs an error.
        initCompletionListener?.let { listener ->
            initCompletionListener = null
            listener.onCompletion(status, error)
        } ?: e("Init completion but listener not set")
    }

    final override fun onSignalAdSuccess(signalData: String) {
        signalListener?.let {
            // An empty signal is passed to MAX as null, and the listener is then cleared so later
            // results only log.
            it.onSignalCollected(signalData.ifEmpty { null })
            signalListener = null
        } ?: e("Signal collected but listener not set")
    }

    final override fun onSignalAdFailure(error: AdError) {
        signalListener?.let {
            it.onSignalCollectionFailed(error.message)
            signalListener = null
        } ?: e("Signal collection failed but listener not set")
    }
}
