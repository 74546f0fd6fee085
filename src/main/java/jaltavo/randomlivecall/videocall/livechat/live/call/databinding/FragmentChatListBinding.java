/*
 * Holds typed references to the views of the fragment_chat_list layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves twenty-one child ids in a fixed order and stores them in final fields
 * through the private constructor. bind can also wrap a tree inflated elsewhere, as long as its
 * root is a LinearLayout. Once built, the object only hands out the references it was given and
 * keeps no other state.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.RandomCallCtaView;

public final class FragmentChatListBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; it is the same object bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and bind guarantees none is null,
   * because any missing id stops construction.
   */
  @NonNull
  public final RecyclerView callsList;

  @NonNull
  public final FrameLayout callsTabContent;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final LinearLayout chatTabs;

  @NonNull
  public final FrameLayout chatsTabContent;

  @NonNull
  public final LinearLayout emptyCalls;

  /**
   * Declared as the app's RandomCallCtaView type, so the view with id empty_calls_cta must be that
   * class or a subclass, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final RandomCallCtaView emptyCallsCta;

  @NonNull
  public final LinearLayout emptyChats;

  @NonNull
  public final TextView onlineEmpty;

  @NonNull
  public final RecyclerView onlineList;

  @NonNull
  public final LinearLayout onlineSection;

  @NonNull
  public final TextView onlineTitle;

  @NonNull
  public final RecyclerView requestList;

  @NonNull
  public final LinearLayout requestsEmpty;

  @NonNull
  public final FrameLayout requestsTabContent;

  @NonNull
  public final TextView tabCalls;

  @NonNull
  public final TextView tabChats;

  @NonNull
  public final TextView tabChatsBadge;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final TextView tabRequests;

  @NonNull
  public final TextView tabRequestsBadge;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentChatListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView callsList,
      @NonNull FrameLayout callsTabContent, @NonNull RecyclerView chatList,
      @NonNull LinearLayout chatTabs, @NonNull FrameLayout chatsTabContent,
      @NonNull LinearLayout emptyCalls, @NonNull RandomCallCtaView emptyCallsCta,
      @NonNull LinearLayout emptyChats, @NonNull TextView onlineEmpty,
      @NonNull RecyclerView onlineList, @NonNull LinearLayout onlineSection,
      @NonNull TextView onlineTitle, @NonNull RecyclerView requestList,
      @NonNull LinearLayout requestsEmpty, @NonNull FrameLayout requestsTabContent,
      @NonNull TextView tabCalls, @NonNull TextView tabChats, @NonNull TextView tabChatsBadge,
      @NonNull FrameLayout tabContent, @NonNull TextView tabRequests,
      @NonNull TextView tabRequestsBadge) {
    this.rootView = rootView;
    this.callsList = callsList;
    this.callsTabContent = callsTabContent;
    this.chatList = chatList;
    this.chatTabs = chatTabs;
    this.chatsTabContent = chatsTabContent;
    this.emptyCalls = emptyCalls;
    this.emptyCallsCta = emptyCallsCta;
    this.emptyChats = emptyChats;
    this.onlineEmpty = onlineEmpty;
    this.onlineList = onlineList;
    this.onlineSection = onlineSection;
    this.onlineTitle = onlineTitle;
    this.requestList = requestList;
    this.requestsEmpty = requestsEmpty;
    this.requestsTabContent = requestsTabContent;
    this.tabCalls = tabCalls;
    this.tabChats = tabChats;
    this.tabChatsBadge = tabChatsBadge;
    this.tabContent = tabContent;
    this.tabRequests = tabRequests;
    this.tabRequestsBadge = tabRequestsBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into LayoutParams
    // for any container.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent;
    // parent only supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null jumps past the constructor call to the error code, with id
    // still holding the failing id. For example, if chat_list is absent, calls_list and
    // calls_tab_content pass, id stays R.id.chat_list, and the later ids are never checked.
    missingId: {
      id = R.id.calls_list;
      RecyclerView callsList = ViewBindings.findChildViewById(rootView, id);
      if (callsList == null) {
        break missingId;
      }

      id = R.id.calls_tab_content;
      FrameLayout callsTabContent = ViewBindings.findChildViewById(rootView, id);
      if (callsTabContent == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.chat_tabs;
      LinearLayout chatTabs = ViewBindings.findChildViewById(rootView, id);
      if (chatTabs == null) {
        break missingId;
      }

      id = R.id.chats_tab_content;
      FrameLayout chatsTabContent = ViewBindings.findChildViewById(rootView, id);
      if (chatsTabContent == null) {
        break missingId;
      }

      id = R.id.empty_calls;
      LinearLayout emptyCalls = ViewBindings.findChildViewById(rootView, id);
      if (emptyCalls == null) {
        break missingId;
      }

      id = R.id.empty_calls_cta;
      RandomCallCtaView emptyCallsCta = ViewBindings.findChildViewById(rootView, id);
      if (emptyCallsCta == null) {
        break missingId;
      }

      id = R.id.empty_chats;
      LinearLayout emptyChats = ViewBindings.findChildViewById(rootView, id);
      if (emptyChats == null) {
        break missingId;
      }

      id = R.id.online_empty;
      TextView onlineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (onlineEmpty == null) {
        break missingId;
      }

      id = R.id.online_list;
      RecyclerView onlineList = ViewBindings.findChildViewById(rootView, id);
      if (onlineList == null) {
        break missingId;
      }

      id = R.id.online_section;
      LinearLayout onlineSection = ViewBindings.findChildViewById(rootView, id);
      if (onlineSection == null) {
        break missingId;
      }

      id = R.id.online_title;
      TextView onlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineTitle == null) {
        break missingId;
      }

      id = R.id.request_list;
      RecyclerView requestList = ViewBindings.findChildViewById(rootView, id);
      if (requestList == null) {
        break missingId;
      }

      id = R.id.requests_empty;
      LinearLayout requestsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (requestsEmpty == null) {
        break missingId;
      }

      id = R.id.requests_tab_content;
      FrameLayout requestsTabContent = ViewBindings.findChildViewById(rootView, id);
      if (requestsTabContent == null) {
        break missingId;
      }

      id = R.id.tab_calls;
      TextView tabCalls = ViewBindings.findChildViewById(rootView, id);
      if (tabCalls == null) {
        break missingId;
      }

      id = R.id.tab_chats;
      TextView tabChats = ViewBindings.findChildViewById(rootView, id);
      if (tabChats == null) {
        break missingId;
      }

      id = R.id.tab_chats_badge;
      TextView tabChatsBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabChatsBadge == null) {
        break missingId;
      }

      id = R.id.tab_content;
      FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.tab_requests;
      TextView tabRequests = ViewBindings.findChildViewById(rootView, id);
      if (tabRequests == null) {
        break missingId;
      }

      id = R.id.tab_requests_badge;
      TextView tabRequestsBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabRequestsBadge == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when every child exists.
      return new FragmentChatListBinding((LinearLayout) rootView, callsList, callsTabContent,
          chatList, chatTabs, chatsTabContent, emptyCalls, emptyCallsCta, emptyChats, onlineEmpty,
          onlineList, onlineSection, onlineTitle, requestList, requestsEmpty, requestsTabContent,
          tabCalls, tabChats, tabChatsBadge, tabContent, tabRequests, tabRequestsBadge);
    }
    // Only reached through a break; getResourceName turns the recorded id into its
    // package:type/entry form, for example one ending in id/chat_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by its resource name here, rather than letting a caller fail
    // later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
