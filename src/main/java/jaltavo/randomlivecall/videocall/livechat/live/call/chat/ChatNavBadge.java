/*
 * Holds a single static listener and recomputes the badge count each time notifyChanged is called.
 * The count never updates by itself, so anything that changes unread messages or pending requests
 * has to call notifyChanged.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Count on the chat tab of the bottom navigation: unread active chats plus pending incoming
 * requests. It is counted on the chat IO thread and handed to the listener on the main thread and
 * to the NAV_BADGE broadcast (int extra "count").
 */
public final class ChatNavBadge {

    public static final String ACTION_NAV_BADGE =
            "jaltavo.randomlivecall.videocall.livechat.live.call.chat.NAV_BADGE";

    public interface Listener {
        void onCountChanged(int count);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    @Nullable
    private static volatile Listener listener;

    private ChatNavBadge() {
    }

    public static void setListener(@Nullable Listener l) {
        // Only one listener is kept at a time; setting null stops the callbacks, while the
        // broadcast continues.
        listener = l;
    }

    public static void notifyChanged(@NonNull Context context) {
        Context app = context.getApplicationContext();
        ChatRepository.runIo(() -> {
            // With chat disabled the count is forced to 0, which clears the badge.
            int count = ChatConfig.isChatEnabled()
                    ? ChatRepository.sumUnreadActiveChats(app) + ChatRepository.countIncomingPending(app)
                    : 0;
            MAIN.post(() -> {
                // Read once into a local so that a listener cleared between the null check and the
                // call cannot be invoked as null.
                Listener l = listener;
                if (l != null) {
                    l.onCountChanged(count);
                }
            });
            // setPackage keeps the broadcast inside this app.
            app.sendBroadcast(new Intent(ACTION_NAV_BADGE)
                    .setPackage(app.getPackageName())
                    .putExtra("count", count));
        });
    }
}
