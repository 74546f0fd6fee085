/*
 * Binds the incoming-call screen's inflated view tree to typed, final fields so callers reach each
 * view without repeated lookups. Both inflate overloads inflate the layout and end in bind, and
 * bind can also wrap a root inflated elsewhere. bind resolves every child by ID in a fixed order
 * and builds the instance only when all are found. The root itself doubles as incomingRoot.
 * Nothing is reassigned after construction.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ActivityChatIncomingCallBinding {
  /**
   * Same object as incomingRoot; it is kept separately so getRoot can return it typed as the
   * FrameLayout it was cast to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout acceptDiscWrap;

  @NonNull
  public final TextView acceptLabel;

  @NonNull
  public final View acceptPulse;

  @NonNull
  public final ImageView btnAccept;

  @NonNull
  public final LinearLayout btnAcceptArea;

  @NonNull
  public final ImageView btnDecline;

  @NonNull
  public final LinearLayout btnDeclineArea;

  @NonNull
  public final TextView declineLabel;

  @NonNull
  public final FrameLayout incomingCard;

  @NonNull
  public final TextView incomingLabel;

  @NonNull
  public final FrameLayout incomingRoot;

  @NonNull
  public final LottieAnimationView incomingSonar;

  @NonNull
  public final TextView lockAppLine;

  @NonNull
  public final TextView lockHint;

  @NonNull
  public final TextView peerMeta;

  @NonNull
  public final TextView peerName;

  @NonNull
  public final CircleImageView peerPhoto;

  /**
   * Private, so an instance can only come from bind, which passes every argument only after
   * checking that it is non-null.
   */
  private ActivityChatIncomingCallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout acceptDiscWrap, @NonNull TextView acceptLabel,
      @NonNull View acceptPulse, @NonNull ImageView btnAccept,
      @NonNull LinearLayout btnAcceptArea, @NonNull ImageView btnDecline,
      @NonNull LinearLayout btnDeclineArea, @NonNull TextView declineLabel,
      @NonNull FrameLayout incomingCard, @NonNull TextView incomingLabel,
      @NonNull FrameLayout incomingRoot, @NonNull LottieAnimationView incomingSonar,
      @NonNull TextView lockAppLine, @NonNull TextView lockHint, @NonNull TextView peerMeta,
      @NonNull TextView peerName, @NonNull CircleImageView peerPhoto) {
    this.rootView = rootView;
    this.acceptDiscWrap = acceptDiscWrap;
    this.acceptLabel = acceptLabel;
    this.acceptPulse = acceptPulse;
    this.btnAccept = btnAccept;
    this.btnAcceptArea = btnAcceptArea;
    this.btnDecline = btnDecline;
    this.btnDeclineArea = btnDeclineArea;
    this.declineLabel = declineLabel;
    this.incomingCard = incomingCard;
    this.incomingLabel = incomingLabel;
    this.incomingRoot = incomingRoot;
    this.incomingSonar = incomingSonar;
    this.lockAppLine = lockAppLine;
    this.lockHint = lockHint;
    this.peerMeta = peerMeta;
    this.peerName = peerName;
    this.peerPhoto = peerPhoto;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns this layout's own root rather than
    // the parent. A non-null parent still supplies layout params for that root, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.activity_chat_incoming_call, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null, this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatIncomingCallBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so when the block is left early it names the first
    // view that was not found.
    int id;
    // Each of the sixteen lookups either succeeds or breaks out of this labeled block; reaching
    // its end means every child was found.
    missingId: {
      id = R.id.accept_disc_wrap;
      FrameLayout acceptDiscWrap = ViewBindings.findChildViewById(rootView, id);
      if (acceptDiscWrap == null) {
        break missingId;
      }

      id = R.id.accept_label;
      TextView acceptLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptLabel == null) {
        break missingId;
      }

      id = R.id.accept_pulse;
      View acceptPulse = ViewBindings.findChildViewById(rootView, id);
      if (acceptPulse == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      ImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_accept_area;
      LinearLayout btnAcceptArea = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptArea == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      ImageView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btn_decline_area;
      LinearLayout btnDeclineArea = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineArea == null) {
        break missingId;
      }

      id = R.id.decline_label;
      TextView declineLabel = ViewBindings.findChildViewById(rootView, id);
      if (declineLabel == null) {
        break missingId;
      }

      id = R.id.incoming_card;
      FrameLayout incomingCard = ViewBindings.findChildViewById(rootView, id);
      if (incomingCard == null) {
        break missingId;
      }

      id = R.id.incoming_label;
      TextView incomingLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomingLabel == null) {
        break missingId;
      }

      // incomingRoot is the root itself, so it is taken by a cast instead of a lookup and cannot
      // be missing; id still holds incoming_label at this point. A root that is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout incomingRoot = (FrameLayout) rootView;

      id = R.id.incoming_sonar;
      LottieAnimationView incomingSonar = ViewBindings.findChildViewById(rootView, id);
      if (incomingSonar == null) {
        break missingId;
      }

      id = R.id.lock_app_line;
      TextView lockAppLine = ViewBindings.findChildViewById(rootView, id);
      if (lockAppLine == null) {
        break missingId;
      }

      id = R.id.lock_hint;
      TextView lockHint = ViewBindings.findChildViewById(rootView, id);
      if (lockHint == null) {
        break missingId;
      }

      id = R.id.peer_meta;
      TextView peerMeta = ViewBindings.findChildViewById(rootView, id);
      if (peerMeta == null) {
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

      // Reached only after every lookup succeeded; rootView and incomingRoot are passed as the
      // same object.
      return new ActivityChatIncomingCallBinding((FrameLayout) rootView, acceptDiscWrap,
          acceptLabel, acceptPulse, btnAccept, btnAcceptArea, btnDecline, btnDeclineArea,
          declineLabel, incomingCard, incomingLabel, incomingRoot, incomingSonar, lockAppLine,
          lockHint, peerMeta, peerName, peerPhoto);
    }
    // Example: if peer_name is absent, the lookups through peer_meta succeed, id becomes
    // R.id.peer_name, and the break lands here. The message then ends with that resource's name in
    // package:id/peer_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
