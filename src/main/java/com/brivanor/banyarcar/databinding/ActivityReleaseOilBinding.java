/*
 * Holds typed references to the views of the activity_release_oil layout: twenty view slots, a
 * nested head layout binding and a view stub. The constructor fills a 22-slot array from the
 * inflated tree and copies each slot into a field. The only way shown to reach the constructor is
 * through the static inflate and bind methods. No variables are declared, so the only state is
 * mDirtyFlags. Bit 0x2 is set by invalidateAll and bit 0x1 by a head change notice.
 * executeBindings consumes both bits and runs the head binding and, when present, the stub
 * binding.
 */
package com.brivanor.banyarcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.brivanor.banyarcar.R;

public class ActivityReleaseOilBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root realRoot, holds one include of layout_head whose binding lands in slot
        // 1. The 22 must equal the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
            new String[] {"layout_head"},
            new int[] {1},
            new int[] { R.layout.layout_head});
        // Id-to-slot table for views found by id. The slots run from 2 to 21 because slot 0 is the
        // root and slot 1 is the include. For example, bt_submit is found at slot 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.real_phone, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.iv_mic, 4);
        sViewsWithIds.put(R.id.iv_keyboard, 5);
        sViewsWithIds.put(R.id.iv_phone_clean, 6);
        sViewsWithIds.put(R.id.real_car_type, 7);
        sViewsWithIds.put(R.id.tv_car_type, 8);
        sViewsWithIds.put(R.id.real_car_number, 9);
        sViewsWithIds.put(R.id.real_provice, 10);
        sViewsWithIds.put(R.id.tv_provice, 11);
        sViewsWithIds.put(R.id.et_car_number, 12);
        sViewsWithIds.put(R.id.iv_mic_car_num, 13);
        sViewsWithIds.put(R.id.iv_keyboard_car_num, 14);
        sViewsWithIds.put(R.id.iv_car_number_clean, 15);
        sViewsWithIds.put(R.id.tv_oil_money, 16);
        sViewsWithIds.put(R.id.tv_oil_type, 17);
        sViewsWithIds.put(R.id.iv_reduce, 18);
        sViewsWithIds.put(R.id.iv_add, 19);
        sViewsWithIds.put(R.id.bt_submit, 20);
        sViewsWithIds.put(R.id.viewStub, 21);
    }
    // views
    public final android.widget.Button btSubmit;
    public final android.widget.EditText etCarNumber;
    public final android.widget.EditText etPhone;
    public final LayoutHeadBinding head;
    public final android.widget.ImageView ivAdd;
    public final android.widget.ImageView ivCarNumberClean;
    public final android.widget.ImageView ivKeyboard;
    public final android.widget.ImageView ivKeyboardCarNum;
    public final android.widget.ImageView ivMic;
    public final android.widget.ImageView ivMicCarNum;
    public final android.widget.ImageView ivPhoneClean;
    public final android.widget.ImageView ivReduce;
    public final android.widget.RelativeLayout realCarNumber;
    public final android.widget.RelativeLayout realCarType;
    public final android.widget.RelativeLayout realPhone;
    public final android.widget.RelativeLayout realProvice;
    public final android.widget.RelativeLayout realRoot;
    public final android.widget.TextView tvCarType;
    public final android.widget.TextView tvOilMoney;
    public final android.widget.TextView tvOilType;
    public final android.widget.TextView tvProvice;
    public final ViewStubProxy viewStub;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 1 given to super means one observed local field, head, seen in onFieldChange as id 0.
     * mapBindings visits the view tree once and places each view by tag, id or include into one of
     * 22 slots. The casts then require the layout's view types to match the field types, or a
     * ClassCastException is thrown.
     */
    public ActivityReleaseOilBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btSubmit = (android.widget.Button) bindings[20];
        this.etCarNumber = (android.widget.EditText) bindings[12];
        this.etPhone = (android.widget.EditText) bindings[3];
        this.head = (LayoutHeadBinding) bindings[1];
        // Makes this binding the parent of head, so rebinding requested by head goes through this
        // binding.
        setContainedBinding(this.head);
        this.ivAdd = (android.widget.ImageView) bindings[19];
        this.ivCarNumberClean = (android.widget.ImageView) bindings[15];
        this.ivKeyboard = (android.widget.ImageView) bindings[5];
        this.ivKeyboardCarNum = (android.widget.ImageView) bindings[14];
        this.ivMic = (android.widget.ImageView) bindings[4];
        this.ivMicCarNum = (android.widget.ImageView) bindings[13];
        this.ivPhoneClean = (android.widget.ImageView) bindings[6];
        this.ivReduce = (android.widget.ImageView) bindings[18];
        this.realCarNumber = (android.widget.RelativeLayout) bindings[9];
        this.realCarType = (android.widget.RelativeLayout) bindings[7];
        this.realPhone = (android.widget.RelativeLayout) bindings[2];
        this.realProvice = (android.widget.RelativeLayout) bindings[10];
        this.realRoot = (android.widget.RelativeLayout) bindings[0];
        // realRoot is both the root and the include holder. Clearing its tag removes the marker
        // that mapBindings matched on.
        this.realRoot.setTag(null);
        this.tvCarType = (android.widget.TextView) bindings[8];
        this.tvOilMoney = (android.widget.TextView) bindings[16];
        this.tvOilType = (android.widget.TextView) bindings[17];
        this.tvProvice = (android.widget.TextView) bindings[11];
        // Wraps the ViewStub from slot 21 and links it to this binding. The stub's layout then
        // gets a binding when inflated, and getBinding is null before that.
        this.viewStub = new ViewStubProxy((ViewStub) bindings[21]);
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Called after all fields are set because invalidateAll reaches into head.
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
     * Only fieldId 0 counts. It sets bit 0x1, so pending 0x2 becomes 0x3, and returns true so that
     * a rebind is requested. Any other fieldId returns false.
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
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    public static ActivityReleaseOilBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with the given parent and component and casts the result to
     * this type.
     */
    public static ActivityReleaseOilBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityReleaseOilBinding)DataBindingUtil.inflate(inflater, R.layout.activity_release_oil, root, attachToRoot, bindingComponent);
    }
    public static ActivityReleaseOilBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates and wraps the view through
     * bind.
     */
    public static ActivityReleaseOilBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_release_oil, null, false), bindingComponent);
    }
    public static ActivityReleaseOilBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the tag layout/activity_release_oil_0. A view with any other tag,
     * including null, causes a RuntimeException.
     */
    public static ActivityReleaseOilBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_release_oil_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReleaseOilBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
