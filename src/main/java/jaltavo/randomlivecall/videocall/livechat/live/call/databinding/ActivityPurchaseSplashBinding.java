/*
 * Wraps the inflated activity_purchase_splash layout and gives code a typed, non-null reference to
 * each child view it reads by ID. Callers either go through inflate, which inflates the layout and
 * hands its root to bind, or call bind directly on a root they already have. bind looks up every
 * child in turn and casts it to its field type. Only when all are found does it call the private
 * constructor, so a binding that was built never holds a null field. Once built, the instance does
 * not change, because every reference is final.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Instances come only from bind, either directly or through one of the inflate overloads, because
 * the constructor is private.
 */
public final class ActivityPurchaseSplashBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the given root to ConstraintLayout
     * before it lands here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button activate;

    @NonNull
    public final FrameLayout activateContainer;

    /**
     * Typed as a plain View, so bind takes whatever view class sits under this ID without a cast;
     * the four divider fields and trialTimelineDivider are held the same way.
     */
    @NonNull
    public final View activateShimmer;

    @NonNull
    public final ImageView close;

    @NonNull
    public final View dividerAfterExploreProfiles;

    @NonNull
    public final View dividerAfterSecretAlbum;

    @NonNull
    public final View dividerExploreProfiles;

    @NonNull
    public final View dividerSecretAlbum;

    @NonNull
    public final LinearLayout featureExploreProfiles;

    @NonNull
    public final LinearLayout featureSecretAlbum;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final NestedScrollView mainScroll;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final TextView priceValues;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView texts;

    @NonNull
    public final TextView timelineChargeDay;

    @NonNull
    public final TextView timelineChargeText;

    @NonNull
    public final TextView timelineRemindDay;

    /**
     * Declared as AppCompatImageView rather than ImageView, so bind throws ClassCastException if
     * the view found under top_image is not an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView topImage;

    @NonNull
    public final TextView trialInfo;

    @NonNull
    public final LinearLayout trialTimeline;

    @NonNull
    public final View trialTimelineDivider;

    @NonNull
    public final Button unsub;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so each argument is
     * a live view found beneath rootView.
     */
    private ActivityPurchaseSplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button activate, @NonNull FrameLayout activateContainer,
            @NonNull View activateShimmer, @NonNull ImageView close,
            @NonNull View dividerAfterExploreProfiles, @NonNull View dividerAfterSecretAlbum,
            @NonNull View dividerExploreProfiles, @NonNull View dividerSecretAlbum,
            @NonNull LinearLayout featureExploreProfiles, @NonNull LinearLayout featureSecretAlbum,
            @NonNull LinearLayout footerContainer, @NonNull NestedScrollView mainScroll,
            @NonNull TextView mainTitle, @NonNull TextView priceValues, @NonNull TextView status,
            @NonNull TextView subTitle, @NonNull TextView texts,
            @NonNull TextView timelineChargeDay, @NonNull TextView timelineChargeText,
            @NonNull TextView timelineRemindDay, @NonNull AppCompatImageView topImage,
            @NonNull TextView trialInfo, @NonNull LinearLayout trialTimeline,
            @NonNull View trialTimelineDivider, @NonNull Button unsub) {
        this.rootView = rootView;
        this.activate = activate;
        this.activateContainer = activateContainer;
        this.activateShimmer = activateShimmer;
        this.close = close;
        this.dividerAfterExploreProfiles = dividerAfterExploreProfiles;
        this.dividerAfterSecretAlbum = dividerAfterSecretAlbum;
        this.dividerExploreProfiles = dividerExploreProfiles;
        this.dividerSecretAlbum = dividerSecretAlbum;
        this.featureExploreProfiles = featureExploreProfiles;
        this.featureSecretAlbum = featureSecretAlbum;
        this.footerContainer = footerContainer;
        this.mainScroll = mainScroll;
        this.mainTitle = mainTitle;
        this.priceValues = priceValues;
        this.status = status;
        this.subTitle = subTitle;
        this.texts = texts;
        this.timelineChargeDay = timelineChargeDay;
        this.timelineChargeText = timelineChargeText;
        this.timelineRemindDay = timelineRemindDay;
        this.topImage = topImage;
        this.trialInfo = trialInfo;
        this.trialTimeline = trialTimeline;
        this.trialTimelineDivider = trialTimelineDivider;
        this.unsub = unsub;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind; every public field is a view
     * found beneath it.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller decides where to put it.
     */
    @NonNull
    public static ActivityPurchaseSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root gets layout params generated from it, then attaches the
     * root separately; when attachToParent is true, parent must be non-null or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityPurchaseSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root; passing true
        // would make inflate return parent, and bind would receive the parent instead of the
        // layout root.
        View root = inflater.inflate(R.layout.activity_purchase_splash, parent, false);
        if (attachToParent) {
            // Attaching only after inflation keeps root as the value passed to bind, whether or
            // not it was added.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding for a root inflated elsewhere; the root must be a ConstraintLayout with
     * every ID below beneath it, or a ClassCastException or NullPointerException is thrown.
     */
    @NonNull
    public static ActivityPurchaseSplashBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with break; the
        // return at its end is the only other way out.
        missingId: {
            // id is set before each lookup so that, after a break, it still names the ID whose
            // lookup just returned null.
            id = R.id.activate;
            // ViewBindings.findChildViewById searches beneath rootView; the cast then throws
            // ClassCastException if the view found has another class, a separate failure from a
            // missing view.
            Button activate = (Button) ViewBindings.findChildViewById(rootView, id);
            if (activate == null) {
                break missingId;
            }

            id = R.id.activate_container;
            FrameLayout activateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (activateContainer == null) {
                break missingId;
            }

            id = R.id.activate_shimmer;
            View activateShimmer = ViewBindings.findChildViewById(rootView, id);
            if (activateShimmer == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.divider_after_explore_profiles;
            View dividerAfterExploreProfiles = ViewBindings.findChildViewById(rootView, id);
            if (dividerAfterExploreProfiles == null) {
                break missingId;
            }

            id = R.id.divider_after_secret_album;
            View dividerAfterSecretAlbum = ViewBindings.findChildViewById(rootView, id);
            if (dividerAfterSecretAlbum == null) {
                break missingId;
            }

            id = R.id.divider_explore_profiles;
            View dividerExploreProfiles = ViewBindings.findChildViewById(rootView, id);
            if (dividerExploreProfiles == null) {
                break missingId;
            }

            id = R.id.divider_secret_album;
            View dividerSecretAlbum = ViewBindings.findChildViewById(rootView, id);
            if (dividerSecretAlbum == null) {
                break missingId;
            }

            id = R.id.feature_explore_profiles;
            LinearLayout featureExploreProfiles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (featureExploreProfiles == null) {
                break missingId;
            }

            id = R.id.feature_secret_album;
            LinearLayout featureSecretAlbum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (featureSecretAlbum == null) {
                break missingId;
            }

            id = R.id.footer_container;
            LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.main_scroll;
            NestedScrollView mainScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (mainScroll == null) {
                break missingId;
            }

            id = R.id.main_title;
            TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.price_values;
            TextView priceValues = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceValues == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.texts;
            TextView texts = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (texts == null) {
                break missingId;
            }

            id = R.id.timeline_charge_day;
            TextView timelineChargeDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timelineChargeDay == null) {
                break missingId;
            }

            id = R.id.timeline_charge_text;
            TextView timelineChargeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timelineChargeText == null) {
                break missingId;
            }

            id = R.id.timeline_remind_day;
            TextView timelineRemindDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timelineRemindDay == null) {
                break missingId;
            }

            id = R.id.top_image;
            AppCompatImageView topImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.trial_info;
            TextView trialInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (trialInfo == null) {
                break missingId;
            }

            id = R.id.trial_timeline;
            LinearLayout trialTimeline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (trialTimeline == null) {
                break missingId;
            }

            id = R.id.trial_timeline_divider;
            View trialTimelineDivider = ViewBindings.findChildViewById(rootView, id);
            if (trialTimelineDivider == null) {
                break missingId;
            }

            // IDs are checked in alphabetical order of their names, so if both close and unsub
            // were absent, the error would name close, because close is checked first and the
            // block is left at once.
            id = R.id.unsub;
            Button unsub = (Button) ViewBindings.findChildViewById(rootView, id);
            if (unsub == null) {
                break missingId;
            }

            // Reached only when no lookup broke out; the cast requires rootView itself to be a
            // ConstraintLayout, or ClassCastException is thrown.
            return new ActivityPurchaseSplashBinding((ConstraintLayout) rootView, activate,
                    activateContainer, activateShimmer, close, dividerAfterExploreProfiles,
                    dividerAfterSecretAlbum, dividerExploreProfiles, dividerSecretAlbum,
                    featureExploreProfiles, featureSecretAlbum, footerContainer, mainScroll, mainTitle,
                    priceValues, status, subTitle, texts, timelineChargeDay, timelineChargeText,
                    timelineRemindDay, topImage, trialInfo, trialTimeline, trialTimelineDivider,
                    unsub);
        }
        // Only reached through a break, with id holding the last ID tried; getResourceName gives
        // the package:type/entry form, so a missing close view yields a name ending in id/close.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required view fail at bind time, rather than
        // later when a null field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
