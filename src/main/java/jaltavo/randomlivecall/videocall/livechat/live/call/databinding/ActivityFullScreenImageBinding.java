/*
 * Holds the root RelativeLayout and six child views of R.layout.activity_full_screen_image.
 * Callers reach it through inflate or call bind directly on a tree they already inflated. bind
 * checks the ids back, fullScreenImageView, report, rolTab, startLiveStream and videobutton1 in
 * that order and builds the holder only when each is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityFullScreenImageBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView fullScreenImageView;
    @NonNull
    public final ImageView report;
    @NonNull
    public final RelativeLayout rolTab;
    @NonNull
    public final RelativeLayout startLiveStream;
    @NonNull
    public final ImageView videobutton1;

    /**
     * Only bind calls this, so every field is non-null once an instance exists.
     */
    private ActivityFullScreenImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull ImageView fullScreenImageView, @NonNull ImageView report, @NonNull RelativeLayout rolTab,
            @NonNull RelativeLayout startLiveStream, @NonNull ImageView videobutton1) {
        this.rootView = rootView;
        this.back = back;
        this.fullScreenImageView = fullScreenImageView;
        this.report = report;
        this.rolTab = rolTab;
        this.startLiveStream = startLiveStream;
        this.videobutton1 = videobutton1;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false; the root stays detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value the layout's own root rather than the
        // parent, and bind needs that root; attaching happens in the next step instead.
        View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenImageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to that view's id.
        missingId: {
            id = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.fullScreenImageView;
            ImageView fullScreenImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fullScreenImageView == null) {
                break missingId;
            }

            id = R.id.report;
            ImageView report = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.rolTab;
            RelativeLayout rolTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rolTab == null) {
                break missingId;
            }

            id = R.id.startLiveStream;
            RelativeLayout startLiveStream = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (startLiveStream == null) {
                break missingId;
            }

            id = R.id.videobutton1;
            ImageView videobutton1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videobutton1 == null) {
                break missingId;
            }

            // Casting rootView assumes the layout's outermost view is a RelativeLayout, and throws
            // ClassCastException otherwise.
            return new ActivityFullScreenImageBinding((RelativeLayout) rootView, back,
                    fullScreenImageView, report, rolTab, startLiveStream, videobutton1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
