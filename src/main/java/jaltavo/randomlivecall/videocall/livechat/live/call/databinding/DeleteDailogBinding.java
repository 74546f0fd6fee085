/*
 * Wraps a small RelativeLayout-rooted layout with two TextViews, cancel and deleteData, which are
 * reached through bind after inflating or from an existing view.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DeleteDailogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView deleteData;

  private DeleteDailogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView deleteData) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deleteData = deleteData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; with attachToParent true, the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.delete_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDailogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Either lookup failing breaks out to the exception; both succeeding returns from inside the
    // block.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete_data;
      TextView deleteData = ViewBindings.findChildViewById(rootView, id);
      if (deleteData == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of another class throws
      // ClassCastException here.
      return new DeleteDailogBinding((RelativeLayout) rootView, cancel, deleteData);
    }
    // If delete_data is absent, id stays R.id.delete_data after the cancel check passes, and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
