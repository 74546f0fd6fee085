/*
 * Binds the views of the activity_select_language layout to typed final fields, so callers reach
 * each child without doing their own id lookups. A binding can only be built through bind. The
 * inflate overloads inflate the layout and then pass its outermost view to bind; bind can also be
 * called on a view that is already inflated. bind resolves every required child id in a fixed
 * order and throws a NullPointerException naming the first one that is absent. A returned binding
 * therefore never holds a null field. Because the fields are final, a binding reflects the view
 * tree as it was when bind ran.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;

/**
 * Keeps one reference per required child of the layout. The outermost view is kept privately and
 * is exposed only through getRoot.
 */
public final class ActivitySelectLanguageBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout. bind throws ClassCastException if the
   * layout's outermost view is some other type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final TextView arabic;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final TextView english;

  @NonNull
  public final TextView french;

  @NonNull
  public final TextView german;

  @NonNull
  public final TextView hebrew;

  @NonNull
  public final TextView hindi;

  @NonNull
  public final TextView indonesia;

  @NonNull
  public final TextView italian;

  @NonNull
  public final TextView japanese;

  @NonNull
  public final TextView korea;

  @NonNull
  public final LinearLayout langList;

  @NonNull
  public final LottieAnimationView loti;

  @NonNull
  public final TextView malay;

  @NonNull
  public final MyNativeAdView nativeAd;

  @NonNull
  public final TextView portuges;

  @NonNull
  public final TextView romanian;

  /**
   * Same object as rootView. bind casts rootView rather than searching for a child by id, so this
   * field and getRoot return the identical view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView russian;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView spanish;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout tabb;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView turkish;

  @NonNull
  public final TextView vietnamese;

  private ActivitySelectLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull TextView arabic, @NonNull ImageView back,
      @NonNull AppCompatButton btnDone, @NonNull TextView english, @NonNull TextView french,
      @NonNull TextView german, @NonNull TextView hebrew, @NonNull TextView hindi,
      @NonNull TextView indonesia, @NonNull TextView italian, @NonNull TextView japanese,
      @NonNull TextView korea, @NonNull LinearLayout langList, @NonNull LottieAnimationView loti,
      @NonNull TextView malay, @NonNull MyNativeAdView nativeAd, @NonNull TextView portuges,
      @NonNull TextView romanian, @NonNull RelativeLayout root, @NonNull TextView russian,
      @NonNull ScrollView scroll, @NonNull TextView spanish, @NonNull TextView subtitleText,
      @NonNull LinearLayout tabb, @NonNull TextView titleText, @NonNull TextView turkish,
      @NonNull TextView vietnamese) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arabic = arabic;
    this.back = back;
    this.btnDone = btnDone;
    this.english = english;
    this.french = french;
    this.german = german;
    this.hebrew = hebrew;
    this.hindi = hindi;
    this.indonesia = indonesia;
    this.italian = italian;
    this.japanese = japanese;
    this.korea = korea;
    this.langList = langList;
    this.loti = loti;
    this.malay = malay;
    this.nativeAd = nativeAd;
    this.portuges = portuges;
    this.romanian = romanian;
    this.root = root;
    this.russian = russian;
    this.scroll = scroll;
    this.spanish = spanish;
    this.subtitleText = subtitleText;
    this.tabb = tabb;
    this.titleText = titleText;
    this.turkish = turkish;
    this.vietnamese = vietnamese;
  }

  /**
   * Returns the view that was handed to bind. For the inflate overloads this is the inflated
   * layout's root, never the parent container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so LayoutInflater returns the layout's own root
   * rather than parent, which is the view bind needs. Passing parent still lets the root's layout
   * attributes resolve against it. When attachToParent is true, parent must be non-null, or
   * addView throws.
   */
  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated layout. It still
      // joins parent exactly as an attached inflation would.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child id among rootView's descendants and builds a binding only when every
   * lookup succeeds. No partial binding is ever returned.
   */
  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, skipping
    // the return and reaching the throw below. Example: ad_container and arabic resolve but back
    // does not, so id equals R.id.back at the break and the message names back.
    missingId: {
      id = R.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.arabic;
      TextView arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.french;
      TextView french = ViewBindings.findChildViewById(rootView, id);
      if (french == null) {
        break missingId;
      }

      id = R.id.german;
      TextView german = ViewBindings.findChildViewById(rootView, id);
      if (german == null) {
        break missingId;
      }

      id = R.id.hebrew;
      TextView hebrew = ViewBindings.findChildViewById(rootView, id);
      if (hebrew == null) {
        break missingId;
      }

      id = R.id.hindi;
      TextView hindi = ViewBindings.findChildViewById(rootView, id);
      if (hindi == null) {
        break missingId;
      }

      id = R.id.indonesia;
      TextView indonesia = ViewBindings.findChildViewById(rootView, id);
      if (indonesia == null) {
        break missingId;
      }

      id = R.id.italian;
      TextView italian = ViewBindings.findChildViewById(rootView, id);
      if (italian == null) {
        break missingId;
      }

      id = R.id.japanese;
      TextView japanese = ViewBindings.findChildViewById(rootView, id);
      if (japanese == null) {
        break missingId;
      }

      id = R.id.korea;
      TextView korea = ViewBindings.findChildViewById(rootView, id);
      if (korea == null) {
        break missingId;
      }

      id = R.id.langList;
      LinearLayout langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.loti;
      LottieAnimationView loti = ViewBindings.findChildViewById(rootView, id);
      if (loti == null) {
        break missingId;
      }

      id = R.id.malay;
      TextView malay = ViewBindings.findChildViewById(rootView, id);
      if (malay == null) {
        break missingId;
      }

      id = R.id.native_ad;
      MyNativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.portuges;
      TextView portuges = ViewBindings.findChildViewById(rootView, id);
      if (portuges == null) {
        break missingId;
      }

      id = R.id.romanian;
      TextView romanian = ViewBindings.findChildViewById(rootView, id);
      if (romanian == null) {
        break missingId;
      }

      // No lookup happens here: root is rootView itself, so this step cannot fail and leaves id
      // unchanged for the checks that follow.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.russian;
      TextView russian = ViewBindings.findChildViewById(rootView, id);
      if (russian == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spanish;
      TextView spanish = ViewBindings.findChildViewById(rootView, id);
      if (spanish == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tabb;
      LinearLayout tabb = ViewBindings.findChildViewById(rootView, id);
      if (tabb == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.turkish;
      TextView turkish = ViewBindings.findChildViewById(rootView, id);
      if (turkish == null) {
        break missingId;
      }

      id = R.id.vietnamese;
      TextView vietnamese = ViewBindings.findChildViewById(rootView, id);
      if (vietnamese == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field. Both casts refer to the same object
      // as the root local.
      return new ActivitySelectLanguageBinding((RelativeLayout) rootView, adContainer, arabic, back,
          btnDone, english, french, german, hebrew, hindi, indonesia, italian, japanese, korea,
          langList, loti, malay, nativeAd, portuges, romanian, root, russian, scroll, spanish,
          subtitleText, tabb, titleText, turkish, vietnamese);
    }
    // getResourceName turns the numeric id into its package-qualified name of the form
    // package:type/entry, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
