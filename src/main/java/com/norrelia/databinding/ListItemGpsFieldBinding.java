/*
 * Gives typed access to the views of the list_item_gps_field layout. These are text views for
 * coordinates, accuracy, date, label and description, a location text field with its input layout,
 * a background image and a nested message-effect binding. The static inflate and bind methods
 * create instances by passing the layout id to ViewDataBinding. ListItemGpsFieldBindingImpl is a
 * subclass that implements setItem and, when it rebinds, fills these views from the SurveyUiItem.
 * getItem returns the stored item, which is null until one is set.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

public abstract class ListItemGpsFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracy;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView latitude;

  /**
   * Binding of the included message-effect layout. The subclass forwards the item, invalidation
   * and lifecycle owner to it, and runs its pending bindings after its own.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textInputEditTextFieldLocation;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final View webView;

  /**
   * Assigned by setItem in ListItemGpsFieldBindingImpl and read back by getItem.
   */
  @Bindable
  protected SurveyUiItem mItem;

  /**
   * Stores view references that the subclass has located. The subclass passes 1 as
   * _localFieldCount, which matches the one field it tracks, the nested binding.
   */
  protected ListItemGpsFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracy, ShapeableImageView background, TextView date, TextView description,
      TextView label, TextView latitude, LayoutMessageEffectBinding layoutMessageEffect,
      TextView longitude, ConstraintLayout rootView,
      TextInputEditText textInputEditTextFieldLocation, TextInputLayout textInputLayout,
      View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracy = accuracy;
    this.background = background;
    this.date = date;
    this.description = description;
    this.label = label;
    this.latitude = latitude;
    this.layoutMessageEffect = layoutMessageEffect;
    this.longitude = longitude;
    this.rootView = rootView;
    this.textInputEditTextFieldLocation = textInputEditTextFieldLocation;
    this.textInputLayout = textInputLayout;
    this.webView = webView;
  }

  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  /**
   * Passes root and attachToRoot through unchanged and supplies the default component.
   */
  @NonNull
  public static ListItemGpsFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGpsFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGpsFieldBinding>inflateInternal(inflater, R.layout.list_item_gps_field, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned view.
   */
  @NonNull
  public static ListItemGpsFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGpsFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemGpsFieldBinding>inflateInternal(inflater, R.layout.list_item_gps_field, null, false, component);
  }

  /**
   * Binds an existing list_item_gps_field view; the cast assumes that the view came from that
   * layout.
   */
  public static ListItemGpsFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGpsFieldBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemGpsFieldBinding)bind(component, view, R.layout.list_item_gps_field);
  }
}
