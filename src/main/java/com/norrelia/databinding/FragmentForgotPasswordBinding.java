/*
 * Declares the view handles and the bindable fragment variable for the fragment_forgot_password
 * layout, plus the static inflate and bind factories. The concrete subclass receives the send
 * button, the e-mail field, its text-input layout and the progress view from the library's view
 * mapping, and it implements setFragment. getFragment reads the protected mFragment that
 * setFragment stores. All factory overloads end in inflateInternal or bind with
 * R.layout.fragment_forgot_password, and the short forms use DataBindingUtil's default component.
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
import com.norrelia.ui.login.ForgotPasswordFragment;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  /**
   * The four view fields are final and set once by the constructor from the mapped bindings array.
   */
  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Written only by setFragment in the subclass and read by the click handler. It is null until
   * set, and a click then does nothing.
   */
  @Bindable
  protected ForgotPasswordFragment mFragment;

  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonSend, TextInputEditText editTextEmail,
      TextInputLayout emailLayout, ProgressBar progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.editTextEmail = editTextEmail;
    this.emailLayout = emailLayout;
    this.progressView = progressView;
  }

  /**
   * The implementation stores the fragment, marks dirty bit 0x1, reports property id 7 and
   * requests a rebind.
   */
  public abstract void setFragment(@Nullable ForgotPasswordFragment fragment);

  @Nullable
  public ForgotPasswordFragment getFragment() {
    // Returns the value setFragment last stored, or null if it was never called.
    return mFragment;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component path. When root is null, attachToRoot has no effect in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes a caller-chosen binding component.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view, and the cast expects view to be this layout's root.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
