/*
 * Extension helpers that send messages from a DebugUnit to DebugLogger.log with a numeric level: 3
 * by default, 5 with a throwable, 6 for ad throwables and caught failures. The lambda and
 * MediationAd variants check the level against DebugLogger.minLevel first, so their text is built
 * only when it would be logged.
 */
package com.cleveradssolutions.mediation

import android.util.Log
import com.cleveradssolutions.internal.services.DebugLogger
import com.cleveradssolutions.mediation.core.MediationAd

internal fun DebugUnit.debug(msg: String, lvl: Int) {
    DebugLogger.log(lvl, this, msg)
}

internal fun DebugUnit.debug(msg: String) {
    debug(msg, 3)
}

/**
 * A null unit drops the message and nothing is logged.
 */
@JvmName("debugUnit") internal fun debug(unit: DebugUnit?, message: String, level: Int) { unit?.debug(message, level) }

internal inline fun DebugUnit?.getParentLogTag(ownTag: String):String {
    // A unit with logTag "Banner" and ownTag "Ad" gives "Banner > Ad"; a null receiver gives
    // "Unlinked > Ad".
    return "${this?.logTag ?: "Unlinked"} > $ownTag"
}

internal inline fun DebugUnit.isDebugLogEnabled(lvl: Int = 3): Boolean {
    // With minLevel 4, the default level 3 fails this check and is filtered out.
    return lvl >= DebugLogger.minLevel
}

internal inline fun DebugUnit.debug(lvl: Int = 3, message: () -> String) {
    if (isDebugLogEnabled(lvl)) {
        debug(message(), lvl)
    }
}

internal inline fun DebugUnit.debug(
        msg: String,
        tr: Throwable,
        lvl: Int = 5
) = debug(msg + " " + Log.getStackTraceString(tr), lvl)

internal inline fun DebugUnit.debug(msg: String, ad: MediationAd, lvl: Int = 3) {
    if (isDebugLogEnabled(lvl)) {
        debug(ad.sourceName + ": " + msg, lvl)
    }
}

internal inline fun DebugUnit.debug(msg: String, ad: MediationAd, tr: Throwable, lvl: Int = 6) {
    if (isDebugLogEnabled(lvl)) {
        debug(ad.sourceName + ": " + msg, tr, lvl)
    }
}

internal inline fun DebugUnit.debug(ad: MediationAd, lvl: Int = 3, message: () -> String) {
    if (isDebugLogEnabled(lvl)) {
        debug(ad.sourceName + ": " + message(), lvl)
    }
}

internal inline fun <T> DebugUnit.debugCatch(
    title: String,
    lvl: Int = 6,
    body: () -> T?): T? {
    return try {
        body()
    } catch (e: AssertionError) {
        throw e
    } catch (e: Throwable) {
        debug(title + " " + Log.getStackTraceString(e),
            lvl)
        null
    }
}
