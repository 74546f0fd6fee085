/*
 * Entry points to chat. bindChatButton finds btnChatTab in an activity, hides it when chat is
 * disabled, and otherwise shows it with a click handler that calls open. open starts MainActivity
 * with the extra check=chat, or shows a toast when chat is disabled.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;

public final class ChatLauncher {

    private ChatLauncher() {}

    /** Shows the chat button when chat is enabled and makes it open the chat section. */
    public static void bindChatButton(@Nullable Activity activity) {
        // Skipped for a finishing activity, or when the layout has no chat button.
        if (activity == null || activity.isFinishing()) return;
        View chatBtn = activity.findViewById(R.id.btnChatTab);
        if (chatBtn == null) return;
        if (!ChatConfig.isChatEnabled()) {
            chatBtn.setVisibility(View.GONE);
            return;
        }
        chatBtn.setVisibility(View.VISIBLE);
        // The click handler re-checks the activity, which may finish or be destroyed after
        // binding; open then checks the chat flag again at click time.
        chatBtn.setOnClickListener(v -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                open(activity);
            }
        });
    }

    /** Opens MainActivity with the chat section requested. */
    public static void open(@Nullable Context context) {
        if (context == null) return;
        if (!ChatConfig.isChatEnabled()) {
            Toast.makeText(context, R.string.chat_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("check", "chat");
        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity forward instead of stacking a
        // new one.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }
}
