/*
 * PrivacyAndTermActivity picks its content from the term_or_privacy extra. With term it hides the
 * privacy scroll view and shows the terms text; with Policy it loads the privacy page into a
 * WebView and shows that instead, and the test checks each case in turn through open.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndTermTest {

    @Test
    public void termsShowTextAndPrivacyLoadsThePage() {
        PrivacyAndTermActivity terms = open("term"); // the home screen's terms link
        assertEquals(View.GONE, terms.findViewById(R.id.sc_PrivacyPolicy).getVisibility());
        assertEquals(View.VISIBLE, terms.findViewById(R.id.lol_term).getVisibility());
        assertEquals(terms.getString(R.string.detail_term), ((TextView) terms.findViewById(R.id.lbl_detail)).getText().toString());

        // The two extra values differ in case, term and Policy, and each is passed exactly as its
        // caller sends it.
        PrivacyAndTermActivity privacy = open("Policy"); // the paywalls' privacy link
        WebView page = privacy.findViewById(R.id.webview_for_privacy);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("privacy-policy"));
        // Visibility is checked only after two simulated seconds of main-looper time, which lets
        // posted work run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.sc_PrivacyPolicy).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.lol_term).getVisibility());
        assertEquals(privacy.getString(R.string.menu_privacy_policy), ((TextView) privacy.findViewById(R.id.lbl_title)).getText().toString());
    }

    private static PrivacyAndTermActivity open(String which) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAndTermActivity.class).putExtra("term_or_privacy", which);
        return Robolectric.buildActivity(PrivacyAndTermActivity.class, intent).setup().get();
    }
}
