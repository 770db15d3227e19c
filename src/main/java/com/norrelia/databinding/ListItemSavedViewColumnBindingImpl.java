/*
 * Shows a saved-view column by writing the value of the first Row in column.getColumns() into the
 * title. setColumn stores the column, sets bit 0x1 and requests a rebind. executeBindings takes
 * and clears the bits under the lock, and reruns the lookup when either bit 0x1 or the
 * full-invalidation bit 0x2 is set. The header and rowRecycler are found by id and receive nothing
 * from this class.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class ListItemSavedViewColumnBindingImpl extends ListItemSavedViewColumnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Header and rowRecycler sit in slots 2 and 3 by id; title is the tagged view in slot 1
        // and the root is slot 0.
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.rowRecycler, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ListItemSavedViewColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Four slots: root, title, header and rowRecycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSavedViewColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the title to be recomputed on the next pass even if no column was
                // set since.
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
    @SuppressWarnings("deprecation")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id matches the one setColumn passes to notifyPropertyChanged; other ids return
        // false.
        if (4 == variableId) {
            setColumn((com.norrelia.data.model.Column) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColumn(@Nullable com.norrelia.data.model.Column Column) {
        // Stored before the dirty bit so the pending rebind reads this column.
        this.mColumn = Column;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Snapshot and reset under the lock so setColumn calls made during the pass schedule
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleRowValue = null;
        com.norrelia.data.model.Column column = mColumn;
        java.util.List<com.norrelia.data.model.Row> columnColumns = null;
        com.norrelia.data.model.Row titleRow = null;

        // Example: a column whose list holds rows with values "Name" and "Age" sets the title to
        // "Name"; only the first row is read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (column != null) {
                    // read column.columns
                    columnColumns = column.getColumns();
                }

                // A null column, null list or empty list leaves the title null.
                if (columnColumns != null && !columnColumns.isEmpty()) {
                    // read column.columns[0]
                    titleRow = columnColumns.get(0);
                }

                // A first row that is itself null also leaves the title null.
                if(titleRow != null) {
                    // read column.columns[0].value
                    titleRowValue = titleRow.getValue();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // A null title value is passed through to TextViewBindingAdapter.setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleRowValue);
        }
    }
}
