/*
 * Six view ids are mapped to slots 1 to 6 of the array that mapBindings fills, and slot 0 holds
 * the root ConstraintLayout, kept as mboundView0. The parent receives the six views in its own
 * argument order. The constructor then clears the root's layout tag, records this binding on the
 * root and sets the single dirty flag. executeBindings only clears the flags, because no view
 * value depends on data; hasPendingBindings turns false only after that.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

/**
 * Concrete binding for bottom_sheet_camera: views found by id, nothing bound.
 */
public class BottomSheetCameraBindingImpl extends BottomSheetCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surveyListLabel, 1);
        sViewsWithIds.put(R.id.newCaseLabel, 2);
        sViewsWithIds.put(R.id.horizontalLine, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.camera, 5);
        sViewsWithIds.put(R.id.video, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public BottomSheetCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus six mapped ids, so it must equal the highest index in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: camera in slot 5 and video in slot 6 are the two
        // LinearLayouts. A cast that does not match the view at its slot throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (Guideline) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout declares no variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
