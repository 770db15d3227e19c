/*
 * Implements the response preview binding: it maps the layout's views into the parent's fields and
 * keeps a dirty-flag word recording what must be refreshed. Setting caseItem, either directly or
 * through setVariable with id 2, sets flag 0x1 and requests a rebind; invalidateAll sets 0x2
 * instead. executeBindings takes and clears the flags under the lock and, if either bit is set,
 * writes the item's label into caseTitle, or null when there is no item.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class FragmentResponsePreviewBindingImpl extends FragmentResponsePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 2 to 6 in the bindings
        // array; slot 0 is the root and slot 1 is caseTitle, which carries the label expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_case, 2);
        sViewsWithIds.put(R.id.document, 3);
        sViewsWithIds.put(R.id.edit_case, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view_response_preview, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentResponsePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, matching slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentResponsePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.caseTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting with flag 0x2 forces the first executeBindings to write caseTitle even if no
        // item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags; 0x2 alone is enough because executeBindings tests
        // the 0x3 mask as a whole.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the caseItem variable id; any other id returns false so the caller can tell the
        // variable was not accepted.
        if (2 == variableId) {
            setCaseItem((com.norrelia.data.model.CaseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaseItem(@Nullable com.norrelia.data.model.CaseItem CaseItem) {
        this.mCaseItem = CaseItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 2 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the constructor passed 0, so no field change
        // ever dirties this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // flags and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caseItemLabel = null;
        com.norrelia.data.model.CaseItem caseItem = mCaseItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the label null, so caseTitle is cleared instead of keeping
                // stale text.
                if (caseItem != null) {
                    // read caseItem.label
                    caseItemLabel = caseItem.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseTitle, caseItemLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caseItem
        flag 1 (0x2L): null
    flag mapping end*/
}
