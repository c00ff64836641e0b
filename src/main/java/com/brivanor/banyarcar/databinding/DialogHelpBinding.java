/*
 * Keeps typed references to the views of the dialog_help layout, whose root is an
 * AutoRelativeLayout, and exposes them to callers as public fields. The static table gives each of
 * the ten id-bearing views a slot. The constructor casts each slot to its field after one walk of
 * the tree. The inflate and bind factories all reach that constructor. Nothing is data-bound, so
 * the only pending work is the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.view.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class DialogHelpBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 10 in the order the ids are put here. Slot 0 is the root, hence the size
     * 11 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivCall;
    public final CircleImageView ivHead;
    public final ImageView ivServiceGender;
    public final LinearLayout llServiceName;
    private final AutoRelativeLayout mboundView0;
    public final RelativeLayout real;
    public final TextView tvCall;
    public final TextView tvCallPhoneState;
    public final TextView tvServiceName;
    public final TextView tvTips1;
    public final TextView tvTips2;
    /**
     * Every bit starts set; invalidateAll replaces that with 0x1, and executeBindings with zero.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.real, 1);
        sViewsWithIds.put(R.id.ll_service_name, 2);
        sViewsWithIds.put(R.id.tv_service_name, 3);
        sViewsWithIds.put(R.id.iv_service_gender, 4);
        sViewsWithIds.put(R.id.tv_tips1, 5);
        sViewsWithIds.put(R.id.tv_tips2, 6);
        sViewsWithIds.put(R.id.tv_call, 7);
        sViewsWithIds.put(R.id.iv_call, 8);
        sViewsWithIds.put(R.id.tv_call_phone_state, 9);
        sViewsWithIds.put(R.id.iv_head, 10);
    }

    public DialogHelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.iv_head is slot 10 and lands in ivHead as a CircleImageView. A layout
        // change that gives that id another view class breaks this cast at construction time.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivCall = (ImageView) bindings[8];
        this.ivHead = (CircleImageView) bindings[10];
        this.ivServiceGender = (ImageView) bindings[4];
        this.llServiceName = (LinearLayout) bindings[2];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        // The root's layout tag is consumed here, so a later bind on the same root fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.real = (RelativeLayout) bindings[1];
        this.tvCall = (TextView) bindings[7];
        this.tvCallPhoneState = (TextView) bindings[9];
        this.tvServiceName = (TextView) bindings[3];
        this.tvTips1 = (TextView) bindings[5];
        this.tvTips2 = (TextView) bindings[6];
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind, so hasPendingBindings stays true
        // until that rebind runs.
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
            // True from construction until executeBindings runs, and true again after any
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is supported; each call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole effect of a pass; the views keep whatever the layout
            // or callers set on them.
            mDirtyFlags = 0;
        }
    }
    public static DialogHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout params.
        return (DialogHelpBinding)DataBindingUtil.<DialogHelpBinding>inflate(inflater, R.layout.dialog_help, root, attachToRoot, bindingComponent);
    }
    public static DialogHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogHelpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation, so root layout params are not resolved against any container
        // before bind's tag check.
        return bind(inflater.inflate(R.layout.dialog_help, null, false), bindingComponent);
    }
    public static DialogHelpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogHelpBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails equals and throws, with "null" in the message.
        if (!"layout/dialog_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new DialogHelpBinding(bindingComponent, view);
    }
}
