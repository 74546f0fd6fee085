/*
 * An empty abstract class with no members or behavior of its own.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

public abstract class ActivityMarker {}
