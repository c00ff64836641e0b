/*
 * Exposes typed references to the views of the activity_wait layout, among them a MapView, a
 * MapZoom view, a time label and a cancel button. The constructor fills its fields from one walk
 * of the view tree, guided by the static id table. Every inflate or bind factory ends in that
 * constructor. With no variables or observable fields, a rebind does no more than clear the dirty
 * flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.view.MapZoom;

public class ActivityWaitBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for the five child views. Slot 0 belongs to the root, which is why the
     * array given to mapBindings has six entries.
     */
    private static final SparseIntArray sViewsWithIds;

    public final Button btCancel;
    public final ImageView ivLocation;
    public final MapView mapView;
    public final MapZoom mapZoom;
    private final RelativeLayout mboundView0;
    public final TextView tvTime;
    /**
     * -1 marks every bit dirty until invalidateAll narrows it to 0x1; zero means no rebind is
     * pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.mapZoom, 3);
        sViewsWithIds.put(R.id.iv_location, 4);
        sViewsWithIds.put(R.id.bt_cancel, 5);
    }

    public ActivityWaitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.bt_cancel sits at slot 5, so bindings[5] becomes btCancel below. A
        // view of another class at that id would fail the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btCancel = (Button) bindings[5];
        this.ivLocation = (ImageView) bindings[4];
        this.mapView = (MapView) bindings[1];
        this.mapZoom = (MapZoom) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag that bind requires, so binding this root a second time throws.
        this.mboundView0.setTag(null);
        this.tvTime = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings, which resets the flag.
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
        // Every variable id is refused with false, and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can set the dirty flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is taken and cleared under the lock. A concurrent invalidateAll is
            // therefore either absorbed by this pass or leaves the flag set for the next one.
            mDirtyFlags = 0;
        }
    }
    public static ActivityWaitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWaitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityWaitBinding)DataBindingUtil.<ActivityWaitBinding>inflate(inflater, R.layout.activity_wait, root, attachToRoot, bindingComponent);
    }
    public static ActivityWaitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWaitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached to any container.
        return bind(inflater.inflate(R.layout.activity_wait, null, false), bindingComponent);
    }
    public static ActivityWaitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWaitBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this string, including a null tag, with a
        // RuntimeException.
        if (!"layout/activity_wait_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+view.getTag());
        }
        return new ActivityWaitBinding(bindingComponent, view);
    }
}
