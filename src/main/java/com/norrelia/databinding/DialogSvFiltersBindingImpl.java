/*
 * Implements DialogSvFiltersBinding by locating each view of the inflated tree and handing it to
 * the superclass constructor. First, mapBindings walks the tree using the static id-to-slot table
 * and fills a 13-element array. Slot 0 holds the root and slots 1 to 12 hold the views listed in
 * that table. The layout binds no variables or observable fields, so the rebind cycle only manages
 * mDirtyFlags. The constructor calls invalidateAll, which sets a flag and requests a rebind, and
 * executeBindings later clears the flag, since no expressions need to be applied.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrelia.R;

public class DialogSvFiltersBindingImpl extends DialogSvFiltersBinding  {

    /**
     * Stays null because mapBindings is given no included sub-layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends a view id to its slot in the bindings array; for example, R.id.value
        // goes to slot 10, which the constructor casts to TextInputEditText and passes as the
        // value field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.headerConstraint, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.done, 5);
        sViewsWithIds.put(R.id.filterRecycler, 6);
        sViewsWithIds.put(R.id.fieldRecycler, 7);
        sViewsWithIds.put(R.id.operatorRecycler, 8);
        sViewsWithIds.put(R.id.valueLayout, 9);
        sViewsWithIds.put(R.id.value, 10);
        sViewsWithIds.put(R.id.choicesRecycler, 11);
        sViewsWithIds.put(R.id.optionsRecycler, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSvFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is slot 0 for the root plus the twelve id slots from sViewsWithIds; a smaller
        // array would be too short for slot 12, optionsRecycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogSvFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // Slot 0 is filled by mapBindings from the tree's root rather than through an id, and it
        // is kept only to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root once mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on that view can find the
        // existing binding.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-invalidation bit, replacing the all-ones starting value;
                // the lock guards mDirtyFlags, which executeBindings also writes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending; this stays true from invalidateAll
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing just resets the flags to 0, making
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
