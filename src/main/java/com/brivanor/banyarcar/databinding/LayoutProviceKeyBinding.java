/*
 * Holds typed references to the views of the layout_provice_key layout: the root AutoLinearLayout,
 * a LinearLayout named linear and thirty-two key TextViews. The static inflate and bind factories
 * all end in the constructor. The constructor asks mapBindings for a 34-slot array keyed by the
 * id-to-slot table from the static block, then casts each slot to its field. No variables or
 * observable fields exist, so the dirty flag is the only mutable state. invalidateAll sets that
 * flag and requests a rebind, and executeBindings resets it.
 */
package com.brivanor.banyarcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LayoutProviceKeyBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings is given null for includes.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout linear;
    /**
     * Nonzero means a rebind is pending; each access is synchronized on this binding.
     */
    private long mDirtyFlags;
    private final AutoLinearLayout mboundView0;
    public final TextView tv1;
    public final TextView tv10;
    public final TextView tv11;
    public final TextView tv12;
    public final TextView tv13;
    public final TextView tv14;
    public final TextView tv15;
    public final TextView tv16;
    public final TextView tv17;
    public final TextView tv18;
    public final TextView tv19;
    public final TextView tv2;
    public final TextView tv20;
    public final TextView tv21;
    public final TextView tv22;
    public final TextView tv23;
    public final TextView tv24;
    public final TextView tv25;
    public final TextView tv26;
    public final TextView tv27;
    public final TextView tv28;
    public final TextView tv29;
    public final TextView tv3;
    public final TextView tv30;
    public final TextView tv31;
    public final TextView tv32;
    public final TextView tv4;
    public final TextView tv5;
    public final TextView tv6;
    public final TextView tv7;
    public final TextView tv8;
    public final TextView tv9;

    static {
        // Slot 0 is the root and slot 1 is linear, so each tvN takes slot N+1. For example, tv1 is
        // slot 2 and tv32 is slot 33, which is why the array passed to mapBindings holds 34
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.tv2, 3);
        sViewsWithIds.put(R.id.tv3, 4);
        sViewsWithIds.put(R.id.tv4, 5);
        sViewsWithIds.put(R.id.tv5, 6);
        sViewsWithIds.put(R.id.tv6, 7);
        sViewsWithIds.put(R.id.tv7, 8);
        sViewsWithIds.put(R.id.tv8, 9);
        sViewsWithIds.put(R.id.tv9, 10);
        sViewsWithIds.put(R.id.tv10, 11);
        sViewsWithIds.put(R.id.tv11, 12);
        sViewsWithIds.put(R.id.tv12, 13);
        sViewsWithIds.put(R.id.tv13, 14);
        sViewsWithIds.put(R.id.tv14, 15);
        sViewsWithIds.put(R.id.tv15, 16);
        sViewsWithIds.put(R.id.tv16, 17);
        sViewsWithIds.put(R.id.tv17, 18);
        sViewsWithIds.put(R.id.tv18, 19);
        sViewsWithIds.put(R.id.tv19, 20);
        sViewsWithIds.put(R.id.tv20, 21);
        sViewsWithIds.put(R.id.tv21, 22);
        sViewsWithIds.put(R.id.tv22, 23);
        sViewsWithIds.put(R.id.tv23, 24);
        sViewsWithIds.put(R.id.tv24, 25);
        sViewsWithIds.put(R.id.tv25, 26);
        sViewsWithIds.put(R.id.tv26, 27);
        sViewsWithIds.put(R.id.tv27, 28);
        sViewsWithIds.put(R.id.tv28, 29);
        sViewsWithIds.put(R.id.tv29, 30);
        sViewsWithIds.put(R.id.tv30, 31);
        sViewsWithIds.put(R.id.tv31, 32);
        sViewsWithIds.put(R.id.tv32, 33);
    }

    public LayoutProviceKeyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below narrows it to 1 and schedules a rebind.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.linear = (LinearLayout) bindings[1];
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // The root's tag was checked by bind before construction and is cleared here, before
        // setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.tv1 = (TextView) bindings[2];
        // Field order is alphabetical, so slots are not read in sequence; tv10 reads slot 11 by
        // the N+1 rule. Changing the static table requires changing these indexes with it.
        this.tv10 = (TextView) bindings[11];
        this.tv11 = (TextView) bindings[12];
        this.tv12 = (TextView) bindings[13];
        this.tv13 = (TextView) bindings[14];
        this.tv14 = (TextView) bindings[15];
        this.tv15 = (TextView) bindings[16];
        this.tv16 = (TextView) bindings[17];
        this.tv17 = (TextView) bindings[18];
        this.tv18 = (TextView) bindings[19];
        this.tv19 = (TextView) bindings[20];
        this.tv2 = (TextView) bindings[3];
        this.tv20 = (TextView) bindings[21];
        this.tv21 = (TextView) bindings[22];
        this.tv22 = (TextView) bindings[23];
        this.tv23 = (TextView) bindings[24];
        this.tv24 = (TextView) bindings[25];
        this.tv25 = (TextView) bindings[26];
        this.tv26 = (TextView) bindings[27];
        this.tv27 = (TextView) bindings[28];
        this.tv28 = (TextView) bindings[29];
        this.tv29 = (TextView) bindings[30];
        this.tv3 = (TextView) bindings[4];
        this.tv30 = (TextView) bindings[31];
        this.tv31 = (TextView) bindings[32];
        this.tv32 = (TextView) bindings[33];
        this.tv4 = (TextView) bindings[5];
        this.tv5 = (TextView) bindings[6];
        this.tv6 = (TextView) bindings[7];
        this.tv7 = (TextView) bindings[8];
        this.tv8 = (TextView) bindings[9];
        this.tv9 = (TextView) bindings[10];
        // Runs after every field is assigned, so the binding is fully built before it is stored on
        // the root view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag bit used, as the layout has no binding expressions.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings pass resets the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for every id because the layout declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so a change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock; with no expressions, no view is touched during the pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutProviceKeyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates by resource id and returns the binding it creates, which is cast to
     * this class; attachToRoot decides whether the view joins root.
     */
    public static LayoutProviceKeyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutProviceKeyBinding) DataBindingUtil.inflate(inflater, R.layout.layout_provice_key, root, attachToRoot, bindingComponent);
    }

    public static LayoutProviceKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so parent layout params are not applied. The
     * result then goes through bind for the tag check.
     */
    public static LayoutProviceKeyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_provice_key, null, false), bindingComponent);
    }

    public static LayoutProviceKeyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts the view only when its tag equals this layout's marker string; any other tag, null
     * included, throws a RuntimeException naming the tag.
     */
    public static LayoutProviceKeyBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_provice_key_0".equals(view.getTag())) {
            return new LayoutProviceKeyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
