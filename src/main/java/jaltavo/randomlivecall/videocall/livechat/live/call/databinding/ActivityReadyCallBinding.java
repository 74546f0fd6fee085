/*
 * Binds the activity_ready_call layout by resolving each child ID into a typed, final, non-null
 * field. inflate always routes through bind, and bind resolves every ID before building an
 * instance through the private constructor, so either all views are present or no object is
 * created. Each of the men, women and both IDs has matching _chip, _icon_bg and _pip IDs, and bind
 * requires all twelve of those views. Callers use getRoot for the top-level RelativeLayout and the
 * public fields for the children.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

/**
 * No public constructor exists, so instances are created only through bind or through the inflate
 * methods that call it.
 */
public final class ActivityReadyCallBinding {
    /**
     * Private root view, returned by getRoot; bind casts the given root to RelativeLayout before
     * storing it here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * bothChip, bothIconBg and bothPip below are looked up by their own IDs under rootView, not
     * searched inside this FrameLayout.
     */
    @NonNull
    public final FrameLayout both;

    @NonNull
    public final TextView bothChip;

    @NonNull
    public final FrameLayout bothIconBg;

    @NonNull
    public final ImageView bothPip;

    @NonNull
    public final ImageView btnCallHistory;

    @NonNull
    public final ImageView btnChats;

    @NonNull
    public final TextView ctaCaption;

    @NonNull
    public final TextView ctaLabel;

    @NonNull
    public final ImageView ctaPlayGlyph;

    @NonNull
    public final FrameLayout filterBody;

    @NonNull
    public final LinearLayout filterColumn;

    @NonNull
    public final LinearLayout letsStartCall;

    @NonNull
    public final RelativeLayout loadingIndicator;

    @NonNull
    public final FrameLayout men;

    @NonNull
    public final TextView menChip;

    @NonNull
    public final FrameLayout menIconBg;

    @NonNull
    public final ImageView menPip;

    /**
     * Typed as the app's MyNativeAdView, so bind casts the view under native_ad to that class and
     * fails with ClassCastException if the layout holds another class there.
     */
    @NonNull
    public final MyNativeAdView nativeAd;

    @NonNull
    public final ImageView pro;

    @NonNull
    public final LinearLayout rolInterestedIn;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final LinearLayout sharel;

    @NonNull
    public final RelativeLayout tabb;

    /**
     * Plain View whose field name matches the ID view; bind stores it without any cast, so any
     * view class is accepted.
     */
    @NonNull
    public final View view;

    @NonNull
    public final FrameLayout women;

    @NonNull
    public final TextView womenChip;

    @NonNull
    public final FrameLayout womenIconBg;

    @NonNull
    public final ImageView womenPip;

    /**
     * Called only from bind once every lookup has succeeded; arguments are matched by position,
     * and since many parameters share a type, swapping two of them would still compile.
     */
    private ActivityReadyCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull FrameLayout both, @NonNull TextView bothChip,
            @NonNull FrameLayout bothIconBg, @NonNull ImageView bothPip,
            @NonNull ImageView btnCallHistory, @NonNull ImageView btnChats,
            @NonNull TextView ctaCaption, @NonNull TextView ctaLabel,
            @NonNull ImageView ctaPlayGlyph, @NonNull FrameLayout filterBody,
            @NonNull LinearLayout filterColumn, @NonNull LinearLayout letsStartCall,
            @NonNull RelativeLayout loadingIndicator, @NonNull FrameLayout men,
            @NonNull TextView menChip, @NonNull FrameLayout menIconBg, @NonNull ImageView menPip,
            @NonNull MyNativeAdView nativeAd, @NonNull ImageView pro,
            @NonNull LinearLayout rolInterestedIn, @NonNull ScrollView scroll,
            @NonNull LinearLayout sharel, @NonNull RelativeLayout tabb, @NonNull View view,
            @NonNull FrameLayout women, @NonNull TextView womenChip,
            @NonNull FrameLayout womenIconBg, @NonNull ImageView womenPip) {
        this.rootView = rootView;
        this.back = back;
        this.both = both;
        this.bothChip = bothChip;
        this.bothIconBg = bothIconBg;
        this.bothPip = bothPip;
        this.btnCallHistory = btnCallHistory;
        this.btnChats = btnChats;
        this.ctaCaption = ctaCaption;
        this.ctaLabel = ctaLabel;
        this.ctaPlayGlyph = ctaPlayGlyph;
        this.filterBody = filterBody;
        this.filterColumn = filterColumn;
        this.letsStartCall = letsStartCall;
        this.loadingIndicator = loadingIndicator;
        this.men = men;
        this.menChip = menChip;
        this.menIconBg = menIconBg;
        this.menPip = menPip;
        this.nativeAd = nativeAd;
        this.pro = pro;
        this.rolInterestedIn = rolInterestedIn;
        this.scroll = scroll;
        this.sharel = sharel;
        this.tabb = tabb;
        this.view = view;
        this.women = women;
        this.womenChip = womenChip;
        this.womenIconBg = womenIconBg;
        this.womenPip = womenPip;
    }

    /**
     * Returns the RelativeLayout root passed to bind; the public fields are all views found
     * beneath it.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the inflated root gets no layout params from a parent.
     */
    @NonNull
    public static ActivityReadyCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout params during inflation; attachment happens
     * afterwards through addView, so attachToParent set to true needs a non-null parent.
     */
    @NonNull
    public static ActivityReadyCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the layout root itself, which is what
        // bind has to receive.
        View root = inflater.inflate(R.layout.activity_ready_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root inflated from this layout; the root must be a RelativeLayout and every
     * required ID must resolve beneath it.
     */
    @NonNull
    public static ActivityReadyCallBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this labeled block skips the return and lands on the exception code
        // after it.
        missingId: {
            // Writing id before each lookup is what lets the error path report the exact ID that
            // was not found.
            id = R.id.back;
            // Each lookup goes through ViewBindings.findChildViewById against rootView, and the
            // cast that follows expects the declared field type.
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.both;
            FrameLayout both = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (both == null) {
                break missingId;
            }

            id = R.id.both_chip;
            TextView bothChip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bothChip == null) {
                break missingId;
            }

            id = R.id.both_icon_bg;
            FrameLayout bothIconBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bothIconBg == null) {
                break missingId;
            }

            id = R.id.both_pip;
            ImageView bothPip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bothPip == null) {
                break missingId;
            }

            id = R.id.btn_call_history;
            ImageView btnCallHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCallHistory == null) {
                break missingId;
            }

            id = R.id.btn_chats;
            ImageView btnChats = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnChats == null) {
                break missingId;
            }

            id = R.id.cta_caption;
            TextView ctaCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ctaCaption == null) {
                break missingId;
            }

            id = R.id.cta_label;
            TextView ctaLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ctaLabel == null) {
                break missingId;
            }

            id = R.id.cta_play_glyph;
            ImageView ctaPlayGlyph = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ctaPlayGlyph == null) {
                break missingId;
            }

            id = R.id.filter_body;
            FrameLayout filterBody = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterBody == null) {
                break missingId;
            }

            id = R.id.filter_column;
            LinearLayout filterColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterColumn == null) {
                break missingId;
            }

            id = R.id.lets_start_call;
            LinearLayout letsStartCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (letsStartCall == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            RelativeLayout loadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.men;
            FrameLayout men = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (men == null) {
                break missingId;
            }

            id = R.id.men_chip;
            TextView menChip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (menChip == null) {
                break missingId;
            }

            id = R.id.men_icon_bg;
            FrameLayout menIconBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (menIconBg == null) {
                break missingId;
            }

            id = R.id.men_pip;
            ImageView menPip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menPip == null) {
                break missingId;
            }

            id = R.id.native_ad;
            MyNativeAdView nativeAd = (MyNativeAdView) ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }

            id = R.id.pro;
            ImageView pro = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pro == null) {
                break missingId;
            }

            id = R.id.rol_interested_in;
            LinearLayout rolInterestedIn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rolInterestedIn == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.sharel;
            LinearLayout sharel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sharel == null) {
                break missingId;
            }

            id = R.id.tabb;
            RelativeLayout tabb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabb == null) {
                break missingId;
            }

            // The local is named viewChild, though it feeds the field view; the constructor maps
            // it by position.
            id = R.id.view;
            View viewChild = ViewBindings.findChildViewById(rootView, id);
            if (viewChild == null) {
                break missingId;
            }

            id = R.id.women;
            FrameLayout women = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (women == null) {
                break missingId;
            }

            id = R.id.women_chip;
            TextView womenChip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (womenChip == null) {
                break missingId;
            }

            id = R.id.women_icon_bg;
            FrameLayout womenIconBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (womenIconBg == null) {
                break missingId;
            }

            // IDs are checked alphabetically by name, so if back and women_pip were both missing,
            // back would be reported, because its lookup comes first and the block exits at once.
            id = R.id.women_pip;
            ImageView womenPip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (womenPip == null) {
                break missingId;
            }

            // Runs only if no break occurred; casting rootView to RelativeLayout throws
            // ClassCastException when bind is given a root of another type.
            return new ActivityReadyCallBinding((RelativeLayout) rootView, back, both, bothChip,
                    bothIconBg, bothPip, btnCallHistory, btnChats, ctaCaption, ctaLabel,
                    ctaPlayGlyph, filterBody, filterColumn, letsStartCall, loadingIndicator, men,
                    menChip, menIconBg, menPip, nativeAd, pro, rolInterestedIn, scroll, sharel, tabb,
                    viewChild, women, womenChip, womenIconBg, womenPip);
        }
        // id holds the ID whose lookup failed; getResourceName yields a name such as
        // package:id/native_ad when the native_ad view is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the resource name surfaces a mismatch between layout and
        // binding at bind time, before any field could be read as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
