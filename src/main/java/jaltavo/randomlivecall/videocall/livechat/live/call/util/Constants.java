/*
 * Static fields shared between the Remote Config reader and the dialogs that use the values. They
 * live only in memory, so a new process starts with null strings, false flags and the "Monthly"
 * default until the values are read again.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

/**
 * Values fetched from Remote Config by the start screen: the update dialog (latest version,
 * change lines, button text) and the plan the first-run paywall preselects.
 */
public final class Constants {

    public static String latestVersion;
    public static String change1, change2, change3;
    public static String buttonText;
    /** "Weekly" or "Monthly"; never null. */
    public static String isShowMonthlyPlan = "Monthly";
    /** Set once the remote values above were read. */
    public static boolean isValueGet;
    /** The update dialog was already shown in this process. */
    public static boolean isDisplay;

    private Constants() {
    }
}
