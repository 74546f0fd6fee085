/*
 * Declares the data-binding handle for the user feedback layout: six final view fields plus static
 * entry points that inflate or bind R.layout.activity_user_feeedback through ViewDataBinding. The
 * non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated ones. The concrete subclass returned by the inflate and bind calls supplies the views
 * to the constructor.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public abstract class ActivityUserFeeedbackBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton cardSubmitButton;
    @NonNull
    public final TextView lblTitle;
    @NonNull
    public final RadioButton rbFeedback;
    @NonNull
    public final RadioButton rbIssue;
    @NonNull
    public final EditText txtFeedback;
    @NonNull
    public final View view;

    /**
     * Receives views already located by the concrete subclass; _localFieldCount is passed straight
     * to ViewDataBinding along with the component and root.
     */
    protected ActivityUserFeeedbackBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, AppCompatButton cardSubmitButton, TextView lblTitle,
                                           RadioButton rbFeedback, RadioButton rbIssue, EditText txtFeedback,
                                           View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardSubmitButton = cardSubmitButton;
        this.lblTitle = lblTitle;
        this.rbFeedback = rbFeedback;
        this.rbIssue = rbIssue;
        this.txtFeedback = txtFeedback;
        this.view = view;
    }

    @NonNull
    public static ActivityUserFeeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so the layout is inflated with no parent and left
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserFeeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false for attachment, so the returned root is detached. The
        // cast relies on inflateInternal producing a binding for this layout.
        return (ActivityUserFeeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_feeedback, null, false, component);
    }

    @NonNull
    public static ActivityUserFeeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserFeeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUserFeeedbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_feeedback, root, attachToRoot, component);
    }

    public static ActivityUserFeeedbackBinding bind(@NonNull View view) {
        // Uses the default component; the cast in the overload below requires the view to be the
        // root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserFeeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is told the layout id, so the view is treated as the root of
        // activity_user_feeedback.
        return (ActivityUserFeeedbackBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_feeedback);
    }
}
