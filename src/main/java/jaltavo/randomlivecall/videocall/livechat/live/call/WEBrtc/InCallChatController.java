/*
 * Runs the in-call text chat, emoji reactions, typing indicator and icebreaker chips on top of a
 * set of views supplied by the caller, and sends everything outward through a Transport. User
 * input (typed text, chip taps, emoji cells, the keyboard action) goes through sendChat, sendEmoji
 * and emitTyping to the transport. Each transport result is posted back onto the main-thread
 * handler before it touches any state. Incoming events from the public on* methods are posted to
 * that same handler, where they update the history list, unread dot, preview line and emoji
 * overlay. Timers for previews, typing and tray hiding also share that handler, which is why
 * clear() can cancel them all at once.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;

/**
 * Built once per screen with the caller's views and a transport. The public on* and flush methods
 * post their UI work to the main-thread handler, so callers need not be on the main thread.
 * clear() resets the chat state so the same instance can serve the next call.
 */
public final class InCallChatController {
    private static final int MAX_BUBBLES = 5;
    /**
     * Minimum gap between two outgoing emoji. For example, taps at 1000 ms and 1500 ms: the second
     * is dropped because 500 < 800.
     */
    private static final long EMOJI_THROTTLE_MS = 800;
    /**
     * Enforced twice, by the input's length filter and by sanitizeText. The second check also
     * applies to incoming text.
     */
    private static final int MAX_CHARS = 80;
    private static final long PREVIEW_HIDE_MS = 3000;
    private static final long TYPING_IDLE_MS = 1200;
    /**
     * One dot step per tick, so a full ".", "..", "..." cycle takes 3 × 350 = 1050 ms.
     */
    private static final long TYPING_ANIM_MS = 350;
    private static final long EMOJI_TRAY_HIDE_MS = 3000;
    private static final long ICEBREAKER_HIDE_MS = 18000;
    /**
     * Used only when animations are disabled, where the overlay is cleared after 1200 + 300 = 1500
     * ms.
     */
    private static final long EMOJI_FLY_MS = 1200;

    /**
     * ok == false means the send failed. Each caller decides its own recovery: queue the text,
     * revert the typing flag, or skip the emoji animation.
     */
    public interface ResultCallback {
        void onResult(boolean ok);
    }

    /**
     * The controller makes no assumption about which thread calls back. Every callback it passes
     * re-posts its work to the main handler.
     */
    public interface Transport {
        /**
         * On failure the text stays in history and is appended to pendingTexts for a later flush.
         */
        void sendText(@NonNull String text, @NonNull ResultCallback callback);

        /**
         * The local fly-up animation runs only when this reports success.
         */
        void sendEmoji(@NonNull String emoji, @NonNull ResultCallback callback);

        /**
         * A failed report flips localTypingSent back so the next change is sent again.
         */
        void sendTyping(boolean typing, @NonNull ResultCallback callback);
    }

    /**
     * One stored chat line. mine selects the end-aligned bubble background; otherwise it is
     * start-aligned.
     */
    private static final class HistoryItem {
        final String text;
        final boolean mine;

        HistoryItem(String text, boolean mine) {
            this.text = text;
            this.mine = mine;
        }
    }

    private final Activity activity;
    private final LayoutInflater inflater;
    private final LinearLayout bubbles;
    private final TextView emojiOverlay;
    private final TextView incomingPreview;
    private final View chatOverlay;
    private final View messageContainer;
    private final View callBottomBar;
    private final View messageUnreadDot;
    private final LinearLayout emojiTray;
    private final Transport transport;
    /**
     * Every timer and every transport result runs through this handler. clear() wipes all of its
     * posts with one call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds at most 40 items, oldest first. It outlives the on-screen rows because replayHistory
     * rebuilds the list from it each time the panel opens.
     */
    private final ArrayList<HistoryItem> history = new ArrayList<>();
    /**
     * FIFO of outgoing texts whose first send failed. Only flushPendingTextQueue drains it, and
     * the head is removed only after a successful resend.
     */
    private final ArrayDeque<String> pendingTexts = new ArrayDeque<>();

    /**
     * Filled by bindChatViews. Each may be null if the layout lacks the view, and every user
     * checks for that.
     */
    private LinearLayout chatHistory;
    private ScrollView chatScroll;
    private EditText chatInput;
    /**
     * Non-null while icebreaker chips are shown. It also guards showIcebreakerChips against adding
     * a second row.
     */
    private LinearLayout icebreakerRow;

    /**
     * Optional smart-reply row that hosts the icebreaker chips when present; otherwise the
     * chips go into {@link #bubbles}. The row is hidden while the input has text. Both
     * lookups are nullable so the controller still works against a layout without them.
     */
    @Nullable private final View smartReplyRow;
    @Nullable private final LinearLayout smartReplyChips;

    /**
     * Shared by two timers: hiding a message preview and ending a stale remote-typing indicator.
     * Scheduling either one cancels the other.
     */
    private Runnable hidePreviewRunnable;
    private Runnable typingIdleRunnable;
    private Runnable typingAnimRunnable;
    private Runnable hideEmojiTrayRunnable;
    private Runnable hideIcebreakerRunnable;

    /**
     * Starts at 0, so the first emoji passes the throttle because elapsed time since boot is far
     * beyond 800 ms.
     */
    private long lastEmojiSentAtMs = 0L;
    /**
     * When true, the emoji tray stays up outside the chat panel, never auto-hides, and is tucked
     * away only while the panel is open.
     */
    private boolean persistentTray = false;
    /**
     * Last typing state reported to the peer. emitTyping compares against it so only changes go
     * out.
     */
    private boolean localTypingSent = false;
    /**
     * The typing-dots loop checks this on every tick and stops once it is false.
     */
    private boolean remoteTypingActive = false;
    /**
     * Cycles 1 → 2 → 3 → 1 to set how many dots follow the typing label.
     */
    private int typingDots = 1;
    /**
     * Keyboard state from the previous insets pass, so a visible-to-hidden change can be detected.
     */
    private boolean wasKeyboardVisible = false;

    public InCallChatController(@NonNull Activity activity,
                                @NonNull LinearLayout bubbles,
                                @NonNull TextView emojiOverlay,
                                @NonNull TextView incomingPreview,
                                @NonNull View chatOverlay,
                                @NonNull View messageContainer,
                                @NonNull LinearLayout emojiTray,
                                @NonNull View chatToggle,
                                @NonNull View emojiToggle,
                                @NonNull Transport transport) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.bubbles = bubbles;
        this.emojiOverlay = emojiOverlay;
        this.incomingPreview = incomingPreview;
        this.chatOverlay = chatOverlay;
        this.messageContainer = messageContainer;
        // These views may be missing from the layout, so each lookup can return null.
        this.callBottomBar = activity.findViewById(R.id.other_actionBar);
        this.messageUnreadDot = activity.findViewById(R.id.other_messageUnreadDot);
        this.smartReplyRow = activity.findViewById(R.id.other_smartReplyRow);
        this.smartReplyChips = activity.findViewById(R.id.other_smartReplyChips);
        this.emojiTray = emojiTray;
        this.transport = transport;

        // Binding runs after every field is assigned because the listeners read those fields.
        // bindChatViews also sets chatInput, which the chip and keyboard paths depend on.
        bindChatViews(chatOverlay, messageContainer);
        bindEmojiViews(emojiTray);
        bindImeForChatViews();

        chatToggle.setOnClickListener(v -> toggleChatOverlay());
        emojiToggle.setOnClickListener(v -> toggleEmojiTray());
    }

    private void addChip(@NonNull LinearLayout row, @NonNull String prompt) {
        final TextView chip = new TextView(activity);
        chip.setText(prompt);
        chip.setTextSize(13);
        chip.setTextColor(0xFFFFFFFF);
        chip.setTypeface(ResourcesCompat.getFont(activity, R.font.font_extrabold));
        chip.setGravity(Gravity.CENTER);
        // Single-line labels so a long prompt can't push the chip taller than the strip.
        chip.setMaxLines(1);
        int pad14 = dp(14);
        chip.setPadding(pad14, 0, pad14, 0);
        chip.setBackgroundResource(R.drawable.bg_smart_reply_chip);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, dp(36));
        p.setMarginEnd(dp(8));
        chip.setLayoutParams(p);
        // A chip reuses sendChat by loading its prompt into the input, so it gets the same
        // trimming, history entry and typing stop as a typed message.
        chip.setOnClickListener(v -> {
            // Pop the chip, open the chat panel if needed and send the prompt as a message.
            CallMotion.chipPop(v);
            if (chatOverlay.getVisibility() != View.VISIBLE) {
                toggleChatOverlay();
            }
            if (chatInput != null) {
                chatInput.setText(prompt);
                sendChat();
            }
            // Each chip is single-use. When the last one goes, the whole row is dropped and any
            // pending hide timer is cancelled.
            row.removeView(chip);
            if (row.getChildCount() == 0) {
                removeIcebreakers();
            }
            updateSmartReplyRowVisibility(false);
        });
        row.addView(chip);
    }

    private void addHistory(@NonNull String text, boolean mine) {
        // Trims from the front past 40. For example, adding the 41st item removes index 0, keeping
        // the newest 40.
        history.add(new HistoryItem(text, mine));
        while (history.size() > 40) history.remove(0);
        // With no history view bound the message is only stored; replayHistory will render it
        // later.
        if (chatHistory != null) {
            appendHistoryRow(text, mine);
        }
    }

    private void appendHistoryRow(@NonNull String text, boolean mine) {
        if (chatHistory == null) return;

        // Inflating with the parent but without attaching lets the row resolve its XML attributes.
        // Its layout params are then replaced below.
        TextView tv = (TextView) inflater.inflate(R.layout.row_other_chat, chatHistory, false);
        tv.setText(text);
        tv.setBackgroundResource(mine ? R.drawable.bg_chat_bubble_mine : R.drawable.bg_chat_bubble_other);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Own messages sit at the end edge, the peer's at the start edge.
        p.gravity = mine ? Gravity.END : Gravity.START;
        p.topMargin = dp(8);
        tv.setLayoutParams(p);
        chatHistory.addView(tv);
        // Re-evaluates the scroll height on every row, since the list may have just crossed the
        // cap.
        capChatList();

        // Scroll to bottom after layout pass so new message is visible
        if (chatScroll != null) {
            // Posted so the scroll happens after the new row has been laid out; scrolling
            // immediately would stop short of it.
            chatScroll.post(() -> chatScroll.fullScroll(View.FOCUS_DOWN));
        }
    }

    private void bindChatViews(@NonNull View overlay, @NonNull View container) {
        chatHistory = overlay.findViewById(R.id.other_chatHistory);
        chatScroll = overlay.findViewById(R.id.other_chatScroll);
        // Render the ScrollView without an offscreen layer.
        if (chatScroll != null) {
            chatScroll.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        View close = overlay.findViewById(R.id.other_closeChat);
        if (close != null) {
            close.setOnClickListener(v -> toggleChatOverlay());
        }

        chatInput = container.findViewById(R.id.other_chatInput);
        View send = container.findViewById(R.id.other_sendChat);

        if (chatInput != null) {
            // Caps typed input at 80 chars; sendChat still trims and re-caps what it sends.
            chatInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CHARS)});

            // Toggle the smart-reply row while the user is actively typing — empty input
            // returns the row to view, any draft pushes it out. Doing this here (vs in the
            // chip-tap path) means ANY surface that empties the input (send button, IME
            // action, manual delete, programmatic clear) restores the row without the chip
            // handler having to special-case each one.
            chatInput.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) {
                    // Whitespace-only input counts as empty, so spaces alone never send a typing
                    // signal or hide the chip row.
                    boolean hasText = s != null && s.toString().trim().length() > 0;
                    updateSmartReplyRowVisibility(hasText);
                    if (hasText) {
                        // Every edit restarts the idle timer, so typing(false) goes out 1200 ms
                        // after the last keystroke. Thanks to the dedupe in emitTyping,
                        // typing(true) goes out only once per burst.
                        emitTyping(true);
                        scheduleTypingIdleStop();
                    } else {
                        emitTyping(false);
                    }
                }
            });

            chatInput.setOnEditorActionListener((v, actionId, event) -> {
                // Handles both the IME send action and a hardware Enter key-down. Returning true
                // consumes the event so the keyboard does not also run its default action.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                                event.getAction() == KeyEvent.ACTION_DOWN)) {
                    sendChat();
                    return true;
                }
                return false;
            });
        }

        if (send != null) {
            send.setOnClickListener(v -> sendChat());
        }
    }

    private void bindEmojiCell(@NonNull LinearLayout emojiTray, int cellId, @NonNull String emoji) {
        // A cell missing from the layout is silently skipped, so trays with fewer cells still
        // work.
        TextView cell = emojiTray.findViewById(cellId);
        if (cell != null) {
            cell.setOnClickListener(v -> {
                // Pop confirms the tap registered before the emoji is sent.
                CallMotion.reactionPop(v);
                sendEmoji(emoji);
            });
        }
    }

    private void bindEmojiViews(@NonNull LinearLayout emojiTray) {
        bindEmojiCell(emojiTray, R.id.other_emojiWave, "👋");
        bindEmojiCell(emojiTray, R.id.other_emojiLaugh, "😂");
        bindEmojiCell(emojiTray, R.id.other_emojiHeart, "\u2764\ufe0f");
        bindEmojiCell(emojiTray, R.id.other_emojiLove, "😍");
        bindEmojiCell(emojiTray, R.id.other_emojiThumb, "👍");
        bindEmojiCell(emojiTray, R.id.other_emojiClap, "🎉");
    }

    private void bindImeForChatViews() {
        // The keyboard counts as open only when the IME inset exceeds the nav bar inset. For
        // example, with nav = 48 px and IME = 0, padding is 48 and the keyboard is closed; with
        // IME = 900, padding is 900 and it is open.
        ViewCompat.setOnApplyWindowInsetsListener(messageContainer, (view, insets) -> {
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            boolean keyboardVisible = ime.bottom > nav.bottom;
            int bottomInset = Math.max(ime.bottom, nav.bottom);

            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    bottomInset
            );

            // Dismissing the keyboard while the panel is open closes the chat UI. hideKeyboard is
            // false because the keyboard is already gone.
            if (wasKeyboardVisible && !keyboardVisible &&
                    chatOverlay.getVisibility() == View.VISIBLE &&
                    messageContainer.getVisibility() == View.VISIBLE) {
                closeChatUi(false);
            }
            wasKeyboardVisible = keyboardVisible;
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
    }

    private void cancelEmojiTrayHide() {
        if (hideEmojiTrayRunnable != null) {
            mainHandler.removeCallbacks(hideEmojiTrayRunnable);
            hideEmojiTrayRunnable = null;
        }
    }

    /**
     * Limits the chat scroller to 156 dp. The work is posted because it reads measured heights,
     * which are only valid after layout.
     */
    private void capChatList() {
        if (chatScroll == null || chatHistory == null) return;
        chatScroll.post(() -> {
            final int maxHeight = dp(156);
            final int intrinsic = chatHistory.getHeight()
                    + chatScroll.getPaddingTop()
                    + chatScroll.getPaddingBottom();
            final ViewGroup.LayoutParams lp = chatScroll.getLayoutParams();
            // At density 2 the cap is 312 px. Content of 400 px pins the scroller at 312 and makes
            // it scroll; 200 px of content lets it wrap.
            final int target = intrinsic > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Layout params are written only when the target changes, avoiding a new layout pass
            // on every message.
            if (lp != null && lp.height != target) {
                lp.height = target;
                chatScroll.setLayoutParams(lp);
            }
        });
    }

    private void closeChatUi(boolean hideKeyboard) {
        // Hide the chat UI, then animate the tray closed; a persistent emoji tray rides along.
        chatOverlay.setVisibility(View.GONE);
        messageContainer.setVisibility(View.GONE);
        // The emoji tray is passed to the close animation only when it is persistent, since only
        // then does it reappear with the bottom bar.
        CallMotion.trayClose(messageContainer, callBottomBar,
            persistentTray ? emojiTray : null);
        if (persistentTray) {
            emojiTray.setVisibility(View.VISIBLE);
        }
        if (callBottomBar != null) {
            callBottomBar.setVisibility(View.VISIBLE);
        }
        // The camera switch button is looked up each time; it is made invisible while the panel is
        // open and restored here.
        View btnSwitchCamera = activity.findViewById(R.id.other_btnSwitchCamera);
        if (btnSwitchCamera != null) {
            btnSwitchCamera.setVisibility(View.VISIBLE);
        }
        // Closing the panel always ends the local typing signal so the peer does not see a stale
        // indicator.
        emitTyping(false);
        if (hideKeyboard) hideKeyboard();
    }

    /**
     * Converts dp to pixels with rounding. For example, at density 2.75, dp(14) = round(38.5) =
     * 39.
     */
    private int dp(int value) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    /**
     * Optimistic update: the flag changes before the result arrives. On failure it reverts, so if
     * typing(true) fails, the next keystroke sends typing(true) again.
     */
    private void emitTyping(boolean typing) {
        if (typing == localTypingSent) return;
        localTypingSent = typing;
        transport.sendTyping(typing, ok -> mainHandler.post(() -> {
            if (!ok) {
                localTypingSent = !typing;
            }
        }));
    }

    /**
     * Sends the head of the queue and removes it only after the transport reports success. It then
     * recurses from the callback, so texts go out strictly one at a time and in order. A failure
     * stops the drain with that text still first.
     */
    private void flushPendingTextsInternal() {
        if (pendingTexts.isEmpty()) return;
        String next = pendingTexts.peekFirst();
        // Null or empty entries are dropped without a send so they cannot stall the queue.
        if (next == null || next.isEmpty()) {
            pendingTexts.pollFirst();
            flushPendingTextsInternal();
            return;
        }
        transport.sendText(next, ok -> {
            mainHandler.post(() -> {
                if (!ok) return;
                pendingTexts.pollFirst();
                flushPendingTextsInternal();
            });
        });
    }

    /**
     * Also cancels whichever timer currently occupies the shared preview slot.
     */
    private void hideIncomingPreviewNow() {
        incomingPreview.setVisibility(View.GONE);
        incomingPreview.setText("");
        if (hidePreviewRunnable != null) {
            mainHandler.removeCallbacks(hidePreviewRunnable);
            hidePreviewRunnable = null;
        }
    }

    private void hideKeyboard() {
        if (chatInput != null) {
            chatInput.clearFocus();
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Any attached view's window token works for hiding the IME. The container is the fallback
        // when there is no input field.
        View token = chatInput != null ? chatInput : messageContainer;
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
        }
    }

    private void removeIcebreakers() {
        if (hideIcebreakerRunnable != null) {
            mainHandler.removeCallbacks(hideIcebreakerRunnable);
            hideIcebreakerRunnable = null;
        }
        // The row may live in either host depending on whether the smart-reply strip exists, so
        // removal is requested from both.
        if (icebreakerRow != null) {
            if (smartReplyChips != null) {
                smartReplyChips.removeView(icebreakerRow);
            }
            bubbles.removeView(icebreakerRow);
        }
        icebreakerRow = null;
        updateSmartReplyRowVisibility(false);
    }

    /** Clear chat history UI and re-inflate all stored messages (survives chat overlay close/open). */
    private void replayHistory() {
        if (chatHistory == null) return;

        // Existing rows are removed first because addHistory also appends rows while the panel is
        // closed; replaying on top of them would duplicate messages.
        chatHistory.removeAllViews();
        for (HistoryItem item : history) {
            appendHistoryRow(item.text, item.mine);
        }
        capChatList();
        if (chatScroll != null) {
            chatScroll.post(() -> chatScroll.fullScroll(View.FOCUS_DOWN));
        }
    }

    @NonNull
    private static String sanitizeEmoji(@Nullable String raw) {
        if (raw == null) return "";
        String clean = raw.trim();
        if (clean.length() > 8) clean = clean.substring(0, 8);
        return clean;
    }

    @NonNull
    private static String sanitizeText(@Nullable String raw) {
        if (raw == null) return "";
        String clean = raw.trim();
        if (clean.length() > MAX_CHARS) clean = clean.substring(0, MAX_CHARS);
        return clean;
    }

    private void scheduleEmojiTrayHide() {
        // Any previous timer is cancelled first, so only the latest open governs when the tray
        // hides.
        cancelEmojiTrayHide();
        hideEmojiTrayRunnable = () -> emojiTray.setVisibility(View.GONE);
        mainHandler.postDelayed(hideEmojiTrayRunnable, EMOJI_TRAY_HIDE_MS);
    }

    /**
     * Each remote typing(true) pushes this back. If 2200 ms pass without another, the indicator
     * ends as though typing(false) had arrived.
     */
    private void scheduleTypingAutoHide() {
        if (hidePreviewRunnable != null) mainHandler.removeCallbacks(hidePreviewRunnable);
        hidePreviewRunnable = () -> {
            remoteTypingActive = false;
            stopTypingPreviewAnimation(false);
        };
        mainHandler.postDelayed(hidePreviewRunnable, 2200L);
    }

    private void scheduleTypingIdleStop() {
        // Only the latest keystroke's timer survives, which is what makes the idle stop measure
        // from the last edit.
        if (typingIdleRunnable != null) mainHandler.removeCallbacks(typingIdleRunnable);
        typingIdleRunnable = () -> emitTyping(false);
        mainHandler.postDelayed(typingIdleRunnable, TYPING_IDLE_MS);
    }

    private void sendChat() {
        if (chatInput == null) return;
        String msg = sanitizeText(chatInput.getText() != null ? chatInput.getText().toString() : "");
        // Blank or whitespace-only drafts are ignored and the input is left as it was.
        if (msg.isEmpty()) return;

        // Clearing the input fires the TextWatcher, which re-shows the chip row before the message
        // goes out.
        chatInput.setText("");
        emitTyping(false);

        // History is added before the send result, so the bubble appears immediately. A failed
        // text stays visible and is queued, not removed.
        addHistory(msg, true);
        transport.sendText(msg, ok -> mainHandler.post(() -> {
            if (!ok) {
                // Queued for a later flushPendingTextQueue call; nothing here retries
                // automatically.
                pendingTexts.addLast(msg);
            }
        }));
    }

    private void sendEmoji(@NonNull String emoji) {
        long now = SystemClock.elapsedRealtime();
        // The timestamp is taken before the send result, so even a failed emoji blocks further
        // emoji for 800 ms.
        if (now - lastEmojiSentAtMs < EMOJI_THROTTLE_MS) return;
        lastEmojiSentAtMs = now;

        transport.sendEmoji(emoji, ok -> mainHandler.post(() -> {
            if (!ok) return;
            // A non-persistent tray closes after a successful send; a persistent one stays open.
            if (!persistentTray) {
                emojiTray.setVisibility(View.GONE);
            }
            showEmojiOverlay(emoji, false);
        }));
    }

    private void setUnreadDotVisible(boolean visible) {
        if (messageUnreadDot != null) {
            messageUnreadDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showEmojiOverlay(@NonNull String emoji, boolean largeReceived) {
        // Cancels any running animation and resets every animated property, so a new emoji always
        // starts from the same state.
        emojiOverlay.animate().cancel();
        emojiOverlay.setText(emoji);
        emojiOverlay.setTextSize(largeReceived ? 56 : 34);
        emojiOverlay.setVisibility(View.VISIBLE);
        emojiOverlay.setAlpha(1f);
        emojiOverlay.setTranslationY(0f);
        emojiOverlay.setScaleX(1f);
        emojiOverlay.setScaleY(1f);

        final Runnable clear = () -> {
            emojiOverlay.setVisibility(View.GONE);
            emojiOverlay.setText("");
            emojiOverlay.setAlpha(1f);
            emojiOverlay.setTranslationY(0f);
            emojiOverlay.setScaleX(1f);
            emojiOverlay.setScaleY(1f);
        };
        // With animations disabled the emoji is simply shown and then cleared after EMOJI_FLY_MS +
        // 300.
        if (!MotionUtils.animationsEnabled()) {
            mainHandler.postDelayed(clear, EMOJI_FLY_MS + 300);
            return;
        }

        // Ease-out curve: fast at the start, settling at the end.
        PathInterpolator move = new PathInterpolator(0f, 0f, 0.20f, 1f);
        if (!largeReceived) {
            // Outgoing acknowledgement: gentle rise + fade so the user knows the reaction landed.
            emojiOverlay.animate()
                    .translationY(-dp(40))
                    .alpha(0f)
                    .setDuration(1800L)
                    .setInterpolator(move)
                    .withEndAction(clear)
                    .start();
            return;
        }
        // Incoming reaction: scale up and drift upward, then fade out.
        emojiOverlay.setScaleX(0.8f);
        emojiOverlay.setScaleY(0.8f);
        emojiOverlay.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .translationY(-dp(64))
                .setDuration(2600L)
                .setInterpolator(move)
                .withEndAction(clear)
                .start();
        // Fade the emoji out during the later part of the drift.
        mainHandler.postDelayed(() -> {
            if (emojiOverlay.getVisibility() == View.VISIBLE) {
                ObjectAnimator fade = ObjectAnimator
                        .ofFloat(emojiOverlay, View.ALPHA, 1f, 0f);
                fade.setDuration(780L);
                fade.start();
            }
        }, 1820L);
    }

    private void showIcebreakerChips() {
        // Returns early while a row exists, so repeated connect events never stack chip rows.
        if (icebreakerRow != null) return;
        // Chips go into the dedicated smart-reply strip when the layout has one, otherwise into
        // the floating bubble area.
        final ViewGroup host = smartReplyChips != null ? smartReplyChips : bubbles;
        icebreakerRow = new LinearLayout(activity);
        icebreakerRow.setOrientation(LinearLayout.HORIZONTAL);
        icebreakerRow.setGravity(Gravity.START);
        icebreakerRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        addChip(icebreakerRow, activity.getString(R.string.other_chat_chip1));
        addChip(icebreakerRow, activity.getString(R.string.other_chat_chip2));
        addChip(icebreakerRow, activity.getString(R.string.other_chat_chip3));

        host.addView(icebreakerRow);

        // Chips in the smart-reply row stay until tapped; chips inside `bubbles` are
        // removed after a timeout.
        if (smartReplyChips == null) {
            hideIcebreakerRunnable = this::removeIcebreakers;
            mainHandler.postDelayed(hideIcebreakerRunnable, ICEBREAKER_HIDE_MS);
        }
        // Called with false because no draft exists yet when the chips first appear.
        updateSmartReplyRowVisibility(false);
    }

    private void showIncomingPreview(@NonNull String msg) {
        // Stops the dots loop and clears the shared preview timer before the message text takes
        // over the same line.
        stopTypingPreviewAnimation(false);

        // For example, a 50-char message shows its first 40 chars plus "...", 43 chars in all.
        String previewText = msg.length() > 40 ? msg.substring(0, 40) + "..." : msg;
        incomingPreview.setText(previewText);
        incomingPreview.setVisibility(View.VISIBLE);

        if (hidePreviewRunnable != null) mainHandler.removeCallbacks(hidePreviewRunnable);
        hidePreviewRunnable = this::hideIncomingPreviewNow;
        mainHandler.postDelayed(hidePreviewRunnable, PREVIEW_HIDE_MS);
    }

    private void showKeyboard() {
        if (chatInput == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard without forcing it; toggleChatOverlay posts this
        // call after focusing the input.
        if (imm != null) imm.showSoftInput(chatInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private void startTypingPreviewAnimation() {
        // Passes true so only the previous loop is cancelled and the preview line stays visible.
        stopTypingPreviewAnimation(true);
        incomingPreview.setVisibility(View.VISIBLE);
        typingDots = 1;
        typingAnimRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop ends itself, without reposting, once remote typing stops or the chat
                // panel opens.
                if (!remoteTypingActive || chatOverlay.getVisibility() == View.VISIBLE) return;
                StringBuilder dots = new StringBuilder();
                for (int i = 0; i < typingDots; i++) dots.append(".");
                incomingPreview.setText(activity.getString(R.string.other_chat_preview_typing) + dots);
                // With typingDots = 3, this gives (3 % 3) + 1 = 1, wrapping back to a single dot.
                typingDots = (typingDots % 3) + 1;
                mainHandler.postDelayed(this, TYPING_ANIM_MS);
            }
        };
        mainHandler.post(typingAnimRunnable);
    }

    private void stopTypingPreviewAnimation(boolean showTypingIdle) {
        if (typingAnimRunnable != null) {
            mainHandler.removeCallbacks(typingAnimRunnable);
            typingAnimRunnable = null;
        }
        // false also hides the preview line and cancels the shared preview timer; true leaves the
        // line as it is.
        if (!showTypingIdle) {
            hideIncomingPreviewNow();
        }
    }

    private void toggleChatOverlay() {
        if (chatOverlay.getVisibility() == View.VISIBLE) {
            closeChatUi(true);
            return;
        }

        chatOverlay.setVisibility(View.VISIBLE);
        messageContainer.setVisibility(View.VISIBLE);

        // A persistent tray is hidden while the panel is open and restored by closeChatUi.
        if (persistentTray) {
            emojiTray.setVisibility(View.GONE);
        }
        if (callBottomBar != null) {
            callBottomBar.setVisibility(View.GONE);
        }
        // Animate the message tray open in place of the bottom bar.
        CallMotion.trayOpen(messageContainer, callBottomBar, persistentTray ? emojiTray : null);
        View btnSwitchCamera = activity.findViewById(R.id.other_btnSwitchCamera);
        if (btnSwitchCamera != null) {
            btnSwitchCamera.setVisibility(View.INVISIBLE);
        }

        // A leftover draft keeps the chip row hidden, matching what the TextWatcher would show.
        updateSmartReplyRowVisibility(chatInput != null
                && chatInput.getText() != null
                && chatInput.getText().toString().trim().length() > 0);

        // Opening the panel counts as reading, so the unread dot and preview are cleared.
        setUnreadDotVisible(false);
        stopTypingPreviewAnimation(false);
        hideIncomingPreviewNow();
        replayHistory();

        if (chatInput != null) {
            chatInput.requestFocus();
            // Requesting insets makes the listener recompute padding and keyboard state now that
            // the container is visible.
            ViewCompat.requestApplyInsets(messageContainer);
            // Posted so the keyboard request runs after focus has settled on the input.
            chatInput.post(this::showKeyboard);
        }
    }

    private void toggleEmojiTray() {
        // A persistent tray is always shown; there's nothing to toggle here.
        if (persistentTray) {
            emojiTray.setVisibility(View.VISIBLE);
            return;
        }
        // Otherwise toggle the floating tray with an auto-hide timer.
        if (emojiTray.getVisibility() == View.VISIBLE) {
            emojiTray.setVisibility(View.GONE);
            cancelEmojiTrayHide();
            return;
        }
        emojiTray.setVisibility(View.VISIBLE);
        // The floating tray closes on its own after 3000 ms unless an emoji is sent or the toggle
        // is tapped first.
        scheduleEmojiTrayHide();
    }

    /**
     * Show the smart-reply chip row only when there are chips AND the user is not
     * actively composing a message.
     */
    private void updateSmartReplyRowVisibility(boolean userIsTyping) {
        if (smartReplyRow == null) return;
        // A row whose chips have all been tapped counts as having no chips.
        final boolean hasChips = icebreakerRow != null && icebreakerRow.getChildCount() > 0;
        smartReplyRow.setVisibility((!hasChips || userIsTyping) ? View.GONE : View.VISIBLE);
    }

    public void clear() {
        // Drops every queued post and timer, including transport results already posted. Results
        // the transport delivers after this still post and run.
        mainHandler.removeCallbacksAndMessages(null);
        chatOverlay.setVisibility(View.GONE);
        messageContainer.setVisibility(View.GONE);
        emojiTray.setVisibility(persistentTray ? View.VISIBLE : View.GONE);
        incomingPreview.setVisibility(View.GONE);
        incomingPreview.setText("");
        bubbles.removeAllViews();
        history.clear();
        pendingTexts.clear();
        localTypingSent = false;
        remoteTypingActive = false;
        if (chatHistory != null) chatHistory.removeAllViews();
        if (chatInput != null) chatInput.setText("");
        // Also clears the smart-reply host and nulls icebreakerRow, so the next onCallConnected
        // can show chips again.
        removeIcebreakers();
        stopTypingPreviewAnimation(false);
        if (typingIdleRunnable != null) {
            mainHandler.removeCallbacks(typingIdleRunnable);
            typingIdleRunnable = null;
        }
        setUnreadDotVisible(false);
        emojiOverlay.setVisibility(View.GONE);
        emojiOverlay.setAlpha(1f);
        emojiOverlay.setTranslationY(0f);
        emojiOverlay.setText("");
        // Resetting the throttle lets the first emoji of the next call through immediately.
        lastEmojiSentAtMs = 0L;
    }

    public void flushPendingTextQueue() {
        // Posted so the queue is only touched on the main thread, like every other access to it.
        mainHandler.post(this::flushPendingTextsInternal);
    }

    public int getChatCount() {
        // Counts messages in both directions and never exceeds 40 because of the history cap.
        return history.size();
    }

    public void onCallConnected() {
        // Shows the icebreaker chips. showIcebreakerChips ignores the call while a row already
        // exists.
        mainHandler.post(this::showIcebreakerChips);
    }

    public void onMessageReceived(@Nullable String rawText) {
        // Sanitized before posting, so empty or whitespace-only messages never reach history or
        // the UI.
        final String text = sanitizeText(rawText);
        if (text.isEmpty()) return;
        mainHandler.post(() -> {
            addHistory(text, false);
            if (chatOverlay.getVisibility() != View.VISIBLE) {
                setUnreadDotVisible(true);
                // Clearing the remote-typing flag lets the message preview replace the typing dots
                // without the loop fighting it.
                remoteTypingActive = false;
                showIncomingPreview(text);
            } else {
                setUnreadDotVisible(false);
            }
        });
    }

    public void onReactionReceived(@Nullable String rawEmoji) {
        final String emoji = sanitizeEmoji(rawEmoji);
        if (emoji.isEmpty()) return;
        // Incoming reactions use the large variant with the scale-up drift.
        mainHandler.post(() -> showEmojiOverlay(emoji, true));
    }

    public void onRemoteTyping(boolean typing) {
        mainHandler.post(() -> {
            if (typing) {
                remoteTypingActive = true;
                // While the panel is closed, typing also lights the unread dot and starts the dots
                // animation; with it open, only the flag and auto-hide timer change.
                if (chatOverlay.getVisibility() != View.VISIBLE) {
                    setUnreadDotVisible(true);
                    startTypingPreviewAnimation();
                }
                // Scheduled even with the panel open, so a lost typing(false) still clears the
                // flag after 2200 ms.
                scheduleTypingAutoHide();
            } else {
                remoteTypingActive = false;
                stopTypingPreviewAnimation(false);
            }
        });
    }

    public void setPersistentTray(boolean persistent) {
        this.persistentTray = persistent;
        // Cancels any pending auto-hide so an earlier timer cannot hide a tray that has just
        // become persistent.
        cancelEmojiTrayHide();
        emojiTray.setVisibility(persistent ? View.VISIBLE : View.GONE);
    }
}
