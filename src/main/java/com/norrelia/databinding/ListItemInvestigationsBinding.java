/*
 * Declares the views and the single Investigation variable of the list_item_investigations row,
 * plus static factories that inflate the layout or attach to an existing view. The concrete
 * subclass implements setInvestigation and writes the check mark, creation date and title from the
 * bound object on the next binding pass.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.data.model.Investigation;

public abstract class ListItemInvestigationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView creation;

  @NonNull
  public final TextView surveyTitle;

  /**
   * Stays null until setInvestigation runs; getInvestigation only returns it.
   */
  @Bindable
  protected Investigation mInvestigation;

  /**
   * The subclass locates and casts these views; bindings write check, creation and surveyTitle,
   * while avatar is only exposed.
   */
  protected ListItemInvestigationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, ImageView check, TextView creation,
      TextView surveyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.check = check;
    this.creation = creation;
    this.surveyTitle = surveyTitle;
  }

  public abstract void setInvestigation(@Nullable Investigation investigation);

  @Nullable
  public Investigation getInvestigation() {
    return mInvestigation;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the returned root is
   * left for the caller to add.
   */
  @NonNull
  public static ListItemInvestigationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemInvestigationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemInvestigationsBinding>inflateInternal(inflater, R.layout.list_item_investigations, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInvestigationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemInvestigationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemInvestigationsBinding>inflateInternal(inflater, R.layout.list_item_investigations, null, false, component);
  }

  /**
   * Expects a view inflated from list_item_investigations and returns the binding for it.
   */
  @NonNull
  public static ListItemInvestigationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemInvestigationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemInvestigationsBinding)bind(component, view, R.layout.list_item_investigations);
  }
}
