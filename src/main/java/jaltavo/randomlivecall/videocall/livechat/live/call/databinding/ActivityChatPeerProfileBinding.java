/*
 * Binds the peer-profile screen, exposing the back button, the message button, the peer's photo,
 * name, country and gender, and a hint line as final fields. Both inflate overloads inflate the
 * profile layout and hand the root to bind, and bind can also wrap a root inflated elsewhere. bind
 * checks the seven children in declaration order and throws on the first absent one, so a partly
 * filled binding never exists.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityChatPeerProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnMessage;

  @NonNull
  public final TextView peerCountry;

  @NonNull
  public final TextView peerGender;

  @NonNull
  public final TextView peerName;

  @NonNull
  public final CircleImageView peerPhoto;

  @NonNull
  public final TextView profileHint;

  /**
   * Only bind calls this, after confirming all seven views, so every public field stays non-null
   * for the life of the instance.
   */
  private ActivityChatPeerProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnMessage, @NonNull TextView peerCountry, @NonNull TextView peerGender,
      @NonNull TextView peerName, @NonNull CircleImageView peerPhoto,
      @NonNull TextView profileHint) {
    this.rootView = rootView;
    this.back = back;
    this.btnMessage = btnMessage;
    this.peerCountry = peerCountry;
    this.peerGender = peerGender;
    this.peerName = peerName;
    this.peerPhoto = peerPhoto;
    this.profileHint = profileHint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPeerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPeerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_peer_profile, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps the returned view equal to
    // this layout's root. A null parent with attachToParent true throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPeerProfileBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so after a break it identifies which lookup failed. Example:
    // with peer_gender missing, back, btn_message and peer_country resolve, id is set to
    // R.id.peer_gender, and the exception names that ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_message;
      TextView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.peer_country;
      TextView peerCountry = ViewBindings.findChildViewById(rootView, id);
      if (peerCountry == null) {
        break missingId;
      }

      id = R.id.peer_gender;
      TextView peerGender = ViewBindings.findChildViewById(rootView, id);
      if (peerGender == null) {
        break missingId;
      }

      id = R.id.peer_name;
      TextView peerName = ViewBindings.findChildViewById(rootView, id);
      if (peerName == null) {
        break missingId;
      }

      id = R.id.peer_photo;
      CircleImageView peerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (peerPhoto == null) {
        break missingId;
      }

      id = R.id.profile_hint;
      TextView profileHint = ViewBindings.findChildViewById(rootView, id);
      if (profileHint == null) {
        break missingId;
      }

      return new ActivityChatPeerProfileBinding((LinearLayout) rootView, back, btnMessage,
          peerCountry, peerGender, peerName, peerPhoto, profileHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
