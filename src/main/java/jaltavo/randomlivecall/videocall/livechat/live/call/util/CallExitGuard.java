/*
 * Shows a custom end-call dialog and reports the user's choice through callbacks. The End button
 * only sets a flag and dismisses, so the single dismiss listener decides which callback runs, and
 * every way of closing the dialog ends in exactly one of them.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.DialogEndCallBinding;

/** "End this call?" confirmation shown when Back is pressed during a call. */
public final class CallExitGuard {

    private CallExitGuard() {}

    public static void confirmEnd(@NonNull Activity activity, @NonNull Runnable onConfirm) {
        confirmEnd(activity, onConfirm, null);
    }

    /** onConfirm runs on End; onCancel runs on Keep and on any other way of closing the dialog. */
    public static void confirmEnd(@NonNull Activity activity, @NonNull Runnable onConfirm,
                                  @Nullable Runnable onCancel) {
        // A finishing or destroyed activity cannot show a dialog, so neither callback runs in that
        // case.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        DialogEndCallBinding b = DialogEndCallBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(b.getRoot());
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A one-element array, because the lambdas cannot reassign a captured local.
        boolean[] confirmed = {false};
        b.endCallConfirm.setOnClickListener(v -> {
            confirmed[0] = true;
            dialog.dismiss();
        });
        b.endCallKeep.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (confirmed[0]) onConfirm.run();
            else if (onCancel != null) onCancel.run();
        });
        DialogMotion.apply(dialog);
        dialog.show();
    }
}
