/*
 * Runs the searching screen that pairs the signed-in user with another live user through Firebase
 * Realtime Database, and otherwise opens a prerecorded profile from `userRandom` in
 * MatchedCallActivity. When CallMatchConfig.useServerMatcher() is true it publishes
 * `waiting/<uid>` and watches `matches/<uid>`; the side with the smaller uid locks itself, claims
 * the partner and writes both matches plus a `callSessions` entry in one update. Otherwise it
 * publishes `onlineusers/<uid>` with status 0; the claimer moves itself to 2 and the partner to 1,
 * and the claimed side reacts to status 1. One Handler drives the first search, retries, polls and
 * an 18 s timeout that falls back to the prerecorded profile. Shared flags (handlerRun, isOkay,
 * isSearching, launchedVideoCall) gate the callbacks and lifecycle methods so that at most one
 * call starts and a paused screen stops searching.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.TimeoutActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MatchedCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.SelectAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.MatchedCallData;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMatchConfig;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallPairMatcher;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FirebaseDatabaseOffline;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LastMatchStore;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeImages;

public class LoadRealCallActivity extends BaseActivity {
    /**
     * Cleared by onPause, onStop and onDestroy and set again by onResume; searches, retries, polls
     * and claim follow-ups check it before doing more work.
     */
    boolean handlerRun = true;
    /**
     * Created with the no-argument constructor during construction on the main thread, so every
     * runnable posted here runs on the main looper and shares state with the UI callbacks without
     * locking.
     */
    Handler handler = new Handler();
    /**
     * Preferences file that holds the prerecorded-profile rotation: the running index, the time of
     * the last load and the last `userRandom` key used.
     */
    private static final String VIDEO_PREFS = "VideoPrefs";
    private static final String KEY_VIDEO_INDEX = "currentVideoIndex";
    private static final String KEY_LAST_LOAD_TIME = "lastLoadTime";
    /**
     * A profile loaded less than 300,000 ms ago by this same instance is reused by
     * loadMatchedCallData instead of being fetched again.
     */
    private static final long RELOAD_INTERVAL = 5 * 60 * 1000; // 5 minutes in milliseconds
    /**
     * Read only by the first-search runnable; onPause and onDestroy clear it so a still-queued run
     * does nothing, and onResume sets it again.
     */
    private boolean runBackground = true;
    private Runnable runnable;
    /**
     * Opened on the "profile" file in onCreate; its editor is written only by onActivityResult.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    FirebaseAuth auth;
    FirebaseUser currentUser;
    CircleImageView profile_img;
    FirebaseDatabase database;
    DatabaseReference firebaseRef;
    /**
     * Map written as this user's `onlineusers/<uid>` node in legacy queue mode, holding status 0
     * plus gender and interest for the other clients' ranking.
     */
    HashMap<String, Object> room;
    String username;
    String uniqueId = "";
    /**
     * Becomes true once a match is made or the screen leaves the foreground; most search, retry
     * and timeout paths return early while it is set.
     */
    boolean isOkay = false;
    /**
     * Points at `onlineusers/<uid>` once the legacy entry is written; clearData prefers it over
     * firebaseRef when removing the node.
     */
    DatabaseReference statusRef;
    ValueEventListener statusListener;
    String incoming, boye_or_girl;
    /**
     * Static, so it counts search screens across activity instances in the same process; at 6 the
     * next search shows the prerecorded profile and the counter resets to 0.
     */
    static int visit = 0;
    boolean isAvailable;
    /** Single-client pool mode: we published a {@code waiting/} node. */
    boolean matcherWaitingPublished;
    /**
     * True only after the legacy `setValue` has succeeded, unlike isWaitingInQueue, which is set
     * before the write is sent; ensureInQueue uses the pair to tell confirmed from in-flight.
     */
    private boolean queueEntryPublished;
    /** Guards against overlapping searches. */
    boolean isSearching = false;
    /** Set when the screen pauses before a call launched, so onResume restarts the search. */
    private boolean searchPaused = false;
    /** Firebase queue mode: node written, waiting for bilateral status=1 handshake. */
    boolean isWaitingInQueue = false;
    /** Time of the last {@code realCallData} search, for the cooldown. */
    long lastSearchTime = 0;
    /**
     * realCallData drops calls made within 2000 ms of the previous one; retry paths set
     * lastSearchTime to 0 first so they are not dropped.
     */
    private static final long SEARCH_COOLDOWN = 2000;
    /**
     * Delay between deciding on a match and starting VideoCallActivity, applied on every
     * real-match path.
     */
    private static final long START_CALL_DELAY_MS = 500;
    /**
     * Shared period for the server-match poll and the repeated `waiting/` pool query.
     */
    private static final long MATCHER_POLL_MS = 2500;
    /**
     * How long the "partner lost" banner stays visible before it is hidden.
     */
    private static final long PARTNER_LOST_BANNER_MS = 4000;
    /**
     * Boolean extra; when true, onCreate shows the partner-lost banner.
     */
    public static final String EXTRA_PARTNER_LOST = "partner_lost";
    /**
     * String extra that selects the label on the searching text; its values are the three
     * FILTER_CHOICE constants below.
     */
    public static final String EXTRA_FILTER_CHOICE = "filter_choice";
    public static final String FILTER_CHOICE_MEN = "men";
    public static final String FILTER_CHOICE_WOMEN = "women";
    public static final String FILTER_CHOICE_EVERYONE = "everyone";
    /**
     * Prerecorded profile from `userRandom`; startMatchedCall() reads it to fill the
     * MatchedCallActivity extras.
     */
    private MatchedCallData matchedCallData;
    /**
     * Persisted counter raised once per successfully loaded prerecorded profile and saved under
     * KEY_VIDEO_INDEX.
     */
    private int currentVideoIndex = 0;
    private boolean isVideoDataLoaded = false;
    /** Set before {@link #femaleVideoCallData} for fake fallback analytics. */
    private String fakeFallbackReason = "other";
    /**
     * Server-mode reference to `waiting/<uid>`; clearMatcherWaitingOnly removes the node and then
     * nulls this field.
     */
    private DatabaseReference matcherWaitingRef;
    /**
     * Server-mode reference to `matches/<uid>`; the live listener, the poll and the one-off check
     * all read it, and clearMatcherData nulls it.
     */
    private DatabaseReference matcherMatchRef;
    private ValueEventListener serverMatchListener;
    /**
     * Legacy retry loop that re-runs realCallData every QUEUE_MATCH_RETRY_MS while still queued.
     */
    private Runnable queueMatchRunnable;
    /**
     * One-shot fallback scheduled once per search; stopQueueMatchRetries cancels it together with
     * the legacy retry loop.
     */
    private Runnable queueTimeoutRunnable;
    /**
     * Server-mode loop that re-queries the `waiting/` pool every MATCHER_POLL_MS.
     */
    private Runnable matcherQueueRunnable;
    /**
     * Legacy child listener on the waiting-users query; held with its query so the same pair can
     * be detached.
     */
    private ChildEventListener waitingPoolListener;
    private Query waitingPoolQuery;
    private Runnable matcherPollRunnable;
    /**
     * Key of the last `userRandom` entry that parsed into a usable profile.
     */
    private String randomMatchedUser;
    /** True once a call has been launched for a match. */
    boolean launchedVideoCall = false;
    /**
     * Keeps one legacy self-lock and claim sequence in flight at a time; claimLegacyTarget clears
     * it when its transaction completes.
     */
    boolean isLegacyClaimInProgress;
    /**
     * Keeps one server-mode self-lock and claim sequence in flight; pool events and queries are
     * ignored while it is set.
     */
    boolean isMatcherClaimInProgress;
    /**
     * First 50 `waiting/` children by key, watched for compatible waiters after this user's own
     * entry is written.
     */
    private Query matcherPoolQuery;
    private ChildEventListener matcherPoolListener;

    private static final String USER_RANDOM_PATH = "userRandom";

    private static final long QUEUE_MATCH_RETRY_MS = 2500;
    /**
     * After 30,000 ms of searching, longCopyRunnable replaces the two hint lines with the longer
     * messages.
     */
    private static final long SEARCH_LONG_COPY_MS = 30_000;
    private Runnable longCopyRunnable;
    /** Safety: if we never match (e.g. stale waiting users), stop queue retries after this long. */
    private static final long QUEUE_MATCHING_TIMEOUT_MS = 18_000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must be called before setContentView, so the window setup stays ahead of
        // the layout inflation below.
        super.onCreate(savedInstanceState);
        CallMotion.suppressWindowTransition(this);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_load_darling_call);
        // Keep our call loading surface stable when opening VideoCallActivity
        // to avoid a double close/open transition from the launcher screen.
        getWindow().setExitTransition(null);
        getWindow().setReenterTransition(null);
        CallMotion.enterCanvas(findViewById(R.id.call_canvas));
        // Reads the partner-lost extra right after the layout exists, before the user check, so
        // the banner shows as soon as the screen appears.
        showPartnerLostBannerIfNeeded();
        applyKeepScreenOnFlag();

        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        // Without a signed-in user there is no uid to publish in any queue, so the user is sent to
        // avatar selection and this screen ends.
        if (currentUser == null) {
            startActivity(new Intent(this, SelectAvatar.class));
            finish();
            return;
        }

        profile_img = findViewById(R.id.dp);
        // Binds the label, the back button and the 30 s hint swap before any Firebase work starts.
        bindSearchCanvas();

        // Initialize preferences
        sharedPreferences = getSharedPreferences("profile", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Interest sent by the caller ("female", "male" or missing); it drives the filter label,
        // the queue entries, the ranking and the extras passed to the call.
        boye_or_girl = getIntent().getStringExtra("male_or_female");
        LastMatchStore.markSearchStarted(this, boye_or_girl);

        // Matching is posted to the content view so it runs after onCreate returns; without that
        // view it starts inline.
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.post(this::beginMatchUiAfterFirstFrame);
        } else {
            beginMatchUiAfterFirstFrame();
        }
    }

    /**
     * Starts the animation, avatar, database and first search; the guard covers the case where the
     * screen was already closed before the posted runnable ran.
     */
    private void beginMatchUiAfterFirstFrame() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AppAnalytics.logScreenView(this, "call_loading");

        startLoadingAnimation();
        bindProfileImage();

        // The offline helper is initialized before getInstance below; in server mode the legacy
        // queue sync is turned off again on every search in realCallData as well.
        FirebaseDatabaseOffline.ensureInitialized(this);
        if (CallMatchConfig.useServerMatcher()) {
            FirebaseDatabaseOffline.disableLegacyQueueSync();
        }
        database = FirebaseDatabase.getInstance();

        // Example: on the sixth screen of the process visit becomes 6, so the runnable below shows
        // the prerecorded profile and resets visit to 0; screens 1 to 5 run a real search.
        visit = visit + 1;
        loadVideoIndex();

        // On a new instance isVideoDataLoaded is false, so shouldReloadMatchedData returns true
        // and a `userRandom` fetch always starts here, in the background of the search.
        if (visit >= 6 || shouldReloadMatchedData()) {
            loadMatchedCallData();
        }

        // First search, posted after 300 ms; onResume posts it again if the screen paused before
        // any queue entry was written.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (runBackground) {
                    if (visit >= 6) {
                        // The fetch started above may not have finished; femaleVideoCallData waits
                        // 2 s for it before giving up and going to TimeoutActivity.
                        if (!isVideoDataLoaded) {
                            loadMatchedCallData();
                        }
                        fakeFallbackReason = "every_6th_search";
                        femaleVideoCallData();
                        visit = 0;
                    } else {
                        realCallData(boye_or_girl);
                        return;
                    }
                }
                return;
            }
        };
        handler.postDelayed(runnable, 300);

        // Base for the legacy `onlineusers` node; clearData falls back to it when statusRef was
        // never set.
        firebaseRef = FirebaseDatabase.getInstance().getReference().child("onlineusers");
    }

    /**
     * Shows the letter avatar for the local user's name; the null check covers layouts without the
     * `dp` view.
     */
    private void bindProfileImage() {
        if (profile_img == null) {
            Log.e(TAG, "profile_img (dp) missing from layout — skipping avatar bind");
            return;
        }
        LetterAvatar.bind(profile_img, LetterAvatar.localUserName(this));
    }

    /**
     * Sets the "searching for" label, wires the back button to onBackPressed and schedules the
     * longer hint text after SEARCH_LONG_COPY_MS.
     */
    private void bindSearchCanvas() {
        TextView searching = findViewById(R.id.sub_heading_one_txt);
        if (searching != null) {
            searching.setText(getString(R.string.searching_for_filter, filterChoiceLabel()));
        }
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
            CallMotion.pressFeedback(back, false);
        }
        // Each line fades out over 200 ms, gets its new text and fades back in over 200 ms; with
        // animations off the text is swapped directly. The runnable is removed only in onDestroy.
        longCopyRunnable = () -> {
            if (isFinishing() || isDestroyed()) return;
            TextView line1 = findViewById(R.id.loading_hint_text);
            TextView line2 = findViewById(R.id.text222);
            if (line1 == null || line2 == null) return;
            if (MotionUtils.animationsEnabled()) {
                line1.animate()
                        .alpha(0f)
                        .setDuration(200L)
                        .withEndAction(() -> {
                            line1.setText(R.string.call_loading_hint_long);
                            line1.animate().alpha(1f).setDuration(200L).start();
                        })
                        .start();
                line2.animate()
                        .alpha(0f)
                        .setDuration(200L)
                        .withEndAction(() -> {
                            line2.setText(R.string.call_loading_submessage_long);
                            line2.animate().alpha(1f).setDuration(200L).start();
                        })
                        .start();
            } else {
                line1.setText(R.string.call_loading_hint_long);
                line2.setText(R.string.call_loading_submessage_long);
            }
        };
        handler.postDelayed(longCopyRunnable, SEARCH_LONG_COPY_MS);
    }

    @NonNull
    private String filterChoiceLabel() {
        String filter = getIntent().getStringExtra(EXTRA_FILTER_CHOICE);
        if (FILTER_CHOICE_MEN.equals(filter)) {
            return getString(R.string.filter_men);
        }
        if (FILTER_CHOICE_WOMEN.equals(filter)) {
            return getString(R.string.filter_women);
        }
        if (FILTER_CHOICE_EVERYONE.equals(filter)) {
            return getString(R.string.filter_everyone);
        }
        if ("female".equals(boye_or_girl)) {
            return getString(R.string.filter_women);
        }
        return getString(R.string.filter_everyone);
    }

    /**
     * Entry point for each search round; order matters because the timestamp is updated before the
     * busy check. Example: a search starts at t=0; a call at t=2500 ms finds isSearching set,
     * stores 2500 and returns, so a call at t=3000 ms is then dropped by the cooldown.
     */
    final void realCallData(String boye_or_girl) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSearchTime < SEARCH_COOLDOWN) {
            Log.d(TAG, "Search cooldown active, skipping");
            return;
        }
        lastSearchTime = currentTime;

        if (isSearching) {
            Log.d(TAG, "Search already in progress, skipping");
            return;
        }
        isSearching = true;

        // A paused or destroyed screen releases the busy flag here so that onResume can start a
        // new round.
        if (!handlerRun) {
            isSearching = false;
            return;
        }
        // Refreshed every round; every `waiting/`, `matches/` and `onlineusers/` path below is
        // keyed by this uid.
        username = auth.getUid();
        if (CallMatchConfig.useServerMatcher()) {
            FirebaseDatabaseOffline.disableLegacyQueueSync();
            ensureInWaitingPoolMatcher(boye_or_girl);
            return;
        }
        // Legacy mode: write or confirm the `onlineusers` entry first, then query the pool 250 ms
        // after the write is confirmed, so our own node is stored before we look for others.
        ensureInQueue(() -> handler.postDelayed(
                () -> queryWaitingUsers(boye_or_girl), 250L));
    }

    /**
     * Publishes this user's `waiting/<uid>` entry once per search; later rounds only release the
     * busy flag because the poll, the pool listener and the retry loop continue the search.
     */
    private void ensureInWaitingPoolMatcher(String boye_or_girl) {
        if (matcherWaitingPublished) {
            isSearching = false;
            return;
        }
        if (isOkay || !handlerRun) {
            isSearching = false;
            return;
        }
        if (username == null) username = auth.getUid();
        Log.d(TAG, "ensureInWaitingPoolMatcher: writing waiting entry for " + username);
        // Starts the 18 s fallback before the write; it is scheduled at most once, because
        // scheduleQueueTimeout returns while a timeout is already pending.
        scheduleQueueTimeout();
        Map<String, Object> entry = new HashMap<>();
        entry.put("interestedIn", CallPairMatcher.normalizeInterest(boye_or_girl));
        entry.put("gender", currentUserGender());
        entry.put("ts", System.currentTimeMillis());
        Map<String, Object> init = entry;
        // Stored on the entry so that other clients can rank this user in findBestPartner and
        // areCompatibleWaiters.
        DatabaseReference waitingRef = database.getReference().child("waiting").child(username);
        matcherWaitingRef = waitingRef;
        matcherMatchRef = database.getReference().child("matches").child(username);
        // The listener is attached before the entry is written, so a pairing written by the other
        // side as soon as our entry appears is not missed.
        setupServerMatchListener();
        // If the connection drops, the server removes the entry, so other clients do not try to
        // claim a user who has left.
        waitingRef.onDisconnect().removeValue();
        LoadRealCallActivity self = this;
        // Any old `matches/<uid>` node is deleted before publishing; otherwise the listener just
        // attached could launch a call from a previous search.
        database.getReference().child("matches").child(username).removeValue()
                .addOnCompleteListener(task -> {
                    if (!self.handlerRun || self.launchedVideoCall || self.isOkay || self.isFinishing()) {
                        self.isSearching = false;
                        return;
                    }
                    // The transaction keeps an entry that another user has already claimed and
                    // only overwrites an absent or unclaimed one, so a claim that is in progress
                    // survives this write.
                    waitingRef.runTransaction(new Transaction.Handler() {
                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            if (currentData.getValue() != null) {
                                String claimedBy = currentData.child("claimedBy").getValue(String.class);
                                if (claimedBy != null && !claimedBy.isEmpty()) {
                                    return Transaction.abort();
                                }
                            }
                            currentData.setValue(init);
                            return Transaction.success(currentData);
                        }

                        @Override
                        public void onComplete(@Nullable DatabaseError error, boolean committed,
                                               @Nullable DataSnapshot currentData) {
                            if (!self.handlerRun || self.launchedVideoCall) {
                                self.isSearching = false;
                                return;
                            }
                            if (self.isOkay || self.isFinishing()) {
                                self.isSearching = false;
                                return;
                            }
                            if (error != null) {
                                Log.e(TAG, "Failed to write waiting entry: " + error.getMessage());
                                self.matcherWaitingPublished = false;
                                self.isWaitingInQueue = false;
                                self.isSearching = false;
                                return;
                            }
                            // Not committed means another client claimed us first: the search only
                            // waits, checking and polling `matches/<uid>`, and does not try to
                            // claim anyone itself.
                            if (!committed) {
                                Log.d(TAG, "Waiting write aborted (already claimed)");
                                self.matcherWaitingPublished = true;
                                self.isWaitingInQueue = true;
                                self.isSearching = false;
                                self.checkExistingServerMatch();
                                self.startMatcherPoll();
                                return;
                            }
                            // Committed: besides waiting for a match, this side looks for partners
                            // through the live pool listener, the 2.5 s retry loop (which also
                            // queries at once) and one more query after 300 ms.
                            Log.d(TAG, "Server matcher waiting entry written");
                            self.matcherWaitingPublished = true;
                            self.isWaitingInQueue = true;
                            self.isSearching = false;
                            self.checkExistingServerMatch();
                            self.startMatcherPoll();
                            self.attachMatcherPoolListener(boye_or_girl);
                            self.startMatcherQueueRetries(boye_or_girl);
                            self.handler.postDelayed(
                                    () -> self.queryMatcherWaitingPool(boye_or_girl),
                                    300L);
                        }
                    });
                });
    }

    /**
     * Normalized gender from the "Gender" key of the "JaltaVo" preferences, with an empty string
     * as the default; it is read on each call so later changes are used.
     */
    private String currentUserGender() {
        SharedPreferences prefs = getSharedPreferences("JaltaVo", MODE_PRIVATE);
        return CallPairMatcher.normalizeGender(prefs.getString("Gender", ""));
    }

    /**
     * Listens on {@code matches/<uid>} for a pairing written by the matcher.
     */
    private void setupServerMatchListener() {
        // Attaches at most once per reference; detachServerMatchListener sets the field to null so
        // a later search can attach again.
        if (matcherMatchRef == null || serverMatchListener != null) return;
        serverMatchListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                processServerMatchSnapshot(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "Server match listener cancelled", error.toException());
                isSearching = false;
                isWaitingInQueue = false;
            }
        };
        matcherMatchRef.addValueEventListener(serverMatchListener);
    }

    /**
     * Shared by the live listener, the poll and checkExistingServerMatch; a snapshot is acted on
     * only when partnerUid, roomId and role are all present and the snapshot is not stale.
     */
    private void processServerMatchSnapshot(@NonNull DataSnapshot snapshot) {
        if (!snapshot.exists() || launchedVideoCall) return;
        String partnerUid = snapshot.child("partnerUid").getValue(String.class);
        String roomId = snapshot.child("roomId").getValue(String.class);
        String role = snapshot.child("role").getValue(String.class);
        if (partnerUid == null || roomId == null || role == null) return;
        if (isStaleServerMatch(snapshot)) {
            Log.w(TAG, "evt=stale_match_ignored room=" + roomId);
            return;
        }
        handleServerMatch(partnerUid, roomId, role);
    }

    /**
     * A missing or non-positive `ts` counts as fresh. Example: a match written 45,000 ms ago is
     * older than 30,000 ms and is ignored; one written 10,000 ms ago is used.
     */
    private boolean isStaleServerMatch(@NonNull DataSnapshot snapshot) {
        Long ts = snapshot.child("ts").getValue(Long.class);
        if (ts == null || ts <= 0) return false;
        long age = System.currentTimeMillis() - ts;
        return age > MATCH_FRESHNESS_MAX_AGE_MS;
    }

    private static final long MATCH_FRESHNESS_MAX_AGE_MS = 30_000L;

    /**
     * Reached from snapshots and directly by the claiming side, so the same match can arrive more
     * than once; the first call sets launchedVideoCall and any later call returns.
     */
    final void handleServerMatch(String partnerUid, String roomId, String role) {
        if (launchedVideoCall) return;
        launchedVideoCall = true;
        isOkay = true;
        // Every server-mode loop and listener is stopped and our own waiting entry is removed
        // before navigation, so no later pool event can start a second claim.
        stopQueueMatchRetries();
        stopMatcherPoll();
        stopMatcherPoolListener();
        stopMatcherQueueRetries();
        detachServerMatchListener();
        clearMatcherWaitingOnly();
        Log.d(TAG, "Server match: role=" + role + " partner=" + partnerUid + " room=" + roomId);
        AppAnalytics.logCallMatched(this, boye_or_girl, "server");
        AppAnalytics.setFirstCallTypeOnce(this, "real");
        LastMatchStore.markMatched(this);
        Intent videoCall = new Intent(this, VideoCallActivity.class);
        videoCall.putExtra("username", username);
        videoCall.putExtra("callRoomId", roomId);
        videoCall.putExtra("useCallSession", true);
        videoCall.putExtra("isAvailable", true);
        videoCall.putExtra("partnerUserId", partnerUid);
        videoCall.putExtra("male_or_female", boye_or_girl);
        // Extras depend on role: the caller passes the partner as createdBy and itself as
        // incoming; the callee passes itself as createdBy and the partner as incoming.
        if ("caller".equals(role)) {
            videoCall.putExtra("createdBy", partnerUid);
            videoCall.putExtra("incoming", username);
        } else {
            videoCall.putExtra("createdBy", username);
            videoCall.putExtra("incoming", partnerUid);
        }
        // Our `matches/<uid>` node is deleted after it is consumed, so the next search cannot read
        // it again as a fresh pairing.
        if (matcherMatchRef != null) {
            matcherMatchRef.removeValue();
        }
        LoadRealCallActivity self = this;
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            if (self.isFinishing() || self.isDestroyed()) return;
            self.startMatchedCall(videoCall);
        }, START_CALL_DELAY_MS);
    }

    /**
     * Detaches only when both the reference and the listener exist, but always clears the field so
     * that setupServerMatchListener can attach again.
     */
    private void detachServerMatchListener() {
        if (matcherMatchRef != null && serverMatchListener != null) {
            matcherMatchRef.removeEventListener(serverMatchListener);
        }
        serverMatchListener = null;
    }

    private void startQueueMatchRetries() {
        // Only the retry loop restarts; the search's one queue timeout stays scheduled.
        if (queueMatchRunnable != null) handler.removeCallbacks(queueMatchRunnable);
        // Each run resets lastSearchTime so that realCallData is not dropped by the cooldown, then
        // posts itself again; it stops once the screen pauses, a match is made or the entry leaves
        // the queue.
        queueMatchRunnable = new Runnable() {
            @Override
            public void run() {
                if (!handlerRun || isOkay || !isWaitingInQueue) return;
                lastSearchTime = 0;
                realCallData(boye_or_girl);
                handler.postDelayed(this, QUEUE_MATCH_RETRY_MS);
            }
        };
        handler.postDelayed(queueMatchRunnable, QUEUE_MATCH_RETRY_MS);
    }

    /**
     * Cancels the queue timeout together with the retry loop, so matching, leaving and pausing all
     * disarm the fallback; onResume schedules it again when a search resumes.
     */
    final void stopQueueMatchRetries() {
        if (queueMatchRunnable != null) {
            handler.removeCallbacks(queueMatchRunnable);
            queueMatchRunnable = null;
        }
        if (queueTimeoutRunnable != null) {
            handler.removeCallbacks(queueTimeoutRunnable);
            queueTimeoutRunnable = null;
        }
    }

    /** No match found within timeout — same fake /matched fallback as every-6th-search. */
    private void scheduleQueueTimeout() {
        if (queueTimeoutRunnable != null) return;
        queueTimeoutRunnable = () -> {
            // Does nothing when the screen is paused, a match exists or neither queue entry is
            // published.
            if (!handlerRun || isOkay || (!isWaitingInQueue && !matcherWaitingPublished)) return;
            Log.d(TAG, "Queue timeout: no one connected in "
                    + (QUEUE_MATCHING_TIMEOUT_MS / 1000) + "s → matched call");
            // Our own entry is removed from whichever pool is in use before the fallback, so no
            // other client can claim a user who has moved to the prerecorded call.
            if (CallMatchConfig.useServerMatcher()) {
                clearMatcherData();
            } else {
                clearData();
            }
            fakeFallbackReason = "no_match_timeout";
            femaleVideoCallData();
        };
        handler.postDelayed(queueTimeoutRunnable, QUEUE_MATCHING_TIMEOUT_MS);
    }

    /**
     * One read of the legacy waiting-users query, used by each search round and after a lost
     * claim; the state is checked again in the callback because the screen may have paused or
     * matched in the meantime.
     */
    final void queryWaitingUsers(String boye_or_girl) {
        if (isOkay || !handlerRun) {
            isSearching = false;
            return;
        }
        LoadRealCallActivity self = this;
        FirebaseDatabaseOffline.getWaitingUsersQuery(database).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (self.isOkay || !self.handlerRun) {
                    self.isSearching = false;
                    return;
                }
                processWaitingUsersSnapshot(snapshot, boye_or_girl);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, "Match query failed", databaseError.toException());
                self.isSearching = false;
                // The cooldown is reset after a failed read so the next retry tick is not dropped.
                self.lastSearchTime = 0;
            }
        });
    }

    /** Prefer exact match; otherwise highest-fit partner. */
    private void processWaitingUsersSnapshot(@NonNull DataSnapshot snapshot, String boye_or_girl) {
        DataSnapshot partner = findBestPartner(snapshot, boye_or_girl, true);
        if (partner != null && partner.getKey() != null) {
            attemptAtomicConnection(partner.getKey());
            isSearching = false;
            return;
        }
        isSearching = false;
        Log.d(TAG, "No match this round — waiting for partner (queue + pool listener active)");
    }

    /**
     * Compatibility in both directions between this user's gender and interest and the candidate's
     * stored gender and interest, as decided by CallPairMatcher.areCompatible.
     */
    private boolean areCompatibleWaiters(@NonNull DataSnapshot partner, String mySearch) {
        String myGender = currentUserGender();
        String mySearchNorm = CallPairMatcher.normalizeInterest(mySearch);
        String theirGender = partner.child("gender").getValue(String.class);
        String theirSearch = partner.child("interestedIn").getValue(String.class);
        return CallPairMatcher.areCompatible(myGender, mySearchNorm, theirGender, theirSearch, true);
    }

    @Nullable
    private DataSnapshot findBestPartner(@NonNull DataSnapshot snapshot, String boye_or_girl,
                                         boolean legacyQueueStatus) {
        String myGender = currentUserGender();
        String mySearch = CallPairMatcher.normalizeInterest(boye_or_girl);

        boolean femaleInPool = false;
        for (DataSnapshot user : snapshot.getChildren()) {
            if (user.getKey() == null || user.getKey().equals(username)) continue;
            // Eligible means status 0 in legacy mode and no non-empty claimedBy in server mode;
            // our own uid is always skipped.
            if (legacyQueueStatus) {
                Integer status = user.child("status").getValue(Integer.class);
                if (status == null || status != 0) continue;
            } else if (isWaitingClaimed(user)) {
                continue;
            }
            String theirGender = CallPairMatcher.normalizeGender(
                    user.child("gender").getValue(String.class));
            if ("female".equals(theirGender)) femaleInPool = true;
        }

        DataSnapshot best = null;
        int bestRank = Integer.MAX_VALUE;
        for (DataSnapshot user : snapshot.getChildren()) {
            if (user.getKey() == null || user.getKey().equals(username)) continue;
            if (legacyQueueStatus) {
                Integer status = user.child("status").getValue(Integer.class);
                if (status == null || status != 0) continue;
            } else if (isWaitingClaimed(user)) {
                continue;
            }
            String theirGender = user.child("gender").getValue(String.class);
            String theirSearch = user.child("interestedIn").getValue(String.class);
            int r = CallPairMatcher.rank(myGender, mySearch, theirGender, theirSearch, femaleInPool);
            if (r == -1) continue;
            if (r < bestRank) {
                bestRank = r;
                best = user;
            }
        }
        return best;
    }

    private static boolean isWaitingClaimed(@NonNull DataSnapshot user) {
        String claimedBy = user.child("claimedBy").getValue(String.class);
        return claimedBy != null && !claimedBy.isEmpty();
    }

    /**
     * Caps consecutive unparsable `userRandom` entries skipped in one load at 5, so a run of bad
     * entries ends in a logged failure instead of an endless read chain.
     */
    private static final int MAX_USER_RANDOM_PARSE_RETRIES = 5;

    private static final String KEY_LAST_USER_RANDOM_ID = "lastUserRandomKey";

    /**
     * Skips the fetch only when this instance already holds a profile loaded less than
     * RELOAD_INTERVAL ago; otherwise it marks the data as not loaded and starts a fetch.
     */
    private void loadMatchedCallData() {
        if (isVideoDataLoaded && matchedCallData != null) {
            SharedPreferences prefs = getSharedPreferences(VIDEO_PREFS, MODE_PRIVATE);
            long lastLoadTime = prefs.getLong(KEY_LAST_LOAD_TIME, 0);
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastLoadTime < RELOAD_INTERVAL) {
                Log.d(TAG, "Matched video already loaded, skipping fetch");
                return;
            }
        }

        isVideoDataLoaded = false;
        fetchNextUserRandom(false, 0);
    }

    /** Loads the next {@code userRandom} entry after the last one used, wrapping to the first. */
    private void fetchNextUserRandom(boolean useFirstNode, int parseAttempt) {
        if (!handlerRun || isFinishing() || isDestroyed()) return;
        if (parseAttempt >= MAX_USER_RANDOM_PARSE_RETRIES) {
            isVideoDataLoaded = false;
            Log.e(TAG, "userRandom: gave up after " + parseAttempt + " parse attempts");
            return;
        }
        SharedPreferences videoPrefs = getSharedPreferences(VIDEO_PREFS, MODE_PRIVATE);
        String lastKey = useFirstNode ? "" : videoPrefs.getString(KEY_LAST_USER_RANDOM_ID, "");
        DatabaseReference userVideoRef = FirebaseDatabase.getInstance()
                .getReference(USER_RANDOM_PATH);

        Query query;
        if (useFirstNode) {
            query = userVideoRef.orderByKey().limitToFirst(1);
        } else if (lastKey.isEmpty()) {
            query = Math.random() < 0.5
                    ? userVideoRef.orderByKey().limitToLast(1)
                    : userVideoRef.orderByKey().limitToFirst(1);
        } else {
            query = userVideoRef.orderByKey().startAfter(lastKey).limitToFirst(1);
        }

        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!handlerRun || isFinishing() || isDestroyed()) return;

                DataSnapshot child = firstUserRandomChild(snapshot);
                if (child == null) {
                    // Running off the end of the keys wraps to the first node with the same
                    // attempt count; with no saved key an empty result means the path has no
                    // entries.
                    if (!useFirstNode && !lastKey.isEmpty()) {
                        fetchNextUserRandom(true, parseAttempt);
                        return;
                    }
                    isVideoDataLoaded = false;
                    Log.e(TAG, "No matched-call users found in userRandom");
                    return;
                }

                String userKey = child.getKey();
                // Guards against getting back the key already used; the read restarts from the
                // first node instead.
                if (!useFirstNode && userKey != null && userKey.equals(lastKey)
                        && !lastKey.isEmpty()) {
                    fetchNextUserRandom(true, parseAttempt);
                    return;
                }

                MatchedCallData data = child.getValue(MatchedCallData.class);
                // A profile counts as usable only with a non-empty video; the key, the raised
                // index and the load time are then saved together in one apply.
                if (data != null && data.getVideo() != null && !data.getVideo().isEmpty()) {
                    randomMatchedUser = userKey;
                    matchedCallData = data;
                    isVideoDataLoaded = true;
                    currentVideoIndex++;
                    SharedPreferences.Editor editor = videoPrefs.edit();
                    if (userKey != null && !userKey.isEmpty()) {
                        editor.putString(KEY_LAST_USER_RANDOM_ID, userKey);
                    }
                    editor.putInt(KEY_VIDEO_INDEX, currentVideoIndex);
                    editor.putLong(KEY_LAST_LOAD_TIME, System.currentTimeMillis());
                    editor.apply();
                    Log.d(TAG, "Matched video loaded [" + currentVideoIndex + "]: "
                            + matchedCallData.getName());
                    return;
                }

                // The bad key is still saved so the next query starts after it; the attempt count
                // goes up by one toward the limit of 5.
                Log.w(TAG, "userRandom parse failed for key: " + userKey);
                if (userKey != null && !userKey.isEmpty()) {
                    videoPrefs.edit().putString(KEY_LAST_USER_RANDOM_ID, userKey).apply();
                }
                fetchNextUserRandom(false, parseAttempt + 1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                isVideoDataLoaded = false;
                Log.e(TAG, "userRandom fetch cancelled: " + error.getMessage());
            }
        });
    }

    @Nullable
    private DataSnapshot firstUserRandomChild(@NonNull DataSnapshot snapshot) {
        if (!snapshot.exists()) return null;
        for (DataSnapshot child : snapshot.getChildren()) {
            return child;
        }
        return null;
    }

    /**
     * Restores the persisted rotation index so that counting continues across screens.
     */
    private void loadVideoIndex() {
        SharedPreferences prefs = getSharedPreferences(VIDEO_PREFS, MODE_PRIVATE);
        currentVideoIndex = prefs.getInt(KEY_VIDEO_INDEX, 0);
        Log.d(TAG, "Loaded video index: " + currentVideoIndex);
    }

    /**
     * Saves the index and also stamps KEY_LAST_LOAD_TIME with the current time.
     */
    private void saveVideoIndex() {
        SharedPreferences prefs = getSharedPreferences(VIDEO_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_VIDEO_INDEX, currentVideoIndex);
        editor.putLong(KEY_LAST_LOAD_TIME, System.currentTimeMillis());
        editor.apply();
        Log.d(TAG, "Saved video index: " + currentVideoIndex);
    }

    /**
     * The cached profile is kept only if this instance has one and it was loaded less than
     * RELOAD_INTERVAL ago.
     */
    private boolean shouldReloadMatchedData() {
        if (!isVideoDataLoaded || matchedCallData == null) {
            Log.d(TAG, "Matched video not loaded yet, need to load");
            return true;
        }
        SharedPreferences prefs = getSharedPreferences(VIDEO_PREFS, MODE_PRIVATE);
        long lastLoadTime = prefs.getLong(KEY_LAST_LOAD_TIME, 0);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLoadTime >= RELOAD_INTERVAL) {
            Log.d(TAG, "Matched video cache expired, reloading");
            return true;
        }
        Log.d(TAG, "Matched video cached, no reload needed");
        return false;
    }

    /**
     * Opens the prerecorded call now if a profile is loaded; otherwise it starts a fetch and
     * checks again once after 2000 ms, going to TimeoutActivity if there is still no profile.
     */
    private void femaleVideoCallData() {
        if (matchedCallData == null || !isVideoDataLoaded) {
            Log.e(TAG, "Matched call data not loaded, attempting to load...");
            loadMatchedCallData();
            new Handler().postDelayed(() -> {
                if (matchedCallData == null || !isVideoDataLoaded) {
                    Log.e(TAG, "Failed to load matched call data, going to timeout");
                    Intent timeOut = new Intent(LoadRealCallActivity.this, TimeoutActivity.class);
                    startActivity(timeOut);
                    finish();
                    if (username != null) {
                        clearData();
                    }
                    return;
                }
                startMatchedCall();
            }, 2000);
            return;
        }
        startMatchedCall();
    }

    /**
     * Launches MatchedCallActivity with the cached profile and leaves the legacy queue; if
     * building or starting the intent throws, it goes to TimeoutActivity instead, and both paths
     * finish this screen.
     */
    private void startMatchedCall() {
        if (isFinishing() || isDestroyed()) return;
        try {
            AppAnalytics.logCallFakeFallback(this, boye_or_girl, fakeFallbackReason);
            AppAnalytics.setFirstCallTypeOnce(this, "fake");
            LastMatchStore.markMatched(this);
            Intent matchedCall = new Intent(this, MatchedCallActivity.class);
            matchedCall.putExtra("from_fake_fallback", true);
            matchedCall.putExtra("name", matchedCallData.getName());
            matchedCall.putExtra("gender", matchedCallData.getGender());
            matchedCall.putExtra("country", matchedCallData.getCountry());
            matchedCall.putExtra("image", matchedCallData.getImage());
            matchedCall.putExtra("video", matchedCallData.getVideo());
            startActivity(matchedCall);
            finish();
            // The screen is already finishing; clearData still removes our `onlineusers` node and
            // cancels its disconnect handler.
            if (username != null) {
                clearData();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error starting matched call: " + e.getMessage());
            Intent timeOut = new Intent(this, TimeoutActivity.class);
            startActivity(timeOut);
            finish();
            if (username != null) {
                clearData();
            }
        }
    }

    /** Stops matcher work and clears own {@code waiting/} and {@code matches/} entries. */
    private void clearMatcherData() {
        // Every server-mode loop and listener is stopped before the nodes are removed, so no
        // callback writes a new waiting entry or starts a claim after the cleanup.
        stopQueueMatchRetries();
        stopMatcherPoll();
        stopMatcherPoolListener();
        stopMatcherQueueRetries();
        detachServerMatchListener();
        clearMatcherWaitingOnly();
        if (username == null) return;
        database.getReference().child("matches").child(username).removeValue()
                .addOnSuccessListener(aVoid -> Log.d(TAG, "Matcher cleanup done"))
                .addOnFailureListener(e -> Log.e(TAG, "Matcher cleanup failed", e));
        // Cleared so that setupServerMatchListener and the polls do nothing until a new search
        // sets the reference again.
        matcherMatchRef = null;
    }

    /**
     * Used by the legacy claimer after winning: the status listener is dropped first so that
     * removing the node does not trigger it, and the disconnect handler is cancelled before the
     * delete.
     */
    final void removeOwnQueueEntryAfterClaiming() {
        if (!isWaitingInQueue || statusRef == null) return;
        isWaitingInQueue = false;
        if (statusListener != null) {
            statusRef.removeEventListener(statusListener);
            statusListener = null;
        }
        statusRef.onDisconnect().cancel();
        statusRef.removeValue();
    }

    /**
     * Removes the server-mode waiting entry and its disconnect handler and resets the flags;
     * `matches/` is left alone because a match may still be read.
     */
    private void clearMatcherWaitingOnly() {
        if (matcherWaitingRef != null) {
            matcherWaitingRef.onDisconnect().cancel();
            matcherWaitingRef.removeValue();
        }
        matcherWaitingPublished = false;
        isWaitingInQueue = false;
        matcherWaitingRef = null;
    }

    /**
     * Backup read of `matches/<uid>` every MATCHER_POLL_MS in case the live listener misses a
     * change; it stops once the screen pauses, a call starts or the entry is no longer published.
     */
    final void startMatcherPoll() {
        stopMatcherPoll();
        matcherPollRunnable = new Runnable() {
            @Override
            public void run() {
                if (!handlerRun || launchedVideoCall || !matcherWaitingPublished) return;
                pollServerMatchOnce();
                handler.postDelayed(this, MATCHER_POLL_MS);
            }
        };
        handler.postDelayed(matcherPollRunnable, MATCHER_POLL_MS);
    }

    private void stopMatcherPoll() {
        if (matcherPollRunnable != null) {
            handler.removeCallbacks(matcherPollRunnable);
            matcherPollRunnable = null;
        }
    }

    /** Single read of {@link #matcherMatchRef}. */
    private void pollServerMatchOnce() {
        if (matcherMatchRef == null || launchedVideoCall) return;
        matcherMatchRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                processServerMatchSnapshot(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "pollServerMatch cancelled", error.toException());
            }
        });
    }

    /** Single read of {@link #matcherMatchRef} in case we were already paired. */
    final void checkExistingServerMatch() {
        // Used after publishing and after a failed self-lock, when the partner may already have
        // written our match before the live listener delivered it.
        if (matcherMatchRef == null || launchedVideoCall) return;
        matcherMatchRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                processServerMatchSnapshot(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "checkExistingServerMatch cancelled", error.toException());
            }
        });
    }

    /**
     * Detaches only when both the query and the listener are present, but always clears both
     * fields so that attachMatcherPoolListener can attach again.
     */
    final void stopMatcherPoolListener() {
        if (matcherPoolQuery != null && matcherPoolListener != null) {
            matcherPoolQuery.removeEventListener(matcherPoolListener);
        }
        matcherPoolListener = null;
        matcherPoolQuery = null;
    }

    /**
     * After the first {@code waiting/<uid>} write, listen for another <b>compatible</b> waiter.
     * Priority is enforced inside {@link #attemptMatcherAtomicConnection} (smaller uid starts).
     */
    final void attachMatcherPoolListener(String boye_or_girl) {
        if (matcherPoolListener != null) return;
        matcherPoolQuery = database.getReference("waiting").limitToFirst(50);
        matcherPoolListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                onMatcherPoolUserChanged(snapshot, boye_or_girl);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                onMatcherPoolUserChanged(snapshot, boye_or_girl);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "Matcher pool listener cancelled", error.toException());
            }
        };
        matcherPoolQuery.addChildEventListener(matcherPoolListener);
    }

    /**
     * Handles a single pool event; only unclaimed, compatible waiters are claimed directly.
     */
    private void onMatcherPoolUserChanged(@NonNull DataSnapshot snapshot, String boye_or_girl) {
        if (launchedVideoCall || !matcherWaitingPublished || isMatcherClaimInProgress) return;
        String otherUid = snapshot.getKey();
        if (otherUid == null || otherUid.equals(username)) return;
        if (isWaitingClaimed(snapshot)) return;
        String myGender = currentUserGender();
        String mySearch = CallPairMatcher.normalizeInterest(boye_or_girl);
        String theirGender = snapshot.child("gender").getValue(String.class);
        String theirSearch = snapshot.child("interestedIn").getValue(String.class);
        // In this case the waiter is not claimed directly; the whole pool is read again so that
        // findBestPartner can rank all candidates.
        if (CallPairMatcher.isMaleWomenFallback(myGender, mySearch, theirGender, theirSearch)) {
            queryMatcherWaitingPool(boye_or_girl);
            return;
        }
        if (!areCompatibleWaiters(snapshot, boye_or_girl)) return;
        Log.d(TAG, "Matcher pool: candidate " + otherUid);
        attemptMatcherAtomicConnection(otherUid);
    }

    final void stopMatcherQueueRetries() {
        if (matcherQueueRunnable != null) {
            handler.removeCallbacks(matcherQueueRunnable);
            matcherQueueRunnable = null;
        }
    }

    /**
     * Queries the pool at once and then every MATCHER_POLL_MS until a call starts, the screen
     * pauses or the entry is no longer published.
     */
    final void startMatcherQueueRetries(String boye_or_girl) {
        stopMatcherQueueRetries();
        matcherQueueRunnable = new Runnable() {
            @Override
            public void run() {
                if (!handlerRun || launchedVideoCall || !matcherWaitingPublished) return;
                queryMatcherWaitingPool(boye_or_girl);
                handler.postDelayed(this, MATCHER_POLL_MS);
            }
        };
        queryMatcherWaitingPool(boye_or_girl);
        handler.postDelayed(matcherQueueRunnable, MATCHER_POLL_MS);
    }

    /**
     * One read of the first 50 `waiting/` children, the same window the pool listener watches; it
     * does nothing while a claim is in flight.
     */
    final void queryMatcherWaitingPool(String boye_or_girl) {
        if (launchedVideoCall || isMatcherClaimInProgress || !matcherWaitingPublished) return;
        database.getReference("waiting")
                .limitToFirst(50)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        processMatcherWaitingSnapshot(snapshot, boye_or_girl);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.e(TAG, "Matcher pool query failed", databaseError.toException());
                    }
                });
    }

    /**
     * The state is checked again because a claim or a launch may have started while the read was
     * in progress.
     */
    private void processMatcherWaitingSnapshot(@NonNull DataSnapshot snapshot, String boye_or_girl) {
        if (launchedVideoCall || isMatcherClaimInProgress) return;
        DataSnapshot partner = findBestPartner(snapshot, boye_or_girl, false);
        if (partner != null && partner.getKey() != null) {
            attemptMatcherAtomicConnection(partner.getKey());
        }
    }

    /**
     * Only the side with the smaller uid claims; it locks its own {@code waiting/} entry first,
     * then claims the partner.
     */
    private void attemptMatcherAtomicConnection(String theirUid) {
        if (theirUid == null || theirUid.equals(username) || launchedVideoCall
                || isMatcherClaimInProgress) return;
        if (username != null && username.compareTo(theirUid) > 0) return;
        isMatcherClaimInProgress = true;

        // Locking ourselves first means no other client can claim us while we claim the partner;
        // if the lock fails, someone already holds us, so we only look for our match.
        lockOwnMatcherEntry(locked -> {
            if (!locked) {
                isMatcherClaimInProgress = false;
                Log.d(TAG, "Self-lock failed — we were claimed, waiting for match");
                checkExistingServerMatch();
                return;
            }
            claimMatcherTarget(theirUid);
        });
    }

    /**
     * Removes the claimedBy mark we put on the partner, so the partner can be claimed again after
     * our pairing write fails.
     */
    final void unclaimWaitingUser(String otherUid) {
        if (otherUid == null || otherUid.isEmpty()) return;
        database.getReference().child("waiting").child(otherUid)
                .child("claimedBy").removeValue();
    }

    private static final String TAG = "FreeVideoCall";

    private interface SelfLockCallback {
        void onResult(boolean locked);
    }

    /**
     * Locks our own {@code onlineusers/} entry (status 0 → 2) before claiming a partner.
     */
    private void lockOwnLegacyEntry(@NonNull SelfLockCallback callback) {
        if (username == null) {
            callback.onResult(false);
            return;
        }
        database.getReference().child("onlineusers").child(username)
                .runTransaction(new Transaction.Handler() {
                    @NonNull
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                        if (currentData.getValue() == null) return Transaction.abort();
                        Integer status = currentData.child("status").getValue(Integer.class);
                        if (status != null && status == 2) {
                            return Transaction.success(currentData);
                        }
                        if (status != null && status == 0) {
                            currentData.child("status").setValue(2);
                            return Transaction.success(currentData);
                        }
                        return Transaction.abort();
                    }

                    @Override
                    public void onComplete(@Nullable DatabaseError error, boolean committed,
                                           @Nullable DataSnapshot currentData) {
                        callback.onResult(error == null && committed && currentData != null
                                && currentData.exists());
                    }
                });
    }

    /**
     * Sets claimedBy to our uid unless another uid holds it; a missing entry aborts, so a removed
     * entry cannot be locked.
     */
    private void lockOwnMatcherEntry(@NonNull SelfLockCallback callback) {
        if (username == null) {
            callback.onResult(false);
            return;
        }
        database.getReference().child("waiting").child(username)
                .runTransaction(new Transaction.Handler() {
                    @NonNull
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                        if (currentData.getValue() == null) return Transaction.abort();
                        String claimedBy = currentData.child("claimedBy").getValue(String.class);
                        if (claimedBy != null && !claimedBy.isEmpty()
                                && !claimedBy.equals(username)) {
                            return Transaction.abort();
                        }
                        currentData.child("claimedBy").setValue(username);
                        return Transaction.success(currentData);
                    }

                    @Override
                    public void onComplete(@Nullable DatabaseError error, boolean committed,
                                           @Nullable DataSnapshot currentData) {
                        callback.onResult(error == null && committed && currentData != null
                                && currentData.exists());
                    }
                });
    }

    /**
     * Claims the partner's {@code waiting/<theirUid>}, then in one multi-path write removes both
     * {@code waiting/} entries and writes both {@code matches/} and the {@code callSessions/} entry,
     * then navigates via {@link #handleServerMatch}.
     */
    private void claimMatcherTarget(String theirUid) {
        // Claims the partner under the same rule as the self-lock: succeed when the entry exists
        // and is unclaimed or already ours.
        database.getReference().child("waiting").child(theirUid)
                .runTransaction(new Transaction.Handler() {
                    @NonNull
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                        if (currentData.getValue() == null) return Transaction.abort();
                        String claimedBy = currentData.child("claimedBy").getValue(String.class);
                        if (claimedBy != null && !claimedBy.isEmpty()
                                && !claimedBy.equals(username)) {
                            return Transaction.abort();
                        }
                        currentData.child("claimedBy").setValue(username);
                        return Transaction.success(currentData);
                    }

                    @Override
                    public void onComplete(@Nullable DatabaseError error, boolean committed,
                                           @Nullable DataSnapshot currentData) {
                        // Cleared first so that every outcome below allows a new claim attempt.
                        isMatcherClaimInProgress = false;
                        if (error != null) {
                            Log.e(TAG, "Matcher transaction error: " + error.getMessage());
                            releaseOwnMatcherLock();
                            return;
                        }
                        // Lost the race or already launched: our own lock is released, and after a
                        // lost race the pool is queried again after 300 ms.
                        if (!committed || launchedVideoCall) {
                            releaseOwnMatcherLock();
                            if (!committed && handlerRun && !launchedVideoCall) {
                                handler.postDelayed(
                                        () -> queryMatcherWaitingPool(boye_or_girl),
                                        300L);
                            }
                            return;
                        }
                        DatabaseReference db = database.getReference();
                        // push().getKey() creates a new unique key on the client without a server
                        // round trip; this becomes the room id shared by both sides.
                        String callSessionId = db.child("callSessions").push().getKey();
                        if (callSessionId == null) {
                            Log.e(TAG, "Matcher: failed to allocate roomId");
                            unclaimWaitingUser(theirUid);
                            releaseOwnMatcherLock();
                            return;
                        }
                        long ts = System.currentTimeMillis();
                        // A single multi-path updateChildren applies all five paths together or
                        // none of them: both waiting entries are removed and both matches and the
                        // session are written, so the partner never sees only half a pairing.
                        Map<String, Object> pairWrite = new HashMap<>();
                        pairWrite.put("waiting/" + username, null);
                        pairWrite.put("waiting/" + theirUid, null);
                        Map<String, Object> myMatch = new HashMap<>();
                        myMatch.put("partnerUid", theirUid);
                        myMatch.put("roomId", callSessionId);
                        myMatch.put("role", "caller");
                        myMatch.put("ts", ts);
                        Map<String, Object> theirMatch = new HashMap<>();
                        theirMatch.put("partnerUid", username);
                        theirMatch.put("roomId", callSessionId);
                        theirMatch.put("role", "callee");
                        theirMatch.put("ts", ts);
                        Map<String, Object> session = new HashMap<>();
                        session.put("caller", username);
                        session.put("callee", theirUid);
                        session.put("ts", ts);
                        pairWrite.put("matches/" + username, myMatch);
                        pairWrite.put("matches/" + theirUid, theirMatch);
                        pairWrite.put("callSessions/" + callSessionId, session);
                        db.updateChildren(pairWrite, (pairError, ref) -> {
                            // On failure both claims are undone so that we and the partner can
                            // each be matched again.
                            if (pairError != null) {
                                Log.e(TAG, "Matcher pair write failed: " + pairError.getMessage());
                                unclaimWaitingUser(theirUid);
                                releaseOwnMatcherLock();
                                return;
                            }
                            Log.d(TAG, "Matcher client paired with " + theirUid);
                            stopMatcherPoolListener();
                            stopMatcherQueueRetries();
                            // The claimer navigates directly as caller; when its own listener
                            // later sees the same `matches/` node, handleServerMatch returns
                            // because launchedVideoCall is already set.
                            handleServerMatch(theirUid, callSessionId, "caller");
                        });
                    }
                });
    }

    /**
     * Locks our own entry first (status=2), then claims the partner with a transaction.
     * If our self-lock fails we were already claimed and wait for the caller.
     */
    private void attemptAtomicConnection(String UID) {
        if (UID == null || UID.equals(username)) {
            Log.e(TAG, "Invalid targetUserId, skipping");
            isSearching = false;
            return;
        }
        if (isLegacyClaimInProgress) return;
        isLegacyClaimInProgress = true;

        lockOwnLegacyEntry(locked -> {
            if (!locked) {
                isLegacyClaimInProgress = false;
                isSearching = false;
                Log.d(TAG, "Legacy self-lock failed — we were claimed, waiting for caller");
                return;
            }
            claimLegacyTarget(UID);
        });
    }

    /**
     * The transaction moves the partner from 0 to 1 and records us as incoming; any other status
     * aborts, so only one claimer can win.
     */
    private void claimLegacyTarget(String UID) {
        DatabaseReference targetRef = database.getReference().child("onlineusers").child(UID);
        targetRef.runTransaction(new Transaction.Handler() {
            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                if (currentData.getValue() == null) {
                    return Transaction.abort();
                }
                Integer status = currentData.child("status").getValue(Integer.class);
                if (status != null && status == 0) {
                    currentData.child("status").setValue(1);
                    currentData.child("incoming").setValue(username);
                    Log.d(TAG, "Transaction: claiming user " + UID);
                    return Transaction.success(currentData);
                } else {
                    Log.d(TAG, "Transaction: user already claimed, aborting");
                    return Transaction.abort();
                }
            }

            @Override
            public void onComplete(@Nullable DatabaseError error, boolean committed,
                                   @Nullable DataSnapshot currentData) {
                isLegacyClaimInProgress = false;

                // On a write error our lock is released and a full search round runs after 500 ms,
                // with the cooldown reset so it is not dropped.
                if (error != null) {
                    Log.e(TAG, "Transaction error: " + error.getMessage());
                    isSearching = false;
                    releaseOwnLegacyLock();
                    new Handler().postDelayed(() -> {
                        if (handlerRun && !isOkay) {
                            lastSearchTime = 0;
                            realCallData(boye_or_girl);
                        }
                    }, 500);
                    return;
                }

                // After a lost race our lock is released and only the pool query runs again after
                // 300 ms, because our entry is already published.
                if (!committed) {
                    Log.d(TAG, "Transaction not committed (lost race) → re-searching for other users");
                    isSearching = false;
                    releaseOwnLegacyLock();
                    new Handler().postDelayed(() -> {
                        if (handlerRun && !isOkay) {
                            lastSearchTime = 0;
                            queryWaitingUsers(boye_or_girl);
                        }
                    }, 300);
                    return;
                }

                // Won: flags are set, retries and the timeout are stopped and our own entry is
                // removed before navigation, so no later event leads to a second claim.
                if (currentData != null && currentData.exists()) {
                    isOkay = true;
                    launchedVideoCall = true;
                    isSearching = false;
                    stopQueueMatchRetries();
                    detachWaitingPoolListener();
                    removeOwnQueueEntryAfterClaiming();
                    Log.d(TAG, "Connection successful with: " + UID);
                    AppAnalytics.logCallMatched(LoadRealCallActivity.this, boye_or_girl, "legacy");
                    AppAnalytics.setFirstCallTypeOnce(LoadRealCallActivity.this, "real");
                    LastMatchStore.markMatched(LoadRealCallActivity.this);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (isFinishing() || isDestroyed()) return;
                        Intent videoCall = new Intent(LoadRealCallActivity.this, VideoCallActivity.class);
                        videoCall.putExtra("username", username);
                        // Legacy claimer extras: the claimed partner is createdBy and we are
                        // incoming, the reverse of what the claimed side uses in
                        // setupIncomingStatusListener.
                        videoCall.putExtra("createdBy", UID);
                        videoCall.putExtra("incoming", username);
                        videoCall.putExtra("partnerUserId", UID);
                        videoCall.putExtra("isAvailable", true);
                        videoCall.putExtra("male_or_female", boye_or_girl);
                        startMatchedCall(videoCall);
                    }, START_CALL_DELAY_MS);
                } else {
                    // Committed but no snapshot — release our lock and search again
                    isSearching = false;
                    releaseOwnLegacyLock();
                    if (!isOkay) {
                        Log.w(TAG, "Committed but snapshot null → re-searching");
                        lastSearchTime = 0;
                        queryWaitingUsers(boye_or_girl);
                    }
                }
            }
        });
    }

    /**
     * Resets our own status back to 0 only if we are still at status=2.
     */
    final void releaseOwnLegacyLock() {
        // Only 2 goes back to 0; a status 1 written by a claimer in the meantime is kept, so a
        // claim already made on us is not undone.
        if (username == null) return;
        database.getReference().child("onlineusers").child(username).child("status")
                .runTransaction(new Transaction.Handler() {
                    @NonNull
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                        Integer status = currentData.getValue(Integer.class);
                        if (status != null && status == 2) {
                            currentData.setValue(0);
                            return Transaction.success(currentData);
                        }
                        return Transaction.abort();
                    }

                    @Override
                    public void onComplete(@Nullable DatabaseError error, boolean committed,
                                           @Nullable DataSnapshot currentData) {
                    }
                });
    }

    /**
     * Clears claimedBy only when it holds our own uid; a claim by another client is left in place.
     */
    final void releaseOwnMatcherLock() {
        if (username == null) return;
        database.getReference().child("waiting").child(username).child("claimedBy")
                .runTransaction(new Transaction.Handler() {
                    @NonNull
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                        String claimedBy = currentData.getValue(String.class);
                        if (claimedBy != null && claimedBy.equals(username)) {
                            currentData.setValue(null);
                            return Transaction.success(currentData);
                        }
                        return Transaction.abort();
                    }

                    @Override
                    public void onComplete(@Nullable DatabaseError error, boolean committed,
                                           @Nullable DataSnapshot currentData) {
                    }
                });
    }

    /** Stops queue listeners/runners and clears {@code /onlineusers} for this user only. */
    private void clearData() {
        stopQueueMatchRetries();
        detachWaitingPoolListener();
        queueEntryPublished = false;
        pendingAfterQueueWrite = null;
        if (username == null) return;
        DatabaseReference ref = statusRef != null ? statusRef
                : (firebaseRef != null ? firebaseRef.child(username) : null);
        if (ref == null) return;
        ref.onDisconnect().cancel();
        ref.removeValue()
                .addOnSuccessListener(aVoid -> Log.d("Firebase", "Cleaned up user data"))
                .addOnFailureListener(e -> Log.e("Firebase", "Cleanup failed", e));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(LoadRealCallActivity.this, ReadyCallActivity.class);
        startActivity(intent);
        isAvailable = false;
        isOkay = true;
        isWaitingInQueue = false;
        stopQueueMatchRetries();
        saveVideoIndex();
        finish();
        if (username != null) {
            clearData();
        }
    }

    @Override
    protected void onDestroy() {
        handlerRun = false;
        isAvailable = false;
        runBackground = false;
        handler.removeCallbacks(runnable);
        if (longCopyRunnable != null) {
            handler.removeCallbacks(longCopyRunnable);
        }
        stopQueueMatchRetries();
        stopMatcherPoll();
        stopMatcherPoolListener();
        stopMatcherQueueRetries();
        detachWaitingPoolListener();
        if (!launchedVideoCall && matcherWaitingPublished && username != null) {
            clearMatcherData();
        } else if (!launchedVideoCall && queueEntryPublished && username != null) {
            clearData();
        }
        isOkay = true;
        isWaitingInQueue = false;
        // The legacy status listener is detached and the reference dropped last, after any
        // clearData call that uses statusRef.
        if (statusRef != null && statusListener != null) {
            statusRef.removeEventListener(statusListener);
            statusListener = null;
            statusRef = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing halts the search: isOkay and handlerRun block every matching path until
        // onResume restarts it.
        searchPaused = !launchedVideoCall;
        handlerRun = false;
        isAvailable = false;
        handler.removeCallbacks(runnable);
        stopQueueMatchRetries();
        runBackground = false;
        isOkay = true;
        isSearching = false;
        isWaitingInQueue = false;
        try {
            LottieAnimationView loadingAnimation = findViewById(R.id.loading_anim);
            if (loadingAnimation != null) {
                loadingAnimation.pauseAnimation();
            }
        } catch (Exception ignored) {}
        // The listener object is kept in the field so that onResume can attach the same one again.
        if (statusRef != null && statusListener != null) {
            statusRef.removeEventListener(statusListener);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!searchPaused) return;
        searchPaused = false;
        if (launchedVideoCall || isFinishing() || isDestroyed()) return;
        handlerRun = true;
        runBackground = true;
        isOkay = false;
        isSearching = false;
        lastSearchTime = 0;
        try {
            LottieAnimationView loadingAnimation = findViewById(R.id.loading_anim);
            if (loadingAnimation != null && MotionUtils.animationsEnabled()) {
                loadingAnimation.resumeAnimation();
            }
        } catch (Exception ignored) {}
        // A paused search loses its timeout through stopQueueMatchRetries, so it is scheduled
        // again here with a fresh 18 s window.
        if (matcherWaitingPublished) {
            isWaitingInQueue = true;
            scheduleQueueTimeout();
            checkExistingServerMatch();
            startMatcherPoll();
            startMatcherQueueRetries(boye_or_girl);
        } else if (queueEntryPublished) {
            isWaitingInQueue = true;
            if (statusRef != null && statusListener != null) {
                statusRef.addValueEventListener(statusListener);
            } else {
                setupIncomingStatusListener();
            }
            scheduleQueueTimeout();
            startQueueMatchRetries();
        } else if (runnable != null) {
            handler.postDelayed(runnable, 300);
        }
    }

    @Override
    public void onStop() {
        // Only pause, don't clear anything
        handlerRun = false;
        isAvailable = false;
        handler.removeCallbacks(runnable);
        isOkay = true;
        isWaitingInQueue = false;
        super.onStop();
    }

    /**
     * Rebuilds the filter extras from the saved choice for a new search. Example: choice 0 gives
     * "male" with men, 1 gives "female" with women, and 2 (also the default) gives "male" with
     * everyone.
     */
    public static void putPersistedFilterExtras(@NonNull Context context,
                                                @NonNull Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsDailog", MODE_PRIVATE);
        int choice = prefs.getInt("last_filter_choice", 2);
        boolean isfemale = choice == 1;
        String gender = isfemale ? "female" : "male";
        intent.putExtra("male_or_female", gender);
        String filterChoice = isfemale ? FILTER_CHOICE_WOMEN
                : (choice == 0 ? FILTER_CHOICE_MEN : FILTER_CHOICE_EVERYONE);
        intent.putExtra(EXTRA_FILTER_CHOICE, filterChoice);
        Log.d(TAG, "evt=requeue_filter_resolved choice=" + choice
                + " match=" + gender + " label=" + filterChoice);
    }

    /** Passes the search filters on when opening {@link VideoCallActivity} from any match path. */
    private void putCallFilterExtras(@NonNull Intent intent) {
        if (boye_or_girl != null && !boye_or_girl.isEmpty() && !intent.hasExtra("male_or_female")) {
            intent.putExtra("male_or_female", boye_or_girl);
        }
        String choice = getIntent().getStringExtra(EXTRA_FILTER_CHOICE);
        if (choice != null && !choice.isEmpty()) {
            intent.putExtra(EXTRA_FILTER_CHOICE, choice);
        }
    }

    /**
     * Shows the banner when the partner-lost extra is true and hides it again after
     * PARTNER_LOST_BANNER_MS unless the screen is closing.
     */
    private void showPartnerLostBannerIfNeeded() {
        if (!getIntent().getBooleanExtra(EXTRA_PARTNER_LOST, false)) return;
        View banner = findViewById(R.id.partner_switch_banner);
        if (banner != null) {
            banner.setVisibility(View.VISIBLE);
            View dialogRoot = banner;
            dialogRoot.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    dialogRoot.setVisibility(View.GONE);
                }
            }, PARTNER_LOST_BANNER_MS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && profile_img != null) {
            Uri uri = data.getData();
            editor.putString("imageVideoCall", uri.toString().trim());
            editor.commit();
            SafeImages.loadAvatarUri(profile_img, uri, R.drawable.empty_profile);
        }
    }

    /**
     * Live Lottie on the loading canvas. Safe no-op if the animation view is missing.
     */
    private void startLoadingAnimation() {
        // With animations off the Lottie view is shown frozen at 35% progress instead of playing.
        try {
            boolean animate = MotionUtils.animationsEnabled();
            android.view.View anim = findViewById(R.id.loading_anim);
            if (anim instanceof LottieAnimationView) {
                if (animate) {
                    ((LottieAnimationView) anim).playAnimation();
                } else {
                    ((LottieAnimationView) anim).setProgress(0.35f);
                }
            }
            View dotsView = findViewById(R.id.dots);
            boolean usingEllipsisAnim = CallMotion.dotEllipsis(dotsView instanceof ViewGroup ? (ViewGroup) dotsView : null);
            if (!usingEllipsisAnim && dotsView != null) {
                // Dots can't animate: hide them and show a static ellipsis instead.
                dotsView.setVisibility(android.view.View.GONE);
                TextView hint = findViewById(R.id.loading_hint_text);
                // The check on the ending keeps a repeated call from adding a second ellipsis.
                if (hint != null && !hint.getText().toString().endsWith("…")) {
                    hint.append("…");
                }
            }
            CallMotion.enterCanvas(findViewById(R.id.call_canvas));
        } catch (Exception e) {
            Log.w(TAG, "Lottie start skipped: " + e.getMessage());
        }
    }

    /**
     * Detaches only when both the query and the listener are present, but always clears both
     * fields so a later search can attach again.
     */
    final void detachWaitingPoolListener() {
        if (waitingPoolQuery != null && waitingPoolListener != null) {
            waitingPoolQuery.removeEventListener(waitingPoolListener);
        }
        waitingPoolListener = null;
        waitingPoolQuery = null;
    }

    /** Listens to the legacy waiting pool for new or changed candidates. */
    private void attachWaitingPoolListener(String boye_or_girl) {
        if (waitingPoolListener != null) return;
        waitingPoolQuery = FirebaseDatabaseOffline.getWaitingUsersQuery(database);
        waitingPoolListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                onWaitingPoolUserChanged(snapshot, boye_or_girl);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                onWaitingPoolUserChanged(snapshot, boye_or_girl);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "Waiting pool listener cancelled", error.toException());
            }
        };
        waitingPoolQuery.addChildEventListener(waitingPoolListener);
    }

    /**
     * Handles one legacy pool event; only status-0 candidates are considered, so users already
     * locked (2) or claimed (1) are skipped.
     */
    private void onWaitingPoolUserChanged(@NonNull DataSnapshot snapshot, String boye_or_girl) {
        if (isOkay || !handlerRun || !isWaitingInQueue) return;
        String otherUid = snapshot.getKey();
        if (otherUid == null || otherUid.equals(username)) return;
        Integer status = snapshot.child("status").getValue(Integer.class);
        if (status == null || status != 0) return;
        String myGender = currentUserGender();
        String mySearch = CallPairMatcher.normalizeInterest(boye_or_girl);
        String theirGender = snapshot.child("gender").getValue(String.class);
        String theirSearch = snapshot.child("interestedIn").getValue(String.class);
        if (CallPairMatcher.isMaleWomenFallback(myGender, mySearch, theirGender, theirSearch)) {
            // Reads the whole pool again instead of claiming this waiter, so findBestPartner can
            // compare all current candidates.
            lastSearchTime = 0;
            queryWaitingUsers(boye_or_girl);
            return;
        }
        if (!areCompatibleWaiters(snapshot, boye_or_girl)) return;
        Log.d(TAG, "Waiting pool: new/changed candidate " + otherUid);
        // The cooldown is reset so that a later retry round straight after this claim is not
        // dropped.
        lastSearchTime = 0;
        attemptAtomicConnection(otherUid);
    }

    /**
     * Three states: confirmed entry, where the callback runs now; write sent but not yet
     * confirmed, where it is chained; no entry, where the entry is written and the callback runs
     * on success.
     */
    private void ensureInQueue(@Nullable Runnable onQueueReady) {
        if (isWaitingInQueue && queueEntryPublished) {
            if (onQueueReady != null) onQueueReady.run();
            return;
        }
        if (isWaitingInQueue) {
            // Entry node is written but not yet confirmed (onSuccess not fired yet).
            // Chain callback so it runs only after the write lands in Firebase.
            // This prevents querying before our own entry is committed to the server.
            runAfterQueueWrite(onQueueReady);
            return;
        }
        if (isOkay || !handlerRun) {
            isSearching = false;
            return;
        }

        // Set before the write is sent, so an overlapping call chains its callback instead of
        // writing a second entry.
        isWaitingInQueue = true;
        queueEntryPublished = false;
        if (username == null) username = auth.getUid();
        Log.d(TAG, "ensureInQueue: writing waiting entry for user: " + username);
        scheduleQueueTimeout();

        try {
            room = new HashMap<>();
            room.put("incoming", username);
            room.put("createdBy", username);
            room.put("isAvailable", true);
            room.put("status", 0);
            room.put("gender", currentUserGender());
            room.put("interestedIn", CallPairMatcher.normalizeInterest(boye_or_girl));
        } catch (Exception e) {
            e.printStackTrace();
            isWaitingInQueue = false;
            isSearching = false;
            return;
        }

        statusRef = database.getReference().child("onlineusers").child(username);
        // The server removes this node if the connection drops, so other clients do not claim a
        // user who has left.
        statusRef.onDisconnect().removeValue();

        LoadRealCallActivity self = this;
        statusRef.setValue(room)
                .addOnSuccessListener(unused -> {
                    Log.d(TAG, "Waiting entry written — listening for partners");
                    self.queueEntryPublished = true;
                    setupIncomingStatusListener();
                    attachWaitingPoolListener(boye_or_girl);
                    startQueueMatchRetries();
                    if (onQueueReady != null) {
                        onQueueReady.run();
                    }
                    flushAfterQueueWriteCallbacks();
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "Failed to write waiting entry: " + e.getMessage());
                    self.isWaitingInQueue = false;
                    self.queueEntryPublished = false;
                    pendingAfterQueueWrite = null;
                    isSearching = false;
                });
    }

    /** Callback to run after the in-flight {@code statusRef.setValue} completes. */
    private Runnable pendingAfterQueueWrite;

    /** Chain {@code task} behind the current in-flight queue write (never replace inline). */
    private void runAfterQueueWrite(@Nullable Runnable task) {
        if (task == null) return;
        Runnable existing = pendingAfterQueueWrite;
        if (existing == null) {
            pendingAfterQueueWrite = task;
        } else {
            pendingAfterQueueWrite = () -> {
                existing.run();
                task.run();
            };
        }
    }

    /**
     * Runs the chained callbacks once and then clears them.
     */
    private void flushAfterQueueWriteCallbacks() {
        if (pendingAfterQueueWrite != null) {
            pendingAfterQueueWrite.run();
            pendingAfterQueueWrite = null;
        }
    }

    /** Listens for another user to claim this participant (status=1). */
    private void setupIncomingStatusListener() {
        if (statusRef == null || statusListener != null) return;

        statusListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    Log.d(TAG, "Status node deleted externally");
                    return;
                }

                Integer currentStatus = snapshot.child("status").getValue(Integer.class);
                Log.d(TAG, "Status update: status=" + currentStatus);

                // The isOkay check makes a repeated status-1 update start the call only once.
                if (currentStatus != null && currentStatus == 1 && !isOkay) {
                    isOkay = true;
                    launchedVideoCall = true;
                    stopQueueMatchRetries();
                    detachWaitingPoolListener();

                    // The disconnect delete is cancelled and the listener removed, so the claimed
                    // node stays in place for the call and does not trigger again.
                    if (statusRef != null && statusListener != null) {
                        statusRef.onDisconnect().cancel();
                        statusRef.removeEventListener(statusListener);
                        statusListener = null;
                    }

                    try {
                        Log.d(TAG, "Incoming connection → starting VideoCallActivity");
                        String incoming = snapshot.child("incoming").getValue(String.class);
                        String createdBy = snapshot.child("createdBy").getValue(String.class);
                        if (incoming == null || incoming.equals(username)) {
                            Log.e(TAG, "Invalid match incoming for creator, skip launch");
                            return;
                        }
                        AppAnalytics.logCallMatched(LoadRealCallActivity.this, boye_or_girl, "legacy");
                        AppAnalytics.setFirstCallTypeOnce(LoadRealCallActivity.this, "real");
                        LastMatchStore.markMatched(LoadRealCallActivity.this);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            Intent videoCall = new Intent(LoadRealCallActivity.this, VideoCallActivity.class);
                            videoCall.putExtra("username", username);
                            videoCall.putExtra("incoming", incoming);
                            // Claimed-side extras: the claimer is incoming and createdBy comes
                            // from the node, falling back to our own uid.
                            videoCall.putExtra("createdBy", createdBy != null ? createdBy : username);
                            videoCall.putExtra("partnerUserId", incoming);
                            videoCall.putExtra("isAvailable", true);
                            videoCall.putExtra("male_or_female", boye_or_girl);
                            startMatchedCall(videoCall);
                        }, START_CALL_DELAY_MS);
                    } catch (Exception e) {
                        Log.e(TAG, "Error launching VideoCallActivity: " + e.getMessage());
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "Status listener cancelled: " + error.getMessage());
                isSearching = false;
                isWaitingInQueue = false;
            }
        };

        statusRef.addValueEventListener(statusListener);
    }

    /**
     * Common launch point for real calls; it adds the filter extras and uses a shared-element
     * transition from the avatar when CallMotion provides one.
     */
    final void startMatchedCall(@NonNull Intent videoCall) {
        if (isFinishing() || isDestroyed()) return;
        putCallFilterExtras(videoCall);
        android.os.Bundle transition = CallMotion.matchFoundOptions(this, profile_img);
        if (transition == null) {
            startActivity(videoCall);
            finish();
            return;
        }
        videoCall.putExtra("matchSharedElement", true);
        // With the transition this screen finishes 450 ms later instead of right away, so it still
        // exists while the transition starts.
        startActivity(videoCall, transition);
        // Finish shortly after launching with the shared-element transition.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            if (isFinishing() || isDestroyed()) return;
            finish();
        }, 450L);
    }
}
