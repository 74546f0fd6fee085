/*
 * Runs one call from screen open to teardown. onCreate reads the launch extras, loads the call
 * page, picks the signalling node and arms a 30 s connect timeout; once the page has loaded,
 * PeerWebViewClient calls initializePeer, and from then on the page reports progress through
 * CallBridge. Bridge calls that change activity state are posted to mainHandler, so those changes
 * happen on the UI thread, in order. onPeerOpen, onMediaConnected and leave move the call forward
 * one way only, guarded by isPeerConnected, connectedAtMs and ended, and releaseCall clears every
 * pending runnable so no timeout fires after the end. The helper classes share the package-private
 * fields and flags.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivityVideoCallBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.BlurMyselfPrefs;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallExitGuard;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallHistoryStore;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallReportSubmitter;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DialogMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FeatureAdoption;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.NotificationPrimer;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ReportSheetUi;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeImages;

/**
 * The live 1:1 call: a PeerJS page (assets/call.html) in a WebView, with RTDB only used to hand
 * over the peer id. createdBy is the callee and incoming the caller on every launch path. The
 * callee publishes its peer id as connId on the pair's signalling node, callSessions/&lt;room&gt;
 * when there is a room, else its onlineusers/&lt;callee&gt; queue node; the caller reads it there
 * (ConnIdListener) and calls startCall. Both watch that node (PartnerNodeListener) and remove it
 * on hang-up, with their own onlineusers entry.
 */
public class VideoCallActivity extends BaseActivity {
    /**
     * Name under which CallBridge is exposed to the page as window.Android; onDestroy removes the
     * interface by the same name.
     */
    static final String JS_BRIDGE = "Android";
    static final String PAGE_URL = "file:///android_asset/call.html";
    /**
     * Limit from onCreate until the first remote frame; when it fires, the call ends as
     * partner-left. It is cancelled in onMediaConnected or through cancelConnectionTimeout.
     */
    private static final long CONNECT_TIMEOUT_MS = 30_000L;
    /**
     * Limit armed by startFirstFrameTimeout while no frame has arrived yet; it ends the call with
     * an ERROR reason.
     */
    private static final long FIRST_FRAME_TIMEOUT_MS = 20_000L;

    ActivityVideoCallBinding binding;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Package-private so the helper classes can read and set them. pageExit means the page must no
     * longer be called; bridge callbacks check it before acting.
     */
    boolean pageExit, callStartRequested, useCallSession, fromChatDirect, isPeerConnected, peerInitStarted;
    String connId, callRoomId;
    String username, partnerUserId, partnerName, partnerPhoto;
    boolean caller;
    DatabaseReference signalRef;
    PrivacyBlurController privacyBlur;
    InCallChatController inCallChat;
    private ConnIdListener connIdListener;
    private PartnerNodeListener partnerNodeListener;
    /**
     * peerInitAtMs is an elapsedRealtime base for the latencies sent with signalling events.
     * connectedAtMs is the wall-clock time of the first remote frame, and 0 means never connected;
     * leave, onBackPressed and the end logging use it as the connected test.
     */
    private long peerInitAtMs, connectedAtMs;
    /**
     * ended makes releaseCall and leave run once; callEndLogged makes the end analytics event fire
     * once, whether leave or onDestroy gets there first.
     */
    private boolean ended, callEndLogged;
    /**
     * Logged with the current phase, then treated as the partner leaving. With connectedAtMs still
     * 0 and a non-null reason, leave sends a random call back to the queue with partner_lost.
     */
    private final Runnable connectionTimeout = () -> {
        AppAnalytics.logCallSignaling(this, AppAnalytics.SIGNALING_OUTCOME_TIMEOUT, null, callType(),
                phase(), SystemClock.elapsedRealtime() - peerInitAtMs);
        handlePartnerLeft(FeatureAdoption.CAUSE_CONNECT_TIMEOUT);
    };
    /**
     * Always logged as in-call; the ERROR reason routes an unconnected random call back to the
     * queue the same way.
     */
    private final Runnable firstFrameTimeout = () -> {
        AppAnalytics.logCallSignaling(this, AppAnalytics.SIGNALING_OUTCOME_TIMEOUT, null, callType(),
                AppAnalytics.SIGNALING_PHASE_IN_CALL, SystemClock.elapsedRealtime() - peerInitAtMs);
        leave(FeatureAdoption.CAUSE_FIRST_FRAME_TIMEOUT, "ERROR");
    };
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed whole seconds since the first frame; example: 125 s shows 02:05. Minutes are
            // not capped, so 3725 s shows 62:05.
            long s = (System.currentTimeMillis() - connectedAtMs) / 1000L;
            binding.timer.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            // Re-posts itself every second; only removeCallbacksAndMessages in releaseCall stops
            // it.
            mainHandler.postDelayed(this, 1000L);
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        boolean sharedElement = in.getBooleanExtra("matchSharedElement", false);
        // The window feature has to be requested before setContentView, or Android throws, so this
        // runs before the layout is set.
        if (sharedElement) getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyCallScreenWindowFlags();
        if (sharedElement) CallMotion.installMatchFoundEnter(this, binding.imageAcceptProfile);

        username = in.getStringExtra("username");
        partnerUserId = in.getStringExtra("partnerUserId");
        String createdBy = in.getStringExtra("createdBy");
        // This side takes the caller role only when our username equals the incoming extra; a null
        // username makes this side the callee, though setup then aborts below.
        caller = username != null && username.equals(in.getStringExtra("incoming"));
        callRoomId = in.getStringExtra("callRoomId");
        useCallSession = in.getBooleanExtra("useCallSession", false);
        fromChatDirect = in.getBooleanExtra("fromChatDirect", false);
        partnerName = in.getStringExtra("name");
        partnerPhoto = in.getStringExtra("image");

        binding.loadingname.setText(partnerName != null ? partnerName : "");
        binding.name.setText(partnerName != null ? partnerName : "");
        LetterAvatar.bind(binding.imageAcceptProfile, partnerName);
        if (partnerPhoto != null && !partnerPhoto.isEmpty()) {
            SafeImages.loadAvatar(binding.imageAcceptProfile, partnerPhoto, R.drawable.imagephoto);
        }
        // The call controls stay hidden until media connects; onMediaConnected shows them.
        binding.controls.setVisibility(View.GONE);
        binding.selfBlurBadge.setVisibility(new BlurMyselfPrefs(this).isEffectivelyEnabled() ? View.VISIBLE : View.GONE);
        binding.endCall.setOnClickListener(v -> leave(FeatureAdoption.CAUSE_USER_HANGUP, null));
        binding.connectCancel.setOnClickListener(v -> leave(FeatureAdoption.CAUSE_USER_HANGUP, null));
        binding.report.setOnClickListener(v -> showReportSheet());
        binding.micBtton.setOnClickListener(v -> toggleMedia(v, "setMic"));
        binding.vidBtn.setOnClickListener(v -> toggleMedia(v, "setCam"));

        privacyBlur = new PrivacyBlurController(this, binding);
        inCallChat = new InCallChatController(this, binding.inCallBubbles, binding.inCallEmojiOverlay,
                binding.inCallIncomingPreview, binding.inCallChatOverlay, binding.messageContainer,
                binding.inCallEmojiTray, binding.btnCallMessage, binding.btnCallEmoji, new JsChatTransport());

        WebSettings s = binding.webViewCall.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Lets the remote video start without a tap in the page.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setAllowFileAccess(true);
        binding.webViewCall.setBackgroundColor(Color.BLACK);
        binding.webViewCall.setWebViewClient(new PeerWebViewClient(this));
        binding.webViewCall.setWebChromeClient(new PermissionChromeClient(this));
        binding.webViewCall.addJavascriptInterface(new CallBridge(), JS_BRIDGE);
        // Loading finishes later; PeerWebViewClient then calls initializePeer, so no page function
        // is called before it exists.
        binding.webViewCall.loadUrl(PAGE_URL);
        privacyBlur.onCallStarted();

        // Any missing id ends setup at once. leave with ERROR and no connection goes to the queue
        // screen, or just finishes for a chat call. ended is then set, so initializePeer attaches
        // no listener when the page loads.
        if (username == null || partnerUserId == null || createdBy == null) {
            leave(FeatureAdoption.CAUSE_SETUP_ERROR, "ERROR");
            return;
        }
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // A room id is used only when useCallSession is set and the id is non-empty; example:
        // useCallSession true with an empty callRoomId falls back to onlineusers/<createdBy>.
        signalRef = useCallSession && callRoomId != null && !callRoomId.isEmpty()
                ? root.child("callSessions").child(callRoomId)
                : root.child("onlineusers").child(createdBy);
        partnerNodeListener = new PartnerNodeListener(this);
        signalRef.addValueEventListener(partnerNodeListener);
        // The latency base and the connect timeout start only after the ids check, so an aborted
        // setup arms no timeout.
        peerInitAtMs = SystemClock.elapsedRealtime();
        mainHandler.postDelayed(connectionTimeout, CONNECT_TIMEOUT_MS);
    }

    private String callType() {
        // This tag is sent with signalling events only; the end event in logCallEndOnce uses its
        // own kind.
        return fromChatDirect ? "friend" : AppAnalytics.CALL_KIND_RANDOM;
    }

    private String phase() {
        return isPeerConnected ? AppAnalytics.SIGNALING_PHASE_IN_CALL : AppAnalytics.SIGNALING_PHASE_PRE_OPEN;
    }

    private void toggleMedia(View v, String fn) {
        // Selected means muted, so the page receives the opposite value; example: the first tap
        // selects the button and runs setMic(false).
        v.setSelected(!v.isSelected());
        callJavaScriptFunction("javascript:" + fn + "(" + !v.isSelected() + ")");
    }

    /** Runs "javascript:..." in the call page on the UI thread. */
    void callJavaScriptFunction(String script) {
        // Always posted, even from the UI thread, so scripts run in call order; the destroyed
        // check drops any that run after the WebView is gone.
        mainHandler.post(() -> {
            if (!isDestroyed()) binding.webViewCall.loadUrl(script);
        });
    }

    /** Called by PeerWebViewClient once the page has loaded; the caller then waits for connId. */
    void initializePeer() {
        // Resets the latency base to page-load time, so signalling latencies exclude the page
        // load.
        peerInitAtMs = SystemClock.elapsedRealtime();
        callJavaScriptFunction("javascript:initPeer(" + new BlurMyselfPrefs(this).isEffectivelyEnabled() + ")");
        // Only the caller waits for connId; the ended check keeps a page that loads after teardown
        // from re-attaching a listener.
        if (caller && signalRef != null && !ended) {
            connIdListener = new ConnIdListener(this);
            signalRef.child("connId").addValueEventListener(connIdListener);
        }
    }

    /** Keeps the page's local preview below the top bar. */
    void pushLocalPipInsetToJs() {
        float density = getResources().getDisplayMetrics().density;
        // The page works in CSS pixels, so the bar's bottom edge is converted from device pixels;
        // example: 168 px at density 3 gives 56.
        callJavaScriptFunction("javascript:setLocalPipInset(" + Math.round(binding.callTopBar.getBottom() / density) + ")");
    }

    void cancelConnectionTimeout() {
        mainHandler.removeCallbacks(connectionTimeout);
    }

    void startFirstFrameTimeout() {
        // Any earlier pending timeout is dropped first, so each call restarts the 20 s window;
        // once a frame has arrived, nothing is armed.
        mainHandler.removeCallbacks(firstFrameTimeout);
        if (connectedAtMs == 0) mainHandler.postDelayed(firstFrameTimeout, FIRST_FRAME_TIMEOUT_MS);
    }

    void removeConnIdListeners() {
        if (signalRef == null) return;
        // Removal needs the same listener objects that were added; nulling them makes a second
        // call a no-op.
        if (connIdListener != null) signalRef.child("connId").removeEventListener(connIdListener);
        if (partnerNodeListener != null) signalRef.removeEventListener(partnerNodeListener);
        connIdListener = null;
        partnerNodeListener = null;
    }

    void handlePartnerLeft(String reason) {
        leave(reason, "PARTNER_LEFT");
    }

    void logCallEndOnce(String reason) {
        if (callEndLogged) return;
        callEndLogged = true;
        // Duration in whole seconds, or 0 if never connected; example: 90,500 ms since the first
        // frame logs 90.
        long sec = connectedAtMs > 0 ? (System.currentTimeMillis() - connectedAtMs) / 1000L : 0L;
        AppAnalytics.logCallEnd(this, fromChatDirect ? AppAnalytics.CALL_KIND_CHAT : AppAnalytics.CALL_KIND_RANDOM,
                sec, FeatureAdoption.callEndReason(reason));
        if (fromChatDirect) {
            AppAnalytics.logChatCallOutcome(this, caller ? "caller" : "callee", connectedAtMs > 0, reason, sec);
        }
    }

    private void onPeerOpen(String peerId) {
        // The page may report open more than once; only the first report counts, and nothing
        // happens after teardown.
        if (pageExit || isPeerConnected) return;
        isPeerConnected = true;
        AppAnalytics.logCallSignaling(this, AppAnalytics.SIGNALING_OUTCOME_READY, null, callType(),
                AppAnalytics.SIGNALING_PHASE_PRE_OPEN, SystemClock.elapsedRealtime() - peerInitAtMs);
        // Only the callee publishes its id; the caller's ConnIdListener reads it from the same
        // node and starts the call.
        if (!caller && signalRef != null) signalRef.child("connId").setValue(peerId);
    }

    private void onMediaConnected() {
        // connectedAtMs doubles as the once-only guard, so a repeated remote-stream report changes
        // nothing.
        if (pageExit || connectedAtMs > 0) return;
        connectedAtMs = System.currentTimeMillis();
        cancelConnectionTimeout();
        mainHandler.removeCallbacks(firstFrameTimeout);
        binding.loadingGroup.setVisibility(View.GONE);
        binding.connectingLottie.setVisibility(View.GONE);
        binding.controls.setVisibility(View.VISIBLE);
        privacyBlur.onCallMediaReady();
        inCallChat.onCallConnected();
        if (fromChatDirect) AppAnalytics.logChatCallConnected(this, caller ? "caller" : "callee");
        // Posted rather than delayed, so the timer shows 00:00 at once.
        mainHandler.post(tick);
    }

    /**
     * Ends the call once: a connected call, or a hang-up, goes to the post-call screen; a random
     * call that never connected goes back to the queue with partner_lost. Chat calls return to chat.
     */
    private void leave(String cause, @Nullable String postReason) {
        if (ended) return;
        logCallEndOnce(cause);
        // Teardown runs before navigation; it sets ended, so any later call returns at the top.
        releaseCall();
        long endMs = System.currentTimeMillis();
        int sec = connectedAtMs > 0 ? (int) ((endMs - connectedAtMs) / 1000L) : 0;
        // Only connected calls reach call history and the notification primer; a null reason is
        // stored as HANGUP.
        if (connectedAtMs > 0) {
            NotificationPrimer.onCallEnded(this, sec);
            int msgs = inCallChat.getChatCount();
            CallHistoryStore.recordFinishedCall(this, partnerUserId, partnerName, partnerPhoto, null, null,
                    connectedAtMs, endMs, postReason != null ? postReason : "HANGUP", msgs > 0, msgs);
        }
        if (fromChatDirect) {
            finish();
            return;
        }
        Intent next;
        // Routing example: a hang-up before connecting has a null reason and goes to
        // ReconnectActivity with 0 s; a peer error before connecting has a reason and goes to
        // LoadRealCallActivity; any connected call goes to ReconnectActivity.
        if (connectedAtMs > 0 || postReason == null) {
            next = new Intent(this, ReconnectActivity.class)
                    .putExtra(ReconnectActivity.EXTRA_PARTNER_NAME, partnerName)
                    .putExtra(ReconnectActivity.EXTRA_PARTNER_PHOTO, partnerPhoto)
                    .putExtra(ReconnectActivity.EXTRA_DURATION_SEC, sec)
                    .putExtra(ReconnectActivity.EXTRA_END_REASON, postReason);
        } else {
            next = new Intent(this, LoadRealCallActivity.class)
                    .putExtra(LoadRealCallActivity.EXTRA_PARTNER_LOST, true)
                    .putExtra("male_or_female", getIntent().getStringExtra("male_or_female"))
                    .putExtra(LoadRealCallActivity.EXTRA_FILTER_CHOICE,
                            getIntent().getStringExtra(LoadRealCallActivity.EXTRA_FILTER_CHOICE));
        }
        startActivity(next);
        finish();
    }

    /** Stops the page and timers and removes the pair's signalling node and our queue entry. */
    private void releaseCall() {
        if (ended) return;
        ended = true;
        // A page whose renderer is gone (PeerWebViewClient sets pageExit) is not called again.
        if (!pageExit) binding.webViewCall.loadUrl("javascript:hangUp()");
        pageExit = true;
        // Drops both timeouts, the tick, and any bridge or script runnables still queued on
        // mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        removeConnIdListeners();
        // On the queue path this node is onlineusers/<createdBy>, which for the callee is its own
        // entry.
        if (signalRef != null) signalRef.removeValue();
        // Our own queue entry is removed too, for both roles.
        if (username != null) FirebaseDatabase.getInstance().getReference("onlineusers").child(username).removeValue();
    }

    @Override
    public void onBackPressed() {
        // A connected call asks for confirmation first; before connection, back leaves at once.
        if (connectedAtMs > 0) {
            CallExitGuard.confirmEnd(this, () -> leave(FeatureAdoption.CAUSE_USER_HANGUP, null));
        } else {
            leave(FeatureAdoption.CAUSE_USER_HANGUP, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Logs destroyed only if no end was logged yet. releaseCall is a no-op if leave already
        // ran, and when it runs here no next screen is started.
        logCallEndOnce(FeatureAdoption.CAUSE_DESTROYED);
        releaseCall();
        // The bridge is detached before destroy so the page has no interface left to call
        // afterward.
        binding.webViewCall.removeJavascriptInterface(JS_BRIDGE);
        binding.webViewCall.destroy();
        super.onDestroy();
    }

    private void showReportSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.SheetDialog);
        sheet.setContentView(R.layout.call_option_dialog_report);
        ReportSheetUi.bind(sheet, () -> {
            sheet.dismiss();
            showBlockConfirm();
        });
        // rows, checks and reasons are read by the same index, the position of the tapped row.
        int[] rows = {R.id.sexual_content_layout, R.id.abuse_layout, R.id.spam_layout,
                R.id.underage_layout, R.id.dontlike_layout, R.id.other_issues_layout};
        int[] checks = {R.id.ic_check_gender, R.id.ic_check_abuse, R.id.ic_check_underage,
                R.id.ic_check_dserv, R.id.ic_dontlike, R.id.ic_check_issu};
        String[] reasons = {getString(R.string.report_reason_sexual), getString(R.string.report_reason_abuse),
                getString(R.string.report_reason_spam), getString(R.string.report_reason_underage),
                getString(R.string.report_reason_childlike), getString(R.string.report_reason_other)};
        // A one-element array lets the click lambdas change the choice. It starts at 0, so
        // submitting without a tap reports the first reason.
        int[] picked = {0};
        for (int i = 0; i < rows.length; i++) {
            final int index = i;
            View row = sheet.findViewById(rows[i]);
            if (row != null) row.setOnClickListener(v -> {
                picked[0] = index;
                for (int j = 0; j < checks.length; j++) {
                    ImageView check = sheet.findViewById(checks[j]);
                    // Only the tapped row's check gets the selected background; all the others are
                    // reset.
                    if (check != null) check.setBackgroundResource(j == index
                            ? R.drawable.bg_circle_selected : R.drawable.bg_round_unseleted);
                }
            });
        }
        View submit = sheet.findViewById(R.id.submit);
        if (submit != null) submit.setOnClickListener(v -> {
            CallReportSubmitter.submit(this, null, partnerName != null ? partnerName : partnerUserId,
                    reasons[picked[0]], "video_call");
            // Analytics gets a token for the index, not the reason text.
            AppAnalytics.logUserReport(this, FeatureAdoption.reportReasonToken(picked[0]), "call");
            Toast.makeText(this, R.string.report_title, Toast.LENGTH_SHORT).show();
            sheet.dismiss();
        });
        DialogMotion.apply(sheet);
        sheet.show();
    }

    private void showBlockConfirm() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(getLayoutInflater().inflate(R.layout.report_dialog_report, null)).create();
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogMotion.apply(dialog);
        dialog.show();
        // Looked up after show(), once the dialog has installed its content view.
        View cancel = dialog.findViewById(R.id.cancelReport);
        View block = dialog.findViewById(R.id.btnBlock);
        if (cancel != null) cancel.setOnClickListener(v -> dialog.dismiss());
        if (block != null) block.setOnClickListener(v -> {
            // Blocking needs both ids for the path; without them the tap does nothing.
            if (username == null || partnerUserId == null) return;
            Map<String, Object> entry = new HashMap<>();
            entry.put("name", partnerName != null ? partnerName : partnerUserId);
            entry.put("timestamp", System.currentTimeMillis());
            // Writes into the Blocked tree that BlockActivity lists. On success the call ends with
            // BLOCK: a connected call goes to ReconnectActivity, and an unconnected random call
            // goes back to the queue.
            FirebaseDatabase.getInstance().getReference("Blocked").child(username).child(partnerUserId)
                    .setValue(entry)
                    .addOnCompleteListener(new BlockCompleteListener(this, dialog))
                    .addOnSuccessListener(u -> leave(FeatureAdoption.CAUSE_BLOCK, "BLOCK"));
        });
    }

    /** In-call chat over the page's PeerJS data connection. */
    private final class JsChatTransport implements InCallChatController.Transport {
        /**
         * Runs on the UI thread, where evaluateJavascript must be called; after teardown the
         * callback gets false without touching the page. The page's return value comes back
         * JSON-encoded, so only a boolean true counts as sent.
         */
        private void send(String fn, String arg, InCallChatController.ResultCallback cb) {
            mainHandler.post(() -> {
                if (pageExit) cb.onResult(false);
                else binding.webViewCall.evaluateJavascript(fn + "(" + arg + ")", r -> cb.onResult("true".equals(r)));
            });
        }

        @Override
        public void sendText(String text, InCallChatController.ResultCallback cb) {
            // JSONObject.quote wraps the text in quotes and escapes it, so it reaches the page as
            // one string argument; example: a text containing a quote mark arrives with that mark
            // escaped.
            send("sendText", JSONObject.quote(text), cb);
        }

        @Override
        public void sendEmoji(String emoji, InCallChatController.ResultCallback cb) {
            send("sendEmoji", JSONObject.quote(emoji), cb);
        }

        @Override
        public void sendTyping(boolean typing, InCallChatController.ResultCallback cb) {
            // Passed as a bare true or false literal.
            send("sendTyping", String.valueOf(typing), cb);
        }
    }

    /** What the call page reports, as window.Android; calls arrive off the UI thread. */
    final class CallBridge {
        @JavascriptInterface
        public void onPeerOpen(String peerId) {
            // Posted to the UI thread, like every callback here that changes activity state.
            mainHandler.post(() -> VideoCallActivity.this.onPeerOpen(peerId));
        }

        @JavascriptInterface
        public void onPeerError(String type, String phase) {
            mainHandler.post(() -> {
                if (pageExit) return;
                AppAnalytics.logCallSignaling(VideoCallActivity.this, AppAnalytics.SIGNALING_OUTCOME_ERROR, type,
                        callType(), phase, SystemClock.elapsedRealtime() - peerInitAtMs);
                // peer-unavailable ends as partner-left, and any other error ends with ERROR. Both
                // reasons are non-null, so before connection either one goes back to the queue.
                if ("peer-unavailable".equals(type)) handlePartnerLeft(FeatureAdoption.CAUSE_PEER_LEFT);
                else leave(FeatureAdoption.CAUSE_SIGNALING_ERROR, "ERROR");
            });
        }

        /** The first remote frame is playing. */
        @JavascriptInterface
        public void onRemoteStream() {
            mainHandler.post(VideoCallActivity.this::onMediaConnected);
        }

        /** The partner hung up or the connection closed. */
        @JavascriptInterface
        public void onCallClosed() {
            mainHandler.post(() -> {
                // Once pageExit is set, a close caused by our own hangUp is ignored, so leave is
                // not retried.
                if (!pageExit) handlePartnerLeft(FeatureAdoption.CAUSE_PEER_LEFT);
            });
        }

        @JavascriptInterface
        public void onPrivacyBlurFrame(String dataUrl) {
            // Runs on the bridge thread without posting, as do the chat callbacks below; the
            // controllers receive them there.
            if (!pageExit) privacyBlur.onPrivacyBlurFrame(dataUrl);
        }

        @JavascriptInterface
        public void onRemoveBlur() {
            privacyBlur.onRemoveBlurFromJs();
        }

        @JavascriptInterface
        public void onPartnerSelfBlur(boolean on) {
            mainHandler.post(() -> privacyBlur.setPartnerSelfBlur(on));
        }

        @JavascriptInterface
        public void onChatOpen() {
            inCallChat.flushPendingTextQueue();
        }

        @JavascriptInterface
        public void onChatMessage(String text) {
            inCallChat.onMessageReceived(text);
        }

        @JavascriptInterface
        public void onChatReaction(String emoji) {
            inCallChat.onReactionReceived(emoji);
        }

        @JavascriptInterface
        public void onChatTyping(boolean typing) {
            inCallChat.onRemoteTyping(typing);
        }
    }
}
