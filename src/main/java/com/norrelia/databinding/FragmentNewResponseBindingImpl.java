/*
 * Setters and LiveData changes each set their own bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the word under the lock and recomputes only the outputs
 * whose mask overlaps the taken bits. The isLoading LiveData is registered again each time the
 * loading section runs, so replacing the view model moves the observation to the new model's
 * LiveData.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.norrelia.R;
import com.norrelia.binding.BindingAdapter;
import com.norrelia.data.model.CaseItem;
import com.norrelia.ui.response.newform.NewResponseViewModel;

/**
 * Binds the response form: the case label of the case row and a progress indicator that follows
 * viewModel.isLoading.
 */
public class FragmentNewResponseBindingImpl extends FragmentNewResponseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 are the views reached only by id. Slots 0 to 2 are the root, the label and
        // the progress bar set up in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintCase, 3);
        sViewsWithIds.put(R.id.editCase, 4);
        sViewsWithIds.put(R.id.recyclerViewResponseFields, 5);
        sViewsWithIds.put(R.id.constraintNoField, 6);
        sViewsWithIds.put(R.id.support, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;

    public FragmentNewResponseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNewResponseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // local field 0 is the observed viewModel.isLoading
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 stands for every input at once and is part of both masks in executeBindings,
                // so one invalidate recomputes both the label and the loading state.
                mDirtyFlags = 0x8L;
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
        // The two accepted ids are the ones setViewModel and setCaseItem pass to
        // notifyPropertyChanged. Any other id returns false.
        if (20 == variableId) {
            setViewModel((NewResponseViewModel) variable);
        }
        else if (2 == variableId) {
            setCaseItem((CaseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewResponseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setCaseItem(@Nullable CaseItem CaseItem) {
        this.mCaseItem = CaseItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 marks the loading bit and returns true to report the change as handled.
        // Other field ids return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are read once, after the flags are taken, so one pass works on a consistent
        // pair even if a setter runs meanwhile.
        NewResponseViewModel viewModel = mViewModel;
        CaseItem caseItem = mCaseItem;
        LiveData<Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValue = false;
        String caseItemLabel = null;

        // 0xb is loading 0x1, viewModel 0x2 and all 0x8. Example: setCaseItem alone leaves 0x4,
        // and 0x4 & 0xb is 0, so isLoading is neither reread nor registered again.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Runs even when viewModel is null, which replaces the registration with null so
                // the old LiveData is no longer observed. LiveData updates reach the binding only
                // while a lifecycle owner is set on it.
                updateLiveDataRegistration(0, viewModelIsLoading);

                // read viewModel.isLoading.getValue()
                viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
        }
        // 0xc is caseItem 0x4 plus all 0x8, so a view-model change (0x2) alone leaves the label
        // untouched.
        if ((dirtyFlags & 0xcL) != 0) {

                if (caseItem != null) {
                    // read caseItem.label
                    caseItemLabel = caseItem.getLabel();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, caseItemLabel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Receives false whenever the model, its LiveData or the current value is null,
            // because safeUnbox maps null to false.
            BindingAdapter.showHide(this.mboundView2, viewModelIsLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): caseItem
        flag 3 (0x8L): null
    flag mapping end*/
}
