/*
 * Binds the activity_age_unknown layout, a LinearLayout root holding three text views and a
 * button, to typed fields. inflate hands the new tree to bind, which resolves each child by id and
 * throws a NullPointerException naming the first missing one, so the private constructor only ever
 * receives non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityAgeUnknownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonOpenPlayStore;

  @NonNull
  public final TextView imageLogoUnknown;

  /**
   * Alias of rootView; bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textAgeUnknownMessage;

  @NonNull
  public final TextView titleAgeUnknown;

  private ActivityAgeUnknownBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonOpenPlayStore, @NonNull TextView imageLogoUnknown,
      @NonNull LinearLayout root, @NonNull TextView textAgeUnknownMessage,
      @NonNull TextView titleAgeUnknown) {
    this.rootView = rootView;
    this.buttonOpenPlayStore = buttonOpenPlayStore;
    this.imageLogoUnknown = imageLogoUnknown;
    this.root = root;
    this.textAgeUnknownMessage = textAgeUnknownMessage;
    this.titleAgeUnknown = titleAgeUnknown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent to get LayoutParams but not attached, so bind receives the new
    // root; a true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_age_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeUnknownBinding bind(@NonNull View rootView) {
    // Look up each required child; break out on the first one that is missing.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.button_open_play_store;
      AppCompatButton buttonOpenPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenPlayStore == null) {
        break missingId;
      }

      id = R.id.imageLogoUnknown;
      TextView imageLogoUnknown = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoUnknown == null) {
        break missingId;
      }

      // No lookup or null check here: the root is the view itself, and the cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_age_unknown_message;
      TextView textAgeUnknownMessage = ViewBindings.findChildViewById(rootView, id);
      if (textAgeUnknownMessage == null) {
        break missingId;
      }

      id = R.id.title_age_unknown;
      TextView titleAgeUnknown = ViewBindings.findChildViewById(rootView, id);
      if (titleAgeUnknown == null) {
        break missingId;
      }

      return new ActivityAgeUnknownBinding((LinearLayout) rootView, buttonOpenPlayStore,
          imageLogoUnknown, root, textAgeUnknownMessage, titleAgeUnknown);
    }
    // Example: if title_age_unknown is absent, the earlier lookups pass, id keeps
    // R.id.title_age_unknown, and getResourceName turns it into the full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
