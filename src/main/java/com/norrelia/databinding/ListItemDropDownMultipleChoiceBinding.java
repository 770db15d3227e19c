/*
 * Holds the views of the multiple-choice drop-down row as public final fields, among them a
 * RecyclerView for selected choices and an auto-complete input, with two bindable variables, the
 * survey item and the multiple-choice view holder, whose setters a subclass provides. Static
 * inflate and bind methods create or attach an instance for list_item_drop_down_multiple_choice,
 * passing the default binding component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;
import com.norrelia.ui.response.newform.viewholders.MultipleChoiceDropDownViewHolder;
import com.norrelia.utils.views.InstantAutoComplete;

public abstract class ListItemDropDownMultipleChoiceBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  /**
   * Binding of the included message-effect layout, exposed so callers can reach its views and
   * variables.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  /**
   * Only exposed here; nothing in this class sets its adapter or items.
   */
  @NonNull
  public final RecyclerView recyclerViewSelectedChoices;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InstantAutoComplete textInputEditTextFieldValue;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final View webView;

  /**
   * Returned unchanged by getItem; null until a subclass setter stores an item.
   */
  @Bindable
  protected SurveyUiItem mItem;

  /**
   * Holder for this row, stored and read back the same way as the item.
   */
  @Bindable
  protected MultipleChoiceDropDownViewHolder mHolder;

  /**
   * Stores each view reference once; the count tells the base class how many observed fields the
   * subclass tracks.
   */
  protected ListItemDropDownMultipleChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, RecyclerView recyclerViewSelectedChoices,
      ConstraintLayout rootView, InstantAutoComplete textInputEditTextFieldValue,
      TextInputLayout textInputLayout, View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.recyclerViewSelectedChoices = recyclerViewSelectedChoices;
    this.rootView = rootView;
    this.textInputEditTextFieldValue = textInputEditTextFieldValue;
    this.textInputLayout = textInputLayout;
    this.webView = webView;
  }

  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable MultipleChoiceDropDownViewHolder holder);

  @Nullable
  public MultipleChoiceDropDownViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ListItemDropDownMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the component overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, creates its binding and returns it cast to this type;
    // attachToRoot decides whether root gains the row.
    return ViewDataBinding.<ListItemDropDownMultipleChoiceBinding>inflateInternal(inflater, R.layout.list_item_drop_down_multiple_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDropDownMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view itself.
    return ViewDataBinding.<ListItemDropDownMultipleChoiceBinding>inflateInternal(inflater, R.layout.list_item_drop_down_multiple_choice, null, false, component);
  }

  @NonNull
  public static ListItemDropDownMultipleChoiceBinding bind(@NonNull View view) {
    // For a view already inflated from list_item_drop_down_multiple_choice.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDropDownMultipleChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for this layout id on the view and casts it to this type.
    return (ListItemDropDownMultipleChoiceBinding)bind(component, view, R.layout.list_item_drop_down_multiple_choice);
  }
}
