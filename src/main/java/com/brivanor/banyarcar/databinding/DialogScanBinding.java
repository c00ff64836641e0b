/*
 * Gives typed access to the views of the dialog_scan layout: seven child views under an
 * AutoRelativeLayout root. The constructor walks the tree once using the static id table, casts
 * each slot to its public field and marks the binding dirty. Every inflate and bind factory leads
 * there. No values are bound, so a rebind only resets the flag.
 */
package com.brivanor.banyarcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DialogScanBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven entries occupy slots 1 to 7. With the root at slot 0, the array needs eight entries,
     * which is the 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivProgress;
    public final ImageView ivScan;
    private final AutoRelativeLayout mboundView0;
    public final RelativeLayout rela;
    public final TextView tvOrderAmount;
    public final TextView tvSuccessTips1;
    public final TextView tvSuccessTips2;
    public final TextView tvTips;
    /**
     * -1 keeps all bits dirty until invalidateAll runs; zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rela, 1);
        sViewsWithIds.put(R.id.tv_order_amount, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.iv_scan, 4);
        sViewsWithIds.put(R.id.iv_progress, 5);
        sViewsWithIds.put(R.id.tv_success_tips1, 6);
        sViewsWithIds.put(R.id.tv_success_tips2, 7);
    }

    public DialogScanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.iv_progress maps to slot 5, so bindings[5] becomes ivProgress. A view
        // of another type at that id would throw ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivProgress = (ImageView) bindings[5];
        this.ivScan = (ImageView) bindings[4];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        // With the layout tag cleared, a second bind on this root throws.
        this.mboundView0.setTag(null);
        this.rela = (RelativeLayout) bindings[1];
        this.tvOrderAmount = (TextView) bindings[2];
        this.tvSuccessTips1 = (TextView) bindings[6];
        this.tvSuccessTips2 = (TextView) bindings[7];
        this.tvTips = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; the flag set above keeps hasPendingBindings true until then.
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
        // Refuses every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag under the lock is the only effect of a pass.
            mDirtyFlags = 0;
        }
    }
    public static DialogScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; with false, root is used
        // only for layout params.
        return (DialogScanBinding)DataBindingUtil.<DialogScanBinding>inflate(inflater, R.layout.dialog_scan, root, attachToRoot, bindingComponent);
    }
    public static DialogScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogScanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.dialog_scan, null, false), bindingComponent);
    }
    public static DialogScanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogScanBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException quoting the tag.
        if (!"layout/dialog_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new DialogScanBinding(bindingComponent, view);
    }
}
