/*
 * Holds the views that make up a native ad layout, for passing to
 * NativeAd.registerViewForInteraction. A Builder starts from a required root ViewGroup and
 * collects optional asset views, clickable views, video controls, a mute preference and a binding
 * mode through chained setters. build() then copies all of that into an immutable binder. Every
 * getter only returns the stored value, so null means the caller never supplied that view.
 */
package com.talmevex.adsdk.api.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.api.adview.AdChoiceView;
import com.talmevex.adsdk.api.adview.AdMediaView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class NativeAdViewBinder {

    /**
     * When no mode is given, or null is passed to setAssetBindingMode, the builder falls back to
     * MANUAL.
     */
    public enum AssetBindingMode {
        MANUAL,
        AUTO
    }

    @Nullable
    private final AdChoiceView mAdChoiceView;

    @Nullable
    private final TextView mAdLabelView;

    @NonNull
    private final AssetBindingMode mAssetBindingMode;

    @Nullable
    private final TextView mCallToActionView;

    /**
     * A snapshot of the builder's list, kept in insertion order with no nulls and no duplicates,
     * and wrapped so that it cannot be modified.
     */
    @NonNull
    private final List<View> mClickableViews;

    @Nullable
    private final View mCloseView;

    @Nullable
    private final TextView mDescriptionView;

    @Nullable
    private final TextView mDomainView;

    @Nullable
    private final View mIconView;

    @Nullable
    private final AdMediaView mMediaView;

    @Nullable
    private final View mMuteView;

    @Nullable
    private final View mPlayPauseView;

    @NonNull
    private final ViewGroup mRootView;

    @Nullable
    private final TextView mTitleView;

    /**
     * A boxed Boolean, so null records that setVideoMuted was never called, which is different
     * from an explicit false.
     */
    @Nullable
    private final Boolean mVideoMuted;

    private NativeAdViewBinder(@NonNull Builder builder) {
        mRootView = builder.mRootView;
        mMediaView = builder.mMediaView;
        mAdChoiceView = builder.mAdChoiceView;
        mAdLabelView = builder.mAdLabelView;
        mTitleView = builder.mTitleView;
        mDescriptionView = builder.mDescriptionView;
        mCallToActionView = builder.mCallToActionView;
        mDomainView = builder.mDomainView;
        mIconView = builder.mIconView;
        mMuteView = builder.mMuteView;
        mPlayPauseView = builder.mPlayPauseView;
        mCloseView = builder.mCloseView;
        mVideoMuted = builder.mVideoMuted;
        mAssetBindingMode = builder.mAssetBindingMode;
        // The builder's list is copied before it is wrapped. Views added to the builder after
        // build() therefore do not show up in a binder that already exists, and each build() call
        // gets its own snapshot.
        mClickableViews = Collections.unmodifiableList(new ArrayList<View>(builder.mClickableViews));
    }

    @Nullable
    public final AdChoiceView getAdChoiceView() {
        return mAdChoiceView;
    }

    @Nullable
    public final TextView getAdLabelView() {
        return mAdLabelView;
    }

    @NonNull
    public final AssetBindingMode getAssetBindingMode() {
        return mAssetBindingMode;
    }

    @Nullable
    public final TextView getCallToActionView() {
        return mCallToActionView;
    }

    /**
     * The returned list is read-only, and calls such as add or remove on it throw
     * UnsupportedOperationException.
     */
    @NonNull
    public final List<View> getClickableViews() {
        return mClickableViews;
    }

    @Nullable
    public final View getCloseView() {
        return mCloseView;
    }

    @Nullable
    public final TextView getDescriptionView() {
        return mDescriptionView;
    }

    @Nullable
    public final TextView getDomainView() {
        return mDomainView;
    }

    @Nullable
    public final View getIconView() {
        return mIconView;
    }

    @Nullable
    public final AdMediaView getMediaView() {
        return mMediaView;
    }

    @Nullable
    public final View getMuteView() {
        return mMuteView;
    }

    @Nullable
    public final View getPlayPauseView() {
        return mPlayPauseView;
    }

    @NonNull
    public final ViewGroup getRootView() {
        return mRootView;
    }

    @Nullable
    public final TextView getTitleView() {
        return mTitleView;
    }

    /**
     * Returns null unless setVideoMuted was called on the builder, and otherwise returns the value
     * passed to it.
     */
    @Nullable
    public final Boolean getVideoMuted() {
        return mVideoMuted;
    }

    /**
     * Mutable and with no synchronization. The root view is fixed at construction, and every other
     * field can be set any number of times, with the last call winning, before build().
     */
    public static final class Builder {

        @Nullable
        private AdChoiceView mAdChoiceView;

        @Nullable
        private TextView mAdLabelView;

        @NonNull
        private AssetBindingMode mAssetBindingMode = AssetBindingMode.MANUAL;

        @Nullable
        private TextView mCallToActionView;

        /**
         * The add methods skip null views and views that the list already holds according to
         * equals. A view added twice therefore appears only once.
         */
        @NonNull
        private final List<View> mClickableViews = new ArrayList<View>();

        @Nullable
        private View mCloseView;

        @Nullable
        private TextView mDescriptionView;

        @Nullable
        private TextView mDomainView;

        @Nullable
        private View mIconView;

        @Nullable
        private AdMediaView mMediaView;

        @Nullable
        private View mMuteView;

        @Nullable
        private View mPlayPauseView;

        @NonNull
        private final ViewGroup mRootView;

        @Nullable
        private TextView mTitleView;

        @Nullable
        private Boolean mVideoMuted;

        /**
         * The root view is the only thing build() needs. Every other asset can be left unset, and
         * the matching getter then returns null.
         */
        public Builder(@NonNull ViewGroup rootView) {
            mRootView = rootView;
        }

        /**
         * Adding a view that is already listed, or adding null, leaves the list unchanged and
         * still returns this builder.
         */
        @NonNull
        public final Builder addClickableView(@Nullable View view) {
            if (view != null && !mClickableViews.contains(view)) {
                mClickableViews.add(view);
            }
            return this;
        }

        /**
         * Adds the collection's views in its iteration order. A null collection is ignored, and
         * null or repeated elements are skipped one by one.
         */
        @NonNull
        public final Builder addClickableViews(@Nullable Collection<View> views) {
            if (views != null) {
                for (View view : views) {
                    if (view != null && !mClickableViews.contains(view)) {
                        mClickableViews.add(view);
                    }
                }
            }
            return this;
        }

        /**
         * The varargs version follows the same rules. For example, addClickableViews(a, null, a,
         * b) leaves the list as [a, b].
         */
        @NonNull
        public final Builder addClickableViews(@Nullable View... views) {
            if (views != null) {
                for (View view : views) {
                    if (view != null && !mClickableViews.contains(view)) {
                        mClickableViews.add(view);
                    }
                }
            }
            return this;
        }

        /**
         * build() can be called more than once. Each result shares the same view references but
         * holds its own copy of the clickable list.
         */
        @NonNull
        public final NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }

        @NonNull
        public final Builder setAdChoiceView(@Nullable AdChoiceView adChoiceView) {
            this.mAdChoiceView = adChoiceView;
            return this;
        }

        @NonNull
        public final Builder setAdLabelView(@Nullable TextView adLabelView) {
            this.mAdLabelView = adLabelView;
            return this;
        }

        @NonNull
        public final Builder setAssetBindingMode(@Nullable AssetBindingMode assetBindingMode) {
            // Null is turned back into MANUAL here, so the mode seen by the binder is never null.
            this.mAssetBindingMode = assetBindingMode == null ? AssetBindingMode.MANUAL : assetBindingMode;
            return this;
        }

        @NonNull
        public final Builder setCallToActionView(@Nullable TextView callToActionView) {
            this.mCallToActionView = callToActionView;
            return this;
        }

        @NonNull
        public final Builder setCloseView(@Nullable View closeView) {
            this.mCloseView = closeView;
            return this;
        }

        @NonNull
        public final Builder setDescriptionView(@Nullable TextView descriptionView) {
            this.mDescriptionView = descriptionView;
            return this;
        }

        @NonNull
        public final Builder setDomainView(@Nullable TextView domainView) {
            this.mDomainView = domainView;
            return this;
        }

        @NonNull
        public final Builder setIconView(@Nullable View iconView) {
            this.mIconView = iconView;
            return this;
        }

        @NonNull
        public final Builder setMediaView(@Nullable AdMediaView mediaView) {
            this.mMediaView = mediaView;
            return this;
        }

        @NonNull
        public final Builder setTitleView(@Nullable TextView titleView) {
            this.mTitleView = titleView;
            return this;
        }

        /**
         * Both controls are set together, so passing null for one of them clears any view that was
         * set for it earlier.
         */
        @NonNull
        public final Builder setVideoControls(@Nullable View muteView, @Nullable View playPauseView) {
            this.mMuteView = muteView;
            this.mPlayPauseView = playPauseView;
            return this;
        }

        /**
         * The primitive argument is autoboxed, so after this call getVideoMuted returns a non-null
         * value.
         */
        @NonNull
        public final Builder setVideoMuted(boolean videoMuted) {
            this.mVideoMuted = videoMuted;
            return this;
        }
    }
}
