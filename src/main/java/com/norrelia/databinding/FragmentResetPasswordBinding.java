/*
 * Declares typed view handles for the fragment_reset_password layout: a reset button, a password
 * input and a confirm-password input each with its TextInputLayout, and a progress bar. It also
 * declares one bindable ResetPasswordFragment variable. Every static inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.fragment_reset_password and
 * casts the result. The overloads without a component fill in DataBindingUtil's default component.
 * A concrete subclass supplies the six views and implements setFragment, which callers invoke
 * after inflating.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.norrelia.R;
import com.norrelia.ui.login.ResetPasswordFragment;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonReset;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText editTextConfirmPassword;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar progressView;

  @Bindable
  protected ResetPasswordFragment mFragment;

  /**
   * The six views arrive in this fixed order. Both inputs are TextInputEditText and both layouts
   * are TextInputLayout, so swapping two arguments compiles but attaches the handles to the wrong
   * fields.
   */
  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonReset, TextInputLayout confirmPasswordLayout,
      TextInputEditText editTextConfirmPassword, TextInputEditText editTextPassword,
      TextInputLayout passwordLayout, ProgressBar progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonReset = buttonReset;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.editTextConfirmPassword = editTextConfirmPassword;
    this.editTextPassword = editTextPassword;
    this.passwordLayout = passwordLayout;
    this.progressView = progressView;
  }

  /**
   * Abstract: the concrete binding decides how the fragment is stored and which views react to it.
   */
  public abstract void setFragment(@Nullable ResetPasswordFragment fragment);

  @Nullable
  public ResetPasswordFragment getFragment() {
    // Returns the stored fragment, or null if none has been set.
    return mFragment;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root is returned detached.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding produced for the view against fragment_reset_password.
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
