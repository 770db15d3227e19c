/*
 * Exposes the five TextViews of one dialog layout as public fields and offers static ways to
 * inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_billing_issue, and every bind overload ends in the base bind with the same id.
 * The forms that take no component pass DataBindingUtil.getDefaultComponent(). A concrete subclass
 * supplies the views through the protected constructor.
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

public abstract class DialogBillingIssueBinding extends ViewDataBinding {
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

  protected DialogBillingIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, TextView label, TextView subtitle, TextView subtitle2,
      TextView subtitle3) {
    // The subclass passes up the count of observed fields. Every view field is final and is set
    // exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.label = label;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
  }

  @NonNull
  public static DialogBillingIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBillingIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies layout params, and parent may be null.
    return ViewDataBinding.<DialogBillingIssueBinding>inflateInternal(inflater, R.layout.dialog_billing_issue, parent, attachToParent, component);
  }

  @NonNull
  public static DialogBillingIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBillingIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root gets no parent layout params.
    return ViewDataBinding.<DialogBillingIssueBinding>inflateInternal(inflater, R.layout.dialog_billing_issue, null, false, component);
  }

  public static DialogBillingIssueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogBillingIssueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an already-inflated view, which must be the root of
    // dialog_billing_issue for the cast to hold.
    return (DialogBillingIssueBinding)bind(component, view, R.layout.dialog_billing_issue);
  }
}
