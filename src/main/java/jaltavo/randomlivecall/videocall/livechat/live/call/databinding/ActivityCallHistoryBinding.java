/*
 * Holds typed references to the call-history layout's views. Either inflate overload builds the
 * tree and passes its root to bind. bind looks up each required view by ID in a fixed order and
 * constructs the binding only if all eight are found, otherwise throwing with the first missing
 * ID's name.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.RandomCallCtaView;

// Binds activity_call_history.xml, the call history screen.
public final class ActivityCallHistoryBinding {
    /**
     * Exposed through getRoot. bind casts the view it receives to LinearLayout, so that view must
     * be the layout's top element.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView btnDeleteAllHistory;

    @NonNull
    public final ImageView btnOpenChats;

    @NonNull
    public final LinearLayout emptyHistory;

    /**
     * A custom view type from the app's util package; bind's cast works only if the layout
     * declares this ID with that same class.
     */
    @NonNull
    public final RandomCallCtaView emptyHistoryCta;

    @NonNull
    public final LinearLayout historyActions;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView historyTitle;

    /**
     * Every argument is non-null, since bind calls this only after all lookups succeed; the order
     * here must match the call in bind.
     */
    private ActivityCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView btnDeleteAllHistory, @NonNull ImageView btnOpenChats,
            @NonNull LinearLayout emptyHistory,
            @NonNull RandomCallCtaView emptyHistoryCta, @NonNull LinearLayout historyActions,
            @NonNull RecyclerView historyList, @NonNull TextView historyTitle) {
        this.rootView = rootView;
        this.back = back;
        this.btnDeleteAllHistory = btnDeleteAllHistory;
        this.btnOpenChats = btnOpenChats;
        this.emptyHistory = emptyHistory;
        this.emptyHistoryCta = emptyHistoryCta;
        this.historyActions = historyActions;
        this.historyList = historyList;
        this.historyTitle = historyTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because otherwise addView is called on
     * it. Inflating with attach false still lets a non-null parent provide layout params.
     */
    @NonNull
    public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_call_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A failing check breaks out here with id left on the ID just searched, which the code
        // after the block reports.
        missingId: {
            id = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btnDeleteAllHistory;
            TextView btnDeleteAllHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAllHistory == null) {
                break missingId;
            }

            id = R.id.btnOpenChats;
            ImageView btnOpenChats = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnOpenChats == null) {
                break missingId;
            }

            id = R.id.emptyHistory;
            LinearLayout emptyHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyHistory == null) {
                break missingId;
            }

            id = R.id.emptyHistoryCta;
            RandomCallCtaView emptyHistoryCta = (RandomCallCtaView) ViewBindings.findChildViewById(rootView, id);
            if (emptyHistoryCta == null) {
                break missingId;
            }

            id = R.id.historyActions;
            LinearLayout historyActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyActions == null) {
                break missingId;
            }

            id = R.id.historyList;
            // Only the RecyclerView itself is bound here; this class sets no adapter or layout
            // manager on it.
            RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.historyTitle;
            TextView historyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view.
            return new ActivityCallHistoryBinding((LinearLayout) rootView, back,
                    btnDeleteAllHistory, btnOpenChats, emptyHistory, emptyHistoryCta,
                    historyActions, historyList, historyTitle);
        }
        // Converts the failed numeric ID into its resource name so the exception names the view,
        // e.g. the historyList entry if that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
