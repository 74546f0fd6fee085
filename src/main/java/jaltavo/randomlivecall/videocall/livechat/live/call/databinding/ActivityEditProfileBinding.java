/*
 * Declares an abstract data-binding class for a profile layout that holds sixteen view references,
 * with a constructor that passes binding bookkeeping to ViewDataBinding. Its static inflate and
 * bind methods all route to ViewDataBinding with one fixed layout id. Since the class is abstract,
 * those calls return a concrete subclass, cast back to this type.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {

  @NonNull
  public final TextView acd;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout gend;

  @NonNull
  public final TextView gender;

  @NonNull
  public final LinearLayout id;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final RelativeLayout rolEditProfile;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final TextView txtUserId;

  @NonNull
  public final TextView txtUserNam;

  @NonNull
  public final View ve;

  @NonNull
  public final View vie;

  @NonNull
  public final View vief;

  @NonNull
  public final View vieid;

  @NonNull
  public final View view;

  /**
   * Protected so that only subclasses construct it. The component, root and local field count go
   * to ViewDataBinding before the view references are stored.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acd, ImageView edit, LinearLayout gend, TextView gender, LinearLayout id,
      ImageView imgProfile, LinearLayout name, RelativeLayout rolEditProfile, RelativeLayout tab,
      TextView txtUserId, TextView txtUserNam, View ve, View vie, View vief,
      View vieid, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acd = acd;
    this.edit = edit;
    this.gend = gend;
    this.gender = gender;
    // Here id is a LinearLayout field, not an int.
    this.id = id;
    this.imgProfile = imgProfile;
    this.name = name;
    this.rolEditProfile = rolEditProfile;
    this.tab = tab;
    this.txtUserId = txtUserId;
    this.txtUserNam = txtUserNam;
    this.ve = ve;
    this.vie = vie;
    this.vief = vief;
    this.vieid = vieid;
    this.view = view;
  }

  /**
   * The non-deprecated overloads call DataBindingUtil.getDefaultComponent() first and then delegate with a null component.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, passing the caller's component through.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, 2131558446, null, false, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Behaves like the two-argument form but forwards the caller's root and attach flag to
    // inflateInternal.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, 2131558446, root, attachToRoot, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type is checked only at run time, and would fail with a ClassCastException
    // if ViewDataBinding returned a binding of another class.
    return (ActivityEditProfileBinding)ViewDataBinding.bind(component, view, 2131558446);
  }
}
