/*
 * Gives a dialog the platform's standard dialog window animation. It leaves the dialog untouched
 * when it is null, is a BottomSheetDialog, or MotionUtils reports animations off.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Dialog;
import android.view.Window;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The shared entrance and exit of dialogs (fade and scale from the centre). A bottom sheet keeps
 * its own slide; with animations off nothing is changed.
 */
public final class DialogMotion {

    private DialogMotion() {
    }

    /** Call before {@code show()}. */
    public static void apply(@Nullable Dialog dialog) {
        if (dialog == null || dialog instanceof BottomSheetDialog || !MotionUtils.animationsEnabled()) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The animation style is set on the window, so it covers both showing and dismissing
            // the dialog.
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
    }
}
