/*
 * Drives frame capture and blur inside the call WebView by running small JavaScript snippets
 * through the WebView's post queue. start keeps retrying the page's capture hook until the page
 * reports that it ran, and stop calls the stop hook. setRemoteBlur passes the blur state as a JSON
 * object to setRemotePrivacyBlur. The running flag links start and stop, so a stop also cancels
 * any retry still in flight.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Starts and stops remote-video frame capture in the call WebView and toggles
 * the remote privacy blur there.
 */
final class PrivacyBlurJsFrameSource {

    private static final String TAG = "PrivacyBlurJsFrames";

    /**
     * Returns true only when startPrivacyBlurFrameCapture exists and runs without throwing, and
     * attemptStart uses that result to decide whether to retry.
     */
    private static final String START_JS =
            "(function(){try{if(typeof startPrivacyBlurFrameCapture==='function'){"
                    + "startPrivacyBlurFrameCapture();return true;}return false;}catch(e){return false;}})()";
    private static final String STOP_JS =
            "(function(){try{if(typeof stopPrivacyBlurFrameCapture==='function'){"
                    + "stopPrivacyBlurFrameCapture();}}catch(e){}})()";

    private final WebView webView;
    private boolean running;
    /**
     * Counts tries in the current start; start resets it and attemptStart caps it at 8.
     */
    private int startAttempts;

    PrivacyBlurJsFrameSource(@NonNull WebView webView) {
        this.webView = webView;
    }

    void start() {
        if (running) {
            return;
        }
        running = true;
        startAttempts = 0;
        attemptStart();
        Log.d(TAG, "JS remote-video frame capture start requested");
    }

    void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Clearing running before posting also stops any pending retries, which check the flag.
        webView.post(() -> webView.evaluateJavascript(STOP_JS, null));
        Log.d(TAG, "JS remote-video frame capture stopped");
    }

    /** Toggles the remote blur without the HUD, animated. */
    void setRemoteBlur(boolean on, @Nullable String title, @Nullable String message, @Nullable String button) {
        setRemoteBlur(on, title, message, button, false, true);
    }

    void setRemoteBlur(
            boolean on,
            @Nullable String title,
            @Nullable String message,
            @Nullable String button,
            boolean nativeCardVisible,
            boolean animate) {
        // JSONObject's string form serves directly as the JS argument; a null title, message or
        // button is left out.
        webView.post(() -> {
            try {
                JSONObject json = new JSONObject();
                json.put("on", on);
                json.put("hud", nativeCardVisible);
                json.put("animate", animate);
                if (title != null) {
                    json.put("title", title);
                }
                if (message != null) {
                    json.put("message", message);
                }
                if (button != null) {
                    json.put("button", button);
                }
                webView.evaluateJavascript(
                        "setRemotePrivacyBlur(" + json + ")", null);
            } catch (Exception e) {
                Log.w(TAG, "setRemoteBlur failed: " + e.getMessage());
            }
        });
    }

    private void attemptStart() {
        if (!running) {
            return;
        }
        startAttempts++;
        webView.post(() -> {
            if (!running) {
                return;
            }
            webView.evaluateJavascript(START_JS, response -> {
                // evaluateJavascript returns the result as a JSON string, so a successful start
                // reads as true.
                boolean ok = response != null && response.contains("true");
                Log.d(TAG, "evt=privacy_blur_js_start ok=" + ok + " attempt=" + startAttempts);
                // Example: if the page never defines the hook, tries 1 to 8 all fail with 7
                // retries spaced 500 ms apart, so it gives up after 3.5 s of delays.
                if (!ok && running && startAttempts < 8) {
                    webView.postDelayed(PrivacyBlurJsFrameSource.this::attemptStart, 500L);
                }
            });
        });
    }
}
