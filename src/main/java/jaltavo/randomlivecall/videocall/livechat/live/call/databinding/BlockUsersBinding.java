/*
 * Gives typed access to the block_users layout: a FrameLayout top view holding two AppCompatButton
 * children, blocked and cancel. Both inflate overloads inflate the layout and delegate to bind.
 * bind finds each button by ID and returns the binding only when both exist; otherwise it throws
 * NullPointerException naming the missing ID.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class BlockUsersBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton blocked;

  @NonNull
  public final AppCompatButton cancel;

  private BlockUsersBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton blocked,
      @NonNull AppCompatButton cancel) {
    this.rootView = rootView;
    this.blocked = blocked;
    this.cancel = cancel;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static BlockUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // blocked is looked up before cancel, so if both are absent only blocked is reported.
    missingId: {
      id = R.id.blocked;
      AppCompatButton blocked = ViewBindings.findChildViewById(rootView, id);
      if (blocked == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Casts the top view to FrameLayout, so a layout whose top view is another type fails here
      // with ClassCastException.
      return new BlockUsersBinding((FrameLayout) rootView, blocked, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
