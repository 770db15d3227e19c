/*
 * Declares the views of a case row in the list_item_cases layout, together with its single
 * bindable variable, a CaseItem. It also provides factories that inflate or bind that layout.
 * Setting the item is left abstract, so the concrete binding can mark the item dirty and schedule
 * a rebind, while getItem only returns the stored field. Every way of creating the binding goes
 * through the static inflate and bind methods, which choose the layout id and the binding
 * component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norrelia.R;
import com.norrelia.data.model.CaseItem;

public abstract class ListItemCasesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final ShapeableImageView background2;

  @NonNull
  public final ConstraintLayout caseConstraint;

  @NonNull
  public final TextView caseTitle;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView creation;

  @NonNull
  public final ImageView creatorAvatar;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ConstraintLayout rightConstraints;

  @NonNull
  public final ImageView upload;

  @Bindable
  protected CaseItem mItem;

  protected ListItemCasesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ShapeableImageView background, ShapeableImageView background2,
      ConstraintLayout caseConstraint, TextView caseTitle, ImageView checkbox, TextView creation,
      ImageView creatorAvatar, ImageView lock, ConstraintLayout rightConstraints,
      ImageView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.background = background;
    this.background2 = background2;
    this.caseConstraint = caseConstraint;
    this.caseTitle = caseTitle;
    this.checkbox = checkbox;
    this.creation = creation;
    this.creatorAvatar = creatorAvatar;
    this.lock = lock;
    this.rightConstraints = rightConstraints;
    this.upload = upload;
  }

  /**
   * Implementations store the item and request a rebind; null is accepted and clears the row's
   * bound values on the next pass.
   */
  public abstract void setItem(@Nullable CaseItem item);

  @Nullable
  public CaseItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so both paths
    // share a single inflation step.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCasesBinding>inflateInternal(inflater, R.layout.list_item_cases, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCasesBinding>inflateInternal(inflater, R.layout.list_item_cases, null, false, component);
  }

  public static ListItemCasesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCasesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding bind produces for view under the list_item_cases id, so view must
    // come from that layout.
    return (ListItemCasesBinding)bind(component, view, R.layout.list_item_cases);
  }
}
