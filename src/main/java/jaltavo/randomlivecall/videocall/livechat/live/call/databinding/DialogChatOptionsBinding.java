/*
 * Binds the dialog_chat_options layout, whose LinearLayout root contains a title TextView, a
 * cancel AppCompatButton and optionsContainer, which is itself a LinearLayout. inflate creates the
 * tree under an optional parent and then defers to bind. bind resolves the three children by ID
 * and constructs the object only when all are present; otherwise it throws naming the first
 * missing ID. getRoot returns the same LinearLayout that bind received.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogChatOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as LinearLayout. findChildViewById returns a generic type, so a view with this ID of
   * another type throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  private DialogChatOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull TextView dialogTitle,
      @NonNull LinearLayout optionsContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogTitle = dialogTitle;
    this.optionsContainer = optionsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent, so false keeps the result the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_chat_options, parent, false);
    if (attachToParent) {
      // parent must be non-null here; addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The first lookup that returns null ends the block with id still set to that ID.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded. The root itself must be a LinearLayout or
      // the cast fails.
      return new DialogChatOptionsBinding((LinearLayout) rootView, btnCancel, dialogTitle,
          optionsContainer);
    }
    // Resolves the failing ID to its resource name so the message names the XML entry, for example
    // the optionsContainer entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
