/*
 * Retry checks the active network on each tap and closes the screen only when that network reports
 * connected. Otherwise the screen stays up, and the tap is still logged.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivityNetworkBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;

/**
 * Offline screen that BaseActivity opens while there is no connection. Retry closes it once the
 * device is online again; the screen below re-opens it on resume if it is still offline.
 */
public class NetworkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNetworkBinding binding = ActivityNetworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.retryButton.setOnClickListener(v -> {
            AppAnalytics.logNetworkRetry(this);
            if (isOnline()) {
                finish();
            }
        });
    }

    /**
     * A missing ConnectivityManager or no active network both count as offline, so retry never
     * closes the screen in either case.
     */
    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
