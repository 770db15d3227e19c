/*
 * Exposes the five views of the dialog_response_confirmation layout, two MaterialButtons and three
 * TextViews, as final fields of an Android data binding. Instances come from inflate, which builds
 * the view tree from the layout, or from bind, which attaches to a view already inflated from it.
 * The component-free overloads read DataBindingUtil's default component and delegate to the
 * deprecated overloads taking one. Each route therefore ends at ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The fields are assigned once, in the constructor.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norrelia.R;

@SuppressWarnings("unchecked")
public abstract class DialogResponseConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final MaterialButton buttonDiscard;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The base constructor runs first so ViewDataBinding owns the root and the count of observed
   * fields before the view references are stored.
   */
  protected DialogResponseConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonCancel, MaterialButton buttonDiscard,
      MaterialButton buttonSave, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonDiscard = buttonDiscard;
    this.buttonSave = buttonSave;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static DialogResponseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogResponseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the two-argument overload, this one lets the caller supply a parent; when
    // attachToRoot is true the inflated view is added to root as part of inflation.
    return ViewDataBinding.<DialogResponseConfirmationBinding>inflateInternal(inflater, R.layout.dialog_response_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogResponseConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogResponseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogResponseConfirmationBinding>inflateInternal(inflater, R.layout.dialog_response_confirmation, null, false, component);
  }

  public static DialogResponseConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogResponseConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, which holds only if the view was inflated from
    // dialog_response_confirmation.
    return (DialogResponseConfirmationBinding)bind(component, view, R.layout.dialog_response_confirmation);
  }
}
