/*
 * Exposes the views of the login layout as typed, non-null fields and holds the LoginFragment that
 * receives the screen's clicks. The inflate overloads create the view tree from
 * R.layout.fragment_login, and bind attaches to a tree already inflated from it. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. A concrete subclass supplies the views through the protected constructor and
 * implements setFragment, which stores mFragment.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norrelia.ui.login.LoginFragment;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor, so it refers to the same view for the
   * binding's whole life. Its declared type must match the view that the subclass casts from its
   * bindings array.
   */
  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final MaterialButton newAccount;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialButton passwordLess;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView studyAvatar;

  @NonNull
  public final ConstraintLayout studyInfo;

  @NonNull
  public final TextView studyName;

  @NonNull
  public final ImageView teamScope;

  /**
   * The subclass reads this on every button press. While it is null, the click handling skips the
   * call.
   */
  @Bindable
  protected LoginFragment mFragment;

  /**
   * Parameters are positional: the subclass passes one bindings-array slot per view in exactly
   * this sequence. Reordering them here without changing the caller would store the wrong view in
   * a field or make a cast fail.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonLogin, TextInputEditText editTextEmail,
      TextInputEditText editTextPassword, TextInputLayout emailLayout, TextView forgotPassword,
      TextView groupName, LinearLayout loginForm, MaterialButton newAccount,
      TextInputLayout passwordLayout, MaterialButton passwordLess, ProgressBar progressView,
      ImageView studyAvatar, ConstraintLayout studyInfo, TextView studyName, ImageView teamScope) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.emailLayout = emailLayout;
    this.forgotPassword = forgotPassword;
    this.groupName = groupName;
    this.loginForm = loginForm;
    this.newAccount = newAccount;
    this.passwordLayout = passwordLayout;
    this.passwordLess = passwordLess;
    this.progressView = progressView;
    this.studyAvatar = studyAvatar;
    this.studyInfo = studyInfo;
    this.studyName = studyName;
    this.teamScope = teamScope;
  }

  public abstract void setFragment(@Nullable LoginFragment fragment);

  @Nullable
  public LoginFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot true the new tree is also added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.fragment_login instead of inflating a new one.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
