// Stand-in for the CAS ad SDK's native ad request: parameters (placement under "cas_placement"),
// AdChoices corner and video mute.
package com.cleveradssolutions.internal.content.nativead;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdRequest {
    private final Map<String, Object> parameters = new HashMap<>();
    private boolean startVideoMuted;
    public int adChoicesPlacement;

    public void setParameter(String key, Object value) { parameters.put(key, value); }

    public String getPlacement() { return (String) parameters.get("cas_placement"); }

    public boolean isStartVideoMuted() { return startVideoMuted; }

    public void setStartVideoMuted(boolean muted) { startVideoMuted = muted; }
}
