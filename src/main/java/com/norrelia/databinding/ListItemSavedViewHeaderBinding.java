/*
 * Declares the views of the list_item_saved_view_header layout (a header container and a title)
 * plus the Row it shows, with setRow left abstract for a subclass. The static inflate and bind
 * overloads all reach ViewDataBinding with that layout id, using DataBindingUtil's default
 * component when none is passed.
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

import com.norrelia.R;
import com.norrelia.data.model.Row;

public abstract class ListItemSavedViewHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView title;

  /**
   * Holds the row returned by getRow; a subclass writes it in setRow, and null is allowed.
   */
  @Bindable
  protected Row mRow;

  /**
   * Receives the header and title views already located by the subclass, in parameter order.
   */
  protected ListItemSavedViewHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout header, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.title = title;
  }

  /**
   * Must be implemented by the concrete binding, which decides how the row reaches the views.
   */
  public abstract void setRow(@Nullable Row row);

  @Nullable
  public Row getRow() {
    return mRow;
  }

  @NonNull
  public static ListItemSavedViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSavedViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_saved_view_header and builds its binding; the other inflate overloads
    // lead here or to the no-parent variant.
    return ViewDataBinding.<ListItemSavedViewHeaderBinding>inflateInternal(inflater, R.layout.list_item_saved_view_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemSavedViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSavedViewHeaderBinding>inflateInternal(inflater, R.layout.list_item_saved_view_header, null, false, component);
  }

  @NonNull
  public static ListItemSavedViewHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedViewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from this layout rather than creating a new
    // view.
    return (ListItemSavedViewHeaderBinding)bind(component, view, R.layout.list_item_saved_view_header);
  }
}
