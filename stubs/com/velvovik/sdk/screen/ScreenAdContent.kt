// Stand-in for the CAS ad SDK's ScreenAdContent (Kotlin: CASRewarded and CASAppOpen override its properties).
package com.velvovik.sdk.screen

import android.content.Context
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener

interface ScreenAdContent {
    val isLoaded: Boolean
    var contentCallback: ScreenAdContentCallback?
    var onImpressionListener: OnAdImpressionListener?
    var placement: String?
    var isAutoloadEnabled: Boolean
    val contentInfo: AdContentInfo?
    fun load(context: Context?)
    fun destroy()
}
