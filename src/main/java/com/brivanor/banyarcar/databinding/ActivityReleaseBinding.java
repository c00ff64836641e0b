/*
 * Holds typed references to the views of the activity_release layout, including a nested head
 * layout binding and a view stub. The constructor fills a slot array from the inflated tree once
 * and copies each slot into a field. The static inflate and bind methods are the only ways shown
 * to reach the constructor. The layout has no variables, so the binding only keeps the head
 * binding and any inflated stub binding in step. invalidateAll and head change notices set bits in
 * mDirtyFlags, and executeBindings clears those bits and runs the child bindings.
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

public class ActivityReleaseBinding extends ViewDataBinding {

    /**
     * Tells mapBindings that the view in slot 1 holds one include of layout_head, and that its
     * binding goes into slot 2. The size 12 matches the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and slots 1 and 2
     * come from the include table, so the ids start at slot 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
            new String[] {"layout_head"},
            new int[] {2},
            new int[] { R.layout.layout_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_tip, 3);
        sViewsWithIds.put(R.id.tv_phone_tip_hint, 4);
        sViewsWithIds.put(R.id.real_phone, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.iv_phone_clean, 7);
        sViewsWithIds.put(R.id.iv_mic_background, 8);
        sViewsWithIds.put(R.id.iv_mic_big, 9);
        sViewsWithIds.put(R.id.bt_submit, 10);
        sViewsWithIds.put(R.id.viewStub, 11);
    }
    // views
    public final android.widget.Button btSubmit;
    public final android.widget.EditText etPhone;
    public final LayoutHeadBinding head;
    public final android.widget.ImageView ivMicBackground;
    public final android.widget.ImageView ivMicBig;
    public final android.widget.ImageView ivPhoneClean;
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    public final android.widget.RelativeLayout realPhone;
    public final android.widget.RelativeLayout realRoot;
    public final android.widget.TextView tvPhoneTip;
    public final android.widget.TextView tvPhoneTipHint;
    public final ViewStubProxy viewStub;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 1 passed to super reserves one observed local field, head, which arrives in
     * onFieldChange as localFieldId 0. mapBindings walks the tree and returns 12 slots. A cast
     * below throws ClassCastException if a view in the layout has a different type than its field.
     */
    public ActivityReleaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btSubmit = (android.widget.Button) bindings[10];
        this.etPhone = (android.widget.EditText) bindings[6];
        this.head = (LayoutHeadBinding) bindings[2];
        // Makes this binding the parent of head, so rebinding requested by head is routed through
        // this binding.
        setContainedBinding(this.head);
        this.ivMicBackground = (android.widget.ImageView) bindings[8];
        this.ivMicBig = (android.widget.ImageView) bindings[9];
        this.ivPhoneClean = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root. realRoot is cleared the same
        // way because it carried a tag for holding the include.
        this.mboundView0.setTag(null);
        this.realPhone = (android.widget.RelativeLayout) bindings[5];
        this.realRoot = (android.widget.RelativeLayout) bindings[1];
        this.realRoot.setTag(null);
        this.tvPhoneTip = (android.widget.TextView) bindings[3];
        this.tvPhoneTipHint = (android.widget.TextView) bindings[4];
        // Slot 11 is the raw ViewStub. The proxy is linked to this binding so the stub's layout
        // can get a binding once it is inflated. Until then getBinding returns null.
        this.viewStub = new ViewStubProxy((ViewStub) bindings[11]);
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Must come last because it dereferences head, which is only assigned above.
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
     * A fieldId of 0 ORs in bit 0x1 and returns true, which asks for a rebind. For example,
     * pending 0x2 becomes 0x3. Any other fieldId is ignored.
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
    /**
     * Uses the default component. With a parent, inflation goes through DataBindingUtil, which can
     * attach the result to the parent.
     */
    public static ActivityReleaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReleaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityReleaseBinding)DataBindingUtil.inflate(inflater, R.layout.activity_release, root, attachToRoot, bindingComponent);
    }
    public static ActivityReleaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and hands the result to bind, which checks the root's tag.
     */
    public static ActivityReleaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_release, null, false), bindingComponent);
    }
    public static ActivityReleaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged layout/activity_release_0. Any other tag, including null, throws
     * a RuntimeException.
     */
    public static ActivityReleaseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_release_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReleaseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
    flag mapping end*/
}
