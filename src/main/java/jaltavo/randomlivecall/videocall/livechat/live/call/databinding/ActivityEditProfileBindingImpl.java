/*
 * Holds the views of one data-binding layout. A static table tells ViewDataBinding.mapBindings
 * where each view goes in a 17-entry array, and the private constructor passes those array slots
 * to the superclass fields. One dirty-flag long, locked on this, tracks pending work:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it. No variables
 * or observable fields are bound, so a rebind changes no view.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

    /**
     * Null because this layout declares no included binding layouts; mapBindings receives it
     * unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its index in the bindings array; indices 1 to 16 are used,
        // and index 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363866, 1);
        sViewsWithIds.put(2131364071, 2);
        sViewsWithIds.put(2131363697, 3);
        sViewsWithIds.put(2131362690, 4);
        sViewsWithIds.put(2131362437, 5);
        sViewsWithIds.put(2131361859, 6);
        sViewsWithIds.put(2131364047, 7);
        sViewsWithIds.put(2131363470, 8);
        sViewsWithIds.put(2131364025, 9);
        sViewsWithIds.put(2131364067, 10);
        sViewsWithIds.put(2131362657, 11);
        sViewsWithIds.put(2131364024, 12);
        sViewsWithIds.put(2131364069, 13);
        sViewsWithIds.put(2131362595, 14);
        sViewsWithIds.put(2131362596, 15);
        sViewsWithIds.put(2131364068, 16);
    }
    /**
     * Starts at -1 (all bits set), so the binding reports pending work even before the
     * constructor's invalidateAll; any nonzero value means a pass is due.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 for the root plus the 16 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[2]
            );
        // Slot 0 is the root RelativeLayout; its tag is cleared and setRootTag then stores this
        // binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
