/*
 * Answers permission requests from the page by granting exactly the resources the page asked for.
 * The grant runs on the UI thread and is skipped when the activity is finishing or destroyed.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

class PermissionChromeClient extends WebChromeClient {
    final VideoCallActivity activity;

    PermissionChromeClient(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            request.grant(request.getResources());
        });
    }
}
