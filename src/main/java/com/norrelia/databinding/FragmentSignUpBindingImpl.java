/*
 * Binds the sign-up screen's views to a LoginViewModel and a SignUpFragment. Setters and LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then copies and clears
 * those bits and pushes only the affected values into the views. The account's email, names and
 * prePassword fill three text fields, and three inverse listeners copy typed text back into the
 * account, so the link runs both ways. Two click listeners route through _internalCallbackOnClick
 * to validate on the view model or login on the fragment, and the isLoading LiveData switches
 * between the form container and the progress bar.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so both click listeners created with this binding as their
 * target share one callback entry point.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding implements OnClickListener.Listener {

    /**
     * With no included layouts, null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id, filling slots 8 to
        // 19. Slots 0 to 7 come from tagged views, whose tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 8);
        sViewsWithIds.put(R.id.createAccountLabel, 9);
        sViewsWithIds.put(R.id.studyInfo, 10);
        sViewsWithIds.put(R.id.studyAvatar, 11);
        sViewsWithIds.put(R.id.studyName, 12);
        sViewsWithIds.put(R.id.groupName, 13);
        sViewsWithIds.put(R.id.signUpForm, 14);
        sViewsWithIds.put(R.id.nameLayout, 15);
        sViewsWithIds.put(R.id.email_layout, 16);
        sViewsWithIds.put(R.id.password_layout, 17);
        sViewsWithIds.put(R.id.terms, 18);
        sViewsWithIds.put(R.id.horizontalLine, 19);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Form container whose visibility executeBindings always sets opposite to the progress bar.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Attached to newAccount; its source id 2 leads to fragment.login().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to buttonLogin; its source id 1 leads to viewModel.validate().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 20-slot array, one slot for each index 0
        // to 19 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is only the isLoading LiveData, tracked as
        // local field 0. Each cast must match the view type at that slot in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Clears the tags that located the bound views during mapBindings; setRootTag then marks
        // the root with this binding.
        this.buttonLogin.setTag(null);
        this.editTextEmail.setTag(null);
        this.editTextName.setTag(null);
        this.editTextPassword.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newAccount.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Sets the invalidate-all bit, so the first executeBindings attaches listeners and text
        // watchers and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone makes every block in executeBindings
                // run: it is its own mask and is also part of 0xd and 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change has been recorded but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        if (7 == variableId) {
            setFragment((com.norrelia.ui.login.SignUpFragment) variable);
        }
        else if (20 == variableId) {
            setViewModel((com.norrelia.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.norrelia.ui.login.SignUpFragment Fragment) {
        // Bit 0x2 is not in any mask used by executeBindings, so setting the fragment changes no
        // view. It only decides which object handles newAccount clicks.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.norrelia.ui.login.LoginViewModel ViewModel) {
        // Bit 0x4 lies in both masks 0xd and 0xc. A new view model therefore refreshes the three
        // text fields, re-registers the isLoading observer and reapplies visibility.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isLoading LiveData registered in executeBindings. Any other id is
        // not observed and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Marks only the loading bit. Because 0x1 is in mask 0xd but not 0xc, the next pass
        // reapplies visibility without rewriting the text fields. Returning true reports the
        // change as relevant.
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
        // Copying and clearing under the lock means a change arriving while views are being
        // updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.ui.login.SignUpFragment fragment = mFragment;
        com.norrelia.ui.login.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelAccountEmail = null;
        java.lang.String viewModelAccountPrePassword = null;
        com.norrelia.network.login.PostAccount viewModelAccount = null;
        java.lang.String viewModelAccountNames = null;
        boolean viewModelIsLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValueInverse = false;

        // Mask 0xd covers isLoading, viewModel and invalidate-all. For example, a loading change
        // alone gives dirtyFlags 0x1, which enters this block but skips the 0xc account reads.
        if ((dirtyFlags & 0xdL) != 0) {

            // read viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if ((dirtyFlags & 0xcL) != 0) {

                // read viewModel.account
                if (viewModelJavaLangObjectNull) {

                    viewModelAccount = viewModel.getAccount();
                }
                // A null view model or a null account leaves all three strings null, and those
                // nulls are then written to the text fields.
                if (viewModelAccount != null) {
                    // read viewModel.account.email
                    viewModelAccountEmail = viewModelAccount.getEmail();
                    // read viewModel.account.prePassword
                    viewModelAccountPrePassword = viewModelAccount.getPrePassword();
                    // read viewModel.account.names
                    viewModelAccountNames = viewModelAccount.getNames();
                }
            }

            // read viewModel.isLoading
            if (viewModelJavaLangObjectNull) {

                viewModelIsLoading = viewModel.isLoading();
            }

            // Moves the slot-0 observer onto the current view model's LiveData and drops the old
            // one. With a null view model the slot ends up unregistered, so the old view model's
            // changes no longer reach this binding.
            updateLiveDataRegistration(0, viewModelIsLoading);

            // read viewModel.isLoading.getValue()
            viewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);

            // read !(viewModel.isLoading.getValue())
            viewModelIsLoadingGetValueInverse = !(viewModelIsLoadingGetValue);
        }
        // Runs only on invalidate-all, so listeners and text watchers are attached once rather
        // than on every change.
        if((dirtyFlags & 0x8L) != 0) {

            this.buttonLogin.setOnClickListener(mCallback1);
            // Only the after-change hook is set. Each edit calls the matching inverse listener,
            // which writes the text into the account.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPasswordandroidTextAttrChanged);
            this.newAccount.setOnClickListener(mCallback2);
        }
        // Text is rewritten only when the view model changes or everything is invalidated.
        // Toggling isLoading therefore never overwrites what the user has typed.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, viewModelAccountEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextName, viewModelAccountNames);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPassword, viewModelAccountPrePassword);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Exactly one of form and progress bar gets true. When loading is true the progress
            // bar shows and the form gets false. A null value unboxes to false, which shows the
            // form.
            com.norrelia.binding.BindingAdapter.showHide(this.mboundView1, viewModelIsLoadingGetValueInverse);
            com.norrelia.binding.BindingAdapter.showHide(this.progressView, viewModelIsLoadingGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for buttonLogin
        // and 2 for newAccount.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.norrelia.ui.login.LoginViewModel viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModel2JavaLangObjectNull = false;


                // The field is read once into a local, so setViewModel cannot swap it between the
                // null check and the call. A null view model makes the click do nothing.
                viewModel2JavaLangObjectNull = (viewModel2) != (null);
                if (viewModel2JavaLangObjectNull) {




                    viewModel2.validate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.norrelia.ui.login.SignUpFragment fragment2 = mFragment;
                // fragment != null
                boolean fragment2JavaLangObjectNull = false;


                // Uses the same single read for the fragment. With no fragment set, the newAccount
                // click is ignored.
                fragment2JavaLangObjectNull = (fragment2) != (null);
                if (fragment2JavaLangObjectNull) {




                    fragment2.login();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of the email field and stores the current text with setEmail. It
        // does nothing when the view model or its account is null. No dirty bit is set here, so
        // the write does not itself cause a rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.account.email
            //         is viewModel.account.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEmail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norrelia.ui.login.LoginViewModel viewModel = mViewModel;
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel.account
            com.norrelia.network.login.PostAccount viewModelAccount = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    viewModelAccount.setEmail(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the name field back into the account with setNames, under the same null checks.
     */
    private androidx.databinding.InverseBindingListener editTextNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.names
            //         is viewModel.account.setNames((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextName);
            // localize variables for thread safety
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account
            com.norrelia.network.login.PostAccount viewModelAccount = null;
            // viewModel
            com.norrelia.ui.login.LoginViewModel viewModel = mViewModel;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    viewModelAccount.setNames(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the password field back into the account with setPrePassword, under the same null
     * checks.
     */
    private androidx.databinding.InverseBindingListener editTextPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.prePassword
            //         is viewModel.account.setPrePassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account
            com.norrelia.network.login.PostAccount viewModelAccount = null;
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel
            com.norrelia.ui.login.LoginViewModel viewModel = mViewModel;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    viewModelAccount.setPrePassword(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
