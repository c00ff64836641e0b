/*
 * Holds typed references to the views of the activity_rescuing layout: a map view, a zoom control,
 * icons, text views and a driver panel. It has no includes, no variables and no observed fields.
 * The constructor fills a 13-slot array from the inflated tree and copies each slot into a field.
 * The static inflate and bind methods are the entry points. mDirtyFlags uses a single bit, 0x1,
 * which invalidateAll sets. executeBindings only clears that bit, because nothing in the layout is
 * bound to data.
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

public class ActivityRescuingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null and fills slots by tag and id alone.
        sIncludes = null;
        // Maps each view id to a slot from 1 to 12, with the root at slot 0. For example, mapView
        // is slot 1 and tv_my_service is slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.mapZoom, 3);
        sViewsWithIds.put(R.id.iv_location, 4);
        sViewsWithIds.put(R.id.real_call, 5);
        sViewsWithIds.put(R.id.tv_call, 6);
        sViewsWithIds.put(R.id.driver, 7);
        sViewsWithIds.put(R.id.iv_head, 8);
        sViewsWithIds.put(R.id.tv_driver_info, 9);
        sViewsWithIds.put(R.id.iv_refresh, 10);
        sViewsWithIds.put(R.id.iv_call_service, 11);
        sViewsWithIds.put(R.id.tv_my_service, 12);
    }
    // views
    public final com.zhy.autolayout.AutoRelativeLayout driver;
    public final com.brivanor.banyarcar.view.CircleImageView ivCallService;
    public final com.brivanor.banyarcar.view.CircleImageView ivHead;
    public final android.widget.ImageView ivLocation;
    public final android.widget.ImageView ivRefresh;
    public final com.amap.api.maps.MapView mapView;
    public final com.brivanor.banyarcar.view.MapZoom mapZoom;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout realCall;
    public final android.widget.TextView tvCall;
    public final android.widget.TextView tvDriverInfo;
    public final android.widget.TextView tvMyService;
    public final android.widget.TextView tvTime;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 0 passed to super means no local fields are observed, which matches the empty switch in
     * onFieldChange. mapBindings fills 13 slots, and the casts below require matching view types
     * in the layout.
     */
    public ActivityRescuingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.driver = (com.zhy.autolayout.AutoRelativeLayout) bindings[7];
        this.ivCallService = (com.brivanor.banyarcar.view.CircleImageView) bindings[11];
        this.ivHead = (com.brivanor.banyarcar.view.CircleImageView) bindings[8];
        this.ivLocation = (android.widget.ImageView) bindings[4];
        this.ivRefresh = (android.widget.ImageView) bindings[10];
        this.mapView = (com.amap.api.maps.MapView) bindings[1];
        this.mapZoom = (com.brivanor.banyarcar.view.MapZoom) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings matched on to find the root view.
        this.mboundView0.setTag(null);
        this.realCall = (android.widget.RelativeLayout) bindings[5];
        this.tvCall = (android.widget.TextView) bindings[6];
        this.tvDriverInfo = (android.widget.TextView) bindings[9];
        this.tvMyService = (android.widget.TextView) bindings[12];
        this.tvTime = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Leaves the flags at 0x1 so a first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }
    public static ActivityRescuingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with the given parent, attach choice and component, then
     * casts to this type.
     */
    public static ActivityRescuingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRescuingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rescuing, root, attachToRoot, bindingComponent);
    }
    public static ActivityRescuingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then validates the root's tag through bind.
     */
    public static ActivityRescuingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_rescuing, null, false), bindingComponent);
    }
    public static ActivityRescuingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged layout/activity_rescuing_0 is accepted. Any other tag, null included,
     * throws a RuntimeException.
     */
    public static ActivityRescuingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_rescuing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRescuingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
