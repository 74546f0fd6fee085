/*
 * Binds the views of the activity_swip_load layout to typed final fields. The inflate overloads
 * build the view tree and pass it to bind, which looks up each required id in order, casts it, and
 * creates the instance only if every one was found. Otherwise it throws a NullPointerException
 * naming the first absent id. The root must be a RelativeLayout because bind casts it.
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

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

public final class ActivitySwipLoadBinding {

@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView boths;

@NonNull
public final CircleImageView dp;

/**
 * A plain View, so bind applies no cast and accepts any view type under R.id.loading_a.
 */
@NonNull
public final View loadingA;

/**
 * The cast in bind needs the Lottie LottieAnimationView class (or a subclass) under
 * R.id.loadingAnimation. Any other class throws ClassCastException.
 */
@NonNull
public final LottieAnimationView loadingAnimation;

@NonNull
public final RelativeLayout loadingIndicator;

/**
 * Typed as the app's own MyNativeAdView, so the layout must declare that exact class, or a
 * subclass, for the cast to pass.
 */
@NonNull
public final MyNativeAdView nativeAd;

@NonNull
public final TextView text;

@NonNull
public final TextView textView;

/**
 * Typed as RelativeLayout, so the view under R.id.textView2 must be a RelativeLayout for the cast
 * in bind to succeed.
 */
@NonNull
public final RelativeLayout textView2;

@NonNull
public final LinearLayout txt;

/**
 * Private, so only bind builds instances, and only after all ten lookups returned non-null. The
 * parameters must stay in the same positional order as the arguments in bind.
 */
private ActivitySwipLoadBinding(@NonNull final RelativeLayout rootView, @NonNull final ImageView boths, @NonNull final CircleImageView dp, @NonNull final View loadingA, @NonNull final LottieAnimationView loadingAnimation, @NonNull final RelativeLayout loadingIndicator, @NonNull final MyNativeAdView nativeAd, @NonNull final TextView text, @NonNull final TextView textView, @NonNull final RelativeLayout textView2, @NonNull final LinearLayout txt) {
    this.rootView = rootView;
    this.boths = boths;
    this.dp = dp;
    this.loadingA = loadingA;
    this.loadingAnimation = loadingAnimation;
    this.loadingIndicator = loadingIndicator;
    this.nativeAd = nativeAd;
    this.text = text;
    this.textView = textView;
    this.textView2 = textView2;
    this.txt = txt;
}

@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivitySwipLoadBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Passing true for attachToParent requires a non-null parent, since addView is called on it after
 * inflating with attachToRoot false.
 */
@NonNull
public static ActivitySwipLoadBinding inflate(@NonNull final LayoutInflater inflater,
    @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.activity_swip_load, parent, false);
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

/**
 * The lookups run in alphabetical order of resource id, from boths to txt, and that order decides
 * which id is reported if several are absent. For example, with loading_a missing, boths and dp
 * are found first and the error names loading_a.
 */
@NonNull
public static ActivitySwipLoadBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
        id = R.id.boths;
        final ImageView boths = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (boths == null) {
            break missingId;
        }
        id = R.id.dp;
        final CircleImageView dp = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (dp == null) {
            break missingId;
        }
        id = R.id.loading_a;
        final View loadingA = ViewBindings.findChildViewById(rootView, id);
        if (loadingA == null) {
            break missingId;
        }
        id = R.id.loadingAnimation;
        final LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (loadingAnimation == null) {
            break missingId;
        }
        id = R.id.loadingIndicator;
        final RelativeLayout loadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (loadingIndicator == null) {
            break missingId;
        }
        id = R.id.nativeAd;
        final MyNativeAdView nativeAd = (MyNativeAdView) ViewBindings.findChildViewById(rootView, id);
        if (nativeAd == null) {
            break missingId;
        }
        id = R.id.text;
        final TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            break missingId;
        }
        id = R.id.textView;
        final TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            break missingId;
        }
        id = R.id.textView2;
        final RelativeLayout textView2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (textView2 == null) {
            break missingId;
        }
        id = R.id.txt;
        final LinearLayout txt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (txt == null) {
            break missingId;
        }
        return new ActivitySwipLoadBinding((RelativeLayout) rootView, boths, dp, loadingA,
            loadingAnimation, loadingIndicator, nativeAd, text, textView, textView2, txt);
    }
    // Reached only by a break, so id is the first missing one, and getResourceName turns it into
    // its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
