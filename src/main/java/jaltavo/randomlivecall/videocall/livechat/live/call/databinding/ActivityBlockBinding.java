/*
 * Binds the activity_block layout, whose ConstraintLayout root holds a toolbar, a back image, a
 * RecyclerView and an empty-state text, to typed fields. bind resolves each child by id and throws
 * NullPointerException naming the first missing one. Both inflate overloads end in bind, so every
 * instance is fully populated.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final TextView emptyView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerBlockedUsers;

  @NonNull
  public final Toolbar tool;

  /**
   * Plain View type, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View view;

  private ActivityBlockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backimg,
      @NonNull TextView emptyView, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerBlockedUsers, @NonNull Toolbar tool, @NonNull View view) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.emptyView = emptyView;
    this.main = main;
    this.recyclerBlockedUsers = recyclerBlockedUsers;
    this.tool = tool;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the new root rather than the parent; pass a
    // non-null parent whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockBinding bind(@NonNull View rootView) {
    // Look up each required child; break out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Cast without a null check because the root is the view passed in; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler_blocked_users;
      RecyclerView recyclerBlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBlockedUsers == null) {
        break missingId;
      }

      id = R.id.tool;
      Toolbar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityBlockBinding((ConstraintLayout) rootView, backimg, emptyView, main,
          recyclerBlockedUsers, tool, view);
    }
    // Example: with only the toolbar missing, backimg and empty_view resolve, the root cast
    // passes, id is left at R.id.tool, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
