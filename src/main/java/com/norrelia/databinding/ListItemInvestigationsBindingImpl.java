/*
 * Keeps one investigation row matched to its Investigation. The title goes to surveyTitle, the
 * selected flag shows or hides the check image, and the creation date becomes a millisecond string
 * passed to GeneralUtils.setDate. setInvestigation sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings recomputes all three values when either bit is present. No click listeners or
 * observable fields are involved.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class ListItemInvestigationsBindingImpl extends ListItemInvestigationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the avatar is found by id, in slot 4; slots 0 to 3 are found by binding tags, which
        // gives the 5 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemInvestigationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemInvestigationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 4 is the avatar, 3 the check, 2 the creation text, 1 the title and 0 the
        // root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.check.setTag(null);
        this.creation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.surveyTitle.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass fill the views even before an investigation is
        // set, giving a null title, the date string "0" and a hidden check.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because 0x2 falls inside the 0x3 mask that executeBindings
                // checks.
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
        // Same id that setInvestigation passes to notifyPropertyChanged; any other id returns
        // false.
        if (9 == variableId) {
            setInvestigation((com.norrelia.data.model.Investigation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvestigation(@Nullable com.norrelia.data.model.Investigation Investigation) {
        this.mInvestigation = Investigation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside the Investigation object appear
        // only after setInvestigation is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a setter called during this pass schedule a
            // later one.
            mDirtyFlags = 0;
        }
        com.norrelia.data.model.Investigation investigation = mInvestigation;
        java.util.Date investigationCreation = null;
        java.lang.String investigationTitle = null;
        long investigationCreationTime = 0;
        java.lang.String investigationCreationTimeJavaLangString = null;
        int investigationSelectedViewVISIBLEViewGONE = 0;
        boolean investigationSelected = false;
        boolean investigationCreationJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null investigation leaves the title null, selected false and the creation date
            // null.
            if (investigation != null) {
                // read investigation.creation
                investigationCreation = investigation.getCreation();
                // read investigation.title
                investigationTitle = investigation.getTitle();
                // read investigation.selected
                investigationSelected = investigation.isSelected();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(investigationSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read investigation.creation != null
                investigationCreationJavaLangObjectNull = (investigationCreation) != (null);


                // read investigation.creation != null ? investigation.creation.time : 0
                investigationCreationTime = investigationCreationJavaLangObjectNull ? (investigationCreation.getTime()) : (0);


                // read String.valueOf(investigation.creation != null ? investigation.creation.time : 0)
                investigationCreationTimeJavaLangString = java.lang.String.valueOf(investigationCreationTime);
                // read investigation.selected ? View.VISIBLE : View.GONE
                investigationSelectedViewVISIBLEViewGONE = investigationSelected ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // The date has already been turned into epoch milliseconds as text: a null date gives "0",
        // and a date 1500 ms after the epoch gives "1500".
        if ((dirtyFlags & 0x3L) != 0) {

            // GONE rather than INVISIBLE, so an unselected row's check takes no space.
            this.check.setVisibility(investigationSelectedViewVISIBLEViewGONE);
            // Passes the millisecond string, not the Date, to the project's date helper.
            com.norrelia.utils.GeneralUtils.setDate(this.creation, investigationCreationTimeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surveyTitle, investigationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): investigation
        flag 1 (0x2L): null
        flag 2 (0x4L): investigation.selected ? View.VISIBLE : View.GONE
        flag 3 (0x8L): investigation.selected ? View.VISIBLE : View.GONE
    flag mapping end*/
}
