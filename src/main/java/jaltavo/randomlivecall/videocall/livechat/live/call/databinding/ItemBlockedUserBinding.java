/*
 * Inflates the item_blocked_user layout and holds its unblock button, profile image and username
 * text beneath a LinearLayout root. Both inflate overloads end in bind, which finds the three
 * children by id in order and throws on the first one that is missing. The parameterless inflate
 * creates a detached view, and the three-argument form can attach it to a parent afterwards.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ItemBlockedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUnblock;

  @NonNull
  public final CircleImageView proImage;

  @NonNull
  public final TextView txtUsername;

  private ItemBlockedUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUnblock, @NonNull CircleImageView proImage,
      @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.proImage = proImage;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, but the parent still shapes the layout params.
    // addView attaches only on request, and a null parent with attachToParent set throws.
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // Lookups run btnUnblock, proImage, txtUsername; the first null breaks to the throw, so only
    // the earliest missing id is reported even when several are absent.
    missingId: {
      id = R.id.btnUnblock;
      AppCompatButton btnUnblock = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.proImage;
      CircleImageView proImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemBlockedUserBinding((LinearLayout) rootView, btnUnblock, proImage, txtUsername);
    }
    // id holds the id that broke the block, turned into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
