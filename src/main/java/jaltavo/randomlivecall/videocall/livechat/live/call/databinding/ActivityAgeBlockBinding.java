/*
 * Wraps the view tree of the activity_age_block layout, whose root is a LinearLayout, with four
 * children found by id plus a root field. inflate builds the tree and passes it to bind. bind
 * resolves the ids in order, stops at the first one absent, and otherwise calls the private
 * constructor. Unlike the other fields, root is not looked up by id; it is the root view itself.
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

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityAgeBlockBinding {
  @NonNull
  public final AppCompatButton buttonExit;

  /**
   * bind casts the view at R.id.image_logo to TextView, so an ImageView there would throw
   * ClassCastException.
   */
  @NonNull
  public final TextView imageLogo;

  /**
   * The same object as rootView and as what getRoot returns; bind fills it by casting rather than
   * by searching for an id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textAgeBlockMessage;

  @NonNull
  public final TextView titleAgeBlock;

  @NonNull
  private final LinearLayout rootView;

  private ActivityAgeBlockBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonExit, @NonNull TextView imageLogo,
      @NonNull LinearLayout root, @NonNull TextView textAgeBlockMessage,
      @NonNull TextView titleAgeBlock) {
    this.rootView = rootView;
    this.buttonExit = buttonExit;
    this.imageLogo = imageLogo;
    this.root = root;
    this.textAgeBlockMessage = textAgeBlockMessage;
    this.titleAgeBlock = titleAgeBlock;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_age_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeBlockBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.button_exit;
      AppCompatButton buttonExit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.image_logo;
      TextView imageLogo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // Taken from rootView itself, so no null check is needed; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_age_block_message;
      TextView textAgeBlockMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAgeBlockMessage == null) {
        break missingId;
      }

      id = R.id.title_age_block;
      TextView titleAgeBlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleAgeBlock == null) {
        break missingId;
      }

      // The root object is passed twice in this call, once as rootView and once as root.
      return new ActivityAgeBlockBinding((LinearLayout) rootView, buttonExit, imageLogo, root,
          textAgeBlockMessage, titleAgeBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
