/*
 * Finds the three views of the cancel dialog once and keeps them in public fields: mapBindings
 * fills a four-slot array with the root at 0 and the ids from sViewsWithIds at 1 to 3, and the
 * constructor casts each slot. Nothing is bound to data, so executeBindings only clears the
 * pending flag that invalidateAll set. Every static factory ends in bind or
 * DataBindingUtil.inflate.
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
 * Binding for R.layout.dialog_cancel: the question, a keep-waiting button and the confirm button.
 */
public class DialogCancelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final Button btCancel;
    public final Button btSubmit;
    private final RelativeLayout mboundView0;
    public final TextView tvTips;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot of each id must match the cast in the constructor: tv_tips 1, bt_cancel 2,
        // bt_submit 3; changing one without the other gives a ClassCastException or silently swaps
        // the two buttons.
        sViewsWithIds.put(R.id.tv_tips, 1);
        sViewsWithIds.put(R.id.bt_cancel, 2);
        sViewsWithIds.put(R.id.bt_submit, 3);
    }

    public DialogCancelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is one more than the highest slot in sViewsWithIds; adding a view id means raising it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btCancel = (Button) bindings[2];
        this.btSubmit = (Button) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTips = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; requestRebind then asks the base class for a
            // pass that runs executeBindings.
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
        // With no layout variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DialogCancelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCancelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogCancelBinding>inflate(inflater, R.layout.dialog_cancel, root, attachToRoot, bindingComponent);
    }

    public static DialogCancelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCancelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_cancel, null, false), bindingComponent);
    }

    public static DialogCancelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCancelBinding bind(View view, DataBindingComponent bindingComponent) {
        // dialog_cancel_0 is the tag on the layout's root; the constructor clears it, so binding
        // the same view a second time throws.
        if (!"layout/dialog_cancel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCancelBinding(bindingComponent, view);
    }
}
