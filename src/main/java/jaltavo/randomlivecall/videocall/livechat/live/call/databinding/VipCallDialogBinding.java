/*
 * Binds the vip_call_dialog layout to typed fields for its fifteen child views plus the
 * RelativeLayout root. As in the other bindings, inflate creates the view hierarchy and hands it
 * to bind. bind searches for each required ID in alphabetical order and stops at the first one
 * absent, throwing with that ID's name. When every view is found it builds the binding, so no
 * field is ever null.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class VipCallDialogBinding {
    @NonNull
    public final RelativeLayout becomevipbtn;
    @NonNull
    public final TextView becomeviptext;
    @NonNull
    public final CircleImageView bgimageAcceptProfile;
    @NonNull
    public final CircleImageView bgimageAcceptProfileuser;
    @NonNull
    public final CardView cardlayout;
    @NonNull
    public final ImageView crossvip;
    @NonNull
    public final CircleImageView imageAcceptProfile;
    @NonNull
    public final CircleImageView imageAcceptProfileuser;
    /**
     * A RelativeLayout here, whereas the view with this ID in view_call_connect_canvas is a
     * FrameLayout.
     */
    @NonNull
    public final RelativeLayout imageslayout;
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
     * Private; callers read it through getRoot or getRoot_2.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView partnertext;

    /**
     * Only bind calls this. The types repeat heavily: four RelativeLayouts, four CircleImageViews
     * and five TextViews. Two arguments of the same type can be swapped without a compile error,
     * leaving fields bound to the wrong views.
     */
    private VipCallDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull CircleImageView circleImageView, @NonNull CircleImageView circleImageView2, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull CircleImageView circleImageView3, @NonNull CircleImageView circleImageView4, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView5) {
        this.rootView = relativeLayout;
        this.becomevipbtn = relativeLayout2;
        this.becomeviptext = textView;
        this.bgimageAcceptProfile = circleImageView;
        this.bgimageAcceptProfileuser = circleImageView2;
        this.cardlayout = cardView;
        this.crossvip = imageView;
        this.imageAcceptProfile = circleImageView3;
        this.imageAcceptProfileuser = circleImageView4;
        this.imageslayout = relativeLayout3;
        this.loadingage = textView2;
        this.loadingcountry = textView3;
        this.loadingname = textView4;
        this.namelay = linearLayout;
        this.namelayout1 = relativeLayout4;
        this.partnertext = textView5;
    }

    /**
     * Returns the same object as getRoot_2, only typed as View.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static VipCallDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VipCallDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches directly; the view is added to viewGroup only when z is true,
        // which then requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.vip_call_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The view must be the root of this layout and a RelativeLayout; the cast in the return fails
     * otherwise. Children are searched below the root, not on the root itself.
     */
    @NonNull
    public static VipCallDialogBinding bind(@NonNull View view) {
        // Each step sets i before its lookup, so on failure i names the first missing ID. Example:
        // if crossvip and partnertext are both absent, becomevipbtn through cardlayout succeed,
        // crossvip fails and the message names crossvip.
        int i = R.id.becomevipbtn;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, (int) R.id.becomevipbtn);
        if (relativeLayout != null) {
            i = R.id.becomeviptext;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, (int) R.id.becomeviptext);
            if (textView != null) {
                i = R.id.bgimage_accept_profile;
                CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, (int) R.id.bgimage_accept_profile);
                if (circleImageView != null) {
                    i = R.id.bgimage_accept_profileuser;
                    CircleImageView circleImageView2 = (CircleImageView) ViewBindings.findChildViewById(view, (int) R.id.bgimage_accept_profileuser);
                    if (circleImageView2 != null) {
                        i = R.id.cardlayout;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, (int) R.id.cardlayout);
                        if (cardView != null) {
                            i = R.id.crossvip;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, (int) R.id.crossvip);
                            if (imageView != null) {
                                i = R.id.image_accept_profile;
                                CircleImageView circleImageView3 = (CircleImageView) ViewBindings.findChildViewById(view, (int) R.id.image_accept_profile);
                                if (circleImageView3 != null) {
                                    i = R.id.image_accept_profileuser;
                                    CircleImageView circleImageView4 = (CircleImageView) ViewBindings.findChildViewById(view, (int) R.id.image_accept_profileuser);
                                    if (circleImageView4 != null) {
                                        i = R.id.imageslayout;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, (int) R.id.imageslayout);
                                        if (relativeLayout2 != null) {
                                            i = R.id.loadingage;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.loadingage);
                                            if (textView2 != null) {
                                                i = R.id.loadingcountry;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.loadingcountry);
                                                if (textView3 != null) {
                                                    i = R.id.loadingname;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.loadingname);
                                                    if (textView4 != null) {
                                                        i = R.id.namelay;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, (int) R.id.namelay);
                                                        if (linearLayout != null) {
                                                            i = R.id.namelayout1;
                                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, (int) R.id.namelayout1);
                                                            if (relativeLayout3 != null) {
                                                                i = R.id.partnertext;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, (int) R.id.partnertext);
                                                                if (textView5 != null) {
                                                                    // Reached only after all fifteen lookups returned
                                                                    // non-null; the argument order matches the
                                                                    // constructor's parameter list.
                                                                    return new VipCallDialogBinding((RelativeLayout) view, relativeLayout, textView, circleImageView, circleImageView2, cardView, imageView, circleImageView3, circleImageView4, relativeLayout2, textView2, textView3, textView4, linearLayout, relativeLayout3, textView5);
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
            }
        }
        // Builds the message from the resource name of the failed ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
