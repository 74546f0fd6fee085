/*
 * Shows a chat hub: a horizontal strip of online users above three switchable tabs for call
 * partners, conversations and chat requests. Each list is read from ChatRepository on its IO
 * executor and handed back through postToUi, which drops the work if the fragment is no longer
 * added. Four helpers are created in onViewCreated: presence feeds the strip and back-fills peer
 * names, and the request helper and sync manager trigger tab reloads. They are attached in
 * onStart, detached in onStop and released in onDestroyView. The first tab shown is chosen once
 * both the chats and calls loads finish, and names still missing from conversations come from
 * presence, a profile cache or a capped number of database lookups.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CrashKeys;

/** Chat hub: online strip + Calls / Chats / Requests. */
public class ChatListFragment extends Fragment implements ChatListAdapter.Listener,
        ChatRequestAdapter.Listener,
        ChatCallPartnerAdapter.Listener {

    /**
     * Intent extra carrying the uid of a peer whose request should open the accept/decline dialog;
     * it is removed from the intent once handled, while the name extra below is only read.
     */
    public static final String EXTRA_INCOMING_REQUEST_PEER = "incomingRequestPeer";
    public static final String EXTRA_INCOMING_REQUEST_NAME = "incomingRequestName";

    /**
     * Tab ids compared in selectTab to decide which pill is styled active and which content view
     * is visible.
     */
    private static final int TAB_CALLS = 0;
    private static final int TAB_CHATS = 1;
    private static final int TAB_REQUESTS = 2;

    /**
     * Application context captured in onAttach, so it is set before onViewCreated builds the
     * helpers, and it stays usable from IO callbacks that finish after the fragment detaches.
     */
    Context appCtx;

    private View root;
    private RecyclerView chatList;
    private RecyclerView callsList;
    private LinearLayout emptyChats;
    private LinearLayout emptyCalls;
    private ChatListAdapter adapter;
    private ChatCallPartnerAdapter callPartnerAdapter;

    private View onlineSection;
    private RecyclerView onlineList;
    private TextView onlineEmpty;
    private ChatOnlineAdapter onlineAdapter;

    private TextView tabCalls;
    private TextView tabChats;
    private TextView tabRequests;
    private TextView tabChatsBadge;
    private TextView tabRequestsBadge;
    private View callsTabContent;
    private View chatsTabContent;
    private View requestsTabContent;
    private RecyclerView requestList;
    private View requestsEmpty;
    private ChatRequestAdapter requestAdapter;

    /**
     * These helpers stay null when chat is disabled, because onViewCreated returns before creating
     * them, and they are set back to null in onDestroyView; the lifecycle methods check them
     * before use.
     */
    @Nullable
    private ChatOnlinePresenceHelper onlinePresence;
    @Nullable
    private ChatRequestHelper requestHelper;
    @Nullable
    private ChatDirectCallHelper directCallHelper;
    @Nullable
    private ChatSyncManager syncManager;
    /**
     * Main-thread handler behind postToUi, so work posted from IO tasks runs on the UI thread.
     */
    private final Handler ui = new Handler(Looper.getMainLooper());

    /**
     * Latest presence list; the presence listener replaces the reference with a fresh copy instead
     * of changing it in place, and the chat reloads read it to fill in peer names.
     */
    @NonNull
    private List<ChatOnlineUser> onlineUsers = new ArrayList<>();
    /**
     * Starts on Chats; maybeApplyInitialTab may switch it to Calls once the first loads finish.
     */
    private int currentTab = TAB_CHATS;

    /**
     * Fills only the empty name or photo of up to 30 active conversations from online users whose
     * name is not blank, keeping any value already stored. For example, a row named Mia with no
     * photo, whose peer is online with a photo, gets that photo written while its name stays Mia.
     * A Chats reload is posted only when at least one row was written, so an update with no
     * matches causes no extra work.
     */
    private void applyOnlineNamesToChats() {
        // Nothing to match against yet, or the view was never built because chat is disabled.
        if (adapter == null || onlineUsers.isEmpty()) {
            return;
        }
        Map<String, ChatOnlineUser> onlineByUid = new HashMap<>();
        for (ChatOnlineUser user : onlineUsers) {
            if (user == null || user.uid == null || user.uid.isEmpty()) {
                continue;
            }
            // Only users with a usable name enter the map, so a presence entry with a blank name
            // never supplies a photo either.
            if (user.name != null && !user.name.trim().isEmpty()) {
                onlineByUid.put(user.uid, user);
            }
        }
        if (onlineByUid.isEmpty()) {
            return;
        }
        ChatRepository.runIo(() -> {
            List<ChatConversationEntity> rows =
                    new ArrayList<>(ChatRepository.getActiveChats(appCtx, 30));
            boolean changed = false;
            for (ChatConversationEntity row : rows) {
                if (row == null || row.peerUid == null) {
                    continue;
                }
                boolean needName = row.peerName == null || row.peerName.trim().isEmpty();
                boolean needPhoto = row.peerPhoto == null || row.peerPhoto.trim().isEmpty();
                if (!needName && !needPhoto) {
                    continue;
                }
                // The row uid is trimmed before lookup while presence uids go into the map as they
                // are, so a match needs the presence uid to carry no surrounding spaces.
                ChatOnlineUser online = onlineByUid.get(row.peerUid.trim());
                if (online == null) {
                    continue;
                }
                String name = needName ? online.name : row.peerName;
                String photo = needPhoto ? online.photo : row.peerPhoto;
                ChatRepository.applyPeerProfileToConversation(appCtx, row.peerUid, name, photo);
                changed = true;
            }
            if (changed) {
                postToUi(() -> {
                    if (isAdded()) {
                        reloadChatsTab();
                    }
                });
            }
        });
    }

    /**
     * Shows the unread total on the Chats pill, capped in text at two digits: 7 shows 7, 150 shows
     * 99+, and zero or a negative total hides the badge.
     */
    private void bindChatsUnreadBadge(int total) {
        if (tabChatsBadge == null) {
            return;
        }
        if (total > 0) {
            tabChatsBadge.setVisibility(View.VISIBLE);
            tabChatsBadge.setText(total > 99 ? "99+" : String.valueOf(total));
        } else {
            tabChatsBadge.setVisibility(View.GONE);
        }
    }
    /**
     * Uids with a profile lookup currently running, used by enrichMissingChatNames to avoid a
     * second read for the same uid; each is removed when its lookup returns or is cancelled.
     */
    @NonNull
    final Set<String> nameFetchInFlight = new HashSet<>();
    /**
     * Counts profile lookups started by this fragment instance; nothing in this class resets it,
     * so at most 12 lookups start over the instance's life.
     */
    private int nameLookupsThisSession;
    /**
     * The one options or confirm dialog tied to this screen; each new dialog dismisses the
     * previous one first, and onDestroyView dismisses it so it does not outlive the view.
     */
    @Nullable
    private Dialog optionsDialog;
    /**
     * Initial-tab state: the ready flags are set by completed chats and calls loads, and the
     * stored counts decide the tab once both are ready.
     */
    private boolean initialTabApplied;
    private boolean chatsDataReady;
    private boolean callsDataReady;
    private int lastChatCount;
    private int lastCallCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_chat_list, container, false);
    }

    /**
     * Wires views, adapters and helpers, then selects the current tab and handles a request passed
     * in the launching intent. When chat is disabled only root is stored and every other view and
     * helper field stays null, which the other lifecycle methods rely on to skip their work.
     */
    @SuppressLint("InvalidSetHasFixedSize")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view;

        if (!ChatConfig.isChatEnabled()) {
            return;
        }

        chatList = view.findViewById(R.id.chatList);
        callsList = view.findViewById(R.id.callsList);
        emptyChats = view.findViewById(R.id.emptyChats);
        emptyCalls = view.findViewById(R.id.emptyCalls);

        onlineSection = view.findViewById(R.id.onlineSection);
        onlineList = view.findViewById(R.id.onlineList);
        onlineEmpty = view.findViewById(R.id.onlineEmpty);

        tabCalls = view.findViewById(R.id.tabCalls);
        tabChats = view.findViewById(R.id.tabChats);
        tabRequests = view.findViewById(R.id.tabRequests);
        tabChatsBadge = view.findViewById(R.id.tabChatsBadge);
        tabRequestsBadge = view.findViewById(R.id.tabRequestsBadge);
        callsTabContent = view.findViewById(R.id.callsTabContent);
        chatsTabContent = view.findViewById(R.id.chatsTabContent);
        requestsTabContent = view.findViewById(R.id.requestsTabContent);
        requestList = view.findViewById(R.id.requestList);
        requestsEmpty = view.findViewById(R.id.requestsEmpty);

        adapter = new ChatListAdapter();
        adapter.setListener(this);
        chatList.setLayoutManager(new LinearLayoutManager(requireContext()));
        chatList.setAdapter(adapter);
        // Fixed size and no item animator keep the frequent reloads from re-measuring the list or
        // running change animations on its rows.
        chatList.setHasFixedSize(true);
        chatList.setItemAnimator(null);

        callPartnerAdapter = new ChatCallPartnerAdapter();
        callPartnerAdapter.setListener(this);
        callsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        callsList.setAdapter(callPartnerAdapter);
        callsList.setHasFixedSize(true);
        callsList.setItemAnimator(null);

        onlineAdapter = new ChatOnlineAdapter();
        // Taps on the strip go through onOnlineUserTap, which checks the online-chat flag before
        // routing.
        onlineAdapter.setListener(this::onOnlineUserTap);
        onlineList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        onlineList.setAdapter(onlineAdapter);
        onlineList.setItemAnimator(null);
        // Nested scrolling is disabled so these two lists do not dispatch nested scroll events to
        // a scrolling parent.
        onlineList.setNestedScrollingEnabled(false);

        requestAdapter = new ChatRequestAdapter();
        requestAdapter.setListener(this);
        requestList.setLayoutManager(new LinearLayoutManager(requireContext()));
        requestList.setAdapter(requestAdapter);
        requestList.setItemAnimator(null);
        requestList.setNestedScrollingEnabled(false);

        tabCalls.setOnClickListener(v -> selectTab(TAB_CALLS));
        tabChats.setOnClickListener(v -> selectTab(TAB_CHATS));
        tabRequests.setOnClickListener(v -> selectTab(TAB_REQUESTS));

        // Refreshes the messaging token in the background each time the view is built with chat
        // enabled.
        ChatFcmTokenHelper.refreshAsync(appCtx);

        onlinePresence = new ChatOnlinePresenceHelper(appCtx);
        // Each presence update redraws the strip, gives the Calls adapter the same snapshot for
        // its online state, and back-fills conversation names; updates arriving after detach are
        // ignored.
        onlinePresence.setListener(users -> {
            if (!isAdded()) {
                return;
            }
            onlineUsers = new ArrayList<>(users);
            bindOnlineStrip();
            callPartnerAdapter.setOnlineSnapshot(onlineUsers);
            applyOnlineNamesToChats();
        });

        requestHelper = new ChatRequestHelper(appCtx);
        // A new incoming request only reloads the Requests tab; the accept dialog opens only for a
        // request delivered through the intent extra.
        requestHelper.setIncomingListener(() -> {
            if (!isAdded()) {
                return;
            }
            reloadRequestsTab();
        });

        // Created here so onStart can attach its incoming listener; nothing else on this screen
        // calls it.
        directCallHelper = new ChatDirectCallHelper(appCtx);

        syncManager = new ChatSyncManager(appCtx);
        // Inbox changes refresh Chats and Calls; the thread, typing and error callbacks are left
        // empty because this screen shows no single thread.
        syncManager.setCallbacks(new ChatSyncManager.Callbacks() {
            @Override
            public void onInboxChanged() {
                reloadChatsTab();
                reloadCallsTab();
            }

            @Override
            public void onThreadMessagesChanged(@NonNull String threadId) {
            }

            @Override
            public void onPeerTyping(@NonNull String threadId, @NonNull String peerUid, boolean typing) {
            }

            @Override
            public void onSyncError(@NonNull String error) {
            }
        });
        // Runs after all views and helpers exist; the intent is read last so its Requests
        // selection replaces the default tab.
        bindOnlineStrip();
        selectTab(currentTab);
        handleIncomingRequestIntent(requireActivity().getIntent());
    }

    /**
     * Logs the open, attaches the presence, request, call and inbox listeners, then reloads all
     * tabs so changes made while stopped appear. When chat is disabled the helpers are null, the
     * strip binding returns early on its null section, and the syncManager check skips the
     * reloads.
     */
    @Override
    public void onStart() {
        super.onStart();
        logChatOpen();
        // Records on every start whether online chat is on, for crash reports.
        CrashKeys.setChatOnlineEnabled(ChatOnlineConfig.isOnlineChatEnabled());
        if (syncManager != null) {
            syncManager.attachInbox();
        }
        if (onlinePresence != null) {
            onlinePresence.startListening();
        }
        if (requestHelper != null) {
            requestHelper.attachIncoming();
        }
        if (directCallHelper != null) {
            directCallHelper.attachIncoming();
        }
        bindOnlineStrip();
        if (syncManager == null) {
            return;
        }
        // Requests is loaded first; the order does not affect the initial tab, which waits for
        // both chats and calls.
        reloadRequestsTab();
        reloadChatsTab();
        reloadCallsTab();
    }

    /**
     * Detaches every listener but keeps the helpers, so the next onStart can reattach them without
     * rebuilding.
     */
    @Override
    public void onStop() {
        if (onlinePresence != null) {
            onlinePresence.stopListening();
        }
        if (requestHelper != null) {
            requestHelper.detachIncoming();
        }
        if (directCallHelper != null) {
            directCallHelper.detachIncoming();
        }
        if (syncManager != null) {
            syncManager.detachInbox();
        }
        super.onStop();
    }

    /**
     * Dismisses any dialog and releases each helper, clearing the presence listener before
     * stopping it so a late update cannot reach destroyed views; the nulled fields make later
     * callbacks that check them return early.
     */
    @Override
    public void onDestroyView() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        optionsDialog = null;
        if (requestHelper != null) {
            requestHelper.detachAll();
            requestHelper = null;
        }
        if (directCallHelper != null) {
            directCallHelper.detachAll();
            directCallHelper = null;
        }
        if (onlinePresence != null) {
            onlinePresence.setListener(null);
            onlinePresence.stopListening();
            onlinePresence = null;
        }
        if (syncManager != null) {
            syncManager.detachAll();
            syncManager = null;
        }
        root = null;
        super.onDestroyView();
    }

    /**
     * Lets the host activity pass on a later intent, so a request peer arriving after the screen
     * is open still opens the accept dialog.
     */
    public void onNewIntentFromHost(@Nullable Intent intent) {
        handleIncomingRequestIntent(intent);
    }

    /**
     * Logs the open with the current online count plus, on the IO executor, the counts of call
     * partners and active chats, each limited to 30 by its query, and pending requests. With no
     * signed-in user the partner count is 0 instead of a query with an empty uid.
     */
    private void logChatOpen() {
        if (!ChatConfig.isChatEnabled()) {
            return;
        }
        final int onlineCount = onlineUsers.size();
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        final String myUid = currentUser != null ? currentUser.getUid() : "";
        ChatRepository.runIo(() -> {
            int callPartners = myUid.isEmpty()
                    ? 0
                    : ChatRepository.getCallHistoryPartners(appCtx, myUid, 30).size();
            int activeChats = ChatRepository.getActiveChats(appCtx, 30).size();
            int pending = ChatRepository.countPendingRequests(appCtx);
            AppAnalytics.logChatOpen(appCtx, onlineCount, callPartners, activeChats, pending);
        });
    }

    /**
     * Selects the Requests tab and shows the accept/decline dialog for the peer named in the
     * intent. The peer extra is removed so the same intent, read again when the view is recreated,
     * does not reopen the dialog; a missing name becomes an empty string, which the dialog
     * replaces with the default name.
     */
    private void handleIncomingRequestIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String peerUid = intent.getStringExtra(EXTRA_INCOMING_REQUEST_PEER);
        if (peerUid == null || peerUid.trim().isEmpty()) {
            return;
        }
        intent.removeExtra(EXTRA_INCOMING_REQUEST_PEER);
        String name = intent.getStringExtra(EXTRA_INCOMING_REQUEST_NAME);
        selectTab(TAB_REQUESTS);
        showIncomingRequestDialog(peerUid.trim(), name != null ? name.trim() : "");
    }

    /**
     * Routes a tapped online user through ChatPeerRouter with source peer_profile; any open dialog
     * is closed first, and the router's change callback reloads all tabs.
     */
    private void onOnlineUserTap(@NonNull ChatOnlineUser user) {
        if (!ChatOnlineConfig.isOnlineChatEnabled()) {
            Toast.makeText(requireContext(), R.string.chat_online_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        String peerUid = user.uid != null ? user.uid.trim() : "";
        if (peerUid.isEmpty()) {
            return;
        }
        dismissOptionsDialog();
        ChatPeerRouter.route(requireActivity(), requestHelper, peerUid, user.name, user.photo,
                "peer_profile", this::onPeerRouterChanged);
    }

    /**
     * The router may change requests, chats or calls, so all three are reloaded.
     */
    private void onPeerRouterChanged() {
        if (!isAdded()) {
            return;
        }
        reloadRequestsTab();
        reloadChatsTab();
        reloadCallsTab();
    }

    /**
     * Posts work to the main thread and runs it only if the fragment is still added at that
     * moment, so results from IO tasks that finish after detach are dropped.
     */
    final void postToUi(@NonNull Runnable run) {
        ui.post(() -> {
            if (isAdded()) {
                run.run();
            }
        });
    }

    /**
     * Reloads the two lists built from conversations and call history; Requests is reloaded on its
     * own.
     */
    final void reloadInbox() {
        reloadChatsTab();
        reloadCallsTab();
    }

    /**
     * Loads up to 30 active chats off the main thread and binds them. Call history is seeded into
     * the store first, then the read runs as a second IO task; blank names are filled from the
     * profile cache and then from online users, and the unread total is read before posting. On
     * the UI thread it binds the list, empty view and badge, starts lookups for names still
     * missing, and may apply the initial tab.
     */
    final void reloadChatsTab() {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        final String myUid = currentUser != null ? currentUser.getUid() : "";
        ChatRepository.runIo(() -> {
            if (!myUid.isEmpty()) {
                ChatRepository.seedFromCallHistory(appCtx, myUid);
            }
            // The read is submitted only after seeding has returned, from inside the seeding task.
            ChatRepository.runIo(() -> {
                List<ChatConversationEntity> rows = new ArrayList<>(
                        ChatRepository.getActiveChats(appCtx, 30));
                ChatRepository.fillMissingNamesFromProfileCache(appCtx, rows);
                Map<String, ChatOnlineUser> onlineByUid = new HashMap<>();
                for (ChatOnlineUser user : onlineUsers) {
                    if (user == null || user.uid == null || user.uid.isEmpty()) {
                        continue;
                    }
                    onlineByUid.put(user.uid, user);
                }
                // When both name and photo are missing only the name branch runs: it sets the
                // row's name and stores the online photo with it, while the row in memory keeps
                // its empty photo until the next reload.
                for (ChatConversationEntity row : rows) {
                    if (row == null || row.peerUid == null) {
                        continue;
                    }
                    ChatOnlineUser online = onlineByUid.get(row.peerUid.trim());
                    if (online == null) {
                        continue;
                    }
                    boolean badName = row.peerName == null || row.peerName.trim().isEmpty();
                    boolean badPhoto = row.peerPhoto == null || row.peerPhoto.trim().isEmpty();
                    if (badName && online.name != null && !online.name.trim().isEmpty()) {
                        row.peerName = online.name.trim();
                        ChatRepository.applyPeerProfileToConversation(appCtx, row.peerUid, online.name, online.photo);
                    } else if (badPhoto && online.photo != null && !online.photo.trim().isEmpty()) {
                        row.peerPhoto = online.photo.trim();
                        ChatRepository.applyPeerProfileToConversation(appCtx, row.peerUid, row.peerName, online.photo);
                    }
                }
                final int totalUnread = ChatRepository.sumUnreadActiveChats(appCtx);
                postToUi(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    // Marks chats ready and records the count that maybeApplyInitialTab uses to
                    // pick Chats or Calls.
                    lastChatCount = rows.size();
                    chatsDataReady = true;
                    adapter.setItems(rows);
                    boolean empty = rows.isEmpty();
                    emptyChats.setVisibility(empty ? View.VISIBLE : View.GONE);
                    chatList.setVisibility(empty ? View.GONE : View.VISIBLE);
                    bindChatsUnreadBadge(totalUnread);
                    // Called on the main thread, where nameFetchInFlight and the lookup counter
                    // are read and written.
                    enrichMissingChatNames(rows);
                    maybeApplyInitialTab();
                    ChatNavBadge.notifyChanged(appCtx);
                });
            });
        });
    }

    /**
     * Loads up to 30 call-history partners and binds them with the current online snapshot. With
     * no signed-in user it binds an empty list and still marks calls ready, so the initial-tab
     * choice is not left waiting for a load that never runs.
     */
    private void reloadCallsTab() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String myUid = user != null ? user.getUid() : "";
        if (myUid.isEmpty()) {
            postToUi(() -> {
                if (!isAdded()) {
                    return;
                }
                lastCallCount = 0;
                callsDataReady = true;
                callPartnerAdapter.setItems(new ArrayList<>());
                emptyCalls.setVisibility(View.VISIBLE);
                callsList.setVisibility(View.GONE);
                maybeApplyInitialTab();
            });
            return;
        }
        ChatRepository.runIo(() -> {
            if (!myUid.isEmpty()) {
                ChatRepository.seedFromCallHistory(appCtx, myUid);
            }
            ChatRepository.runIo(() -> {
                List<ChatCallPartner> partners = new ArrayList<>(
                        ChatRepository.getCallHistoryPartners(appCtx, myUid, 30));
                postToUi(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    lastCallCount = partners.size();
                    callsDataReady = true;
                    // The snapshot is set before the items so the new rows bind with the latest
                    // presence.
                    callPartnerAdapter.setOnlineSnapshot(onlineUsers);
                    callPartnerAdapter.setItems(partners);
                    boolean empty = partners.isEmpty();
                    emptyCalls.setVisibility(empty ? View.VISIBLE : View.GONE);
                    callsList.setVisibility(empty ? View.GONE : View.VISIBLE);
                    maybeApplyInitialTab();
                });
            });
        });
    }

    /**
     * Reads pending incoming and outgoing requests, each capped by the configured inbox size, and
     * lists incoming first. The tab badge counts only incoming pending requests, while the total
     * pending count goes to crash keys.
     */
    final void reloadRequestsTab() {
        ChatRepository.runIo(() -> {
            List<ChatRequestEntity> incoming =
                    ChatRepository.getPendingIncoming(appCtx, ChatOnlineConfig.requestInboxCap());
            List<ChatRequestEntity> outgoing =
                    ChatRepository.getPendingOutgoing(appCtx, ChatOnlineConfig.requestInboxCap());
            List<ChatRequestEntity> combined = new ArrayList<>();
            combined.addAll(incoming);
            combined.addAll(outgoing);
            final int pending = ChatRepository.countPendingRequests(appCtx);
            final int incomingCount = ChatRepository.countIncomingPending(appCtx);
            CrashKeys.setChatPendingRequests(pending);
            postToUi(() -> {
                if (!isAdded()) {
                    return;
                }
                bindRequestsTab(combined, incomingCount);
                ChatNavBadge.notifyChanged(appCtx);
            });
        });
    }

    /**
     * Binds the request rows and badge; a null list is treated as empty, a count of 0 hides the
     * badge and 120 shows 99+.
     */
    private void bindRequestsTab(@Nullable List<ChatRequestEntity> rows, int pendingCount) {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        requestAdapter.setItems(rows);
        boolean empty = rows.isEmpty();
        requestList.setVisibility(empty ? View.GONE : View.VISIBLE);
        requestsEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (tabRequestsBadge != null) {
            if (pendingCount > 0) {
                tabRequestsBadge.setVisibility(View.VISIBLE);
                tabRequestsBadge.setText(pendingCount > 99 ? "99+" : String.valueOf(pendingCount));
            } else {
                tabRequestsBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the tab and restyles all three pills, so for each of the three tab ids exactly one
     * pill is active and one content view is visible.
     */
    private void selectTab(int tab) {
        currentTab = tab;
        int tealActive = ContextCompat.getColor(requireContext(), R.color.chatOnlineTeal);
        tabCalls.setBackgroundResource(tab == TAB_CALLS ? R.drawable.bg_chat_tab_pill_active : R.drawable.bg_chat_tab_pill);
        tabCalls.setTextColor(tab == TAB_CALLS ? tealActive : 0xFF6F6F78);
        tabChats.setBackgroundResource(tab == TAB_CHATS ? R.drawable.bg_chat_tab_pill_active : R.drawable.bg_chat_tab_pill);
        tabChats.setTextColor(tab == TAB_CHATS ? tealActive : 0xFF6F6F78);
        tabRequests.setBackgroundResource(tab == TAB_REQUESTS ? R.drawable.bg_chat_tab_pill_active : R.drawable.bg_chat_tab_pill);
        tabRequests.setTextColor(tab == TAB_REQUESTS ? tealActive : 0xFF6F6F78);
        callsTabContent.setVisibility(tab == TAB_CALLS ? View.VISIBLE : View.GONE);
        chatsTabContent.setVisibility(tab == TAB_CHATS ? View.VISIBLE : View.GONE);
        requestsTabContent.setVisibility(tab == TAB_REQUESTS ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the starting tab once, after both the chats and calls loads have reported: Chats
     * when there is at least one chat, otherwise Calls. For example, 0 chats and 4 call partners
     * selects Calls, while 2 chats selects Chats whatever the call count. Later reloads leave the
     * user's choice alone.
     */
    private void maybeApplyInitialTab() {
        if (initialTabApplied || !callsDataReady || !chatsDataReady) {
            return;
        }
        initialTabApplied = true;
        selectTab(lastChatCount > 0 ? TAB_CHATS : TAB_CALLS);
    }

    /**
     * Hides the whole online section when online chat is off, otherwise shows either the list or
     * the empty text; onlineSection is null when chat is disabled, making this a no-op.
     */
    private void bindOnlineStrip() {
        boolean chatOnlineUi = ChatOnlineConfig.isOnlineChatEnabled();
        if (onlineSection == null) {
            return;
        }
        if (!chatOnlineUi) {
            onlineSection.setVisibility(View.GONE);
            return;
        }
        onlineSection.setVisibility(View.VISIBLE);
        onlineAdapter.setItems(onlineUsers);
        boolean empty = onlineUsers.isEmpty();
        onlineList.setVisibility(empty ? View.GONE : View.VISIBLE);
        onlineEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a copy, so callers cannot change the list the strip and adapters are bound to.
     */
    @NonNull
    List<ChatOnlineUser> getOnlineUsersSnapshot() {
        return new ArrayList<>(onlineUsers);
    }

    /**
     * Sends a chat request once ChatRequestLimitGate allows it. A null error is replaced by the
     * failure string, then sorted case-insensitively: text containing limit reopens the gate with
     * a retry of this method, text containing pending shows the cannot-request toast, and anything
     * else shows the failure toast. A success logs the send from the online strip and reloads
     * Requests.
     */
    void sendChatRequest(@NonNull String peerUid, @Nullable String peerName, @Nullable String peerPhoto) {
        if (requestHelper == null) {
            return;
        }
        if (!ChatOnlineConfig.isOnlineChatEnabled()) {
            Toast.makeText(requireContext(), R.string.chat_online_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        ChatRequestLimitGate.runWhenAllowed(requireActivity(), () ->
                requestHelper.sendRequest(peerUid, peerName, peerPhoto, (ok, err) -> {
                    if (!isAdded()) {
                        return;
                    }
                    if (ok) {
                        AppAnalytics.logChatRequest(appCtx, "chat_request_send", "online_strip");
                        Toast.makeText(requireContext(), R.string.chat_request_sent, Toast.LENGTH_SHORT).show();
                        reloadRequestsTab();
                        return;
                    }
                    String msg = err != null ? err : getString(R.string.chat_request_failed);
                    if (msg.toLowerCase().contains("limit")) {
                        ChatRequestLimitGate.show(requireActivity(), () -> sendChatRequest(peerUid, peerName, peerPhoto));
                        return;
                    }
                    if (msg.toLowerCase().contains("pending")) {
                        Toast.makeText(requireContext(), R.string.chat_request_cannot, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(requireContext(), R.string.chat_request_failed, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Shows an accept/decline dialog for one incoming request, using the default name when the
     * given one is empty. Accepting logs it, reloads Requests and the inbox, then opens
     * ChatActivity on the returned thread; declining logs only on success and reloads Requests
     * either way.
     */
    private void showIncomingRequestDialog(@NonNull String peerUid, @NonNull String peerName) {
        if (!ChatOnlineConfig.isOnlineChatEnabled()) {
            Toast.makeText(requireContext(), R.string.chat_online_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        String name = peerName.isEmpty() ? getString(R.string.chat_peer_default_name) : peerName;
        dismissOptionsDialog();
        optionsDialog = ChatDialogs.showConfirm(requireActivity(),
                getString(R.string.chat_incoming_request_title),
                getString(R.string.chat_incoming_request_message, name),
                getString(R.string.chat_request_accept),
                getString(R.string.chat_request_decline),
                () -> {
                    // The helper may have been released in onDestroyView while the dialog was
                    // showing.
                    if (requestHelper == null) {
                        return;
                    }
                    requestHelper.acceptRequest(peerUid, new ChatRequestHelper.AcceptCallback() {
                        @Override
                        public void onAccepted(@NonNull String acceptPeerUid,
                                               @NonNull String threadId,
                                               @Nullable String acceptPeerName,
                                               @Nullable String peerPhoto) {
                            if (!isAdded()) {
                                return;
                            }
                            AppAnalytics.logChatRequest(appCtx, "chat_request_accept", "requests_tab");
                            reloadRequestsTab();
                            reloadInbox();
                            Intent chatIntent = new Intent(appCtx, ChatActivity.class);
                            chatIntent.putExtra("analyticsSource", "request_accept");
                            chatIntent.putExtra("peerUid", acceptPeerUid);
                            chatIntent.putExtra("threadId", threadId);
                            chatIntent.putExtra("peerName", acceptPeerName);
                            chatIntent.putExtra("peerPhoto", peerPhoto);
                            startActivity(chatIntent);
                        }

                        @Override
                        public void onFailed(@NonNull String error) {
                            if (!isAdded()) {
                                return;
                            }
                            Toast.makeText(appCtx, R.string.chat_request_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                },
                () -> {
                    if (requestHelper == null) {
                        return;
                    }
                    requestHelper.declineRequest(peerUid, (ok, err) -> {
                        if (ok) {
                            AppAnalytics.logChatRequest(appCtx, "chat_request_decline", "requests_tab");
                        }
                        reloadRequestsTab();
                    });
                });
    }

    /**
     * Closes the tracked dialog and forgets it, so opening a new one never leaves two stacked.
     */
    private void dismissOptionsDialog() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        optionsDialog = null;
    }

    /**
     * Starts a one-shot database read under Users for each row whose name is still blank, at most
     * once per uid at a time and at most 12 per fragment instance. When the cap is reached the
     * loop stops, so later rows are not looked up. A found name and photo are saved to the profile
     * cache and the conversation, then Chats is reloaded, which calls this method again; rows that
     * now have a name are skipped, which ends the cycle.
     */
    private void enrichMissingChatNames(@NonNull List<ChatConversationEntity> rows) {
        for (ChatConversationEntity row : rows) {
            if (row == null || row.peerUid == null || row.peerUid.trim().isEmpty()) {
                continue;
            }
            if (row.peerName != null && !row.peerName.trim().isEmpty()) {
                continue;
            }
            final String peerUid = row.peerUid.trim();
            // add returns false when a read for this uid is already running, so duplicate rows or
            // repeated reloads do not start a second one.
            if (!nameFetchInFlight.add(peerUid)) {
                continue;
            }
            if (nameLookupsThisSession >= 12) {
                // The uid was just added above, so it is taken back out; otherwise it would stay
                // marked as in flight with no read running.
                nameFetchInFlight.remove(peerUid);
                return;
            }
            nameLookupsThisSession++;
            FirebaseDatabase.getInstance()
                    .getReference("Users")
                    .child(peerUid)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            nameFetchInFlight.remove(peerUid);
                            // fullName wins over name; if both are blank nothing is saved, and the
                            // uid may be looked up again on a later reload while the cap allows.
                            String name = firstNonEmpty(
                                    snapshot.child("fullName").getValue(String.class),
                                    snapshot.child("name").getValue(String.class));
                            if (name.isEmpty()) {
                                return;
                            }
                            // The photo is the first non-blank of these four fields in this order,
                            // and may be an empty string.
                            String photo = firstNonEmpty(
                                    snapshot.child("image").getValue(String.class),
                                    snapshot.child("profileUrl").getValue(String.class),
                                    snapshot.child("profile").getValue(String.class),
                                    snapshot.child("photo").getValue(String.class));
                            ChatRepository.runIo(() -> {
                                ChatRepository.upsertProfile(appCtx, peerUid, name, photo, null, null);
                                ChatRepository.applyPeerProfileToConversation(appCtx, peerUid, name, photo);
                                postToUi(() -> {
                                    if (isAdded()) {
                                        reloadChatsTab();
                                    }
                                });
                            });
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            nameFetchInFlight.remove(peerUid);
                        }
                    });
        }
    }

    /**
     * Returns the first value that is non-null and not blank, trimmed: null, two spaces and " Ann
     * " give Ann. A null array, no values or only blank values give an empty string, never null.
     */
    @NonNull
    static String firstNonEmpty(@Nullable String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }

    /**
     * Accept from the Requests list; on success it logs, reloads all three tabs and opens
     * ChatActivity with the peer details from the callback rather than from the request row.
     */
    @Override
    public void onAccept(@NonNull ChatRequestEntity request) {
        if (requestHelper == null) {
            return;
        }
        requestHelper.acceptRequest(request.peerUid, new ChatRequestHelper.AcceptCallback() {
            @Override
            public void onAccepted(@NonNull String peerUid,
                                   @NonNull String threadId,
                                   @Nullable String peerName,
                                   @Nullable String peerPhoto) {
                if (!isAdded()) {
                    return;
                }
                AppAnalytics.logChatRequest(appCtx, "chat_request_accept", "requests_tab");
                reloadRequestsTab();
                reloadChatsTab();
                reloadCallsTab();
                Intent intent = new Intent(appCtx, ChatActivity.class);
                intent.putExtra("analyticsSource", "request_accept");
                intent.putExtra("peerUid", peerUid);
                intent.putExtra("threadId", threadId);
                intent.putExtra("peerName", peerName);
                intent.putExtra("peerPhoto", peerPhoto);
                startActivity(intent);
            }

            @Override
            public void onFailed(@NonNull String error) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(appCtx, R.string.chat_request_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Decline from the Requests list; the analytics event is logged on success even after detach,
     * while the reload needs the fragment still added.
     */
    @Override
    public void onDecline(@NonNull ChatRequestEntity request) {
        if (requestHelper == null) {
            return;
        }
        requestHelper.declineRequest(request.peerUid, (ok, err) -> {
            if (ok) {
                AppAnalytics.logChatRequest(appCtx, "chat_request_decline", "requests_tab");
            }
            if (!isAdded()) {
                return;
            }
            reloadRequestsTab();
        });
    }

    /**
     * Cancels an outgoing request and reloads Requests whether or not the cancel succeeded.
     */
    @Override
    public void onCancel(@NonNull ChatRequestEntity request) {
        if (requestHelper == null) {
            return;
        }
        requestHelper.cancelOutgoing(request.peerUid, (ok, err) -> {
            if (!isAdded()) {
                return;
            }
            reloadRequestsTab();
        });
    }

    /**
     * Opens the thread screen with the conversation's peer and thread; the name and photo passed
     * may be null or blank.
     */
    @Override
    public void onOpenChat(@NonNull ChatConversationEntity conversation) {
        Intent intent = new Intent(requireContext(), ChatActivity.class);
        intent.putExtra("analyticsSource", "chats_tab");
        intent.putExtra("peerUid", conversation.peerUid);
        intent.putExtra("peerName", conversation.peerName);
        intent.putExtra("peerPhoto", conversation.peerPhoto);
        intent.putExtra("threadId", conversation.threadId);
        startActivity(intent);
    }

    /**
     * Builds the long-press menu: a blocked conversation offers only Report and Delete, any other
     * offers Mute or Unmute, Block, Report and Delete. The click handler maps indices separately
     * for each branch, so the array order and the index checks must change together. The title
     * falls back to the default name, but the moderation helpers receive the raw peer name.
     */
    @Override
    public void onLongPress(@NonNull ChatConversationEntity conversation) {
        String peerName = conversation.peerName != null && !conversation.peerName.trim().isEmpty()
                ? conversation.peerName.trim()
                : getString(R.string.chat_peer_default_name);
        String muteLabel = conversation.muted
                ? getString(R.string.chat_unmute)
                : getString(R.string.chat_mute);
        CharSequence[] actions = conversation.blocked
                ? new CharSequence[]{
                        getString(R.string.chat_report),
                        getString(R.string.chat_delete)
                }
                : new CharSequence[]{
                        muteLabel,
                        getString(R.string.chat_block),
                        getString(R.string.chat_report),
                        getString(R.string.chat_delete)
                };
        dismissOptionsDialog();
        optionsDialog = ChatDialogs.showOptions(requireActivity(),
                peerName,
                actions,
                which -> {
                    if (conversation.blocked) {
                        if (which == 0) {
                            ChatModerationHelper.showReportSheet(requireActivity(), conversation.peerUid, conversation.peerName);
                        } else if (which == 1) {
                            confirmDelete(conversation, peerName);
                        }
                        return;
                    }
                    if (which == 0) {
                        toggleMute(conversation);
                    } else if (which == 1) {
                        ChatModerationHelper.showBlockConfirm(requireActivity(),
                                conversation.peerUid,
                                conversation.peerName,
                                this::reloadInbox);
                    } else if (which == 2) {
                        ChatModerationHelper.showReportSheet(requireActivity(), conversation.peerUid, conversation.peerName);
                    } else if (which == 3) {
                        confirmDelete(conversation, peerName);
                    }
                });
    }

    /**
     * Flips the muted flag as currently bound in the row, logs mute or unmute, and reloads the
     * inbox so the row shows the new state.
     */
    private void toggleMute(@NonNull ChatConversationEntity conversation) {
        boolean muting = !conversation.muted;
        ChatModerationHelper.setMuted(appCtx, conversation.peerUid, muting);
        AppAnalytics.logChatModerate(appCtx, muting ? "mute" : "unmute");
        reloadInbox();
    }

    /**
     * Asks before deleting; on confirm the local thread is deleted on the IO executor and the
     * inbox reload is posted back to the UI thread.
     */
    private void confirmDelete(@NonNull ChatConversationEntity conversation, @NonNull String name) {
        dismissOptionsDialog();
        optionsDialog = ChatDialogs.showConfirm(requireActivity(),
                getString(R.string.chat_delete),
                getString(R.string.chat_delete_message, name),
                getString(R.string.chat_delete_confirm),
                getString(R.string.chat_cancel),
                () -> ChatRepository.runIo(() -> {
                    ChatRepository.deleteConversationLocal(appCtx, conversation.peerUid, conversation.threadId);
                    AppAnalytics.logChatModerate(appCtx, "delete_thread");
                    postToUi(this::reloadInbox);
                }));
    }

    /**
     * Opens the peer's profile with the name and photo as stored in the conversation.
     */
    @Override
    public void onOpenProfile(@NonNull ChatConversationEntity conversation) {
        ChatPeerProfileActivity.open(requireActivity(),
                conversation.peerUid,
                conversation.peerName,
                conversation.peerPhoto);
    }

    /**
     * Routes a call-history partner like an online user but with source matched_tab; rows without
     * a uid are ignored.
     */
    @Override
    public void onPartnerClick(@NonNull ChatCallPartner partner) {
        String peerUid = partner.peerUid != null ? partner.peerUid.trim() : "";
        if (peerUid.isEmpty()) {
            return;
        }
        dismissOptionsDialog();
        ChatPeerRouter.route(requireActivity(), requestHelper, peerUid, partner.name, partner.photo,
                "matched_tab", this::onPeerRouterChanged);
    }

    /**
     * onAttach runs before onCreateView, so the application context is ready before any view or
     * helper is created.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appCtx = context.getApplicationContext();
    }
}
