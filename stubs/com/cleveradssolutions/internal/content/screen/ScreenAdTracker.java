// Stand-in for the CAS ad SDK's tracker of the full-screen ad on screen (never one here).
package com.cleveradssolutions.internal.content.screen;

public final class ScreenAdTracker {
    public static Object currentContent;

    private ScreenAdTracker() {}
}
