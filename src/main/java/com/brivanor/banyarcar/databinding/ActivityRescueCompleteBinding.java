/*
 * Holds typed references to the views of the activity_rescue_complete layout: an icon, three text
 * views, a rating bar, a button and a nested head layout binding. The constructor fills an 8-slot
 * array from the inflated tree, and the static inflate and bind methods create instances. No
 * variables are declared, so mDirtyFlags only tracks a full rebind (0x2) and a head change (0x1).
 * executeBindings clears them and passes the work to the head binding.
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

public class ActivityRescueCompleteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 contains one include of layout_head, placed in slot 1. The size 8
        // matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_head"},
            new int[] {1},
            new int[] { R.layout.layout_head});
        // Views found by id occupy slots 2 to 7. For example, rating goes to slot 6 and bt_submit
        // to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_driver, 3);
        sViewsWithIds.put(R.id.tv_driver_number, 4);
        sViewsWithIds.put(R.id.tv_result, 5);
        sViewsWithIds.put(R.id.rating, 6);
        sViewsWithIds.put(R.id.bt_submit, 7);
    }
    // views
    public final android.widget.Button btSubmit;
    public final LayoutHeadBinding head;
    public final com.brivanor.banyarcar.view.CircleImageView ivIcon;
    private final com.zhy.autolayout.AutoRelativeLayout mboundView0;
    public final android.widget.RatingBar rating;
    public final android.widget.TextView tvDriver;
    public final android.widget.TextView tvDriverNumber;
    public final android.widget.TextView tvResult;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 1 passed to super is the one observed local field, head, id 0 in onFieldChange.
     * mapBindings returns 8 slots, and each cast below requires the layout's view to match the
     * field type.
     */
    public ActivityRescueCompleteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btSubmit = (android.widget.Button) bindings[7];
        this.head = (LayoutHeadBinding) bindings[1];
        // Sets this binding as the parent of head, so head's rebind requests are handled here.
        setContainedBinding(this.head);
        this.ivIcon = (com.brivanor.banyarcar.view.CircleImageView) bindings[2];
        this.mboundView0 = (com.zhy.autolayout.AutoRelativeLayout) bindings[0];
        // Removes the tag by which mapBindings identified the root view.
        this.mboundView0.setTag(null);
        this.rating = (android.widget.RatingBar) bindings[6];
        this.tvDriver = (android.widget.TextView) bindings[3];
        this.tvDriverNumber = (android.widget.TextView) bindings[4];
        this.tvResult = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Runs after head is assigned, since invalidateAll calls head.invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHead((LayoutHeadBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1, so 0x0 becomes 0x1, and returns true to request a rebind. Other ids
     * leave the flags unchanged.
     */
    private boolean onChangeHead(LayoutHeadBinding Head, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(head);
    }
    public static ActivityRescueCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRescueCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRescueCompleteBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rescue_complete, root, attachToRoot, bindingComponent);
    }
    public static ActivityRescueCompleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and passes the view to bind for the tag check.
     */
    public static ActivityRescueCompleteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_rescue_complete, null, false), bindingComponent);
    }
    public static ActivityRescueCompleteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view's tag is layout/activity_rescue_complete_0, which
     * the root of this layout carries.
     */
    public static ActivityRescueCompleteBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_rescue_complete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRescueCompleteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
