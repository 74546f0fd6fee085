/*
 * Binds the four views of a layout with two buttons and two WebRTC SurfaceViewRenderer views,
 * using the same inflate-then-bind path. bind looks each one up by ID and throws, naming the first
 * one missing.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.webrtc.SurfaceViewRenderer;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

// Binds activity_call_test.xml.
public final class ActivityCallTestBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared two per line, but each field is set separately in the constructor and is non-null
     * once bind succeeds.
     */
    @NonNull
    public final Button btnNext, btnStart;

    @NonNull
    public final SurfaceViewRenderer localView, remoteView;

    /**
     * Private, so only bind creates instances, after all four lookups succeed.
     */
    private ActivityCallTestBinding(@NonNull FrameLayout rootView,
                                    @NonNull Button btnNext, @NonNull Button btnStart,
                                    @NonNull SurfaceViewRenderer localView,
                                    @NonNull SurfaceViewRenderer remoteView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnStart = btnStart;
        this.localView = localView;
        this.remoteView = remoteView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, which then receives the root through addView.
     */
    @NonNull
    public static ActivityCallTestBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_call_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallTestBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = (Button) ViewBindings.findChildViewById(view, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnStart;
            Button btnStart = (Button) ViewBindings.findChildViewById(view, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.local_view;
            SurfaceViewRenderer localView = (SurfaceViewRenderer) ViewBindings.findChildViewById(view, id);
            if (localView == null) {
                break missingId;
            }

            id = R.id.remote_view;
            SurfaceViewRenderer remoteView = (SurfaceViewRenderer) ViewBindings.findChildViewById(view, id);
            if (remoteView == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout.
            return new ActivityCallTestBinding((FrameLayout) view, btnNext, btnStart, localView,
                    remoteView);
        }
        // id still holds the last ID tried, the one not found, and is turned into its resource
        // name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
