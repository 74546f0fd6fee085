/*
 * Binds the stream_dashboard layout, giving typed access to nine child views of its RelativeLayout
 * root, among them a ViewPager2 and a Lottie animation view. Callers either inflate the layout
 * through one of the inflate overloads or hand an existing tree to bind. Both routes end in bind,
 * which is the only code that calls the private constructor. bind verifies the children in
 * declaration order and throws on the first id it cannot resolve, so it never builds a partial
 * binding.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class StreamDashboardBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView activity;

    @NonNull
    public final ImageView back;

    /**
     * The type here is the one bind requests from findChildViewById, and the cast happens at that
     * assignment. A view with this id but of another class would therefore throw
     * ClassCastException in bind.
     */
    @NonNull
    public final ViewPager2 cards;

    @NonNull
    public final ImageView likee;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final RelativeLayout rolTabb;

    @NonNull
    public final ImageView skip;

    @NonNull
    public final ImageView videoCall;

    /**
     * Typed as a plain View, so any widget class carrying the id view satisfies bind.
     */
    @NonNull
    public final View view;

    private StreamDashboardBinding(@NonNull RelativeLayout rootView, @NonNull TextView activity, @NonNull ImageView back, @NonNull ViewPager2 cards, @NonNull ImageView likee, @NonNull LottieAnimationView loadingAnimation, @NonNull RelativeLayout rolTabb, @NonNull ImageView skip, @NonNull ImageView videoCall, @NonNull View view) {
        this.rootView = rootView;
        this.activity = activity;
        this.back = back;
        this.cards = cards;
        this.likee = likee;
        this.loadingAnimation = loadingAnimation;
        this.rolTabb = rolTabb;
        this.skip = skip;
        this.videoCall = videoCall;
        this.view = view;
    }

    /**
     * Returns the root as a View for code that needs only the generic type; getRootLayout returns
     * the same object with its RelativeLayout type.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach, so the root gets no container-specific
     * layout params.
     */
    @NonNull
    public static StreamDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StreamDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // for the parent's type without adding the view. The addView below does the attaching and
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.stream_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StreamDashboardBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its id.
        int id;
        // Each found view is kept in a local and passed to the constructor only once all nine are
        // found, so no instance exists with a missing child.
        missingId: {
            id = R.id.activity;
            TextView activity = ViewBindings.findChildViewById(rootView, id);
            if (activity == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cards;
            ViewPager2 cards = ViewBindings.findChildViewById(rootView, id);
            if (cards == null) {
                break missingId;
            }

            id = R.id.likee;
            ImageView likee = ViewBindings.findChildViewById(rootView, id);
            if (likee == null) {
                break missingId;
            }

            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.rolTabb;
            RelativeLayout rolTabb = ViewBindings.findChildViewById(rootView, id);
            if (rolTabb == null) {
                break missingId;
            }

            id = R.id.skip;
            ImageView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.videoCall;
            ImageView videoCall = ViewBindings.findChildViewById(rootView, id);
            if (videoCall == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Casts the root without a check; a root that is not a RelativeLayout makes bind throw
            // ClassCastException here, after all child lookups have passed.
            return new StreamDashboardBinding((RelativeLayout) rootView, activity, back, cards,
                    likee, loadingAnimation, rolTabb, skip, videoCall, view);
        }
        // Reached only by a break, with id left at the failing lookup. For example, if back and
        // skip are both absent, the checks stop at back, the second lookup, and its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
