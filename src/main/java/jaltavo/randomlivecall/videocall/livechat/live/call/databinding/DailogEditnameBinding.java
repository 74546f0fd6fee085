/*
 * Exposes five views of a RelativeLayout-rooted layout, among them an AppCompatEditText, as
 * non-null typed fields. The inflate methods create the view tree and pass it to bind, which
 * performs the id lookups in order and makes the only constructor call.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DailogEditnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardlayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView save;

  @NonNull
  public final AppCompatEditText txtUserName;

  @NonNull
  public final TextView user;

  /**
   * Private, so every instance comes from bind with all five lookups already checked non-null.
   */
  private DailogEditnameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardlayout, @NonNull ImageView close, @NonNull TextView save,
      @NonNull AppCompatEditText txtUserName, @NonNull TextView user) {
    this.rootView = rootView;
    this.cardlayout = cardlayout;
    this.close = close;
    this.save = save;
    this.txtUserName = txtUserName;
    this.user = user;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogEditnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogEditnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below, and
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dailog_editname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogEditnameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the exception after this block; reaching the return means every
    // view was found.
    missingId: {
      id = R.id.cardlayout;
      RelativeLayout cardlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardlayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The view under this id must be an AppCompatEditText or a subclass; otherwise the
      // assignment from the generic lookup throws ClassCastException instead of the missing-view
      // exception.
      id = R.id.txtUserName;
      AppCompatEditText txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      return new DailogEditnameBinding((RelativeLayout) rootView, cardlayout, close, save,
          txtUserName, user);
    }
    // Only reached after a break; id is the first of cardlayout, close, save, txtUserName and
    // user, in that order, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
