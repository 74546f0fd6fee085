// Stand-in for the CAS ad SDK's DebugLogger: writes to logcat.
package com.cleveradssolutions.internal.services;

import android.util.Log;

import com.cleveradssolutions.mediation.DebugUnit;

public final class DebugLogger {
    public static int minLevel = Log.INFO;

    private DebugLogger() {}

    public static void log(int level, DebugUnit unit, String message) {
        // Logs under tag CAS, prefixed by the unit's tag.
        if (level >= minLevel) Log.println(level, "CAS", (unit != null ? unit.getLogTag() + " > " : "") + message);
    }

    public static void debug(String message, Throwable e) { log(Log.WARN, null, message + " " + Log.getStackTraceString(e)); }
}
