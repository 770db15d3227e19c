/*
 * Holds typed references to five views of billing_issue_layout: three text views, a constraint
 * container and an image. The static factories either inflate R.layout.billing_issue_layout or
 * wrap an existing view with bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and call the @Deprecated versions, which do the work.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public abstract class BillingIssueLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView billingIssue;

  @NonNull
  public final TextView regainAccess;

  @NonNull
  public final ConstraintLayout rootBilling;

  @NonNull
  public final TextView support;

  @NonNull
  public final ImageView warnImage;

  /**
   * The protected constructor takes the views in alphabetical order. Three of them are TextViews,
   * so a subclass that passes billingIssue, regainAccess and support in a different order compiles
   * but binds the wrong views.
   */
  protected BillingIssueLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billingIssue, TextView regainAccess, ConstraintLayout rootBilling, TextView support,
      ImageView warnImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingIssue = billingIssue;
    this.regainAccess = regainAccess;
    this.rootBilling = rootBilling;
    this.support = support;
    this.warnImage = warnImage;
  }

  @NonNull
  public static BillingIssueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates. A null root means attachToRoot is ignored and
    // the view comes back without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillingIssueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BillingIssueLayoutBinding>inflateInternal(inflater, R.layout.billing_issue_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BillingIssueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillingIssueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to place the root view
    // itself.
    return ViewDataBinding.<BillingIssueLayoutBinding>inflateInternal(inflater, R.layout.billing_issue_layout, null, false, component);
  }

  public static BillingIssueLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating new ones. The view must be the
    // root of billing_issue_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillingIssueLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build for this view. The cast to
    // BillingIssueLayoutBinding depends on the view coming from that layout.
    return (BillingIssueLayoutBinding)bind(component, view, R.layout.billing_issue_layout);
  }
}
