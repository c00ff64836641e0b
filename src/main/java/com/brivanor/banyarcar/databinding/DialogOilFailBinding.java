/*
 * Wraps the dialog_oil_fail layout, whose only mapped view is its AutoRelativeLayout root, kept
 * private with no public view fields. Because the id table is null, the constructor maps just slot
 * 0 and then marks the binding dirty. The inflate and bind factories all reach that constructor.
 */
package com.brivanor.banyarcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivanor.banyarcar.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DialogOilFailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null table means no child views are looked up by id, so the array from mapBindings holds
     * only the root slot.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final AutoRelativeLayout mboundView0;
    /**
     * Starts at -1; invalidateAll sets 0x1 and executeBindings sets zero.
     */
    private long mDirtyFlags = -1L;


    public DialogOilFailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        // Removes the layout tag, so calling bind on this root again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Guarded by the same monitor that hasPendingBindings and executeBindings use.
                    mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; nothing is accepted or stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    public static DialogOilFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogOilFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogOilFailBinding)DataBindingUtil.<DialogOilFailBinding>inflate(inflater, R.layout.dialog_oil_fail, root, attachToRoot, bindingComponent);
    }
    public static DialogOilFailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogOilFailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then verifies the tag.
        return bind(inflater.inflate(R.layout.dialog_oil_fail, null, false), bindingComponent);
    }
    public static DialogOilFailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogOilFailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, throws a RuntimeException that includes the tag in the
        // message.
        if (!"layout/dialog_oil_fail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new DialogOilFailBinding(bindingComponent, view);
    }
}
