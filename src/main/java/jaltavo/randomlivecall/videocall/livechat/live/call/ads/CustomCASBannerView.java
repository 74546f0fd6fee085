/*
 * A layout container that creates and hosts a CAS banner only when ads are on, the user is not
 * premium and the SDK is ready. The constructor reads the size and placement from XML. Attaching
 * to a window starts creation, which polls SDK readiness every 2 s up to 10 times. Adaptive
 * banners also wait until the view has a width. The ad listener shows or hides the container
 * depending on each load result and logs impression revenue. Detaching destroys the banner and
 * sets `isDestroyed`, which blocks any later creation for this instance.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdStatusHandler;
import com.cleversolutions.ads.AdViewListener;
import com.cleversolutions.ads.android.CASBannerView;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;
import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CasAdRevenueLogger;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Banner host cho CAS. autoload=true, refresh 30s.
 * Lazy init khi CAS sẵn sàng; retry tối đa MAX_CAS_INIT_RETRIES nếu SDK chưa init.
 */
public class CustomCASBannerView extends FrameLayout {

    private static final String TAG = "CustomCASBannerView";

    /**
     * Together these give up after about 10 × 2000 ms = 20 s of waiting for the SDK.
     */
    private static final int MAX_CAS_INIT_RETRIES = 10;
    private static final int CAS_INIT_RETRY_MS = 2000;
    private static final int REFRESH_INTERVAL_SEC = 30;

    public enum BannerSize {
        ADAPTIVE,
        SMART,
        BANNER,
        MEDIUM_RECTANGLE,
        LEADERBOARD
    }

    private CASBannerView bannerView;
    private SharedPref sharedPref;
    private BannerSize bannerSize = BannerSize.ADAPTIVE;
    private String placement = "banner_default";
    private boolean isDestroyed = false;
    /**
     * Never reset, so the limit covers the view's whole lifetime, not each attach.
     */
    private int casInitRetries = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that a queued retry can be removed by `cancelPendingInit`.
     */
    private Runnable pendingCasInit;

    public CustomCASBannerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomCASBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCASBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedPref = new SharedPref(context.getApplicationContext());
        readAttributes(context, attrs);

        // Hidden at once, so the layout takes no space; `tryCreateBannerWhenReady` checks the same
        // conditions again on attach.
        if (!AdConfig.isAdsEnabled() || sharedPref.getPremium()) {
            setVisibility(GONE);
        }
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomCASBannerView);
        // index 0: kích thước banner, index 1: placement
        int sizeIndex = ta.getInt(0, 0);
        // Any value outside 1–4, including a missing attribute, gives ADAPTIVE.
        switch (sizeIndex) {
            case 1:
                bannerSize = BannerSize.SMART;
                break;
            case 2:
                bannerSize = BannerSize.BANNER;
                break;
            case 3:
                bannerSize = BannerSize.MEDIUM_RECTANGLE;
                break;
            case 4:
                bannerSize = BannerSize.LEADERBOARD;
                break;
            case 0:
            default:
                bannerSize = BannerSize.ADAPTIVE;
                break;
        }
        String ph = ta.getString(1);
        if (ph != null && !ph.isEmpty()) {
            placement = ph;
        }
        ta.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tryCreateBannerWhenReady();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only adaptive banners depend on the view width; fixed sizes are left alone.
        if (bannerView == null || isDestroyed || bannerSize != BannerSize.ADAPTIVE) {
            return;
        }
        bannerView.setSize(adaptiveSize(getContext()));
        // Autoload is switched on at creation, so an explicit load runs only if that setting was
        // changed.
        if (!bannerView.isAutoloadEnabled()) {
            bannerView.load();
        }
        Log.d(TAG, "evt=cas_banner_resize place=" + placement + " reason=orientation");
    }

    /**
     * Tạo banner khi ads bật, không Premium và CAS SDK đã init.
     */
    private void tryCreateBannerWhenReady() {
        // Protects against repeated attaches and against retries queued after `destroy`.
        if (isDestroyed || bannerView != null) {
            return;
        }
        // Checked again because premium or the ads switch may have changed since construction.
        if (!AdConfig.isAdsEnabled() || sharedPref.getPremium()) {
            setVisibility(GONE);
            return;
        }
        if (!App.isCasSdkInitialized()) {
            if (casInitRetries >= MAX_CAS_INIT_RETRIES) {
                Log.w(TAG, "evt=cas_banner_init_skip place=" + placement
                        + " reason=cas_sdk_not_ready");
                setVisibility(GONE);
                return;
            }
            casInitRetries++;
            // Removes any earlier queued retry, so at most one is waiting at any time.
            cancelPendingInit();
            pendingCasInit = this::tryCreateBannerWhenReady;
            mainHandler.postDelayed(pendingCasInit, CAS_INIT_RETRY_MS);
            return;
        }
        createAndLoadBanner(getContext());
    }

    private void createAndLoadBanner(Context context) {
        if (isDestroyed || bannerView != null) {
            return;
        }

        // Adaptive cần biết chiều rộng thật của view
        if (bannerSize == BannerSize.ADAPTIVE && getWidth() <= 0 && !isDestroyed) {
            post(() -> createAndLoadBanner(context));
            return;
        }

        bannerView = new CASBannerView(context, "jaltavo.randomlivecall.videocall.livechat.live.call");
        bannerView.setAdListener(createListener());
        bannerView.setSize(resolveAdSize(context));
        bannerView.setAutoloadEnabled(true);
        bannerView.setPlacement(placement);
        bannerView.setRefreshInterval(REFRESH_INTERVAL_SEC);

        // The banner is added as a child before `load`, so it is in the layout when the ad
        // arrives.
        addView(bannerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        bannerView.load();
        Log.d(TAG, "evt=cas_banner_init place=" + placement
                + " size=" + bannerSize + " autoload=true refreshSec=" + REFRESH_INTERVAL_SEC);
    }

    private AdSize resolveAdSize(Context context) {
        switch (bannerSize) {
            case SMART:
                return AdSize.getSmartBanner(context);
            case BANNER:
                return AdSize.BANNER;
            case MEDIUM_RECTANGLE:
                return AdSize.MEDIUM_RECTANGLE;
            case LEADERBOARD:
                return AdSize.LEADERBOARD;
            case ADAPTIVE:
            default:
                return adaptiveSize(context);
        }
    }

    /**
     * Example: a width of 1080 px at density 2.75 gives 392 dp. If the width or the dp result is
     * 0, it falls back to a size based on the screen.
     */
    private AdSize adaptiveSize(Context context) {
        int w = getWidth();
        if (w > 0) {
            float density = getResources().getDisplayMetrics().density;
            int widthDp = (int) (w / density);
            if (widthDp > 0) {
                return AdSize.getAdaptiveBanner(context, widthDp);
            }
        }
        return AdSize.getAdaptiveBannerInScreen(context);
    }

    private AdViewListener createListener() {
        return new AdViewListener() {
            @Override
            public void onAdViewLoaded(@NonNull CASBannerView view) {
                if (isDestroyed) {
                    return;
                }
                Log.d(TAG, "evt=cas_banner_loaded place=" + placement);
                // Makes the container visible again after an earlier failure hid it.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAdViewFailed(@NonNull CASBannerView view, @NonNull AdError error) {
                if (isDestroyed) {
                    return;
                }
                Log.e(TAG, "evt=cas_banner_load_failed place=" + placement
                        + " error=" + error.getMessage());
                setVisibility(GONE);
            }

            @Override
            public void onAdViewPresented(@NonNull CASBannerView view, @NonNull AdStatusHandler status) {
                if (isDestroyed) {
                    return;
                }
                Log.d(TAG, "evt=cas_banner_impression place=" + placement
                        + " network=" + status.getNetwork());
                // Content info is preferred. If reading it returns null or throws, the
                // status-based logger is used instead. The `return` stops both from being logged.
                try {
                    if (view.getContentInfo() != null) {
                        CasAdRevenueLogger.logImpression(getContext().getApplicationContext(),
                                view.getContentInfo());
                        return;
                    }
                } catch (Throwable ignored) {
                }
                CasAdRevenueLogger.logImpressionFromStatus(getContext().getApplicationContext(),
                        status, "Banner");
            }

            @Override
            public void onAdViewClicked(@NonNull CASBannerView view) {
                if (isDestroyed) {
                    return;
                }
                Log.d(TAG, "evt=cas_banner_clicked place=" + placement);
            }
        };
    }

    /**
     * Safe to call more than once; only the first call releases anything.
     */
    public void destroy() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        cancelPendingInit();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        Log.d(TAG, "evt=cas_banner_destroy place=" + placement);
    }

    private void cancelPendingInit() {
        if (pendingCasInit != null) {
            mainHandler.removeCallbacks(pendingCasInit);
            pendingCasInit = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelPendingInit();
        // After this the instance stays destroyed, so attaching it again never creates a banner.
        destroy();
        super.onDetachedFromWindow();
    }
}
