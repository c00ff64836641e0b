/*
 * Exposes the four views of the shared title bar as typed fields: back icon, title, the right-hand
 * container and its text. Construction maps them once through mapBindings using sViewsWithIds,
 * clears the root's layout tag and starts the dirty-flag cycle; executeBindings has no data to
 * apply and only resets the flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivanor.banyarcar.R;

/**
 * Binding for R.layout.layout_head, the title bar included by the release and completion screens.
 */
public class LayoutHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final ImageView ivBack;
    private final RelativeLayout mboundView0;
    public final RelativeLayout realRight;
    public final TextView tvRight;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.real_right, 3);
        // Slots follow the order here: root 0, iv_back 1, tv_title 2, real_right 3, tv_right 4;
        // the constructor casts by these numbers.
        sViewsWithIds.put(R.id.tv_right, 4);
    }

    public LayoutHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 3 and 4 hold different view types, so mixing their numbers fails with a
        // ClassCastException at construction.
        this.realRight = (RelativeLayout) bindings[3];
        this.tvRight = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variable or observable can dirty any other.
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
        // Any variable id is refused with false, as this binding has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static LayoutHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the parent and attachToRoot on to DataBindingUtil together with the layout id.
        return DataBindingUtil.<LayoutHeadBinding>inflate(inflater, R.layout.layout_head, root, attachToRoot, bindingComponent);
    }

    public static LayoutHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_head, null, false), bindingComponent);
    }

    public static LayoutHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // layout_head_0 marks the root of this layout; a view from another layout, or one already
        // bound here, fails the check and throws.
        if (!"layout/layout_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHeadBinding(bindingComponent, view);
    }
}
