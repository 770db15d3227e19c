/*
 * Implements the responses binding: it maps the layout's views, links the included billing issue
 * binding as a child and turns the CaseItem into view state. Setters and child changes set bits in
 * mDirtyFlags and request a rebind. executeBindings takes the bits under the lock and, when the
 * caseItem or invalidate bits are set, reads the item once and applies the derived badge text,
 * badge visibility, case panel visibility and creation date text. A click on the MaterialButton in
 * slot 5 reaches _internalCallbackOnClick, which calls billingConditionCheck on the fragment when
 * one is set. Each pass ends by running the child binding's pending work.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class FragmentResponsesBindingImpl extends FragmentResponsesBinding implements com.norrelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 is the bindings array size, slots 0 to 17; the billing layout included under the root
        // (index 0) occupies slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"billing_issue_layout"},
            new int[] {7},
            new int[] {R.layout.billing_issue_layout});
        // Slots 8 to 17 are views found by id only; slots 1 to 6 are tagged views that carry
        // expressions or listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.document, 8);
        sViewsWithIds.put(R.id.edit_case, 9);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 10);
        sViewsWithIds.put(R.id.recycler_view_responses, 11);
        sViewsWithIds.put(R.id.constraint_no_responses, 12);
        sViewsWithIds.put(R.id.add_case_arrow, 13);
        sViewsWithIds.put(R.id.add_response_image, 14);
        sViewsWithIds.put(R.id.no_response, 15);
        sViewsWithIds.put(R.id.new_study, 16);
        sViewsWithIds.put(R.id.shimmer_container, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView5;
    @Nullable
    private final android.widget.LinearLayout mboundView6;
    // listeners
    @Nullable
    private final com.norrelia.generated.callback.OnClickListener mCallback17;

    public FragmentResponsesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentResponsesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the billing child binding, observed as local field 0, as handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.norrelia.databinding.BillingIssueLayoutBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            );
        this.archived.setTag(null);
        this.caseTitle.setTag(null);
        // Links the included billing binding to this binding as its container.
        setContainedBinding(this.constraintBillingIssue);
        this.constraintCase.setTag(null);
        this.creation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.google.android.material.button.MaterialButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.norrelia.generated.callback.OnClickListener(this, 1);
        // The resulting 0x8 flag makes the first pass install the click listener and compute every
        // caseItem-derived value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit that installs the click listener; it also satisfies the 0xc
                // tests, so every caseItem-derived value is recomputed as well.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full refresh reaches the billing layout.
        constraintBillingIssue.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the billing child also counts, since executeBindings runs it at the end
        // of the pass.
        if (constraintBillingIssue.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the fragment variable id and 2 the caseItem id; any other id returns false.
        if (7 == variableId) {
            setFragment((com.norrelia.ui.response.ResponsesFragment) variable);
        }
        else if (2 == variableId) {
            setCaseItem((com.norrelia.data.model.CaseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.norrelia.ui.response.ResponsesFragment Fragment) {
        // The click handler reads mFragment at the moment of a click, so a new value takes effect
        // on the next click without waiting for a binding pass.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCaseItem(@Nullable com.norrelia.data.model.CaseItem CaseItem) {
        this.mCaseItem = CaseItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included billing binding.
        constraintBillingIssue.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the billing child binding.
            case 0 :
                return onChangeConstraintBillingIssue((com.norrelia.databinding.BillingIssueLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConstraintBillingIssue(com.norrelia.databinding.BillingIssueLayoutBinding ConstraintBillingIssue, int fieldId) {
        // Only fieldId 0 marks flag 0x1 and reports a change; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.ui.response.ResponsesFragment fragment = mFragment;
        java.lang.String caseItemLabel = null;
        java.util.Date caseItemCreation = null;
        int constraintCaseVisibilityUrlIntgetUrlLengthInt0Integer8Integer0 = 0;
        long caseItemCreationGetTime = 0;
        com.norrelia.data.model.CaseItem caseItem = mCaseItem;
        java.lang.String caseItemCreationGetTimeJavaLangString = null;
        boolean caseItemHidden = false;
        java.lang.String caseItemUri = null;
        java.lang.String CaseItemHiddenText = null;
        boolean showHide = false;
        java.util.Date caseItemLockedAt = null;
        int caseItemUriLength = 0;
        boolean caseItemUriLengthInt0 = false;
        boolean caseItemLockedAtJavaLangObjectNull = false;

        // 0xc covers caseItem (0x4) and full invalidation (0x8); a fragment-only change (0x2)
        // skips every item read.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null item every value keeps its default: hidden false, and uri, label and
                // creation null.
                if (caseItem != null) {
                    // read caseItem.hidden
                    caseItemHidden = caseItem.getHidden();
                    // read caseItem.uri
                    caseItemUri = caseItem.getUri();
                    // read caseItem.label
                    caseItemLabel = caseItem.getLabel();
                    // read caseItem.creation
                    caseItemCreation = caseItem.getCreation();
                }
            if((dirtyFlags & 0xcL) != 0) {
                // Bits 0x10 to 0x80 record which branch of the hidden choices applies; 0x40,
                // meaning not hidden, is what allows lockedAt to be read below.
                if(caseItemHidden) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read caseItem.hidden ? "ARCHIVED" : "LOCKED"
            CaseItemHiddenText = ((caseItemHidden) ? ("ARCHIVED") : ("LOCKED"));
                // A null uri leaves the length at 0, which hides the case panel.
                if (caseItemUri != null) {
                    // read caseItem.uri.length()
                    caseItemUriLength = caseItemUri.length();
                }
                // A null creation leaves the time at 0, so the date text becomes "0".
                if (caseItemCreation != null) {
                    // read caseItem.creation.getTime()
                    caseItemCreationGetTime = caseItemCreation.getTime();
                }


                // read (caseItem.uri.length()) > (0)
                caseItemUriLengthInt0 = (caseItemUriLength) > (0);
                // read String.valueOf(caseItem.creation.getTime())
                caseItemCreationGetTimeJavaLangString = java.lang.String.valueOf(caseItemCreationGetTime);
            if((dirtyFlags & 0xcL) != 0) {
                // Example: uri "ab" gives length 2, so the panel visibility becomes 0 (VISIBLE);
                // an empty or null uri gives 8 (GONE).
                if(caseItemUriLengthInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read caseItem.uri.length() > 0 ? 0 : 8
            constraintCaseVisibilityUrlIntgetUrlLengthInt0Integer8Integer0 = ((caseItemUriLengthInt0) ? (0) : (8));
        }

        // lockedAt is read only when the item is not hidden (0x40), because a hidden item shows
        // the badge whatever lockedAt holds.
        if (((dirtyFlags & 0x40L) != 0)) {



                if (caseItem != null) {
                    // read caseItem.lockedAt
                    caseItemLockedAt = caseItem.getLockedAt();
                }


                // read caseItem.lockedAt != null
                caseItemLockedAtJavaLangObjectNull = (caseItemLockedAt) != (null);
        }

        // The badge shows when the item is hidden, or when it is not hidden but lockedAt is set;
        // for example, hidden false with lockedAt null gives false.
        if ((dirtyFlags & 0xcL) != 0) {

                // read caseItem.hidden ? true : caseItem.lockedAt != null
                showHide = ((caseItemHidden) ? (true) : (caseItemLockedAtJavaLangObjectNull));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The badge text is "ARCHIVED" when hidden and "LOCKED" otherwise, including when a
            // null item leaves hidden false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.archived, CaseItemHiddenText);
            com.norrelia.binding.BindingAdapter.showHide(this.archived, showHide);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseTitle, caseItemLabel);
            this.constraintCase.setVisibility(constraintCaseVisibilityUrlIntgetUrlLengthInt0Integer8Integer0);
            // The date is passed as the millisecond count in string form.
            com.norrelia.utils.GeneralUtils.setDate(this.creation, caseItemCreationGetTimeJavaLangString);
        }
        // The listener is set only on passes that follow invalidateAll, which the constructor
        // calls, so the first pass installs it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView5.setOnClickListener(mCallback17);
        }
        // Runs the child's pending bindings at the end of every pass, so the billing layout
        // refreshes together with this one.
        executeBindingsOn(constraintBillingIssue);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field at click time; sourceId is not checked because only one callback, id 1,
        // is created.
        com.norrelia.ui.response.ResponsesFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // A click before setFragment has supplied a fragment does nothing.
        if (fragmentJavaLangObjectNull) {


            fragment.billingConditionCheck();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): constraintBillingIssue
        flag 1 (0x2L): fragment
        flag 2 (0x4L): caseItem
        flag 3 (0x8L): null
        flag 4 (0x10L): caseItem.hidden ? "ARCHIVED" : "LOCKED"
        flag 5 (0x20L): caseItem.hidden ? "ARCHIVED" : "LOCKED"
        flag 6 (0x40L): caseItem.hidden ? true : caseItem.lockedAt != null
        flag 7 (0x80L): caseItem.hidden ? true : caseItem.lockedAt != null
        flag 8 (0x100L): caseItem.uri.length() > 0 ? 0 : 8
        flag 9 (0x200L): caseItem.uri.length() > 0 ? 0 : 8
    flag mapping end*/
}
