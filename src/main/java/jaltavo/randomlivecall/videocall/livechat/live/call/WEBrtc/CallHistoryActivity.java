/*
 * Lists the user's calls from the last seven days, grouped by CallHistoryGroupedItem. Each row can
 * open a chat with that partner or be deleted. Loading runs through CallHistoryStore.runIo, which
 * queries Room and groups the rows, then hands the result to the UI thread to swap the adapter
 * data and toggle the empty state. Every delete path goes through one confirmation dialog and
 * passes loadHistory as its completion, so the list is rebuilt after each change. Expired entries
 * are purged before the first load.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatConfig;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatLauncher;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatPeerRouter;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatRequestHelper;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryAdapter;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryDatabase;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryEntity;
import jaltavo.randomlivecall.videocall.livechat.live.call.history.CallHistoryGroupedItem;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallHistoryStore;

/**
 * Receives row taps and delete requests from the adapter through CallHistoryAdapter.Listener.
 */
public class CallHistoryActivity extends BaseActivity implements CallHistoryAdapter.Listener {

    private RecyclerView historyList;
    private LinearLayout emptyHistory;
    private CallHistoryAdapter adapter;
    private View btnDeleteAll;
    /**
     * At most one confirmation dialog is held at a time; the dismiss listener resets this field to
     * null.
     */
    @Nullable
    private AlertDialog confirmDialog;
    @Nullable
    private ChatRequestHelper requestHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history);
        AppAnalytics.logHistoryOpen(this);

        historyList = findViewById(R.id.historyList);
        emptyHistory = findViewById(R.id.emptyHistory);
        btnDeleteAll = findViewById(R.id.btnDeleteAll);

        adapter = new CallHistoryAdapter();
        adapter.setListener(this);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(adapter);
        // Fixed size and no item animator suit loadHistory, which replaces the whole grouped list
        // at once without per-item animations.
        historyList.setHasFixedSize(true);
        historyList.setItemAnimator(null);
        // Handed to ChatPeerRouter on each tap and dropped in onDestroy.
        requestHelper = new ChatRequestHelper(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        View btnMessages = findViewById(R.id.btnMessages);
        // The layout may lack the messages button, hence the null check; when chat is disabled the
        // button is hidden rather than wired.
        if (btnMessages != null) {
            if (!ChatConfig.isChatEnabled()) {
                btnMessages.setVisibility(View.GONE);
            } else {
                btnMessages.setOnClickListener(v -> ChatLauncher.open(this));
            }
        }
        if (btnDeleteAll != null) {
            btnDeleteAll.setOnClickListener(v -> confirmDeleteAll());
        }

        // Purging is requested before the first load; loadHistory also applies its own seven-day
        // cutoff to what it shows.
        CallHistoryStore.purgeExpired(this);
        loadHistory();
    }

    @Override
    public void onCallClicked(@NonNull CallHistoryGroupedItem item) {
        AppAnalytics.logHistoryItemTap(this);
        // The group's latest call supplies the partner identity used for routing.
        CallHistoryEntity call = item.latest;
        // Calls without a chat partner only show a toast, and nothing is routed.
        if (!call.hasChatPartner()) {
            Toast.makeText(this, R.string.history_chat_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // Null name or image URL becomes "" and non-null values are trimmed before routing;
        // "peer_profile" is passed as the source tag, with null as the last argument.
        ChatPeerRouter.route(
                this,
                requestHelper,
                call.partnerUid,
                call.partnerName != null ? call.partnerName.trim() : "",
                call.partnerImageUrl != null ? call.partnerImageUrl.trim() : "",
                "peer_profile",
                null
        );
    }

    @Override
    public void onDeleteRequested(@NonNull CallHistoryGroupedItem item) {
        confirmDeleteGroup(item);
    }

    private void confirmDeleteAll() {
        showConfirm(
                getString(R.string.history_delete_all),
                getString(R.string.history_confirm_delete_all),
                () -> CallHistoryStore.deleteAll(this, this::loadHistory)
        );
    }

    private void confirmDeleteGroup(@NonNull CallHistoryGroupedItem item) {
        CallHistoryEntity call = item.latest;
        // A null or blank partner name falls back to the generic history_call label. For example,
        // "  Sam " becomes "Sam".
        String name = call.partnerName != null && !call.partnerName.trim().isEmpty()
                ? call.partnerName.trim()
                : getString(R.string.history_call);
        // Groups with more than one call use the plural strings. For example, callCount 3 gives
        // the conversations title and a message formatted with the name and 3.
        String title = item.callCount > 1
                ? getString(R.string.history_confirm_delete_conversations_title)
                : getString(R.string.history_confirm_delete_title);
        String message = item.callCount > 1
                ? getString(R.string.history_confirm_delete_conversations_message, name, item.callCount)
                : getString(R.string.history_confirm_delete_message, name);
        showConfirm(
                title,
                message,
                () -> CallHistoryStore.deleteCalls(this, item.allCalls, this::loadHistory)
        );
    }

    private void showConfirm(@NonNull String title, @NonNull String message, @NonNull Runnable onConfirm) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the request is
        // dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Prevents a second dialog from stacking up on repeated taps while one is open.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.history_delete, (dialog, which) -> {
                    // The dialog is dismissed before the delete starts; the dismiss listener then
                    // clears confirmDialog.
                    dialog.dismiss();
                    onConfirm.run();
                })
                .create();
        // Dismissal by either button or by cancelling clears the field, which lets the next
        // showConfirm proceed.
        confirmDialog.setOnDismissListener(dialog -> confirmDialog = null);
        confirmDialog.show();
    }

    private void loadHistory() {
        // The query and the grouping both run off the UI thread.
        CallHistoryStore.runIo(() -> {
            List<CallHistoryEntity> values = new ArrayList<>();
            // Any failure is swallowed, so values stays empty and the screen shows its empty state
            // instead of crashing.
            try {
                // Only the last 7 days of calls are shown
                long cutoff = System.currentTimeMillis() - 604800000L;
                List<CallHistoryEntity> rows = CallHistoryDatabase.getInstance(getApplicationContext())
                        .callHistoryDao()
                        .getCallsSince(cutoff);
                if (rows != null) {
                    values.addAll(rows);
                }
            } catch (Exception ignored) {
            }
            // An empty input yields an empty grouped list, which drives the empty-state branch
            // below.
            List<CallHistoryGroupedItem> grouped = CallHistoryGroupedItem.group(values);
            runOnUiThread(() -> {
                // The activity may have closed while the query ran, so its views are not touched
                // then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                adapter.setGroupedItems(grouped);
                // One flag switches three views: the empty message shows, while the list and
                // delete-all button hide, or the reverse.
                boolean empty = grouped.isEmpty();
                emptyHistory.setVisibility(empty ? View.VISIBLE : View.GONE);
                historyList.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (btnDeleteAll != null) {
                    btnDeleteAll.setVisibility(empty ? View.GONE : View.VISIBLE);
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps an open dialog from outliving the activity window.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        requestHelper = null;
        super.onDestroy();
    }
}
