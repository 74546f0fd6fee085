package com.talmevex.adsdk.api.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.api.adview.AdChoiceView;
import com.talmevex.adsdk.api.adview.AdMediaView;
import com.talmevex.adsdk.api.adview.VideoController;
import com.talmevex.adsdk.api.base.Ad;

import java.util.List;

/**
 * <p/>
 * An interface representing native ads.
 */
public interface NativeAd extends Ad {

    enum CreativeType {
        IMAGE,
        VIDEO,
        UNKNOWN
    }


    //返回广告展示的标题
    String getTitle();

    //返回对广告的简短描述
    String getDescription();

    //返回广告展示的呼叫操作文本
    String getCallToAction();

    String getAdvertiser();

    /**
     * May be null when the ad carries no main image, so callers must handle a missing URL.
     */
    @Nullable
    String getMainImageUrl();


    int getMainImageWidth();


    int getMainImageHeight();

    @Nullable
    String getIconImageUrl();

    boolean hasIcon();


    CreativeType getCreativeType();

    /**
     * May be null, so check it before driving playback.
     */
    @Nullable
    VideoController getVideoController();

    String getBundleId();


    /**
     * Register the view group, that composed of Ad assets, to the ad SDK.
     *
     * @param viewGroup    The view group composed of Ad assets.
     * @param adMediaView  Display the MediaView that includes the main picture or video.
     * @param adIconView   Display the ImageView of the icon picture.
     * @param adChoiceView Display AdChoiceView.
     * @param views        {@link View} to be registered as the click responder of the dedicated advertising creative.
     */
    void registerViewForInteraction(ViewGroup viewGroup,
                                    @Nullable AdMediaView adMediaView,
                                    @Nullable ImageView adIconView,
                                    @Nullable AdChoiceView adChoiceView,
                                    @Nullable List<View> views);

    /**
     * Same registration as the five-argument overload, with an added mute flag.
     */
    void registerViewForInteraction(ViewGroup viewGroup,
                                    @Nullable AdMediaView adMediaView,
                                    @Nullable ImageView adIconView,
                                    @Nullable AdChoiceView adChoiceView,
                                    @Nullable List<View> views,
                                    boolean mute);

    /**
     * Alternative to the positional overloads: the asset views, clickable views and mute setting
     * all come from one NativeAdViewBinder, whose root view is always non-null.
     */
    void registerViewForInteraction(@NonNull NativeAdViewBinder nativeAdViewBinder);
    /**
     * Close native ad.
     */
    void closeAd();
}
