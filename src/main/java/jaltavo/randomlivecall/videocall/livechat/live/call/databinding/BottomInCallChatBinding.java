/*
 * Binds the bottom_in_call_chat layout into typed references: inflate builds the tree, and bind
 * looks up four child views and fails on the first one missing. A fifth reference,
 * inCallChatPanel, is not looked up: it is the root view itself, so getRoot() and inCallChatPanel
 * return the same object.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class BottomInCallChatBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inCallChatHistory;

  @NonNull
  public final EditText inCallChatInput;

  /**
   * Same object as rootView, since bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout inCallChatPanel;

  @NonNull
  public final ScrollView inCallChatScroll;

  @NonNull
  public final AppCompatButton inCallChatSend;

  private BottomInCallChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inCallChatHistory, @NonNull EditText inCallChatInput,
      @NonNull LinearLayout inCallChatPanel, @NonNull ScrollView inCallChatScroll,
      @NonNull AppCompatButton inCallChatSend) {
    this.rootView = rootView;
    this.inCallChatHistory = inCallChatHistory;
    this.inCallChatInput = inCallChatInput;
    this.inCallChatPanel = inCallChatPanel;
    this.inCallChatScroll = inCallChatScroll;
    this.inCallChatSend = inCallChatSend;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomInCallChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomInCallChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated view, not parent, is returned and bound; the block
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.bottom_in_call_chat, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up history, input, scroll and send in that order. If both inCallChatInput and
   * inCallChatSend were missing, the exception would name inCallChatInput.
   */
  @NonNull
  public static BottomInCallChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.inCallChatHistory;
      LinearLayout inCallChatHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatHistory == null) {
        break missingId;
      }

      id = R.id.inCallChatInput;
      EditText inCallChatInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatInput == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the panel that forms the layout's top element
      // is taken by casting rootView, and there is no null check here. A root that is not a
      // LinearLayout throws ClassCastException on this cast.
      LinearLayout inCallChatPanel = (LinearLayout) rootView;

      id = R.id.inCallChatScroll;
      ScrollView inCallChatScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatScroll == null) {
        break missingId;
      }

      id = R.id.inCallChatSend;
      AppCompatButton inCallChatSend = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (inCallChatSend == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is passed twice, once as rootView
      // and once as inCallChatPanel.
      return new BottomInCallChatBinding((LinearLayout) rootView, inCallChatHistory, inCallChatInput,
          inCallChatPanel, inCallChatScroll, inCallChatSend);
    }
    // The id left by the failed lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
