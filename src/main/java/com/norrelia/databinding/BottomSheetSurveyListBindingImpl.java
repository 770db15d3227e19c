/*
 * Builds BottomSheetSurveyListBinding from bottom_sheet_survey_list. The constructor has
 * mapBindings gather nine views into an array: slot 0 is the LinearLayout root and slots 1 to 8
 * are the views with ids. The array entries then go to the parent constructor by slot. The layout
 * has no variables or watched fields, so the bind cycle is a single dirty bit that invalidateAll
 * sets, executeBindings clears and hasPendingBindings checks.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class BottomSheetSurveyListBindingImpl extends BottomSheetSurveyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is paired with its index in the bindings array, from 1 to 8. Index 0
        // belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.survey_list_label, 1);
        sViewsWithIds.put(R.id.horizontal_line, 2);
        sViewsWithIds.put(R.id.recycler_view_survey_list, 3);
        sViewsWithIds.put(R.id.constraint_no_forms, 4);
        sViewsWithIds.put(R.id.no_forms, 5);
        sViewsWithIds.put(R.id.create_form, 6);
        sViewsWithIds.put(R.id.need_help, 7);
        sViewsWithIds.put(R.id.support, 8);
    }
    /**
     * The LinearLayout root is kept here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomSheetSurveyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover index 0 for the root plus the eight ids. A new id must raise this count
        // or mapBindings would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomSheetSurveyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields. The casts must follow the parent constructor's parameter order; for
        // example, bindings[4] is constraint_no_forms and goes first because constraintNoForms is
        // the first parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after every field is assigned, so the first rebind sees a
        // finished object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to the one flag used here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still due, which is true from construction until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is watched, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock that invalidateAll uses. There are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
