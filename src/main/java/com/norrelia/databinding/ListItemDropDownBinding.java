/*
 * Holds the views of the drop-down row layout as public final fields and declares two bindable
 * variables, the survey item and the drop-down view holder, whose setters a subclass provides. The
 * static inflate and bind methods create or attach an instance for list_item_drop_down, and the
 * overloads without a component pass the default binding component.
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
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;
import com.norrelia.ui.response.newform.viewholders.DropDownViewHolder;
import com.norrelia.utils.views.InstantAutoComplete;

public abstract class ListItemDropDownBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InstantAutoComplete textInputEditTextFieldValue;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final View webView;

  /**
   * Read back unchanged by getItem; null until a subclass setter stores an item.
   */
  @Bindable
  protected SurveyUiItem mItem;

  /**
   * The drop-down view holder for this row, stored and read back the same way as the item.
   */
  @Bindable
  protected DropDownViewHolder mHolder;

  /**
   * Each view argument is stored once; the local field count tells the base class how many
   * observed fields the subclass tracks.
   */
  protected ListItemDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, ConstraintLayout rootView,
      InstantAutoComplete textInputEditTextFieldValue, TextInputLayout textInputLayout,
      View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.rootView = rootView;
    this.textInputEditTextFieldValue = textInputEditTextFieldValue;
    this.textInputLayout = textInputLayout;
    this.webView = webView;
  }

  /**
   * getItem only returns mItem, so it reflects an item once the subclass setter has stored it.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable DropDownViewHolder holder);

  @Nullable
  public DropDownViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ListItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_drop_down, creates its binding and returns it cast to
    // this type.
    return ViewDataBinding.<ListItemDropDownBinding>inflateInternal(inflater, R.layout.list_item_drop_down, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view to
    // a view tree itself.
    return ViewDataBinding.<ListItemDropDownBinding>inflateInternal(inflater, R.layout.list_item_drop_down, null, false, component);
  }

  @NonNull
  public static ListItemDropDownBinding bind(@NonNull View view) {
    // Binds to a view already inflated from list_item_drop_down, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for list_item_drop_down on the given view and casts it to this type.
    return (ListItemDropDownBinding)bind(component, view, R.layout.list_item_drop_down);
  }
}
