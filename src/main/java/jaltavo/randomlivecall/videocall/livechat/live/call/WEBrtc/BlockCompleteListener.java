/*
 * Handles the end of the block-user write: on success it logs a block event tagged "call", shows a
 * confirmation toast and closes the dialog; on failure it does nothing and leaves the dialog open.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.app.Dialog;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;

/** Completion of the block-user write. */
class BlockCompleteListener implements OnCompleteListener<Void> {
    final VideoCallActivity activity;
    final Dialog dialog;

    BlockCompleteListener(VideoCallActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) return;
        AppAnalytics.logUserBlock(activity, "call");
        Toast.makeText(activity, R.string.user_blocked, Toast.LENGTH_SHORT).show();
        // The dialog may be null, and it is dismissed only while the activity is not finishing and
        // the dialog is still showing.
        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
