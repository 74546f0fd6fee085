/*
 * Shows a native ad from the CAS SDK inside a frame: a shimmer placeholder appears first, then a
 * CASNativeView bound to the ad, and the whole frame stays GONE when ads are disabled or the user
 * is premium. On first attach it takes a ready ad from the shared NativeAdPool for its placement.
 * Otherwise it waits for the pool, with a 15 s fallback, and then loads a fresh ad through
 * CASNativeLoader. Failed loads or shows retry after 1 s, and a 12 s shimmer timeout hides the
 * frame if no ad became visible. All delayed work runs on the main handler and checks isDestroyed,
 * which detaching sets for good, so a detached view never loads again.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.cleveradssolutions.sdk.AdContentInfo;
import com.cleveradssolutions.sdk.nativead.CASChoicesView;
import com.cleveradssolutions.sdk.nativead.CASMediaView;
import com.cleveradssolutions.sdk.nativead.CASNativeLoader;
import com.cleveradssolutions.sdk.nativead.CASNativeView;
import com.cleveradssolutions.sdk.nativead.NativeAdContent;
import com.cleveradssolutions.sdk.nativead.NativeAdContentCallback;
import com.cleversolutions.ads.AdError;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;
import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CasAdRevenueLogger;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

public class MyNativeAdView extends FrameLayout {


  private static final String TAG = "CASNativeAdView";
  /**
   * Caps consecutive failed fresh loads: the counter resets on success, and after the third
   * failure neither scheduleLoadRetry nor loadFreshAd will start another load.
   */
  private static final int MAX_LOAD_RETRIES = 3;
  private static final long LOAD_RETRY_DELAY_MS = 1000L;
  /**
   * Nếu shimmer quá lâu mà quảng cáo chưa hiển thị, tự stop shimmer và GONE view.
   */
  private static final long SHIMMER_TIMEOUT_MS = 12_000L;

  /**
   * Non-null only between starting a fresh load and its callback, which clears it; loadFreshAd
   * uses it to skip a second concurrent load.
   */
  private CASNativeLoader adLoader;
  private CASNativeView adView;
  private View shimmerView;
  private ShimmerFrameLayout shimmerFrameLayout;
  private SharedPref sharedPref;
  /**
   * Every ad content this view has bound or is binding, kept so destroyAds can destroy each one;
   * content that arrives after detach is destroyed without being added.
   */
  private final List<NativeAdContent> loadedNativeAds = new ArrayList<>();
  /**
   * Set from viewType in readAttributes, which must run before inflateNativeAdView uses it.
   */
  private int layoutId;
  private String placement = "native_default";
  private int viewType;
  /**
   * Set once by destroyAds and never reset; every posted runnable and load entry point checks it
   * first.
   */
  private boolean isDestroyed = false;
  private int loadFailureCount = 0;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Each pending field holds the exact instance that was posted, since removeCallbacks only
   * matches that same object; fields are nulled after cancelling so a second cancel does nothing.
   */
  @Nullable private Runnable pendingLoadRetry;

  @Nullable private Runnable pendingShimmerTimeout;
  @Nullable private Runnable pendingPoolWait;
  @Nullable private Runnable pendingPoolFallback;

  public MyNativeAdView(Context context) {
    this(context, null);
  }

  public MyNativeAdView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MyNativeAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void cancelLoadRetry() {
    if (pendingLoadRetry != null) {
      mainHandler.removeCallbacks(pendingLoadRetry);
      pendingLoadRetry = null;
    }
  }
  /**
   * The pool callback and the timed fallback form one wait, so cancelling the wait also removes
   * its fallback.
   */
  private void cancelPoolWait() {
    if (pendingPoolWait != null) {
      NativeAdPool.getInstance().cancelWhenReady(placement, pendingPoolWait);
      pendingPoolWait = null;
    }
    cancelPoolFallback();
  }

  private void cancelPoolFallback() {
    if (pendingPoolFallback != null) {
      mainHandler.removeCallbacks(pendingPoolFallback);
      pendingPoolFallback = null;
    }
  }

  private void cancelShimmerTimeout() {
    if (pendingShimmerTimeout != null) {
      mainHandler.removeCallbacks(pendingShimmerTimeout);
      pendingShimmerTimeout = null;
    }
  }

  /**
   * {@link CASNativeLoader} cần {@link Activity}. Context của view không luôn là Activity —
   * unwrap {@link ContextWrapper} nếu cần.
   */
  @Nullable
  private Activity getActivityContext() {
    // Walks the wrapper chain, e.g. a ContextThemeWrapper around an Activity yields that Activity;
    // a chain that ends in a non-wrapper such as the application context yields null.
    Context current = getContext();
    while (current instanceof ContextWrapper) {
      if (current instanceof Activity) {
        return (Activity) current;
      }
      current = ((ContextWrapper) current).getBaseContext();
    }
    return null;
  }

  /**
   * Shared by every CASNativeLoader this view creates; all branches clear or adjust state before
   * acting so the next load can start.
   */
  private final NativeAdContentCallback nativeAdCallback =
      new NativeAdContentCallback() {

        @Override
        public void onNativeAdLoaded(
            @NonNull NativeAdContent content, @NonNull AdContentInfo contentInfo) {
          adLoader = null;
          loadFailureCount = 0;

          // A load can finish after the view left the window or was destroyed; the content is
          // destroyed directly because it was never tracked.
          if (!isAttachedToWindow() || isDestroyed) {
            content.destroy();
            Log.d(TAG, "evt=cas_native_destroy place=" + placement + " reason=view_gone");
            return;
          }
          cancelShimmerTimeout();
          loadedNativeAds.add(content);
          showNativeAd(content);
          Log.d(
              TAG,
              "evt=cas_native_loaded place=" + placement + " network=" + contentInfo.getSourceName());
        }

        @Override
        public void onNativeAdFailedToLoad(@NonNull AdError error) {
          adLoader = null;
          loadFailureCount++;
          Log.e(
              TAG,
              "evt=cas_native_load_failed place="
                  + placement
                  + " error="
                  + error.getMessage()
                  + " attempt="
                  + loadFailureCount
                  + "/"
                  + MAX_LOAD_RETRIES);
          // Hides the whole frame while a retry is pending; the retry runnable makes it VISIBLE
          // again before reloading.
          setVisibility(GONE);
          stopShimmer();
          cancelShimmerTimeout();
          scheduleLoadRetry();
        }

        @Override
        public void onNativeAdFailedToShow(@NonNull NativeAdContent content, @NonNull AdError error) {
          // Show failures do not touch loadFailureCount, so they retry for as long as fresh loads
          // keep succeeding.
          Log.e(TAG, "evt=cas_native_show_failed place=" + placement + " error=" + error.getMessage());
          content.destroy();
          loadedNativeAds.remove(content);
          setVisibility(GONE);
          scheduleLoadRetry();
        }

        @Override
        public void onNativeAdClicked(
            @NonNull NativeAdContent content, @NonNull AdContentInfo contentInfo) {
          Log.d(
              TAG,
              "evt=cas_native_clicked place=" + placement + " network=" + contentInfo.getSourceName());
        }
      };

  private void init(Context context, @Nullable AttributeSet attrs) {
    sharedPref = new SharedPref(context.getApplicationContext());
    readAttributes(context, attrs);

    // Returning here leaves shimmerView and adView null and registers no attach listener, so no
    // load is ever started for this view.
    if (!AdConfig.isAdsEnabled() || sharedPref.getPremium()) {
      setVisibility(GONE);
      return;
    }

    inflateNativeAdView(context);
    addOnAttachStateChangeListener(
        new OnAttachStateChangeListener() {
          @Override
          public void onViewAttachedToWindow(View v) {
            // The listener removes itself, so loading and the shimmer timeout start only on the
            // first attach.
            removeOnAttachStateChangeListener(this);
            if (isDestroyed) return;
            loadNativeAd();
            startShimmerTimeout();
          }

          @Override
          public void onViewDetachedFromWindow(View v) {}
        });
  }

  private void inflateNativeAdView(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    int shimmerId;
    // Any viewType other than MEDIUM or LARGE falls back to the small shimmer, matching the layout
    // choice in readAttributes.
    switch (viewType) {
      case ViewType.MEDIUM:
        shimmerId = R.layout.view_native_ad_shimmer_medium;
        break;
      case ViewType.LARGE:
        shimmerId = R.layout.view_native_ad_shimmer_large;
        break;
      case ViewType.SMALL:
      default:
        shimmerId = R.layout.view_native_ad_shimmer_small;
        break;
    }

    // Inflated without attaching and then added, so the shimmer is the first child and adView,
    // added later, sits above it in the frame.
    shimmerView = inflater.inflate(shimmerId, this, false);
    shimmerFrameLayout =
        shimmerView.findViewById(R.id.native_ad_shimmer_layout);
    if (shimmerFrameLayout != null) {
      shimmerFrameLayout.startShimmer();
    }
    addView(shimmerView);

    // The root of the chosen layout must be a CASNativeView or this cast throws; it stays GONE
    // until showNativeAd reveals it.
    adView = (CASNativeView) inflater.inflate(layoutId, this, false);
    adView.setVisibility(GONE);
    registerAdAssetViews(adView);
    addView(adView);
  }

  private void readAttributes(Context context, @Nullable AttributeSet attrs) {
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.NativeAdView);
    // Attributes are read by their position in the NativeAdView styleable: index 2 as the view
    // type and index 0 as the placement name.
    viewType = typedArray.getInt(2, ViewType.SMALL);
    String configuredPlacement = typedArray.getString(0);
    typedArray.recycle();
    // A missing or empty placement keeps "native_default", which is also the key used for the
    // pool.
    if (configuredPlacement != null && !configuredPlacement.isEmpty()) {
      placement = configuredPlacement;
    }

    switch (viewType) {
      case ViewType.MEDIUM:
        layoutId = R.layout.ad_unified_native_medium;
        break;
      case ViewType.LARGE:
        layoutId = R.layout.ad_unified_native_large;
        break;
      case ViewType.SMALL:
      default:
        layoutId = R.layout.ad_unified_native_small;
        break;
    }
  }

  /** Gắn các view con có trong layout native vào {@link CASNativeView} để SDK fill quảng cáo. */
  private void registerAdAssetViews(CASNativeView adView) {
    CASChoicesView choicesView = adView.findViewById(R.id.ad_choices_container);
    if (choicesView != null) {
      adView.setAdChoicesView(choicesView);
    }
    CASMediaView mediaView = adView.findViewById(R.id.ad_media);
    if (mediaView != null) {
      adView.setMediaView(mediaView);
    }
    TextView adLabelView = adView.findViewById(R.id.ad_label);
    if (adLabelView != null) {
      adView.setAdLabelView(adLabelView);
    }
    TextView headlineView = adView.findViewById(R.id.ad_headline);
    if (headlineView != null) {
      adView.setHeadlineView(headlineView);
    }
    ImageView iconView = adView.findViewById(R.id.ad_app_icon);
    if (iconView != null) {
      adView.setIconView(iconView);
    }
    AppCompatButton callToActionView = adView.findViewById(R.id.ad_call_to_action);
    if (callToActionView != null) {
      adView.setCallToActionView(callToActionView);
    }
    TextView bodyView = adView.findViewById(R.id.ad_body);
    if (bodyView != null) {
      adView.setBodyView(bodyView);
    }
    TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
    if (advertiserView != null) {
      adView.setAdvertiserView(advertiserView);
    }
  }

  /**
   * Hides the shimmer for good; nothing in this class shows it again, so a later retry reloads
   * without a placeholder.
   */
  private void stopShimmer() {
    if (shimmerFrameLayout != null) {
      shimmerFrameLayout.stopShimmer();
      shimmerFrameLayout.setVisibility(GONE);
    }
    if (shimmerView != null) {
      shimmerView.setVisibility(GONE);
    }
  }

  /**
   * Keeps at most one retry pending; the retry goes back through loadNativeAd, so it tries the
   * pool before a fresh load and restarts the shimmer timeout.
   */
  private void scheduleLoadRetry() {
    if (isDestroyed || loadFailureCount >= MAX_LOAD_RETRIES) return;
    cancelLoadRetry();
    pendingLoadRetry =
        () -> {
          if (isDestroyed || !isAttachedToWindow()) return;
          setVisibility(VISIBLE);
          loadNativeAd();
          startShimmerTimeout();
        };
    mainHandler.postDelayed(pendingLoadRetry, LOAD_RETRY_DELAY_MS);
  }

  private void loadNativeAd() {
    if (isDestroyed || !isAttachedToWindow()) return;

    // This branch does not increment loadFailureCount, so the 1 s retry repeats until the SDK
    // reports initialized or the view is destroyed.
    if (!App.isCasSdkInitialized()) {
      Log.w(TAG, "evt=cas_native_load_skip place=" + placement + " reason=cas_sdk_not_ready");
      scheduleLoadRetry();
      return;
    }

    NativeAdContent pooledAd = NativeAdPool.getInstance().take(placement);
    if (pooledAd != null) {
      // An expired pooled ad is destroyed and control falls through to waiting on the pool.
      if (pooledAd.isExpired()) {
        pooledAd.destroy();
      } else {
        cancelShimmerTimeout();
        loadedNativeAds.add(pooledAd);
        showNativeAd(pooledAd);
        Log.d(TAG, "evt=cas_native_use_pool place=" + placement);
        return;
      }
    }

    waitForPoolAd();
  }

  private void loadFreshAd() {
    if (isDestroyed || !isAttachedToWindow()) return;

    // The loading check comes before the retry cap so an in-flight load is never reported as
    // hitting max_retries.
    if (adLoader != null && adLoader.isLoading()) {
      Log.d(TAG, "evt=cas_native_load_skip place=" + placement + " reason=loading");
      return;
    }

    if (loadFailureCount >= MAX_LOAD_RETRIES) {
      Log.w(TAG, "evt=cas_native_load_skip place=" + placement + " reason=max_retries");
      setVisibility(GONE);
      stopShimmer();
      cancelShimmerTimeout();
      return;
    }

    cancelLoadRetry();
    Log.d(TAG, "evt=cas_native_load_start place=" + placement);

    Activity activity = getActivityContext();
    if (activity == null) {
      Log.w(TAG, "evt=cas_native_load_skip place=" + placement + " reason=no_activity");
      setVisibility(GONE);
      stopShimmer();
      return;
    }

    // A new loader is built for each fresh load and reports through nativeAdCallback; setPlacement
    // reuses the same placement key as the pool.
    adLoader =
        new CASNativeLoader(
            activity, "jaltavo.randomlivecall.videocall.livechat.live.call", nativeAdCallback);
    adLoader.setPlacement(placement);
    adLoader.setAdChoicesPlacement(1);
    adLoader.setStartVideoMuted(true);
    adLoader.load();
  }

  /**
   * Registers a pool-ready callback and a 15 s fallback; whichever runs first cancels the other,
   * so at most one of them leads to a fresh load.
   */
  private void waitForPoolAd() {
    if (isDestroyed || !isAttachedToWindow()) return;
    cancelPoolWait();

    NativeAdPool pool = NativeAdPool.getInstance();
    pool.ensurePreload(placement);
    pendingPoolWait = () -> {
      if (isDestroyed || !isAttachedToWindow()) return;
      cancelPoolFallback();
      NativeAdContent pooledAd = NativeAdPool.getInstance().take(placement);
      // Being woken by the pool does not promise an ad: a null or expired take goes straight to a
      // fresh load instead of waiting again.
      if (pooledAd != null && !pooledAd.isExpired()) {
        cancelShimmerTimeout();
        loadedNativeAds.add(pooledAd);
        showNativeAd(pooledAd);
        Log.d(TAG, "evt=cas_native_use_pool place=" + placement + " source=wait");
      } else {
        if (pooledAd != null) {
          pooledAd.destroy();
        }
        loadFreshAd();
      }
    };
    pool.whenReady(placement, pendingPoolWait);

    pendingPoolFallback = () -> {
      if (isDestroyed || !isAttachedToWindow()) return;
      // Skips the fallback when an ad is already showing, e.g. one bound through another path
      // before the 15 s elapsed.
      if (adView != null && adView.getVisibility() == VISIBLE) return;
      Log.w(TAG, "evt=cas_native_pool_wait_timeout place=" + placement);
      cancelPoolWait();
      loadFreshAd();
    };
    // The fallback (15 s) outlasts the shimmer timeout (12 s): at 12 s the frame may already be
    // GONE, then at 15 s a fresh load still starts, and showNativeAd makes the frame VISIBLE again
    // if it succeeds.
    mainHandler.postDelayed(pendingPoolFallback, POOL_WAIT_FALLBACK_MS);
  }

  private static final long POOL_WAIT_FALLBACK_MS = 15_000L;
  private void startShimmerTimeout() {
    cancelShimmerTimeout();
    pendingShimmerTimeout =
        () -> {
          if (isDestroyed) return;
          // Checks adView rather than this frame, because the frame itself can be VISIBLE while
          // only the shimmer is showing.
          if (adView == null || adView.getVisibility() == VISIBLE) return;
          Log.w(TAG, "evt=cas_native_shimmer_timeout place=" + placement);
          stopShimmer();
          setVisibility(GONE);
        };
    mainHandler.postDelayed(pendingShimmerTimeout, SHIMMER_TIMEOUT_MS);
  }
  /**
   * An expired ad is dropped and loadNativeAd is posted rather than called, so the reload runs on
   * a later main-loop pass instead of inside the current call chain.
   */
  private void showNativeAd(NativeAdContent nativeAd) {
    if (nativeAd.isExpired()) {
      Log.w(TAG, "evt=cas_native_expired place=" + placement);
      nativeAd.destroy();
      loadedNativeAds.remove(nativeAd);
      mainHandler.post(
          () -> {
            if (!isDestroyed && isAttachedToWindow()) {
              loadNativeAd();
            }
          });
      return;
    }

    stopShimmer();
    setVisibility(VISIBLE);
    adView.setVisibility(VISIBLE);

    // The impression callback logs revenue with the application context, so it does not depend on
    // this view still being attached.
    nativeAd.setOnImpressionListener(
        contentInfo ->
            CasAdRevenueLogger.logImpression(getContext().getApplicationContext(), contentInfo));
    adView.bindAdContent(nativeAd);
    Log.d(
        TAG,
        "evt=cas_native_shown place="
            + placement
            + " network="
            + nativeAd.getContentInfo().getSourceName());
  }

  /**
   * Idempotent through isDestroyed; it cancels every pending runnable before destroying the
   * tracked ads.
   */
  public void destroyAds() {
    if (isDestroyed) return;
    isDestroyed = true;
    cancelShimmerTimeout();
    cancelLoadRetry();
    cancelPoolWait();
    // Dropping the reference does not stop an in-flight load; its callback is handled by the
    // isDestroyed check in onNativeAdLoaded.
    adLoader = null;
    for (NativeAdContent loadedAd : loadedNativeAds) {
      if (loadedAd != null) {
        loadedAd.destroy();
      }
    }
    loadedNativeAds.clear();
    Log.d(TAG, "evt=cas_native_destroy place=" + placement);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Destroying first means any runnable still queued sees isDestroyed and returns.
    destroyAds();
    super.onDetachedFromWindow();
  }

  /**
   * Values must match the integer the layout attribute at index 2 supplies; unknown values are
   * treated as SMALL.
   */
  public interface ViewType {
    int SMALL = 1;
    int MEDIUM = 2;
    int LARGE = 3;
  }
}
