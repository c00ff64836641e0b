/*
 * View binding for the activity_money layout, with no variables. mapBindings gathers the root and
 * 16 views with ids into a 17-slot array, and the constructor casts each slot into a public field.
 * sViewsWithIds fixes each id's slot, so the table and the casts must change together. Dirty
 * tracking, rebinding and the static inflate and bind factories follow the same pattern as the
 * main layout's binding. bind rejects any root not tagged for this layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivanor.banyarcar.R;

public class ActivityMoneyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot. Slot 0 is the root, so ids take slots 1 to 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_title takes slot 1, right after the root's slot 0. Slots run on to 16 for bt_submit.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_type_tips, 2);
        sViewsWithIds.put(R.id.linear_left, 3);
        sViewsWithIds.put(R.id.tv_qibu, 4);
        sViewsWithIds.put(R.id.tv_licheng, 5);
        sViewsWithIds.put(R.id.tv_fuwu, 6);
        // Slot 7 is cast to TextView, so the layout's iv_center view must be a TextView or a
        // subclass. Otherwise construction throws ClassCastException.
        sViewsWithIds.put(R.id.iv_center, 7);
        sViewsWithIds.put(R.id.linear_right, 8);
        sViewsWithIds.put(R.id.tv_fuzhu, 9);
        sViewsWithIds.put(R.id.tv_diku, 10);
        sViewsWithIds.put(R.id.tv_oil, 11);
        sViewsWithIds.put(R.id.linear_center, 12);
        sViewsWithIds.put(R.id.tv_qibu_tyre, 13);
        sViewsWithIds.put(R.id.tv_licheng_tyre, 14);
        sViewsWithIds.put(R.id.tv_fuwu_tyre, 15);
        sViewsWithIds.put(R.id.bt_submit, 16);
    }

    public final Button btSubmit;
    public final TextView ivCenter;
    public final LinearLayout linearCenter;
    public final LinearLayout linearLeft;
    public final LinearLayout linearRight;
    private final RelativeLayout mboundView0;
    public final TextView tvDiku;
    public final TextView tvFuwu;
    public final TextView tvFuwuTyre;
    public final TextView tvFuzhu;
    public final TextView tvLicheng;
    public final TextView tvLichengTyre;
    public final TextView tvOil;
    public final TextView tvQibu;
    public final TextView tvQibuTyre;
    public final TextView tvTitle;
    public final TextView tvTypeTips;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x1. It is read and
     * written only under this object's lock.
     */
    private long mDirtyFlags = -1;

    public ActivityMoneyBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 17 is the root plus the 16 table entries. Adding a view to the table requires raising
        // this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btSubmit = (Button) bindings[16];
        this.ivCenter = (TextView) bindings[7];
        this.linearCenter = (LinearLayout) bindings[12];
        this.linearLeft = (LinearLayout) bindings[3];
        this.linearRight = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the matched layout tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.tvDiku = (TextView) bindings[10];
        this.tvFuwu = (TextView) bindings[6];
        this.tvFuwuTyre = (TextView) bindings[15];
        this.tvFuzhu = (TextView) bindings[9];
        this.tvLicheng = (TextView) bindings[5];
        this.tvLichengTyre = (TextView) bindings[14];
        this.tvOil = (TextView) bindings[11];
        this.tvQibu = (TextView) bindings[4];
        this.tvQibuTyre = (TextView) bindings[13];
        this.tvTitle = (TextView) bindings[1];
        this.tvTypeTips = (TextView) bindings[2];
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind, so the binding starts out pending.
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
        // True from construction until executeBindings runs and zeroes the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, because this layout declares no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which attaches the view to root only when attachToRoot is
        // true.
        return (ActivityMoneyBinding)DataBindingUtil.<ActivityMoneyBinding>inflate(inflater, R.layout.activity_money, root, attachToRoot, bindingComponent);
    }
    public static ActivityMoneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with a null parent, then passes the view through bind for the tag check.
     */
    public static ActivityMoneyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_money, null, false), bindingComponent);
    }
    public static ActivityMoneyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMoneyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged layout/activity_money_0 is rejected with a RuntimeException, for
        // example a root inflated from activity_main.
        if (!"layout/activity_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoneyBinding(bindingComponent, view);
    }
}
