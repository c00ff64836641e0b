/*
 * Gives typed access to the notice text and close button of the long-wait dialog: the constructor
 * lets mapBindings fill a three-slot array from the root and the ids in sViewsWithIds, then casts
 * each slot to its field. With nothing bound, the only state is mDirtyFlags, which says whether
 * the first pass is still to run.
 */
package com.brivanor.banyarcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivanor.banyarcar.R;

/**
 * Binding for R.layout.dialog_wait_long_time: the long-wait notice and its close button.
 */
public class DialogWaitLongTimeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final Button btClose;
    private final RelativeLayout mboundView0;
    public final TextView tvTips;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tips, 1);
        // Slots are root 0, tv_tips 1, bt_close 2; the size 3 given to mapBindings must cover the
        // highest of them.
        sViewsWithIds.put(R.id.bt_close, 2);
    }

    public DialogWaitLongTimeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btClose = (Button) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag after mapping means bind rejects this view from now on.
        this.mboundView0.setTag(null);
        this.tvTips = (TextView) bindings[1];
        setRootTag(root);
        // Runs last, after every field is set, so the pass it schedules never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so a reader never sees a
        // half-written long.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DialogWaitLongTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWaitLongTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates into it and attaches only when attachToRoot is
        // true.
        return DataBindingUtil.<DialogWaitLongTimeBinding>inflate(inflater, R.layout.dialog_wait_long_time, root, attachToRoot, bindingComponent);
    }

    public static DialogWaitLongTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWaitLongTimeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated unattached and then checked by bind.
        return bind(inflater.inflate(R.layout.dialog_wait_long_time, null, false), bindingComponent);
    }

    public static DialogWaitLongTimeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWaitLongTimeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_wait_long_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWaitLongTimeBinding(bindingComponent, view);
    }
}
