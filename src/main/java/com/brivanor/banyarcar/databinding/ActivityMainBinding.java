/*
 * View binding for the activity_main layout, with no variables or expressions. The constructor has
 * mapBindings collect the root and 24 views with ids into an array, then casts each slot into a
 * public field. sViewsWithIds fixes the slot for each id, so the table and the casts must agree.
 * invalidateAll marks the binding dirty and requests a rebind; executeBindings then only clears
 * the flag, since nothing is bound. All static inflate and bind methods end in the constructor,
 * and bind checks the root tag first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.view.MapZoom;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings resolves no included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so ids
     * use 1 to 24 and the array needs 25 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_left, 1);
        sViewsWithIds.put(R.id.tv_type_tips, 2);
        sViewsWithIds.put(R.id.real_mode, 3);
        sViewsWithIds.put(R.id.iv_mode, 4);
        sViewsWithIds.put(R.id.bt_trailer, 5);
        sViewsWithIds.put(R.id.bt_tyre, 6);
        sViewsWithIds.put(R.id.bt_oil, 7);
        sViewsWithIds.put(R.id.bt_swater, 8);
        sViewsWithIds.put(R.id.bt_dilemma, 9);
        sViewsWithIds.put(R.id.iv_split, 10);
        sViewsWithIds.put(R.id.real_money, 11);
        sViewsWithIds.put(R.id.tv_money_tips, 12);
        sViewsWithIds.put(R.id.tv_money, 13);
        // Slot 14 is cast to MapView. If the layout puts another view type under this id, the
        // constructor throws ClassCastException.
        sViewsWithIds.put(R.id.mapView, 14);
        sViewsWithIds.put(R.id.tv_address, 15);
        sViewsWithIds.put(R.id.iv_center, 16);
        sViewsWithIds.put(R.id.iv_map_loading, 17);
        sViewsWithIds.put(R.id.iv_order, 18);
        sViewsWithIds.put(R.id.iv_location, 19);
        sViewsWithIds.put(R.id.real_release, 20);
        sViewsWithIds.put(R.id.bt_release, 21);
        sViewsWithIds.put(R.id.mapZoom, 22);
        sViewsWithIds.put(R.id.ll_mic, 23);
        sViewsWithIds.put(R.id.iv_main_mic, 24);
    }

    public final Button btDilemma;
    public final Button btOil;
    public final Button btRelease;
    public final Button btSwater;
    public final Button btTrailer;
    public final Button btTyre;
    public final ImageView ivCenter;
    public final ImageView ivLocation;
    public final ImageView ivMainMic;
    public final ImageView ivMapLoading;
    public final ImageView ivMode;
    public final ImageView ivOrder;
    public final ImageView ivSplit;
    public final AutoLinearLayout linearLeft;
    public final AutoRelativeLayout llMic;
    public final MapView mapView;
    public final MapZoom mapZoom;
    private final AutoLinearLayout mboundView0;
    public final AutoRelativeLayout realMode;
    public final LinearLayout realMoney;
    public final AutoRelativeLayout realRelease;
    public final TextView tvAddress;
    public final TextView tvMoney;
    public final TextView tvMoneyTips;
    public final TextView tvTypeTips;
    /**
     * Starts with every bit set, so a binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1. It is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 25 is the root plus the 24 table entries. A view added to sViewsWithIds needs this count
        // raised to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btDilemma = (Button) bindings[9];
        this.btOil = (Button) bindings[7];
        this.btRelease = (Button) bindings[21];
        this.btSwater = (Button) bindings[8];
        this.btTrailer = (Button) bindings[5];
        this.btTyre = (Button) bindings[6];
        this.ivCenter = (ImageView) bindings[16];
        this.ivLocation = (ImageView) bindings[19];
        this.ivMainMic = (ImageView) bindings[24];
        this.ivMapLoading = (ImageView) bindings[17];
        this.ivMode = (ImageView) bindings[4];
        this.ivOrder = (ImageView) bindings[18];
        this.ivSplit = (ImageView) bindings[10];
        this.linearLeft = (AutoLinearLayout) bindings[1];
        this.llMic = (AutoRelativeLayout) bindings[23];
        this.mapView = (MapView) bindings[14];
        this.mapZoom = (MapZoom) bindings[22];
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // Clears the root's layout tag once it has been matched. setRootTag then registers this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.realMode = (AutoRelativeLayout) bindings[3];
        this.realMoney = (LinearLayout) bindings[11];
        this.realRelease = (AutoRelativeLayout) bindings[20];
        this.tvAddress = (TextView) bindings[15];
        this.tvMoney = (TextView) bindings[13];
        this.tvMoneyTips = (TextView) bindings[12];
        this.tvTypeTips = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    /**
     * Goes through DataBindingUtil with the default component, which attaches the new view to root
     * when attachToRoot is true.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then validates the result through bind.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout fails here. For example, a root tagged
        // layout/activity_money_0 throws, and the message shows that tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
