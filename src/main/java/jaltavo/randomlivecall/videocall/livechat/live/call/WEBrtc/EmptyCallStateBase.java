package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

/**
 * Abstract base with no members; subclasses inherit no state or behaviour.
 */
public abstract class EmptyCallStateBase {
}
