// Stand-in for the image picker library com.github.dhaval2404.imagepicker: start() opens the
// system's image chooser; crop, compress and size limits are not applied.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public final class ImagePicker {
    public static final int REQUEST_CODE = 2404;

    private ImagePicker() {}

    public static Builder with(Activity activity) { return new Builder(activity); }

    public static final class Builder {
        private final Activity activity;

        Builder(Activity activity) { this.activity = activity; }

        /**
         * Crop, compress and the size limits are all ignored here, while the library applies them
         * to the picked image.
         */
        public Builder crop() { return this; }

        public Builder compress(int maxSizeKb) { return this; }

        public Builder maxResultSize(int width, int height) { return this; }

        public Builder galleryOnly() { return this; }

        public void start() {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
        }
    }
}
