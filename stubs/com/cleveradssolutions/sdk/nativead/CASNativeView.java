// Stand-in for the CAS ad SDK's native ad container: a plain FrameLayout; no ad content arrives here.
package com.cleveradssolutions.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CASNativeView extends FrameLayout {
    public CASNativeView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * These setters keep no view and bindAdContent fills none, unlike CAS, which binds ad assets
     * into them.
     */
    public void setAdChoicesView(CASChoicesView view) {}

    public void setMediaView(CASMediaView view) {}

    public void setAdLabelView(TextView view) {}

    public void setHeadlineView(TextView view) {}

    public void setIconView(ImageView view) {}

    public void setCallToActionView(Button view) {}

    public void setBodyView(TextView view) {}

    public void setAdvertiserView(TextView view) {}

    public void bindAdContent(NativeAdContent content) {}
}
