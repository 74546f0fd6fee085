/*
 * Creates and binds the jaltavo_rules view: inflate reads the layout, adds the result to parent
 * only if requested, and hands it to bind. bind finds the close image and the txt text by id and
 * returns a binding holding them with the root. A missing child stops bind with an exception, so
 * no binding exists with an unset field.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Binding for jaltavo_rules: a RelativeLayout root with the close ImageView and the txt TextView.
 */
public final class JaltavoRulesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView txt;

  private JaltavoRulesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.close = close;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JaltavoRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JaltavoRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while leaving the attach
    // decision to attachToParent below; true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.jaltavo_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JaltavoRulesBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // close is checked before txt, so when both are absent the message names close.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The bound view must itself be a RelativeLayout or this cast throws ClassCastException.
      return new JaltavoRulesBinding((RelativeLayout) rootView, close, txt);
    }
    // id still holds the id of the lookup that returned null, turned here into its resource name,
    // of the form package:id/txt when txt is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
