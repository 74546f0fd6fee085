/*
 * Binds the terms_dailog layout: a RelativeLayout root with eight required children, among them a
 * CheckBox, an AppCompatButton and two LinearLayout groups. bind is the single point that builds
 * an instance; the inflate overloads only create the view tree and then delegate to it. bind
 * throws on the first child it fails to find, so every field of a returned binding refers to a
 * view that was present.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public final class TermsDailogBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton accept;

    @NonNull
    public final TextView activiy;

    @NonNull
    public final LinearLayout chck;

    /**
     * The CheckBox and the accept button are separate fields; this class only fetches them and
     * links no behavior between them.
     */
    @NonNull
    public final CheckBox checkbox1;

    @NonNull
    public final ImageView ic;

    @NonNull
    public final TextView privacyy;

    @NonNull
    public final LinearLayout scroll;

    @NonNull
    public final TextView termm;

    /**
     * Reached only from bind, after all eight lookups have returned non-null views.
     */
    private TermsDailogBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton accept, @NonNull TextView activiy, @NonNull LinearLayout chck, @NonNull CheckBox checkbox1, @NonNull ImageView ic, @NonNull TextView privacyy, @NonNull LinearLayout scroll, @NonNull TextView termm) {
        this.rootView = rootView;
        this.accept = accept;
        this.activiy = activiy;
        this.chck = chck;
        this.checkbox1 = checkbox1;
        this.ic = ic;
        this.privacyy = privacyy;
        this.scroll = scroll;
        this.termm = termm;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Returns the RelativeLayout held in rootView; getRoot delegates here, so both give the same
     * object.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TermsDailogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsDailogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent when one is given, but the view is attached only by
        // the addView below. attachToParent set to true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.terms_dailog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsDailogBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its id.
        int id;
        // The order runs accept, activiy, chck, checkbox1, ic, privacyy, scroll, termm. For
        // example, with checkbox1 and termm both missing, the block exits at checkbox1 and never
        // reaches termm.
        missingId: {
            id = R.id.accept;
            AppCompatButton accept = ViewBindings.findChildViewById(rootView, id);
            if (accept == null) {
                break missingId;
            }

            id = R.id.activiy;
            TextView activiy = ViewBindings.findChildViewById(rootView, id);
            if (activiy == null) {
                break missingId;
            }

            id = R.id.chck;
            LinearLayout chck = ViewBindings.findChildViewById(rootView, id);
            if (chck == null) {
                break missingId;
            }

            id = R.id.checkbox1;
            CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
            if (checkbox1 == null) {
                break missingId;
            }

            id = R.id.ic;
            ImageView ic = ViewBindings.findChildViewById(rootView, id);
            if (ic == null) {
                break missingId;
            }

            id = R.id.privacyy;
            TextView privacyy = ViewBindings.findChildViewById(rootView, id);
            if (privacyy == null) {
                break missingId;
            }

            id = R.id.scroll;
            LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.termm;
            TextView termm = ViewBindings.findChildViewById(rootView, id);
            if (termm == null) {
                break missingId;
            }

            // The root is cast without a type check, so a root that is not a RelativeLayout throws
            // ClassCastException after every child was found.
            return new TermsDailogBinding((RelativeLayout) rootView, accept, activiy, chck,
                    checkbox1, ic, privacyy, scroll, termm);
        }
        // id holds the value set just before the failed lookup, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
