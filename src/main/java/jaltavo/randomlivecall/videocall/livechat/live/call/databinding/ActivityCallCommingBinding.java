/*
 * Gives code typed, final references to the views of the incoming-call layout so they need no
 * lookups after setup. Both inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind searches for each required child by ID in a fixed order and feeds
 * every result to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. A binding is tied to the one tree it was built from, and a missing view makes bind
 * throw rather than return a partial binding.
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
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

// Binds activity_call_comming.xml, the incoming call screen.
public final class ActivityCallCommingBinding {
    /**
     * Kept private and exposed through getRoot. It is the very view handed to bind, cast to
     * RelativeLayout, so it is also the ancestor of every public field below.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is non-null once constructed, because bind reaches the constructor only
     * after all nineteen lookups succeed.
     */
    @NonNull
    public final LottieAnimationView accept;

    @NonNull
    public final TextView age;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ImageView bgImage1;

    @NonNull
    public final RelativeLayout call;

    @NonNull
    public final TextView country;

    @NonNull
    public final TextView free;

    @NonNull
    public final RelativeLayout layout1;

    @NonNull
    public final RelativeLayout layout2;

    @NonNull
    public final RelativeLayout layout3;

    @NonNull
    public final RelativeLayout layout4;

    @NonNull
    public final RelativeLayout layout5;

    @NonNull
    public final RelativeLayout load;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView nameee;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final AppCompatButton reject;

    @NonNull
    public final TextView videoCall;

    @NonNull
    public final TextView videocalltext;

    /**
     * Private so that instances come only from bind. Arguments are positional and several
     * neighbours share a type (layout1 to layout5 are all RelativeLayout), so a swapped pair would
     * compile yet wire the wrong views.
     */
    private ActivityCallCommingBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView accept, @NonNull TextView age, @NonNull ImageView bgImage,
            @NonNull ImageView bgImage1, @NonNull RelativeLayout call, @NonNull TextView country,
            @NonNull TextView free, @NonNull RelativeLayout layout1,
            @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
            @NonNull RelativeLayout layout4, @NonNull RelativeLayout layout5,
            @NonNull RelativeLayout load, @NonNull TextView name, @NonNull TextView nameee,
            @NonNull CircleImageView profileImage, @NonNull AppCompatButton reject,
            @NonNull TextView videoCall, @NonNull TextView videocalltext) {
        this.rootView = rootView;
        this.accept = accept;
        this.age = age;
        this.bgImage = bgImage;
        this.bgImage1 = bgImage1;
        this.call = call;
        this.country = country;
        this.free = free;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.load = load;
        this.name = name;
        this.nameee = nameee;
        this.profileImage = profileImage;
        this.reject = reject;
        this.videoCall = videoCall;
        this.videocalltext = videocalltext;
    }

    /**
     * Returns the view to hand to setContentView or add to a container; it is the same object bind
     * received.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a container and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static ActivityCallCommingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ActivityCallCommingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach false lets the parent supply layout params,
        // while attaching stays under the explicit addView below, so the view is added at most
        // once.
        View root = inflater.inflate(R.layout.activity_call_comming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallCommingBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that was
        // searched for, so the code after the block knows which view is missing.
        missingId: {
            id = R.id.accept;
            // findChildViewById searches the descendants of rootView, and the cast assumes the
            // layout declares this ID on a LottieAnimationView.
            LottieAnimationView accept = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (accept == null) {
                break missingId;
            }

            id = R.id.age;
            TextView age = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.bgImage;
            ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.bgImage1;
            ImageView bgImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgImage1 == null) {
                break missingId;
            }

            id = R.id.call;
            RelativeLayout call = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (call == null) {
                break missingId;
            }

            id = R.id.country;
            TextView country = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.free;
            TextView free = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (free == null) {
                break missingId;
            }

            id = R.id.layout1;
            RelativeLayout layout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            RelativeLayout layout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            RelativeLayout layout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.layout4;
            RelativeLayout layout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout4 == null) {
                break missingId;
            }

            id = R.id.layout5;
            RelativeLayout layout5 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout5 == null) {
                break missingId;
            }

            id = R.id.load;
            RelativeLayout load = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (load == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.nameee;
            TextView nameee = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameee == null) {
                break missingId;
            }

            id = R.id.profile_image;
            CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.reject;
            AppCompatButton reject = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (reject == null) {
                break missingId;
            }

            id = R.id.videoCall;
            TextView videoCall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoCall == null) {
                break missingId;
            }

            id = R.id.videocalltext;
            TextView videocalltext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videocalltext == null) {
                break missingId;
            }

            // Reached only when all lookups succeed; the cast requires rootView to be a
            // RelativeLayout, the layout's top element.
            return new ActivityCallCommingBinding((RelativeLayout) rootView, accept, age, bgImage,
                    bgImage1, call, country, free, layout1, layout2, layout3, layout4, layout5,
                    load, name, nameee, profileImage, reject, videoCall, videocalltext);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message,
        // e.g. one ending in id/age if the age lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, so fixing the layout for it may
        // reveal the next one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
