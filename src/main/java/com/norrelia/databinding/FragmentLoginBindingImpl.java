/*
 * Wires the four login-screen buttons to the LoginFragment held by the binding, using a dirty-flag
 * word to decide what executeBindings redoes. The constructor maps the inflated views into a
 * 16-slot array and stores them in the base fields. It then builds four click listeners numbered 1
 * to 4 and calls invalidateAll, so the first binding pass attaches them. Listeners are attached
 * once. Each click then reads mFragment at that moment and dispatches on its number in
 * _internalCallbackOnClick, so replacing the fragment never needs a rebind.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.norrelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 5 to 15 are reached by id. Slots 0 to 4, which are not listed here, are the
        // root and the four clickable views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teamScope, 5);
        sViewsWithIds.put(R.id.studyInfo, 6);
        sViewsWithIds.put(R.id.studyAvatar, 7);
        sViewsWithIds.put(R.id.studyName, 8);
        sViewsWithIds.put(R.id.groupName, 9);
        sViewsWithIds.put(R.id.loginForm, 10);
        sViewsWithIds.put(R.id.email_layout, 11);
        sViewsWithIds.put(R.id.editTextEmail, 12);
        sViewsWithIds.put(R.id.password_layout, 13);
        sViewsWithIds.put(R.id.editTextPassword, 14);
        sViewsWithIds.put(R.id.progressView, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover index 0 for the root up to the highest index, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            );
        // Clearing the tags after mapping removes the markers used to locate these views.
        // setRootTag then records this binding on the root so it can be looked up from that view.
        this.buttonLogin.setTag(null);
        this.forgotPassword.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.newAccount.setTag(null);
        this.passwordLess.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.norrelia.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.norrelia.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.norrelia.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.norrelia.generated.callback.OnClickListener(this, 4);
        // Runs after the field initializer set every flag bit. It replaces that value with 0x2 so
        // that the first pass attaches the listeners.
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
        // Only the variable id that setFragment reports to notifyPropertyChanged is accepted. Any
        // other id returns false to say it was not handled.
        if (7 == variableId) {
            setFragment((com.norrelia.ui.login.LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.norrelia.ui.login.LoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Worked example: right after construction the flags are 0x2, so setFragment makes
            // them 0x3 and the pending pass still attaches the listeners. A later setFragment
            // leaves only 0x1, which executeBindings ignores because the listeners already read
            // mFragment on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A setter running concurrently either
        // lands before the snapshot or sets a bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener setup depends only on the invalidate-all bit, so it runs once per invalidateAll
        // and not on fragment changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonLogin.setOnClickListener(mCallback1);
            this.forgotPassword.setOnClickListener(mCallback2);
            this.passwordLess.setOnClickListener(mCallback3);
            this.newAccount.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.norrelia.ui.login.LoginFragment fragment = mFragment;
                // Because of the local copy, the null check and the call use the same fragment
                // even if setFragment runs in between. While no fragment is set, the click is
                // dropped.
                if (fragment != null) {
                    fragment.attemptLogin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.norrelia.ui.login.LoginFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.forgotPassword();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.norrelia.ui.login.LoginFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.passwordLessLogin();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                com.norrelia.ui.login.LoginFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.newAccount();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
