/*
 * Binds the subs_dialog layout to twenty-two typed child fields under a LinearLayout root. Most
 * are text views, alongside two AppCompatButtons and several layout containers. Every instance
 * comes out of bind, either directly for an existing view tree or through one of the inflate
 * overloads, which inflate the layout first. bind looks up each child in a fixed order and throws
 * a NullPointerException naming the first one not found, so a caller never holds a partly filled
 * binding. Views are looked up once, and the fields keep those exact objects.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class SubsDialogBinding {

    /**
     * Private root; outside code reaches it only through getRoot and getRootLayout, which return
     * this same LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView a;

    /**
     * One of two AppCompatButton fields, along with unsub. bind requires both, so a layout that
     * drops either one fails to bind.
     */
    @NonNull
    public final AppCompatButton activate;

    @NonNull
    public final TextView b;

    /**
     * Field types follow the classes bind asks for. Changing a view's class in the layout without
     * changing its type here makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView mo;

    @NonNull
    public final LinearLayout monthly;

    @NonNull
    public final TextView policy;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView see;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView subDesc;

    @NonNull
    public final TextView subPrice;

    @NonNull
    public final TextView subPriceMonthly;

    @NonNull
    public final TextView subType;

    @NonNull
    public final TextView terms;

    @NonNull
    public final TextView texts;

    @NonNull
    public final LinearLayout tp;

    @NonNull
    public final AppCompatButton unsub;

    @NonNull
    public final TextView week;

    @NonNull
    public final LinearLayout weekly;

    /**
     * Takes the twenty-two children in the same order bind finds them. Only bind calls it, so when
     * a view is added or removed, the argument order must be kept in step between the two.
     */
    private SubsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView a, @NonNull AppCompatButton activate, @NonNull TextView b, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout layout, @NonNull TextView mo, @NonNull LinearLayout monthly, @NonNull TextView policy, @NonNull RelativeLayout relativeLayout, @NonNull TextView save, @NonNull TextView see, @NonNull TextView status, @NonNull TextView subDesc, @NonNull TextView subPrice, @NonNull TextView subPriceMonthly, @NonNull TextView subType, @NonNull TextView terms, @NonNull TextView texts, @NonNull LinearLayout tp, @NonNull AppCompatButton unsub, @NonNull TextView week, @NonNull LinearLayout weekly) {
        this.rootView = rootView;
        this.a = a;
        this.activate = activate;
        this.b = b;
        this.constraintLayout = constraintLayout;
        this.layout = layout;
        this.mo = mo;
        this.monthly = monthly;
        this.policy = policy;
        this.relativeLayout = relativeLayout;
        this.save = save;
        this.see = see;
        this.status = status;
        this.subDesc = subDesc;
        this.subPrice = subPrice;
        this.subPriceMonthly = subPriceMonthly;
        this.subType = subType;
        this.terms = terms;
        this.texts = texts;
        this.tp = tp;
        this.unsub = unsub;
        this.week = week;
        this.weekly = weekly;
    }

    /**
     * Same object as getRootLayout, widened to View.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent and attach off, so the root comes back detached and without layout
     * params built for any container.
     */
    @NonNull
    public static SubsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to derive layout params. Attaching is left to the
        // addView below, which runs only when attachToParent is true and then requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.subs_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubsDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its id.
        int id;
        // The lookups run in alphabetical order of the field names, from a and activate through to
        // weekly. That order decides which id is reported when several are missing.
        missingId: {
            id = R.id.a;
            TextView a = ViewBindings.findChildViewById(rootView, id);
            if (a == null) {
                break missingId;
            }

            id = R.id.activate;
            AppCompatButton activate = ViewBindings.findChildViewById(rootView, id);
            if (activate == null) {
                break missingId;
            }

            id = R.id.b;
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.mo;
            TextView mo = ViewBindings.findChildViewById(rootView, id);
            if (mo == null) {
                break missingId;
            }

            id = R.id.monthly;
            LinearLayout monthly = ViewBindings.findChildViewById(rootView, id);
            if (monthly == null) {
                break missingId;
            }

            id = R.id.policy;
            TextView policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.see;
            TextView see = ViewBindings.findChildViewById(rootView, id);
            if (see == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.subDesc;
            TextView subDesc = ViewBindings.findChildViewById(rootView, id);
            if (subDesc == null) {
                break missingId;
            }

            id = R.id.subPrice;
            TextView subPrice = ViewBindings.findChildViewById(rootView, id);
            if (subPrice == null) {
                break missingId;
            }

            // subPrice is checked before subPriceMonthly, so if both are absent the error names
            // subPrice.
            id = R.id.subPriceMonthly;
            TextView subPriceMonthly = ViewBindings.findChildViewById(rootView, id);
            if (subPriceMonthly == null) {
                break missingId;
            }

            id = R.id.subType;
            TextView subType = ViewBindings.findChildViewById(rootView, id);
            if (subType == null) {
                break missingId;
            }

            id = R.id.terms;
            TextView terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }

            id = R.id.texts;
            TextView texts = ViewBindings.findChildViewById(rootView, id);
            if (texts == null) {
                break missingId;
            }

            id = R.id.tp;
            LinearLayout tp = ViewBindings.findChildViewById(rootView, id);
            if (tp == null) {
                break missingId;
            }

            id = R.id.unsub;
            AppCompatButton unsub = ViewBindings.findChildViewById(rootView, id);
            if (unsub == null) {
                break missingId;
            }

            id = R.id.week;
            TextView week = ViewBindings.findChildViewById(rootView, id);
            if (week == null) {
                break missingId;
            }

            id = R.id.weekly;
            LinearLayout weekly = ViewBindings.findChildViewById(rootView, id);
            if (weekly == null) {
                break missingId;
            }

            // Cast without a check: a root that is not a LinearLayout passes every lookup above
            // and then throws ClassCastException here.
            return new SubsDialogBinding((LinearLayout) rootView, a, activate, b,
                    constraintLayout, layout, mo, monthly, policy, relativeLayout, save, see,
                    status, subDesc, subPrice, subPriceMonthly, subType, terms, texts, tp, unsub,
                    week, weekly);
        }
        // getResourceName turns the int id back into its full resource name for the message. For
        // example, if only week and weekly are missing, id stays at week, the twenty-first lookup,
        // and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
