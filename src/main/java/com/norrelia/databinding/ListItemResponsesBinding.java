/*
 * Declares the views of the list_item_responses layout as public final fields and holds the
 * SurveyResponses it shows, leaving setResponse to a subclass that turns the value into view
 * updates. Every static factory ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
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
import com.norrelia.ui.response.model.SurveyResponses;

public abstract class ListItemResponsesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView creation;

  @NonNull
  public final ImageView document;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView responseTitle;

  @NonNull
  public final ConstraintLayout rightConstraints;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView upload;

  /**
   * Written by the subclass's setResponse and returned as is by getResponse; null is allowed.
   */
  @Bindable
  protected SurveyResponses mResponse;

  /**
   * Receives the views already located by the subclass, in the fixed order of the parameters.
   * _localFieldCount is passed on to ViewDataBinding.
   */
  protected ListItemResponsesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ShapeableImageView background, ImageView checkbox, TextView creation,
      ImageView document, ImageView lock, TextView responseTitle,
      ConstraintLayout rightConstraints, ConstraintLayout rootView, ImageView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.background = background;
    this.checkbox = checkbox;
    this.creation = creation;
    this.document = document;
    this.lock = lock;
    this.responseTitle = responseTitle;
    this.rightConstraints = rightConstraints;
    this.rootView = rootView;
    this.upload = upload;
  }

  /**
   * ListItemResponsesBindingImpl stores the value, marks it dirty and schedules a rebind instead
   * of touching views directly.
   */
  public abstract void setResponse(@Nullable SurveyResponses response);

  @Nullable
  public SurveyResponses getResponse() {
    return mResponse;
  }

  @NonNull
  public static ListItemResponsesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding for it; the result is
    // typed as this class.
    return ViewDataBinding.<ListItemResponsesBinding>inflateInternal(inflater, R.layout.list_item_responses, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemResponsesBinding>inflateInternal(inflater, R.layout.list_item_responses, null, false, component);
  }

  @NonNull
  public static ListItemResponsesBinding bind(@NonNull View view) {
    // Wraps a view already inflated from list_item_responses instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemResponsesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemResponsesBinding)bind(component, view, R.layout.list_item_responses);
  }
}
