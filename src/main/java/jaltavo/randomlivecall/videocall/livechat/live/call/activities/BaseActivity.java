/*
 * A base activity that installs its content view with up to three attempts, then enables
 * edge-to-edge drawing and applies system-bar padding once. Between onStart and onStop it listens
 * for connectivity changes. When a network is lost and no active connection remains, or on any
 * resume while offline, it opens NetworkActivity, which never launches itself. Subclasses override
 * two hooks to control default insets and the status-bar icon choice. Call-screen window flags are
 * posted to the decor view rather than set at once.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.NetworkActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.EdgeToEdgeHelper;

public class BaseActivity extends AppCompatActivity {
    private BottomSheetDialog noInternetDialog;
    private ConnectivityManager.NetworkCallback networkCallback;
    private boolean isNetworkCallbackRegistered = false;
    /**
     * Makes the padding step run at most once, even if setContentView is called again.
     */
    private boolean defaultInsetsApplied = false;
    private boolean isActive = false;

    private void afterContentInstalled() {
        // An activity already finishing gets no edge-to-edge or inset setup.
        if (isFinishing()) {
            return;
        }
        EdgeToEdgeHelper.enable(this, useLightStatusBarIcons());
        applyDefaultSystemBarInsetsIfNeeded();
    }

    private void applyDefaultSystemBarInsetsIfNeeded() {
        if (defaultInsetsApplied || !appliesDefaultSystemBarInsets()) {
            return;
        }
        EdgeToEdgeHelper.applySystemBarPaddingToActivityContent(this);
        defaultInsetsApplied = true;
    }

    private void deferWindowFlags(int flags) {
        View decor = getWindow().getDecorView();
        // With no decor view, only the flags are added, right away. Transparent bars and
        // decorFitsSystemWindows(false) are set only in the posted path.
        if (decor == null) {
            getWindow().addFlags(flags);
            return;
        }
        BaseActivity self = this;
        decor.post(() -> {
            // The runnable runs later, so the activity may have finished or been destroyed by
            // then. It is checked again before the window is touched.
            if (!self.isFinishing() && !self.isDestroyed()) {
                self.getWindow().addFlags(flags);
                self.getWindow().setStatusBarColor(Color.TRANSPARENT);
                self.getWindow().setNavigationBarColor(Color.TRANSPARENT);
                WindowCompat.setDecorFitsSystemWindows(self.getWindow(), false);
            }
        });
    }

    final void dismissNoInternetDialog() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
    }

    // Tries AppCompat twice, then falls back to installing the content directly on the window.
    private boolean installContentView(int layoutResId, View view) {
        try {
            setContentViewViaAppCompat(layoutResId, view);
            return true;
        } catch (RuntimeException first) {
            // Only failures that isDecorInstallFailure recognizes are retried. Any other exception
            // propagates unchanged from the first attempt.
            if (!isDecorInstallFailure(first)) {
                throw first;
            }
            android.util.Log.w(
                "BaseActivity",
                "setContentView retry: " + first.getMessage()
            );
        }
        try {
            Window win = getWindow();
            if (win != null) {
                // The second attempt switches the window back to fitting system windows. It calls
                // getDecorView so the window's decor exists before AppCompat tries again.
                WindowCompat.setDecorFitsSystemWindows(win, true);
                win.getDecorView();
            }
            setContentViewViaAppCompat(layoutResId, view);
            return true;
        } catch (RuntimeException second) {
            if (!isDecorInstallFailure(second)) {
                throw second;
            }
            android.util.Log.w("BaseActivity", "setContentView AppCompat retry failed, using PhoneWindow");
        }
        try {
            Window win = getWindow();
            if (win == null) {
                // Returning false tells both setContentView overrides to skip
                // afterContentInstalled on an activity that is now finishing.
                finish();
                return false;
            }
            if (view != null) {
                // This last attempt bypasses AppCompat and sets the content straight on the
                // platform Window.
                win.setContentView(view);
            } else {
                win.setContentView(layoutResId);
            }
            return true;
        } catch (RuntimeException third) {
            android.util.Log.e("BaseActivity", "setContentView PhoneWindow fallback failed", third);
            throw third;
        }
    }

    private static boolean isDecorInstallFailure(@NonNull Throwable th) {
        // Walks the whole cause chain. For example, an IllegalStateException whose cause is a
        // NullPointerException counts as a decor failure, because any NullPointerException at any
        // depth matches.
        for (Throwable t = th; t != null; t = t.getCause()) {
            String msg = t.getMessage();
            if (t instanceof NullPointerException) {
                return true;
            }
            if (msg != null && (msg.contains("content container") || msg.contains("ContentFrameLayout"))) {
                return true;
            }
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void registerNetworkCallback() {
        // onStart can run many times per instance. The flag stops a second callback from being
        // registered while one is still active.
        if (isNetworkCallbackRegistered || isFinishing()) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                // ConnectivityManager delivers callbacks off the main thread. Each event hops to
                // the UI thread and rechecks the lifecycle before touching dialogs or starting
                // activities.
                runOnUiThread(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        dismissNoInternetDialog();
                    }
                });
            }

            @Override
            public void onLost(@NonNull Network network) {
                runOnUiThread(() -> {
                    // Losing one network does not mean the device is offline. The active network
                    // is checked again before NetworkActivity is shown.
                    if (!isFinishing() && !isDestroyed() && !isNetworkAvailable()) {
                        showNoInternetDialog();
                    }
                });
            }
        };
        try {
            NetworkRequest networkRequest = new NetworkRequest.Builder().build();
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
            // Set only when registration succeeds, so a failed register leaves
            // unregisterNetworkCallback with nothing to do.
            isNetworkCallbackRegistered = true;
        } catch (RuntimeException e) {
            Log.e("BaseActivity", "Error registering network callback", e);
        } catch (Exception e) {
            Log.e("BaseActivity", "Unexpected error registering network callback", e);
        }
    }

    private void setContentViewViaAppCompat(int layoutResId, View view) {
        if (view != null) {
            // Calls super directly so the retry path does not re-enter this class's setContentView
            // overrides.
            super.setContentView(view);
        } else {
            super.setContentView(layoutResId);
        }
    }

    private void unregisterNetworkCallback() {
        if (!isNetworkCallbackRegistered || networkCallback == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                Log.e("BaseActivity", "Error unregistering network callback", e);
            }
        }
        // Cleared even when the manager is missing or unregister throws, so the next onStart
        // registers a fresh callback.
        isNetworkCallbackRegistered = false;
        networkCallback = null;
    }

    protected void applyCallScreenWindowFlags() {
        // Call screens show over the lock screen and keep the display on. Edge-to-edge is also
        // enabled immediately, ahead of the posted flags.
        deferWindowFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        EdgeToEdgeHelper.enable(this, useLightStatusBarIcons());
    }

    protected void applyKeepScreenOnFlag() {
        deferWindowFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void checkInitialNetwork() {
        if (!isFinishing() && !isDestroyed() && !isNetworkAvailable()) {
            showNoInternetDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the case where onStop did not run first. After a normal onStop this call returns
        // early, because the flag is already cleared.
        unregisterNetworkCallback();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        isActive = true;
        super.onResume();
        if (!isFinishing()) {
            // Bars are reset to transparent on every resume, in case something changed them while
            // paused.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        // Runs on every resume, so coming back from NetworkActivity while still offline opens it
        // again.
        checkInitialNetwork();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerNetworkCallback();
    }

    @Override
    protected void onStop() {
        unregisterNetworkCallback();
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResId) {
        if (installContentView(layoutResId, null)) {
            afterContentInstalled();
        }
    }

    protected void showNoInternetDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Keeps NetworkActivity from launching a copy of itself when its own network checks fail.
        if (this instanceof NetworkActivity) {
            return;
        }
        try {
            Intent intent = new Intent(this, NetworkActivity.class);
            // SINGLE_TOP with REORDER_TO_FRONT reuses an existing NetworkActivity instance. This
            // matters when both onLost and onResume ask to show it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } catch (Exception err) {
            Log.e("BaseActivity", "Error starting NetworkActivity: " + err.getMessage());
        }
    }

    @Override
    public void setContentView(View view) {
        // The layout id 0 is never read while view is non-null, because installContentView prefers
        // the view.
        if (installContentView(0, view)) {
            afterContentInstalled();
        }
    }

    /**
     * Override and return false to skip the one-time system-bar padding on the content.
     */
    protected boolean appliesDefaultSystemBarInsets() {
        return true;
    }

    /**
     * Passed to EdgeToEdgeHelper.enable after each content install and in
     * applyCallScreenWindowFlags.
     */
    protected boolean useLightStatusBarIcons() {
        return true;
    }
}
