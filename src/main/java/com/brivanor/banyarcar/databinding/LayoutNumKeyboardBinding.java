/*
 * Holds typed references to the twelve key views and the root AutoLinearLayout of the
 * layout_num_keyboard layout, built by the Android data binding runtime. Every static inflate and
 * bind factory ends in the constructor. The constructor asks mapBindings to fill a 13-slot array
 * using the id-to-slot table from the static block, then casts each slot to its field. No
 * variables or observable fields are declared, so the dirty flag is the only mutable state, and
 * executeBindings just resets it.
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
import android.widget.TextView;

import com.brivanor.banyarcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LayoutNumKeyboardBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings is given null for includes.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView iv1;
    public final TextView iv10;
    public final ImageView iv11;
    public final ImageView iv12;
    public final ImageView iv2;
    public final ImageView iv3;
    public final ImageView iv4;
    public final ImageView iv5;
    public final ImageView iv6;
    public final ImageView iv7;
    public final ImageView iv8;
    public final ImageView iv9;
    /**
     * Nonzero means a rebind is pending; every read and write is synchronized on this binding.
     */
    private long mDirtyFlags;
    private final AutoLinearLayout mboundView0;

    static {
        // Maps each key's view id to its slot in the bindings array. Slot 0 is kept for the root,
        // so the keys take slots 1 to 12 and the array size passed to mapBindings is 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv1, 1);
        sViewsWithIds.put(R.id.iv2, 2);
        sViewsWithIds.put(R.id.iv3, 3);
        sViewsWithIds.put(R.id.iv4, 4);
        sViewsWithIds.put(R.id.iv5, 5);
        sViewsWithIds.put(R.id.iv6, 6);
        sViewsWithIds.put(R.id.iv7, 7);
        sViewsWithIds.put(R.id.iv8, 8);
        sViewsWithIds.put(R.id.iv9, 9);
        sViewsWithIds.put(R.id.iv10, 10);
        sViewsWithIds.put(R.id.iv11, 11);
        sViewsWithIds.put(R.id.iv12, 12);
    }

    public LayoutNumKeyboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below then narrows it to 1 and schedules a
        // rebind.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.iv1 = (ImageView) bindings[1];
        // iv10 is cast to TextView while the other eleven keys are ImageViews, so this cast throws
        // ClassCastException if the view in the layout is of another type.
        this.iv10 = (TextView) bindings[10];
        this.iv11 = (ImageView) bindings[11];
        this.iv12 = (ImageView) bindings[12];
        this.iv2 = (ImageView) bindings[2];
        this.iv3 = (ImageView) bindings[3];
        this.iv4 = (ImageView) bindings[4];
        this.iv5 = (ImageView) bindings[5];
        this.iv6 = (ImageView) bindings[6];
        this.iv7 = (ImageView) bindings[7];
        this.iv8 = (ImageView) bindings[8];
        this.iv9 = (ImageView) bindings[9];
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        // The root's tag is read by bind before construction, then cleared here before setRootTag
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag bit used, since the layout binds no expressions.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock so hasPendingBindings returns false afterwards; there are no
     * expressions to apply to the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutNumKeyboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout by its resource id and casts to this class; attachToRoot
     * decides whether the new view is added to root.
     */
    public static LayoutNumKeyboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutNumKeyboardBinding) DataBindingUtil.inflate(inflater, R.layout.layout_num_keyboard, root, attachToRoot, bindingComponent);
    }

    public static LayoutNumKeyboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then goes through bind so the tag check still
     * applies.
     */
    public static LayoutNumKeyboardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_num_keyboard, null, false), bindingComponent);
    }

    public static LayoutNumKeyboardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts the view only when its tag equals the marker string for this layout; any other tag,
     * null included, throws a RuntimeException naming the tag.
     */
    public static LayoutNumKeyboardBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_num_keyboard_0".equals(view.getTag())) {
            return new LayoutNumKeyboardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
