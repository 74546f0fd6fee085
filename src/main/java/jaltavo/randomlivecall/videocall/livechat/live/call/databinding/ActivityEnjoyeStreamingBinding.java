/*
 * Gives typed, non-null access to sixteen views of one inflated layout, plus its RelativeLayout
 * root. inflate builds the view tree from R.layout.activity_enjoye_streaming and hands it to bind.
 * bind looks up every required id among the root's descendants in a fixed order and builds the
 * holder only after all of them are found. The first absent id stops the lookup and is reported by
 * name in a NullPointerException, so a layout edit that drops or renames one of these ids fails at
 * bind time rather than later when the view is used.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityEnjoyeStreamingBinding {

    /**
     * Exposed only through getRoot; it is the same view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CircleImageView anotherDp;
    @NonNull
    public final TextView anotherGender;
    @NonNull
    public final TextView anotherName;
    @NonNull
    public final ImageView block;
    @NonNull
    public final ImageView boths;
    @NonNull
    public final RelativeLayout call;
    @NonNull
    public final ImageButton endCall;
    @NonNull
    public final RelativeLayout load;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final LinearLayout lolUserInfo;
    @NonNull
    public final ImageView report;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout textView2;
    @NonNull
    public final LinearLayout txt;
    @NonNull
    public final VideoView videoView;

    /**
     * Private so that instances come only from bind, after every view has been checked for null.
     */
    private ActivityEnjoyeStreamingBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView anotherDp,
            @NonNull TextView anotherGender, @NonNull TextView anotherName, @NonNull ImageView block,
            @NonNull ImageView boths, @NonNull RelativeLayout call, @NonNull ImageButton endCall,
            @NonNull RelativeLayout load, @NonNull LottieAnimationView loadingAnimation,
            @NonNull LinearLayout lolUserInfo, @NonNull ImageView report, @NonNull TextView text,
            @NonNull TextView textView, @NonNull LinearLayout textView2, @NonNull LinearLayout txt,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.anotherDp = anotherDp;
        this.anotherGender = anotherGender;
        this.anotherName = anotherName;
        this.block = block;
        this.boths = boths;
        this.call = call;
        this.endCall = endCall;
        this.load = load;
        this.loadingAnimation = loadingAnimation;
        this.lolUserInfo = lolUserInfo;
        this.report = report;
        this.text = text;
        this.textView = textView;
        this.textView2 = textView2;
        this.txt = txt;
        this.videoView = videoView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnjoyeStreamingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root gets no layout params from a parent and
        // the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnjoyeStreamingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but the view is not attached, so the parent can supply layout
        // params for the root while the inflater still returns the layout's own root for bind.
        View root = inflater.inflate(R.layout.activity_enjoye_streaming, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnjoyeStreamingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so when a break leaves this block, id still
        // names the view that was not found.
        missingId: {
            id = R.id.anotherDp;
            // A view of another class under this id makes the cast throw ClassCastException
            // instead of reaching the missing-id path.
            CircleImageView anotherDp = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (anotherDp == null) {
                break missingId;
            }

            id = R.id.anotherGender;
            TextView anotherGender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (anotherGender == null) {
                break missingId;
            }

            id = R.id.anotherName;
            TextView anotherName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (anotherName == null) {
                break missingId;
            }

            id = R.id.block;
            ImageView block = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (block == null) {
                break missingId;
            }

            id = R.id.boths;
            ImageView boths = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (boths == null) {
                break missingId;
            }

            id = R.id.call;
            RelativeLayout call = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (call == null) {
                break missingId;
            }

            id = R.id.endCall;
            ImageButton endCall = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (endCall == null) {
                break missingId;
            }

            id = R.id.load;
            RelativeLayout load = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (load == null) {
                break missingId;
            }

            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.lolUserInfo;
            LinearLayout lolUserInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lolUserInfo == null) {
                break missingId;
            }

            id = R.id.report;
            ImageView report = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            LinearLayout textView2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.txt;
            LinearLayout txt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (txt == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast assumes the layout's top
            // view is a RelativeLayout.
            return new ActivityEnjoyeStreamingBinding((RelativeLayout) rootView, anotherDp, anotherGender,
                    anotherName, block, boths, call, endCall, load, loadingAnimation,
                    lolUserInfo, report, text, textView, textView2, txt, videoView);
        }
        // Example: if anotherDp, anotherGender and anotherName are found but block is not, id
        // still holds R.id.block and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
