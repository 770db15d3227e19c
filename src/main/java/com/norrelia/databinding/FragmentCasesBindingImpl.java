/*
 * Binds the cases screen layout. It finds the swipe-refresh container, the case list, the shimmer
 * placeholder and the no-cases panel, and sends one button's clicks to the fragment variable.
 * setFragment marks dirty bit 0x1, invalidateAll marks bit 0x2, and both then ask for a rebind.
 * executeBindings takes a snapshot of the bits under the lock and clears them. It attaches
 * mCallback1 to the button only when bit 0x2 was set. The click handler reads mFragment at click
 * time, so changing the fragment never requires attaching the listener again.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

/**
 * The empty panel's button routes its click to the fragment through the generated listener.
 */
public class FragmentCasesBindingImpl extends FragmentCasesBinding implements com.norrelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1, the root and the button, are
     * not listed here, so mapBindings fills them from the views' tags instead of from ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view_cases, 3);
        sViewsWithIds.put(R.id.shimmer_container, 4);
        sViewsWithIds.put(R.id.constraint_no_cases, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView1;
    // listeners
    @Nullable
    private final com.norrelia.generated.callback.OnClickListener mCallback1;

    public FragmentCasesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and the button at 0 and 1, plus the four id-mapped views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // After mapping, the tags on the root and the button are cleared, so the tag values played
        // their part only during mapBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.button.MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.norrelia.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 7 is the one this binding treats as the fragment, the same id notifyPropertyChanged
        // reports. Any other id changes nothing and returns false. A value of another type throws
        // ClassCastException at the cast.
        if (7 == variableId) {
            setFragment((com.norrelia.ui.cases.CasesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.norrelia.ui.cases.CasesFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings never tests, so a later fragment change
            // alone does not attach the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs afterwards marks bits for
            // the next pass instead of losing them. Example: construction plus setFragment leaves
            // 0x3. The snapshot is 0x3, 0x3 & 0x2 is nonzero, and the listener is attached.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once, so the null check and the call use the same reference. With no fragment set,
        // a click does nothing. sourceId is not checked, because mCallback1 is the only listener.
        com.norrelia.ui.cases.CasesFragment fragment = mFragment;
        if ((fragment) != (null)) {
            fragment.billingConditionCheck();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
