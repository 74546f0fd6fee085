/*
 * Activity that shows the chat list layout and passes later intents to its ChatListFragment. When
 * chat is disabled it shows a toast and finishes before setting any layout. The request
 * notification opens it with the incoming request extras. When it is already on top, onNewIntent
 * stores the new intent and forwards it to the fragment in fragmentContainer.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;

/** Standalone chat list — hosts {@link ChatListFragment}. */
public class ChatListActivity extends BaseActivity {

    /**
     * Extra keys for the requesting peer's uid and display name, set by the request notification
     * in ChatFirebaseMessagingService.
     */
    public static final String EXTRA_INCOMING_REQUEST_PEER = "incomingRequestPeer";
    public static final String EXTRA_INCOMING_REQUEST_NAME = "incomingRequestName";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ChatConfig.isChatEnabled()) {
            Toast.makeText(this, R.string.chat_disabled, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_chat_list);
        // Back simply finishes this activity.
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the
        // activity was launched with.
        setIntent(intent);
        // The intent is forwarded only if the container holds a ChatListFragment.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (f instanceof ChatListFragment) {
            ((ChatListFragment) f).onNewIntentFromHost(intent);
        }
    }
}
