package com.cleveradssolutions.sdk.screen

import android.app.Activity
import android.content.Context
import com.cleveradssolutions.internal.content.screen.AppOpenAdManager
import com.cleveradssolutions.internal.content.screen.ScreenAdRequest
import com.cleveradssolutions.sdk.AdContentInfo
import com.cleveradssolutions.sdk.OnAdImpressionListener

/**
 * An App Open full-screen ad.
 *
 * @param context An instance of the Application, Activity or View,
 * to provide the context to load the ad content.
 * @param casId Id of your application in the service.
 */
class CASAppOpen(context: Context?, casId: String) : ScreenAdContent {

    /**
     * Holds all ad state. Every member of this class forwards to it.
     */
    private val appOpenLoader = AppOpenAdManager(context, casId)

    /**
     * Indicates whether the specified ad-unit is loaded and ready to showing ad.
     */
    override val isLoaded: Boolean
        get() = appOpenLoader.isAdLoaded()

    /**
     * Your interaction listener.
     */
    override var contentCallback: ScreenAdContentCallback?
        get() = appOpenLoader.currentCallback()
        set(value) {
            (appOpenLoader.request as ScreenAdRequest).contentCallback = value
        }

    /**
     * Set listener for passive callbacks, such revenue or impression.
     */
    override var onImpressionListener: OnAdImpressionListener?
        get() = appOpenLoader.impressionListener
        set(value) {
            appOpenLoader.impressionListener = value
        }

    /**
     * Tag for choose specified ad-unit.
     * This is not a required setting.
     */
    override var placement: String?
        get() = appOpenLoader.request.placement
        set(value) {
            // Goes through the manager's update call rather than writing the request directly,
            // although the getter reads the request.
            appOpenLoader.updatePlacement(value)
        }

    /**
     * Controls is ad will autoload after showing.
     */
    override var isAutoloadEnabled: Boolean
        get() = appOpenLoader.autoloadEnabled
        set(value) {
            // Changed through the manager. The getter reads the manager's own flag.
            appOpenLoader.updateAutoload(value)
        }

    /**
     * Information about demand source of the fetched ad.
     */
    override val contentInfo: AdContentInfo?
        get() = appOpenLoader.contentInfo

    /**
     * Controls whether the ad shows automatically.
     */
    var isAutoshowEnabled: Boolean
        get() = appOpenLoader.autoshowEnabled
        set(value) {
            // Changed through the manager, as with autoload.
            appOpenLoader.updateAutoshow(value)
        }

    /**
     * Creates a new instance for load and show full-screen ads.
     *
     * @param casId Id of your application in the service.
     */
    constructor(casId: String) : this(null, casId)

    /**
     * Try immediately load a new [CASAppOpen] ad.
     *
     * @param context An instance of the Application, Activity or View,
     * to provide the context to load the ad content.
     */
    override fun load(context: Context?) {
        // The context may be null, as it is for an instance built with the casId-only constructor.
        appOpenLoader.load(context, 0)
    }

    /**
     * Show loaded [CASAppOpen] ad.
     *
     * @param activity Your current Activity.
     */
    fun show(activity: Activity?) {
        // Passes false for the second argument, as CASRewarded.show does.
        appOpenLoader.show(activity, false)
    }

    /**
     * Destroy content object.
     */
    override fun destroy() {
        // Releases the manager, which every property of this instance forwards to.
        appOpenLoader.destroy()
    }
}
