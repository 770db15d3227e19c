/*
 * Binds an SVColumn to a row both ways: executeBindings copies the label to title and the enable
 * flag to toggle, and the inverse listener copies the switch's checked state back into the column.
 * setColumn and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears those bits, reads the column once and updates the views. The
 * listener is installed only on a pass where the full-invalidate bit is set, which happens at
 * construction, not on every column change. With no column the title gets null, the switch is
 * unchecked, and toggling it changes nothing.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class ListItemSvColumnBindingImpl extends ListItemSvColumnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The handle sits in slot 3; slots 0 to 2 hold the root, title and toggle, as the
        // constructor reads them.
        sViewsWithIds.put(R.id.handle, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener toggleandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of column.enable
            //         is column.setEnable(toggle.isChecked())
            
            
            // Set com.norrelia.data.model.SVColumn.enable
            boolean columnEnable = toggle.isChecked();
            // data holder
            com.norrelia.data.model.SVColumn column = mColumn;
            // data holder not equal to null
            boolean columnJavaLangObjectNull = false;
            // data holder not equal to null
            columnJavaLangObjectNull = (column) != (null);
            // With no column bound, the user's toggle change is not stored anywhere.
            if (columnJavaLangObjectNull) {
                column.setEnable(((boolean) (columnEnable)));
            }
        }
    };

    public ListItemSvColumnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSvColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // Runs the first pass, which also installs the toggle listener because 0x2 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which both refreshes the views and re-installs the toggle
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the same id that setColumn notifies with; any other id returns false.
        if (4 == variableId) {
            setColumn((com.norrelia.data.model.SVColumn) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColumn(@Nullable com.norrelia.data.model.SVColumn Column) {
        this.mColumn = Column;
        synchronized(this) {
            // Sets only the 0x1 bit, so the pass refreshes label and state but leaves the listener
            // as it is.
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
            // Copying and clearing under the lock means a setColumn call during the pass schedules
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.data.model.SVColumn column = mColumn;
        java.lang.String columnLabel = null;
        boolean columnEnable = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null column leaves columnLabel null and columnEnable false, so the switch
                // shows unchecked.
                if (column != null) {
                    // read column.label
                    columnLabel = column.getLabel();
                    // read column.enable
                    columnEnable = column.isEnable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, columnLabel);
            // The adapter calls setChecked only when the value differs from the current state, so
            // pushing the model value does not fire the listener in a loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, columnEnable);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // No plain change listener is passed, only the inverse listener, which writes the
            // state back to the column.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, toggleandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): column
        flag 1 (0x2L): null
       flag mapping end*/
}
