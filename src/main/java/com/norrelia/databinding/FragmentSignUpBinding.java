/*
 * Declares typed handles for the eighteen views of the fragment_sign_up layout. These are name,
 * email and password inputs with their TextInputLayouts, two MaterialButtons, four TextViews, an
 * avatar ImageView, a progress bar, a divider View and three ConstraintLayout containers. It also
 * declares two bindable variables, a SignUpFragment and a LoginViewModel, each with an abstract
 * setter and a getter over a protected field. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_sign_up and casts the result.
 * Until the subclass stores values, both getters return null.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.norrelia.R;
import com.norrelia.ui.login.LoginViewModel;
import com.norrelia.ui.login.SignUpFragment;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final TextView createAccountLabel;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView groupName;

  /**
   * Typed as a plain View, so only View methods are available on this handle.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton newAccount;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ConstraintLayout signUpForm;

  @NonNull
  public final ImageView studyAvatar;

  @NonNull
  public final ConstraintLayout studyInfo;

  @NonNull
  public final TextView studyName;

  @NonNull
  public final TextView terms;

  @NonNull
  public final ConstraintLayout topView;

  @Bindable
  protected SignUpFragment mFragment;

  /**
   * Same contract as mFragment: a subclass writes it from setViewModel and getViewModel reads it
   * back. Null until written.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Eighteen views in a fixed order. Several share a type: three TextInputEditText, three
   * TextInputLayout, four TextView, three ConstraintLayout and two MaterialButton. A subclass
   * passing two of the same type swapped compiles and silently binds the wrong view. Every field
   * is final.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonLogin, TextView createAccountLabel, TextInputEditText editTextEmail,
      TextInputEditText editTextName, TextInputEditText editTextPassword,
      TextInputLayout emailLayout, TextView groupName, View horizontalLine,
      TextInputLayout nameLayout, MaterialButton newAccount, TextInputLayout passwordLayout,
      ProgressBar progressView, ConstraintLayout signUpForm, ImageView studyAvatar,
      ConstraintLayout studyInfo, TextView studyName, TextView terms, ConstraintLayout topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.createAccountLabel = createAccountLabel;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.emailLayout = emailLayout;
    this.groupName = groupName;
    this.horizontalLine = horizontalLine;
    this.nameLayout = nameLayout;
    this.newAccount = newAccount;
    this.passwordLayout = passwordLayout;
    this.progressView = progressView;
    this.signUpForm = signUpForm;
    this.studyAvatar = studyAvatar;
    this.studyInfo = studyInfo;
    this.studyName = studyName;
    this.terms = terms;
    this.topView = topView;
  }

  /**
   * Abstract: the concrete binding decides how the fragment is stored and which views respond to
   * it.
   */
  public abstract void setFragment(@Nullable SignUpFragment fragment);

  @Nullable
  public SignUpFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract like setFragment. The view model and the fragment are independent variables and may
   * be set in either order.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root unattached.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding produced for the view against fragment_sign_up.
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
