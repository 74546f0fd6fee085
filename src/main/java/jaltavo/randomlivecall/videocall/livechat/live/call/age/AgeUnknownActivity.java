/*
 * Tells the user their age could not be found and offers one button that opens an account page in
 * whatever app handles web links. Unlike the blocking screen, back is not overridden here, so it
 * keeps its default behaviour. Window insets are handled the same way: the layout's original
 * padding plus the system bar sizes. The eyebrow, title, body and button then play their entry
 * motion.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.age;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;

/** Screen shown when the age is unknown; links to the Play Store account page. */
public class AgeUnknownActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_unknown);

        Button browseButton = findViewById(R.id.ageUnknownBrowseButton);
        browseButton.setOnClickListener(v -> openPlayStoreAccountPage());
        applyWindowInsets();
        MotionUtils.enterContent(
                findViewById(R.id.ageUnknownEyebrow),
                findViewById(R.id.ageUnknownTitle),
                findViewById(R.id.ageUnknownBody),
                browseButton
        );
    }

    /**
     * The original padding is captured before the listener is set, so every insets pass starts
     * from the layout values. A bottom padding of 8 above a 48 navigation bar gives 56, not 8 + 48
     * + 48 after a second pass. CONSUMED keeps descendants from adding the same bars again.
     * Nothing happens when the root id is missing.
     */
    private void applyWindowInsets() {
        final View root = findViewById(R.id.ageUnknownRoot);
        if (root == null) return;
        final int left = root.getPaddingLeft();
        final int top = root.getPaddingTop();
        final int right = root.getPaddingRight();
        final int bottom = root.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(left + bars.left, top + bars.top,
                    right + bars.right, bottom + bars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.requestApplyInsets(root);
    }

    /**
     * Sends an implicit ACTION_VIEW intent for a web address, so any installed browser or store
     * app that claims the link can open it.
     */
    private void openPlayStoreAccountPage() {
        Intent accountPage = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account")
        );
        // startActivity throws ActivityNotFoundException when no app can handle the intent.
        // Catching it keeps a tap on a device with no such app from crashing the screen.
        try {
            startActivity(accountPage);
        } catch (ActivityNotFoundException ignored) {
            // Nothing can open the page; stay on this screen.
        }
    }
}
