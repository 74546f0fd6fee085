/*
 * Data binding class for the blur_dialog layout exposing two AppCompatButton fields, noo and yess.
 * It is abstract, so every inflate and bind overload delegates to ViewDataBinding, which produces
 * the instance for the layout ID and returns it as this type. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component
 * explicitly.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public abstract class BlurDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton noo;

  @NonNull
  public final AppCompatButton yess;

  /**
   * Forwards the binding component, root view and field count to ViewDataBinding, then stores the
   * two buttons as given.
   */
  protected BlurDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton noo, AppCompatButton yess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noo = noo;
    this.yess = yess;
  }

  @NonNull
  public static BlurDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlurDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<BlurDialogBinding>inflateInternal(inflater, R.layout.blur_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BlurDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlurDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached.
    return ViewDataBinding.<BlurDialogBinding>inflateInternal(inflater, R.layout.blur_dialog, null, false, component);
  }

  @NonNull
  public static BlurDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlurDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view having been inflated from the blur_dialog layout.
    return (BlurDialogBinding)bind(component, view, R.layout.blur_dialog);
  }
}
