/*
 * Binds the dialog_image_upload_warning layout, a LinearLayout root with one required
 * AppCompatButton found by the ID btn_upload. inflate creates the tree and passes its root to
 * bind. bind returns a binding only when that button exists and throws NullPointerException naming
 * the ID otherwise.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class DialogImageUploadWarningBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the underscored ID btn_upload, and guaranteed non-null once bind returns.
   */
  @NonNull
  public final AppCompatButton btnUpload;

  private DialogImageUploadWarningBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUpload) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageUploadWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageUploadWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root for bind. A true value would
    // return the parent.
    View root = inflater.inflate(R.layout.dialog_image_upload_warning, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageUploadWarningBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      // With only one lookup, a failure here always reports btn_upload.
      id = R.id.btn_upload;
      AppCompatButton btnUpload = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new DialogImageUploadWarningBinding((LinearLayout) rootView, btnUpload);
    }
    // Converts the numeric ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
