/*
 * Shows the partner's name and photo, then after a fixed delay forwards to the call screen and
 * finishes. The delayed task is posted on the main looper and removed in onDestroy, so leaving
 * this screen early cancels the call.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.swipe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivitySwipLoadBinding;

/**
 * Connecting screen between the swipe card and the swipe call: shows the partner, then opens
 * SwipCallActivity with the card's extras (name, age, image, video, country) and the image as
 * the call background.
 */
public class SwipLoadActivity extends BaseActivity {
    private static final long CONNECT_DELAY_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openCall = () -> {
        // Copying the incoming intent carries every extra forward; setClass retargets the copy,
        // and picUrl repeats the image extra for the call background.
        startActivity(new Intent(getIntent()).setClass(this, SwipCallActivity.class)
                .putExtra("picUrl", getIntent().getStringExtra("image")));
        // finish takes this screen off the back stack, so Back from the call does not return to
        // it.
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySwipLoadBinding binding = ActivitySwipLoadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.text.setText(getIntent().getStringExtra("name"));
        Glide.with(this).load(getIntent().getStringExtra("image")).into(binding.dp);
        handler.postDelayed(openCall, CONNECT_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openCall);
        super.onDestroy();
    }
}
