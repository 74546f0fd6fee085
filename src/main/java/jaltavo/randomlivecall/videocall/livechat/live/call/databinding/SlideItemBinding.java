/*
 * Wraps the view tree of the slide_item layout and holds typed references to six of its children,
 * so callers use fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * is the only place an instance is built. bind checks each child in a fixed order and throws on
 * the first one absent. getRoot and getRootLayout return the same RelativeLayout root, once typed
 * as a plain View and once as its layout class.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class SlideItemBinding {

    /**
     * Kept private so the root is reached only through the two getters; it is the same object
     * handed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout abc;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView helloText;

    @NonNull
    public final RelativeLayout pic;

    @NonNull
    public final ImageView report;

    @NonNull
    public final ImageView videoCall;

    /**
     * Private, so bind is the only way to obtain an instance, and every field is non-null once an
     * instance exists.
     */
    private SlideItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout abc, @NonNull ImageView cardImage, @NonNull TextView helloText, @NonNull RelativeLayout pic, @NonNull ImageView report, @NonNull ImageView videoCall) {
        this.rootView = rootView;
        this.abc = abc;
        this.cardImage = cardImage;
        this.helloText = helloText;
        this.pic = pic;
        this.report = report;
        this.videoCall = videoCall;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * With no parent given, the root is inflated without layout params from any container, and
     * nothing is attached.
     */
    @NonNull
    public static SlideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while forcing attach to false lets the inflater build layout params
        // that suit the parent's type. Attaching, if asked for, happens on the next lines instead,
        // and an attachToParent of true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.slide_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlideItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its id.
        int id;
        missingId: {
            id = R.id.abc;
            LinearLayout abc = ViewBindings.findChildViewById(rootView, id);
            if (abc == null) {
                break missingId;
            }

            id = R.id.cardImage;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.helloText;
            TextView helloText = ViewBindings.findChildViewById(rootView, id);
            if (helloText == null) {
                break missingId;
            }

            id = R.id.pic;
            RelativeLayout pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.report;
            ImageView report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.videoCall;
            ImageView videoCall = ViewBindings.findChildViewById(rootView, id);
            if (videoCall == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout. bind never checks that, so a
            // root of another type throws ClassCastException here, after every child lookup has
            // passed.
            return new SlideItemBinding((RelativeLayout) rootView, abc, cardImage,
                    helloText, pic, report, videoCall);
        }
        // id still holds the last value tried, which is the one that failed. For example, if both
        // cardImage and report are absent, the checks stop at cardImage and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
