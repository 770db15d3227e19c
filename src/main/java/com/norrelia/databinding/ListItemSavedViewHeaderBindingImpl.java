/*
 * Binds a Row to the saved-view header layout by putting the row's value into the title text view.
 * The constructor finds the views, sets a pending-work mask and requests a rebind. setRow stores
 * the row, sets dirty bit 0x1 and also requests a rebind. invalidateAll sets bit 0x2.
 * executeBindings then takes and clears the mask under the object lock, and if either bit is set
 * it writes the title from the current row.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrelia.R;

public class ListItemSavedViewHeaderBindingImpl extends ListItemSavedViewHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The header container is found by its id and stored at index 2 of the bindings array. The
        // root (index 0) and the title (index 1) are found by mapBindings through their tags
        // instead.
        sViewsWithIds.put(R.id.header, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemSavedViewHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the three views of interest: the root, the title and the header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemSavedViewHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the views found by tag have their tags cleared here; the header, found by id, keeps
        // its tag.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits. Since 0x2 alone still
                // passes the 0x3 test in executeBindings, the next pass rewrites the title from
                // mRow.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 16 is the same id that setRow passes to notifyPropertyChanged. Any other id returns
        // false, so the caller learns that this binding has no such variable.
        if (16 == variableId) {
            setRow((com.norrelia.data.model.Row) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRow(@Nullable com.norrelia.data.model.Row Row) {
        this.mRow = Row;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock. A setRow that arrives while bindings
            // run therefore leaves a fresh bit for another pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.data.model.Row row = mRow;
        java.lang.String rowValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null row, rowValue stays null, and null is the text then passed for the
                // title.
                if (row != null) {
                    // read row.value
                    rowValue = row.getValue();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, rowValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
