/*
 * Inflates the item_chat_message_in layout and holds a Lottie translate button, message text, meta
 * text, translated text and a progress bar under a LinearLayout root. Both inflate overloads end
 * in bind, which looks up the five children by id in a fixed order. The first missing child makes
 * it throw a NullPointerException naming that id, so a returned binding has all fields set.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ItemChatMessageInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView btnTranslate;

  @NonNull
  public final TextView bubbleMeta;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final TextView translatedText;

  @NonNull
  public final ProgressBar translationProgress;

  private ItemChatMessageInBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView btnTranslate, @NonNull TextView bubbleMeta,
      @NonNull TextView bubbleText, @NonNull TextView translatedText,
      @NonNull ProgressBar translationProgress) {
    this.rootView = rootView;
    this.btnTranslate = btnTranslate;
    this.bubbleMeta = bubbleMeta;
    this.bubbleText = bubbleText;
    this.translatedText = translatedText;
    this.translationProgress = translationProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root instead of the parent, which is what bind expects. The
    // optional addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageInBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the missing view.
    // Order is btnTranslate, bubbleMeta, bubbleText, translatedText, translationProgress.
    missingId: {
      id = R.id.btnTranslate;
      // The cast expects a LottieAnimationView; a view of another type under this id throws
      // ClassCastException, not the missing-view error.
      LottieAnimationView btnTranslate =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.bubbleMeta;
      TextView bubbleMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleMeta == null) {
        break missingId;
      }

      id = R.id.bubbleText;
      TextView bubbleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.translatedText;
      TextView translatedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translatedText == null) {
        break missingId;
      }

      id = R.id.translationProgress;
      // translationProgress must be a ProgressBar or a subclass, or the cast fails.
      ProgressBar translationProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (translationProgress == null) {
        break missingId;
      }

      // Runs only when all five children were found, and requires the layout root to be a
      // LinearLayout.
      return new ItemChatMessageInBinding((LinearLayout) rootView, btnTranslate, bubbleMeta,
          bubbleText, translatedText, translationProgress);
    }
    // Names the missing view by the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
