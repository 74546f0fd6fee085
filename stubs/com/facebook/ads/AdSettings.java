// Stand-in for Meta Audience Network's AdSettings (no Meta SDK here): keeps the options set.
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = {};

    private AdSettings() {}

    /**
     * These are only stored here; Meta's SDK applies them to ad requests.
     */
    public static void setDataProcessingOptions(String[] options) { dataProcessingOptions = options; }
}
