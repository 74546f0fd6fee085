/*
 * Binds the view_call_connect_canvas layout to typed fields, so callers reach its child views
 * without their own findViewById calls. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each child by ID and builds the binding only when every lookup succeeds. Otherwise it throws,
 * so a binding never exists with a null field. The root RelativeLayout fills two fields, rootView
 * and connectCanvasContent.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class ViewCallConnectCanvasBinding {
    @NonNull
    public final TextView connectCancel;
    /**
     * Not looked up by ID: bind passes the root view for both this field and rootView, so the two
     * always refer to the same layout.
     */
    @NonNull
    public final RelativeLayout connectCanvasContent;
    @NonNull
    public final LinearLayout connectCanvasGroup;
    @NonNull
    public final LottieAnimationView connectSonarRing;
    @NonNull
    public final TextView connectStatus;
    @NonNull
    public final LinearLayout connectingLottie;
    @NonNull
    public final CircleImageView imageAcceptProfile;
    /**
     * In vip_call_dialog the view with this same ID is a RelativeLayout, so code shared by both
     * bindings cannot assume one layout type for imageslayout.
     */
    @NonNull
    public final FrameLayout imageslayout;
    @NonNull
    public final TextView loadingage;
    @NonNull
    public final TextView loadingcountry;
    @NonNull
    public final TextView loadingname;
    @NonNull
    public final LinearLayout namelay;
    @NonNull
    public final RelativeLayout namelayout1;
    /**
     * Kept private and exposed through getRoot and getRoot_2, which return this same object.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView partnertext;

    /**
     * Only bind calls this, after every lookup has returned non-null. Many parameters share a
     * type, six TextViews and three LinearLayouts among them, so swapping two arguments still
     * compiles but binds the wrong views.
     */
    private ViewCallConnectCanvasBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout2, @NonNull CircleImageView circleImageView, @NonNull FrameLayout frameLayout, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView6) {
        this.rootView = relativeLayout;
        this.connectCancel = textView;
        this.connectCanvasContent = relativeLayout2;
        this.connectCanvasGroup = linearLayout;
        this.connectSonarRing = lottieAnimationView;
        this.connectStatus = textView2;
        this.connectingLottie = linearLayout2;
        this.imageAcceptProfile = circleImageView;
        this.imageslayout = frameLayout;
        this.loadingage = textView3;
        this.loadingcountry = textView4;
        this.loadingname = textView5;
        this.namelay = linearLayout3;
        this.namelayout1 = relativeLayout3;
        this.partnertext = textView6;
    }

    /**
     * Returns the same root as getRoot_2, typed as a plain View for callers that need no
     * layout-specific methods.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the XML root's layout parameters are not resolved against any
     * container.
     */
    @NonNull
    public static ViewCallConnectCanvasBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated unattached; the parent is passed only to build layout
     * parameters. When z is true, viewGroup must be non-null because addView is then called on it.
     * A layout missing a required ID throws from bind here as well.
     */
    @NonNull
    public static ViewCallConnectCanvasBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_call_connect_canvas, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The view must be the inflated root of this layout and a RelativeLayout.
     * ViewBindings.findChildViewById searches below it, so the root's own ID is not matched.
     */
    @NonNull
    public static ViewCallConnectCanvasBinding bind(@NonNull View view) {
        // i always holds the ID being searched for, so the throw at the end names that ID. Lookups
        // run in alphabetical order of ID. If connect_cancel and namelay are both absent, only
        // connect_cancel is reported.
        int i = R.id.connect_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, (int) R.id.connect_cancel);
        if (textView != null) {
            // The root is cast only after connect_cancel is found. A layout without that child
            // therefore fails with the missing-view exception, never with a ClassCastException.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.connect_canvas_group;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, (int) R.id.connect_canvas_group);
            if (linearLayout != null) {
                i = R.id.connect_sonar_ring;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, (int) R.id.connect_sonar_ring);
                if (lottieAnimationView != null) {
                    i = R.id.connect_status;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.connect_status);
                    if (textView2 != null) {
                        i = R.id.connecting_lottie;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, (int) R.id.connecting_lottie);
                        if (linearLayout2 != null) {
                            i = R.id.image_accept_profile;
                            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, (int) R.id.image_accept_profile);
                            if (circleImageView != null) {
                                i = R.id.imageslayout;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, (int) R.id.imageslayout);
                                if (frameLayout != null) {
                                    i = R.id.loadingage;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.loadingage);
                                    if (textView3 != null) {
                                        i = R.id.loadingcountry;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.loadingcountry);
                                        if (textView4 != null) {
                                            i = R.id.loadingname;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.loadingname);
                                            if (textView5 != null) {
                                                i = R.id.namelay;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, (int) R.id.namelay);
                                                if (linearLayout3 != null) {
                                                    i = R.id.namelayout1;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, (int) R.id.namelayout1);
                                                    if (relativeLayout2 != null) {
                                                        i = R.id.partnertext;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.partnertext);
                                                        if (textView6 != null) {
                                                            // relativeLayout appears twice, filling both
                                                            // rootView and connectCanvasContent.
                                                            return new ViewCallConnectCanvasBinding(relativeLayout, textView, relativeLayout, linearLayout, lottieAnimationView, textView2, linearLayout2, circleImageView, frameLayout, textView3, textView4, textView5, linearLayout3, relativeLayout2, textView6);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails. getResourceName turns the numeric
        // ID in i into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
