// Stand-in for WebRTC's SurfaceViewRenderer: a plain SurfaceView (no WebRTC engine here).
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
}
