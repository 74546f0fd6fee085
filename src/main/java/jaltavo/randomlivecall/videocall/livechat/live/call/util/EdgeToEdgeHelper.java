/*
 * Puts an activity's window into edge-to-edge drawing with transparent system bars, then turns
 * system bar, navigation bar and keyboard insets into padding on a content view or into margins on
 * overlay chrome views. The padding helpers install an insets listener on one view, consume the
 * insets and request a fresh dispatch so the listener runs at once; the activity variants first
 * pick the first child of the content frame. The media-chrome variant records each chrome view's
 * margins when called and, on every dispatch, sets margin = recorded margin + inset, so repeated
 * dispatches never stack. Bar insets only reach these views once the window stops fitting system
 * windows, which enable and the two bar-visibility methods set.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Edge-to-edge window helpers: transparent system bars, drawing behind them, and
 * applying system bar insets as padding or margins.
 */
public final class EdgeToEdgeHelper {

    /**
     * Receives the status bar's top inset in pixels on every inset dispatch handled by the
     * four-argument-plus-callback applyMediaChromeInsets.
     */
    public interface StatusBarTopCallback {
        void onStatusBarTopPx(int topPx);
    }

    /**
     * Static helpers only; never instantiated.
     */
    private EdgeToEdgeHelper() {
    }

    /**
     * Sets a chrome view's top (or bottom) and left/right margins to base margins plus insets;
     * layout params are only reassigned when a value changed.
     */
    private static void applyChromeMargins(@Nullable View chrome,
                                           int baseTop,
                                           int baseLeft,
                                           int baseRight,
                                           int statusTop,
                                           int statusLeft,
                                           int statusRight,
                                           boolean top) {
        // A null view, as for an unused second top bar, or one without margin layout params is
        // left untouched.
        if (chrome == null || !(chrome.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        final ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) chrome.getLayoutParams();
        // For the bottom bar, baseTop and statusTop carry the original bottom margin and the
        // navigation bar's bottom inset, so newTop is really the new bottom margin; e.g. base 8 px
        // plus inset 48 px gives 56 px.
        final int newTop = baseTop + statusTop;
        final int newLeft = baseLeft + statusLeft;
        final int newRight = baseRight + statusRight;
        final boolean horizontalChanged = lp.leftMargin != newLeft || lp.rightMargin != newRight;
        if (top) {
            // Skipping an unchanged value avoids setLayoutParams, which requests a new layout
            // pass, on every inset dispatch.
            if (!horizontalChanged && lp.topMargin == newTop) {
                return;
            }
            lp.topMargin = newTop;
            lp.leftMargin = newLeft;
            lp.rightMargin = newRight;
            chrome.setLayoutParams(lp);
        } else {
            if (!horizontalChanged && lp.bottomMargin == newTop) {
                return;
            }
            lp.bottomMargin = newTop;
            lp.leftMargin = newLeft;
            lp.rightMargin = newRight;
            chrome.setLayoutParams(lp);
        }
    }

    /**
     * Adds {@link WindowInsetsCompat.Type#systemBars()} and {@link WindowInsetsCompat.Type#ime()}
     * insets as padding on {@code root} and consumes them.
     */
    public static void applySystemBarAndImePadding(@NonNull View root) {
        // Padding is set straight from the inset and so replaces any padding from the layout; for
        // the combined types each side is the larger of the bar and keyboard inset, so with the
        // keyboard open the bottom padding is the keyboard height.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets b = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.ime());
            v.setPadding(b.left, b.top, b.right, b.bottom);
            // Consuming stops these insets from reaching the view's children, so nested views do
            // not pad a second time.
            return WindowInsetsCompat.CONSUMED;
        });
        // Forces a new dispatch so the listener runs even if the view already received insets
        // before it was installed.
        ViewCompat.requestApplyInsets(root);
    }

    /**
     * Same as {@link #applySystemBarAndImePadding(View)} on the first child of
     * {@link Window#ID_ANDROID_CONTENT}, or the content frame itself when it has no children.
     */
    public static void applySystemBarAndImePaddingToActivityContent(@NonNull ComponentActivity activity) {
        // Null when the activity has no content frame; then no listener is installed.
        final View pad = resolveContentRoot(activity);
        if (pad != null) {
            applySystemBarAndImePadding(pad);
        }
    }

    /**
     * Adds {@link WindowInsetsCompat.Type#systemBars()} insets as padding on {@code root}
     * and consumes them.
     */
    public static void applySystemBarPadding(@NonNull View root) {
        // Ignores the keyboard, so the bottom padding stays at the navigation bar height while
        // typing.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets b = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(b.left, b.top, b.right, b.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.requestApplyInsets(root);
    }

    /**
     * Applies {@link #applySystemBarPadding(View)} to the first child of the activity
     * content container ({@link Window#ID_ANDROID_CONTENT}), or the container itself when empty.
     */
    public static void applySystemBarPaddingToActivityContent(@NonNull ComponentActivity activity) {
        final View pad = resolveContentRoot(activity);
        if (pad != null) {
            applySystemBarPadding(pad);
        }
    }

    /**
     * Returns the view given to setContentView when one exists, so padding lands on the layout
     * root rather than the platform frame; otherwise the frame itself, or null if the id is not
     * found.
     */
    @Nullable
    private static View resolveContentRoot(@NonNull ComponentActivity activity) {
        final View contentFrame = activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (contentFrame instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) contentFrame;
            if (vg.getChildCount() > 0) {
                return vg.getChildAt(0);
            }
        }
        return contentFrame;
    }

    /**
     * Enables edge-to-edge with transparent status/navigation bars and sets the light
     * appearance of both bars' icons.
     */
    public static void enable(@NonNull ComponentActivity activity, boolean lightSystemBarIcons) {
        // The explicit calls after this pin the window to not fitting system windows and to fully
        // transparent bar colours, whatever the library call chose.
        EdgeToEdge.enable(activity);
        final Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // The contrast-enforcement setters exist from API 29; left on, the system may draw a
        // translucent scrim behind the bars despite the transparent colour.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }

        // peekDecorView returns null before the decor exists, e.g. before setContentView; then
        // icon appearance is left unchanged rather than forcing the decor to be created.
        View decor = window.peekDecorView();
        WindowInsetsControllerCompat controller =
                decor != null
                        ? WindowCompat.getInsetsController(window, decor)
                        : null;
        if (controller != null) {
            // true gives dark icons for light content behind the bars; both bars share the one
            // setting.
            controller.setAppearanceLightStatusBars(lightSystemBarIcons);
            controller.setAppearanceLightNavigationBars(lightSystemBarIcons);
        }
    }

    /** Hides the navigation bars (shown transiently on swipe) over transparent bars. */
    public static void hideNavigationBars(@NonNull ComponentActivity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            // Only navigation bars are hidden and the status bar stays; an edge swipe shows them
            // temporarily, after which they hide again.
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // false keeps icons light, readable over dark media.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }
    }

    /** Transparent bars + full edge-to-edge decor (for media screens with custom overlays). */
    public static void showTransparentBarsOverMedia(@NonNull ComponentActivity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            // Shows both bar types, undoing an earlier hideNavigationBars.
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }
    }

    /**
     * Returns 0 for a null view or one without margin params, matching applyChromeMargins's early
     * exit so a missing view contributes nothing; the three helpers below follow the same rule for
     * the other sides.
     */
    private static int marginTop(@Nullable View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    private static int marginBottom(@Nullable View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    private static int marginLeft(@Nullable View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
    }

    private static int marginRight(@Nullable View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin;
    }

    /**
     * Media screens stay edge-to-edge (full-bleed); chrome bars get status-bar top margin,
     * bottom bar gets nav-bar bottom margin, each on top of its original margins.
     */
    public static void applyMediaChromeInsets(@NonNull View root,
                                              @Nullable View topChrome,
                                              @Nullable View bottomChrome) {
        // Delegates with no second top bar and no callback.
        applyMediaChromeInsets(root, topChrome, null, bottomChrome);
    }

    public static void applyMediaChromeInsets(@NonNull View root,
                                              @Nullable View topChrome,
                                              @Nullable View secondTopChrome,
                                              @Nullable View bottomChrome) {
        applyMediaChromeInsets(root, topChrome, secondTopChrome, bottomChrome, null);
    }

    /**
     * Base margins are read here, once, outside the listener; reading them inside it would add the
     * inset again on every dispatch. Call this once per set of views, since a second call would
     * record already inset-adjusted margins as the base.
     */
    public static void applyMediaChromeInsets(@NonNull View root,
                                              @Nullable View topChrome,
                                              @Nullable View secondTopChrome,
                                              @Nullable View bottomChrome,
                                              @Nullable StatusBarTopCallback statusTopCallback) {
        final int topBase = marginTop(topChrome);
        final int secondTopBase = marginTop(secondTopChrome);
        final int bottomBase = marginBottom(bottomChrome);
        final int topLeft = marginLeft(topChrome);
        final int topRight = marginRight(topChrome);
        final int secondTopLeft = marginLeft(secondTopChrome);
        final int secondTopRight = marginRight(secondTopChrome);
        // Despite the names, these are the bottom chrome's own left and right margins.
        final int sysLeft = marginLeft(bottomChrome);
        final int sysRight = marginRight(bottomChrome);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets status = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Root padding is zeroed so the media fills the whole window and only the chrome views
            // are pushed in.
            v.setPadding(0, 0, 0, 0);
            // Both top bars get the same status inset; e.g. base top 12 px with a 63 px status
            // inset gives a 75 px top margin.
            applyChromeMargins(topChrome, topBase, topLeft, topRight, status.top, status.left, status.right, true);
            applyChromeMargins(secondTopChrome, secondTopBase, secondTopLeft, secondTopRight, status.top, status.left, status.right, true);
            applyChromeMargins(bottomChrome, bottomBase, sysLeft, sysRight, nav.bottom, nav.left, nav.right, false);
            if (statusTopCallback != null) {
                // Reports the raw inset, not the resulting margin, and may fire repeatedly with
                // the same value.
                statusTopCallback.onStatusBarTopPx(status.top);
            }
            // Returned unconsumed, so children of root still receive the insets.
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }
}
