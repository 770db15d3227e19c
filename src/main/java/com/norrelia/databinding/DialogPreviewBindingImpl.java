/*
 * Shows a FormFile's name in the caseTitle TextView and wires the other preview views from
 * mapBindings. Two dirty bits drive it: setFile sets 0x1 and invalidateAll sets 0x2.
 * executeBindings copies and clears both under the lock, then recomputes the text when either bit
 * was set. setVariable routes variable id 5 to setFile, which notifies property listeners with
 * that id before requesting a rebind.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class DialogPreviewBindingImpl extends DialogPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // caseTitle has no entry here because it carries a bound expression. mapBindings locates
        // it by its tag and places it at slot 1.
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.delete, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root at 0, caseTitle at 1 and the three mapped ids at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Clears the tag that located caseTitle, in the same way as for the root below.
        this.caseTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask in executeBindings, so the first pass sets the title
                // even before any file is set.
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
            // Accepts only id 5. Any other id returns false, telling the caller that the variable
            // was not applied.
            if (5 == variableId) {
                setFile((com.norrelia.data.model.FormFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFile(@Nullable com.norrelia.data.model.FormFile File) {
        // The file is stored before its bit is set, so the rebind reads the new value; 0x1 marks
        // just the file as changed.
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and then zeroed under the lock. A setFile that lands after the
            // copy keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringName = null;
        com.norrelia.data.model.FormFile file = mFile;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null file, javaLangStringName stays null and that null reaches setText.
                // For example, setFile(f) sets 0x1; 0x1 & 0x3 is nonzero, so caseTitle receives
                // f.getName().
                if (file != null) {
                    // read file.name
                    javaLangStringName = file.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseTitle, javaLangStringName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): null
    flag mapping end*/
}
