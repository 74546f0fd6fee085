/*
 * Two process-wide flags, removeAds and premium; both start false and are lost when the process
 * ends.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

/** Process-wide legacy flags set when an active subscription is found. */
public final class ConnectionClass {

    public static boolean removeAds;
    public static boolean premium;

    private ConnectionClass() {
    }
}
