package com.cleveradssolutions.mediation.core

import androidx.annotation.CallSuper
import com.cleversolutions.ads.AdError

/**
 * Abstract single ad that also acts as its own loader; it counts as in use until internalAdExpired
 * is set.
 */
internal abstract class MediationSingleAdBase : MediationAdBase(), MediationSingleAd,
MediationAdLoader {

    @CallSuper
    override fun isInstanceInUse(): Boolean {
        return !internalAdExpired
    }

    /**
     * Returns true after failing the request with code 0, so the caller must not load into this
     * instance.
     */
    fun isInstanceInUse(request: MediationAdUnitRequest): Boolean {
        if (isInstanceInUse()) {
            request.onFailure(AdError(0, "Instance already used"))
            return true
        }
        return false
    }
}
