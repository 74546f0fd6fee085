/*
 * Provides the concrete feedback-layout binding. Its constructor locates the views through a
 * static id-to-slot table and passes them to the superclass. A one-bit dirty flag, guarded by the
 * instance lock, tracks whether a rebind is pending. The layout has no variables or observed
 * fields, so executeBindings only clears that flag.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public class ActivityUserFeeedbackBindingImpl extends ActivityUserFeeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings; the slot numbers must
        // match the bindings indices read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lblTitle, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.rbFeedback, 3);
        sViewsWithIds.put(R.id.rbIssue, 4);
        sViewsWithIds.put(R.id.txtFeedback, 5);
        sViewsWithIds.put(R.id.cardSubmitButton, 6);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserFeeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 holds the root LinearLayout and indices 1 to 6 hold the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUserFeeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that only the binding tag set on the next line remains on it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock; requestRebind then schedules
                // executeBindings outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for whatever id is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, consistent with the 0 local fields passed to the
        // superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
