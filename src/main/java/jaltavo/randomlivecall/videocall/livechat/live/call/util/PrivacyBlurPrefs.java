/*
 * Stores the privacy-blur switch in its own preferences file, call_privacy, and reads it back with
 * true as the default. bindSwitch shows the stored value on a switch. It then writes every user
 * flip back to storage before passing the flip to the optional extra listener.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

/** The "Privacy (blurred)" setting: blur the partner's video while no face is seen. On by default. */
public class PrivacyBlurPrefs {
    private static final String KEY = "privacy_blur";
    private final SharedPreferences prefs;

    public PrivacyBlurPrefs(Context context) {
        prefs = context.getSharedPreferences("call_privacy", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        // A value that was never written reads as on.
        return prefs.getBoolean(KEY, true);
    }

    /** Shows the stored state on the switch and stores every flip, then tells extra. */
    public void bindSwitch(CompoundButton toggle, @Nullable CompoundButton.OnCheckedChangeListener extra) {
        // The listener is removed before setChecked, so restoring the saved state neither writes
        // it back nor notifies extra.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(isEnabled());
        toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // apply() writes asynchronously. isEnabled() on the same file already returns the new
            // value.
            prefs.edit().putBoolean(KEY, isChecked).apply();
            if (extra != null) extra.onCheckedChanged(buttonView, isChecked);
        });
    }
}
