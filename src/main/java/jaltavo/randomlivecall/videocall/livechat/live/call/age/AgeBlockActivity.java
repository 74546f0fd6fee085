/*
 * Shows a screen the user can only leave by closing the app. The exit button and the back gesture
 * both call finishAffinity. The root view's padding grows by the system bar sizes so content stays
 * clear of them. After that, the text and the button play their entry motion.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.age;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;

/** Blocking screen; the exit button and back both close the app. */
public class AgeBlockActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_block);

        Button exitButton = findViewById(R.id.ageBlockExitButton);
        // finishAffinity finishes this activity and every activity beneath it in the task, so the
        // app closes instead of going back to an earlier screen.
        exitButton.setOnClickListener(v -> finishAffinity());
        // The callback is enabled from the start, so back never just pops this screen to reveal
        // what was under it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishAffinity();
            }
        });
        applyWindowInsets();
        MotionUtils.enterContent(
                findViewById(R.id.ageBlockEyebrow),
                findViewById(R.id.ageBlockTitle),
                findViewById(R.id.ageBlockBody),
                exitButton
        );
    }

    /**
     * The layout's own padding is read once and kept, so each insets pass adds the bar sizes to
     * that base and does not stack. For example, a top padding of 16 with a 24 status bar gives
     * 40, and a later pass with no bar gives 16 again. If there is no root view, insets are
     * skipped.
     */
    private void applyWindowInsets() {
        final View root = findViewById(R.id.ageBlockRoot);
        if (root == null) return;
        final int left = root.getPaddingLeft();
        final int top = root.getPaddingTop();
        final int right = root.getPaddingRight();
        final int bottom = root.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(left + bars.left, top + bars.top,
                    right + bars.right, bottom + bars.bottom);
            // Returning CONSUMED stops child views from padding for the same bars a second time.
            return WindowInsetsCompat.CONSUMED;
        });
        // This asks for an insets pass now, so the listener runs even if one has already gone by.
        ViewCompat.requestApplyInsets(root);
    }
}
