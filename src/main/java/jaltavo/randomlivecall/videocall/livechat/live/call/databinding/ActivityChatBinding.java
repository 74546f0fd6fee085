/*
 * Turns the chat layout's view tree into one object with a final, typed field per required view.
 * Both inflate overloads inflate the layout and pass its root to bind. bind searches for each of
 * the nineteen IDs in a fixed order and calls the private constructor only when all are found. The
 * first failed lookup ends the search and raises an exception naming that ID, so a binding never
 * holds a null view. The binding stays tied to the tree it was built from.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

// Binds activity_chat.xml, the chat screen with message list, quick messages bar,
// text input, send button and video call button.
public final class ActivityChatBinding {
    /**
     * The view bind was given, cast to LinearLayout; getRoot returns it, and every public field is
     * one of its descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout blockedBanner;

    @NonNull
    public final TextView blockedBannerText;

    @NonNull
    public final ImageView btnSend;

    /**
     * Declared as a LinearLayout although its ID starts with btn, so code treating it as a button
     * can use only View-level calls such as setOnClickListener.
     */
    @NonNull
    public final LinearLayout btnUnblockBanner;

    @NonNull
    public final ImageView btnVideoCall;

    /**
     * Typed as plain View, so its lookup in bind needs no cast and accepts whatever view class the
     * layout uses for this ID.
     */
    @NonNull
    public final View btnVideoCallPulse;

    @NonNull
    public final FrameLayout btnVideoCallWrap;

    @NonNull
    public final TextView chatMenu;

    @NonNull
    public final TextView chatTitle;

    @NonNull
    public final LinearLayout composerBar;

    @NonNull
    public final TextView emptyThread;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final RecyclerView messageList;

    // Circular avatar of the person you are chatting with
    @NonNull
    public final CircleImageView peerAvatar;

    @NonNull
    public final LinearLayout peerHeader;

    @NonNull
    public final LinearLayout quickMessagesRow;

    /**
     * bind requires this scroll container as well as quickMessagesRow, even if a caller uses only
     * one of them.
     */
    @NonNull
    public final HorizontalScrollView quickMessagesScroll;

    @NonNull
    public final TextView typingStatus;

    /**
     * Twenty positional parameters, several sharing a type such as the LinearLayouts and
     * TextViews, so a swapped pair compiles but wires the wrong view. bind is the only caller.
     */
    private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull LinearLayout blockedBanner,
            @NonNull TextView blockedBannerText, @NonNull ImageView btnSend,
            @NonNull LinearLayout btnUnblockBanner,
            @NonNull ImageView btnVideoCall, @NonNull View btnVideoCallPulse,
            @NonNull FrameLayout btnVideoCallWrap,
            @NonNull TextView chatMenu, @NonNull TextView chatTitle,
            @NonNull LinearLayout composerBar,
            @NonNull TextView emptyThread, @NonNull EditText messageInput,
            @NonNull RecyclerView messageList,
            @NonNull CircleImageView peerAvatar, @NonNull LinearLayout peerHeader,
            @NonNull LinearLayout quickMessagesRow,
            @NonNull HorizontalScrollView quickMessagesScroll,
            @NonNull TextView typingStatus) {
        this.rootView = rootView;
        this.back = back;
        this.blockedBanner = blockedBanner;
        this.blockedBannerText = blockedBannerText;
        this.btnSend = btnSend;
        this.btnUnblockBanner = btnUnblockBanner;
        this.btnVideoCall = btnVideoCall;
        this.btnVideoCallPulse = btnVideoCallPulse;
        this.btnVideoCallWrap = btnVideoCallWrap;
        this.chatMenu = chatMenu;
        this.chatTitle = chatTitle;
        this.composerBar = composerBar;
        this.emptyThread = emptyThread;
        this.messageInput = messageInput;
        this.messageList = messageList;
        this.peerAvatar = peerAvatar;
        this.peerHeader = peerHeader;
        this.quickMessagesRow = quickMessagesRow;
        this.quickMessagesScroll = quickMessagesScroll;
        this.typingStatus = typingStatus;
    }

    /**
     * Same object bind received; pass it to setContentView or to a container.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root gets no container layout params and stays unattached.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false, so the parent only supplies layout params; attaching happens
        // once, in the explicit addView below.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated some other way, as long as its root is a LinearLayout holding
     * all nineteen IDs.
     */
    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id on the ID that was not found.
        missingId: {
            id = R.id.back;
            // findChildViewById searches below rootView, and each cast assumes the layout uses the
            // declared class for that ID.
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.blockedBanner;
            LinearLayout blockedBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (blockedBanner == null) {
                break missingId;
            }

            id = R.id.blockedBannerText;
            TextView blockedBannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blockedBannerText == null) {
                break missingId;
            }

            id = R.id.btnSend;
            ImageView btnSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnUnblockBanner;
            LinearLayout btnUnblockBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnUnblockBanner == null) {
                break missingId;
            }

            id = R.id.btnVideoCall;
            ImageView btnVideoCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnVideoCall == null) {
                break missingId;
            }

            id = R.id.btnVideoCallPulse;
            // No cast here, matching the View-typed field.
            View btnVideoCallPulse = ViewBindings.findChildViewById(rootView, id);
            if (btnVideoCallPulse == null) {
                break missingId;
            }

            id = R.id.btnVideoCallWrap;
            FrameLayout btnVideoCallWrap = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnVideoCallWrap == null) {
                break missingId;
            }

            id = R.id.chatMenu;
            TextView chatMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chatMenu == null) {
                break missingId;
            }

            id = R.id.chatTitle;
            TextView chatTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chatTitle == null) {
                break missingId;
            }

            id = R.id.composerBar;
            LinearLayout composerBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (composerBar == null) {
                break missingId;
            }

            id = R.id.emptyThread;
            TextView emptyThread = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyThread == null) {
                break missingId;
            }

            id = R.id.messageInput;
            EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.messageList;
            // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
            RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.peerAvatar;
            CircleImageView peerAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (peerAvatar == null) {
                break missingId;
            }

            id = R.id.peerHeader;
            LinearLayout peerHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (peerHeader == null) {
                break missingId;
            }

            id = R.id.quickMessagesRow;
            LinearLayout quickMessagesRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (quickMessagesRow == null) {
                break missingId;
            }

            id = R.id.quickMessagesScroll;
            HorizontalScrollView quickMessagesScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (quickMessagesScroll == null) {
                break missingId;
            }

            id = R.id.typingStatus;
            TextView typingStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (typingStatus == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the LinearLayout cast fails if the root is
            // another view class.
            return new ActivityChatBinding((LinearLayout) rootView, back, blockedBanner,
                    blockedBannerText, btnSend, btnUnblockBanner, btnVideoCall, btnVideoCallPulse,
                    btnVideoCallWrap, chatMenu, chatTitle, composerBar, emptyThread, messageInput,
                    messageList, peerAvatar, peerHeader, quickMessagesRow, quickMessagesScroll,
                    typingStatus);
        }
        // getResourceName maps the numeric ID to its readable name, e.g. one ending in
        // id/typingStatus when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, so a layout lacking several
        // views fails again on the next one after the first is added.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
