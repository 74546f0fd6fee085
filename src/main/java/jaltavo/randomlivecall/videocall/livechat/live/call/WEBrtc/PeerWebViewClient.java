/*
 * Drives the call page inside the WebView. After the page loads, it starts the peer once and
 * pushes the local preview inset to JavaScript, and it keeps every link inside the WebView. When
 * the render process dies, it marks the page as exited, logs the call end as "setup_error" and
 * closes the activity.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

class PeerWebViewClient extends WebViewClient {
    final VideoCallActivity activity;

    PeerWebViewClient(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (activity.pageExit || activity.isFinishing() || activity.isDestroyed()) return;
        // peerInitStarted makes initialization run only once, even if onPageFinished fires again,
        // for example after a reload.
        if (activity.peerInitStarted) return;
        // Start the peer only once the call page has loaded.
        if (!url.contains("call.html") && !url.startsWith("file:///android_asset")) return;
        activity.peerInitStarted = true;
        activity.initializePeer();
        activity.pushLocalPipInsetToJs();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Keep every navigation inside the WebView.
        return false;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Log.e("VideoCallActivity", "WebView render process gone, didCrash=" + detail.didCrash());
        // Set right away, before the posted close runs, so that code checking pageExit stops
        // acting on the dead page.
        activity.pageExit = true;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            Toast.makeText(activity,
                    activity.getString(R.string.call_connecting), Toast.LENGTH_SHORT).show();
            activity.logCallEndOnce("setup_error");
            activity.finish();
        });
        // Returning true tells the WebView that the app has handled the loss, so the app is not
        // killed along with the renderer.
        return true;
    }
}
