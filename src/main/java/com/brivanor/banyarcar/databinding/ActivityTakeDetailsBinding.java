/*
 * Holds typed references to the views of the activity_take_details layout, so callers can reach
 * each view through a public field. The constructor resolves all twelve id-bearing views in one
 * walk of the view tree, using the id-to-slot table built in the static block, and then marks the
 * binding dirty. Every inflate and bind factory ends in that constructor. No variables or
 * observable fields are bound, so a rebind only clears the dirty flag.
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

public class ActivityTakeDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so child
     * slots start at 1, and the size passed to mapBindings must be larger than the highest slot.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivBack;
    public final TextView ivCenter;
    public final LinearLayout linearLeft;
    public final LinearLayout linearRight;
    private final RelativeLayout mboundView0;
    public final TextView tvDiku;
    public final TextView tvDistance;
    public final TextView tvFuzhu;
    public final TextView tvLicheng;
    public final TextView tvMoney;
    public final TextView tvQibu;
    public final TextView tvTime;
    public final TextView tvTypeTips;
    /**
     * Starts at -1, so every bit reads dirty before invalidateAll runs. After that only 0x1 is
     * ever set, and zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.tv_type_tips, 3);
        sViewsWithIds.put(R.id.linear_left, 4);
        sViewsWithIds.put(R.id.tv_qibu, 5);
        sViewsWithIds.put(R.id.tv_licheng, 6);
        sViewsWithIds.put(R.id.tv_fuzhu, 7);
        sViewsWithIds.put(R.id.tv_diku, 8);
        sViewsWithIds.put(R.id.iv_center, 9);
        sViewsWithIds.put(R.id.linear_right, 10);
        sViewsWithIds.put(R.id.tv_distance, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
    }

    public ActivityTakeDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 13 is the root slot plus the twelve table entries. For example, R.id.tv_money is
        // stored at slot 2, which the lines below cast to tvMoney. A view whose class differs from
        // its cast fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivCenter = (TextView) bindings[9];
        this.linearLeft = (LinearLayout) bindings[4];
        this.linearRight = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks, so passing this same root to bind again throws
        // instead of creating a second binding.
        this.mboundView0.setTag(null);
        this.tvDiku = (TextView) bindings[8];
        this.tvDistance = (TextView) bindings[11];
        this.tvFuzhu = (TextView) bindings[7];
        this.tvLicheng = (TextView) bindings[6];
        this.tvMoney = (TextView) bindings[2];
        this.tvQibu = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[12];
        this.tvTypeTips = (TextView) bindings[3];
        // Registers this binding on the root view so the data binding library can look it up from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this monitor, so a reset in executeBindings
        // cannot interleave with a set here.
        synchronized (this) {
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
        // No variable ids are accepted: each call returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero makes hasPendingBindings report false after a pass; no view is
            // updated here.
            mDirtyFlags = 0;
        }
    }
    public static ActivityTakeDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTakeDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTakeDetailsBinding)DataBindingUtil.<ActivityTakeDetailsBinding>inflate(inflater, R.layout.activity_take_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityTakeDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTakeDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the root's layout params
        // unresolved against any container. The view then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_take_details, null, false), bindingComponent);
    }
    public static ActivityTakeDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTakeDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag throws a RuntimeException that names the tag it found. A
        // null tag fails the same way.
        if (!"layout/activity_take_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new ActivityTakeDetailsBinding(bindingComponent, view);
    }
}
