/*
 * Declares typed view handles for the fragment_password_less layout: the send button, the email
 * input with its TextInputLayout, and a progress bar. It also declares one bindable
 * PasswordLessFragment variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_password_less and casts the
 * result to this type. The overloads without a component fill in DataBindingUtil's default
 * component. A concrete subclass supplies the four views and implements setFragment, so callers
 * inflate or bind first and then set the fragment.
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
import com.norrelia.ui.login.PasswordLessFragment;

public abstract class FragmentPasswordLessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ProgressBar progressView;

  @Bindable
  protected PasswordLessFragment mFragment;

  /**
   * Subclasses must pass the four views in exactly this order. The fields are final, so the
   * handles are fixed for the binding's whole lifetime.
   */
  protected FragmentPasswordLessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSend, TextInputEditText editTextEmail, TextInputLayout emailLayout,
      ProgressBar progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.editTextEmail = editTextEmail;
    this.emailLayout = emailLayout;
    this.progressView = progressView;
  }

  /**
   * Abstract so the concrete binding decides how a new fragment is stored and whether anything is
   * rebound.
   */
  public abstract void setFragment(@Nullable PasswordLessFragment fragment);

  @Nullable
  public PasswordLessFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentPasswordLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, supplying the process-wide default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordLessBinding>inflateInternal(inflater, R.layout.fragment_password_less, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordLessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root view is not
    // attached to any ViewGroup.
    return ViewDataBinding.<FragmentPasswordLessBinding>inflateInternal(inflater, R.layout.fragment_password_less, null, false, component);
  }

  public static FragmentPasswordLessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordLessBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base class produces for the view against fragment_password_less.
    return (FragmentPasswordLessBinding)bind(component, view, R.layout.fragment_password_less);
  }
}
