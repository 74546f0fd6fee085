/*
 * Builds the footer text from a localised format string containing the terms and privacy labels,
 * then makes each label a clickable span. Terms opens an external URL through SafeExternalIntent,
 * Privacy opens PrivacyAndTermActivity, and both then run onLinkOpened when it is given.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.PrivacyAndTermActivity;

/**
 * The legal footer of the in-call premium sheet: Terms of Use and Privacy Policy links. Opening
 * a link runs {@code onLinkOpened} (the sheet is dismissed), since the user leaves the call view.
 */
public final class InCallPremiumFooter {

    private InCallPremiumFooter() {
    }

    public static void bind(@NonNull Activity activity, @Nullable TextView policies,
                            @Nullable Runnable onLinkOpened) {
        if (policies == null) return;
        String terms = activity.getString(R.string.terms);
        String privacy = activity.getString(R.string.privacy);
        // The localised format decides the order and wording around both labels, so the spans are
        // placed by searching the finished text for each label.
        String text = activity.getString(R.string.paywall_footer_legal, terms, privacy);
        SpannableString spannable = new SpannableString(text);
        link(spannable, text, terms, () -> SafeExternalIntent.openUrl(activity,
                "https://legal.example/terms-of-use.html"), onLinkOpened);
        link(spannable, text, privacy, () -> activity.startActivity(
                new Intent(activity, PrivacyAndTermActivity.class).putExtra("term_or_privacy", "Policy")),
                onLinkOpened);
        policies.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // clicks.
        policies.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(SpannableString spannable, String text, String needle, Runnable open,
                             @Nullable Runnable onLinkOpened) {
        // Only the first occurrence of the label is linked. If a translation leaves a label out,
        // that link is skipped.
        int start = text.indexOf(needle);
        if (start < 0) return;
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                open.run();
                if (onLinkOpened != null) onLinkOpened.run();
            }
        }, start, start + needle.length(), 0);
    }
}
