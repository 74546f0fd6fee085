// Stand-in for the CAS ad SDK's own resources: CASMediaView's maxWidth/maxHeight attributes (the framework's).
package com.cleveradssolutions.sdk.android;

public final class R {
    public static final class styleable {
        public static final int[] CASMediaView = {android.R.attr.maxWidth, android.R.attr.maxHeight};
        public static final int CASMediaView_maxWidth = 0, CASMediaView_maxHeight = 1;
    }
}
