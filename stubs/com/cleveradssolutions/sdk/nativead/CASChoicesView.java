// Stand-in for the CAS ad SDK's AdChoices icon view.
package com.cleveradssolutions.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CASChoicesView extends FrameLayout {
    public CASChoicesView(Context context, AttributeSet attrs) { super(context, attrs); }
}
