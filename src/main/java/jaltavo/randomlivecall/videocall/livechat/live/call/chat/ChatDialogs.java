/*
 * Builds and shows the chat's own confirm and option dialogs from view-binding layouts. Each
 * public method inflates its layout and hands the root to create(), which removes the window title
 * and background and makes the window full width. It then wires the buttons so every tap dismisses
 * the dialog before any callback runs, and finishes in show(). show() returns the dialog even when
 * the activity is finishing or destroyed and the dialog was never shown, so callers always get a
 * non-null Dialog back.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.DialogChatConfirmBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.DialogChatOptionsBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ItemChatDialogOptionBinding;

/** Chat confirm and option dialogs (dialog_chat_confirm, dialog_chat_options). */
public final class ChatDialogs {

    /**
     * Receives the zero-based index into the items array that was passed to showOptions.
     */
    public interface OptionListener {
        void onOption(int which);
    }

    private ChatDialogs() {
    }

    @NonNull
    public static Dialog showConfirm(@NonNull Activity activity, String title, String message,
                                     String positive, String negative, @Nullable Runnable onPositive) {
        // With no negative action, the negative button only dismisses the dialog.
        return showConfirm(activity, title, message, positive, negative, onPositive, null);
    }

    /** Either button closes the dialog first, then runs its action if any. */
    @NonNull
    public static Dialog showConfirm(@NonNull Activity activity, String title, String message,
                                     String positive, String negative,
                                     @Nullable Runnable onPositive, @Nullable Runnable onNegative) {
        DialogChatConfirmBinding b = DialogChatConfirmBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = create(activity, b.getRoot());
        b.dialogTitle.setText(title);
        b.dialogMessage.setText(message);
        b.btnPositive.setText(positive);
        b.btnNegative.setText(negative);
        b.btnPositive.setOnClickListener(v -> {
            // Dismissing before running the action lets that action open another dialog or finish
            // the activity without this dialog still on screen.
            dialog.dismiss();
            if (onPositive != null) onPositive.run();
        });
        b.btnNegative.setOnClickListener(v -> {
            dialog.dismiss();
            if (onNegative != null) onNegative.run();
        });
        return show(activity, dialog);
    }

    /** One row per item; a tap closes the dialog and reports the item's index. */
    @NonNull
    public static Dialog showOptions(@NonNull Activity activity, String title,
                                     @NonNull CharSequence[] items, @NonNull OptionListener listener) {
        DialogChatOptionsBinding b = DialogChatOptionsBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = create(activity, b.getRoot());
        b.dialogTitle.setText(title);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so that each click lambda captures its own index and not
            // the loop counter.
            final int which = i;
            // Passing attachToParent true adds each row to optionsContainer in array order, so row
            // i always matches items[i]; an empty array leaves only the title and the cancel
            // button.
            ItemChatDialogOptionBinding row = ItemChatDialogOptionBinding.inflate(
                    activity.getLayoutInflater(), b.optionsContainer, true);
            row.getRoot().setText(items[i]);
            row.getRoot().setOnClickListener(v -> {
                dialog.dismiss();
                listener.onOption(which);
            });
        }
        // Cancel only dismisses the dialog; the listener is never called for it.
        b.btnCancel.setOnClickListener(v -> dialog.dismiss());
        return show(activity, dialog);
    }

    @NonNull
    private static Dialog create(@NonNull Activity activity, @NonNull View content) {
        Dialog dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, which fixes the window's
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background be the visible
            // shape, and setLayout runs after setContentView so the full-width size is the one
            // that applies.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @NonNull
    private static Dialog show(@NonNull Activity activity, @NonNull Dialog dialog) {
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token, so
        // in that case the dialog is returned without being shown.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
        return dialog;
    }
}
