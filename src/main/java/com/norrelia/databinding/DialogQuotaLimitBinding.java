/*
 * Ties the dialog_quota_limit layout to five typed TextView references through Android data
 * binding. Callers get an instance either from an inflate overload, which inflates the layout, or
 * from bind, which attaches to a view already inflated from it. The overloads that take no
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads that
 * take one. Every path therefore reaches inflateInternal or bind with the same layout id. The
 * fields are set once in the constructor and are final, so they stay fixed for the life of the
 * binding.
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

import com.norrelia.R;

@SuppressWarnings("unchecked")
public abstract class DialogQuotaLimitBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  /**
   * Hands the component, root view and count of observed local fields to ViewDataBinding before
   * storing the views, so the base class is ready before any field is read; concrete subclasses
   * pass views already located in the inflated layout.
   */
  protected DialogQuotaLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, TextView label, TextView subtitle, TextView subtitle2,
      TextView subtitle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.label = label;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
  }

  @NonNull
  public static DialogQuotaLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout parameters
    // and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuotaLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogQuotaLimitBinding>inflateInternal(inflater, R.layout.dialog_quota_limit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuotaLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuotaLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogQuotaLimitBinding>inflateInternal(inflater, R.layout.dialog_quota_limit, null, false, component);
  }

  public static DialogQuotaLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuotaLimitBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogQuotaLimitBinding)bind(component, view, R.layout.dialog_quota_limit);
  }
}
