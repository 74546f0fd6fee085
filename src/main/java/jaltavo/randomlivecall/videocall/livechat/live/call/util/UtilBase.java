/*
 * Declares an empty abstract base type with no members.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

public abstract class UtilBase {
}
