// Stand-in for the CAS ad SDK's ScreenAdContent (Kotlin: CASRewarded and CASAppOpen override its properties).
package com.cleveradssolutions.sdk.screen

import android.content.Context
import com.cleveradssolutions.sdk.AdContentInfo
import com.cleveradssolutions.sdk.OnAdImpressionListener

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
