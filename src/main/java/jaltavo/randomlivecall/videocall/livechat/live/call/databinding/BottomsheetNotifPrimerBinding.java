/*
 * Binds the bottomsheet_notif_primer layout, which has a FrameLayout root, into references to two
 * buttons and a child FrameLayout. bind looks up those three children and throws on the first one
 * missing. A fourth reference, notifPrimerSheet, is the root itself, so it and getRoot() return
 * the same object.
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

public final class BottomsheetNotifPrimerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton notifPrimerAllow;

  @NonNull
  public final FrameLayout notifPrimerBell;

  @NonNull
  public final AppCompatButton notifPrimerNotNow;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout notifPrimerSheet;

  private BottomsheetNotifPrimerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton notifPrimerAllow, @NonNull FrameLayout notifPrimerBell,
      @NonNull AppCompatButton notifPrimerNotNow, @NonNull FrameLayout notifPrimerSheet) {
    this.rootView = rootView;
    this.notifPrimerAllow = notifPrimerAllow;
    this.notifPrimerBell = notifPrimerBell;
    this.notifPrimerNotNow = notifPrimerNotNow;
    this.notifPrimerSheet = notifPrimerSheet;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetNotifPrimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetNotifPrimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the inflated root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.bottomsheet_notif_primer, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is allow, bell, not-now; the first missing one is the only id reported.
   */
  @NonNull
  public static BottomsheetNotifPrimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.notif_primer_allow;
      AppCompatButton notifPrimerAllow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (notifPrimerAllow == null) {
        break missingId;
      }

      id = R.id.notif_primer_bell;
      FrameLayout notifPrimerBell = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifPrimerBell == null) {
        break missingId;
      }

      id = R.id.notif_primer_not_now;
      AppCompatButton notifPrimerNotNow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (notifPrimerNotNow == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the sheet, which is the layout's top
      // element, is taken straight from rootView with no null check.
      FrameLayout notifPrimerSheet = (FrameLayout) rootView;

      return new BottomsheetNotifPrimerBinding((FrameLayout) rootView, notifPrimerAllow,
          notifPrimerBell, notifPrimerNotNow, notifPrimerSheet);
    }
    // For a missing not-now button, the name ends in ":id/notif_primer_not_now", the XML id rather
    // than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
