/*
 * Declares the views of the list_item_saved_view_column layout (a header, a row RecyclerView and a
 * title) together with the Column it shows; setColumn is left to a subclass. The static inflate
 * and bind overloads all resolve to ViewDataBinding with that layout id, using DataBindingUtil's
 * default component when none is given.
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

import com.norrelia.R;
import com.norrelia.data.model.Column;

public abstract class ListItemSavedViewColumnBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  /**
   * Nothing in this binding sets an adapter or items on it.
   */
  @NonNull
  public final RecyclerView rowRecycler;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setColumn and read back by getColumn; may be null.
   */
  @Bindable
  protected Column mColumn;

  /**
   * Receives the views already located by the subclass, in parameter order.
   */
  protected ListItemSavedViewColumnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout header, RecyclerView rowRecycler, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rowRecycler = rowRecycler;
    this.title = title;
  }

  /**
   * ListItemSavedViewColumnBindingImpl stores the column, marks it dirty and schedules a rebind.
   */
  public abstract void setColumn(@Nullable Column column);

  @Nullable
  public Column getColumn() {
    return mColumn;
  }

  @NonNull
  public static ListItemSavedViewColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSavedViewColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedViewColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_saved_view_column and creates its binding; the other inflate overloads
    // end here or in the no-parent variant below.
    return ViewDataBinding.<ListItemSavedViewColumnBinding>inflateInternal(inflater, R.layout.list_item_saved_view_column, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemSavedViewColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSavedViewColumnBinding>inflateInternal(inflater, R.layout.list_item_saved_view_column, null, false, component);
  }

  @NonNull
  public static ListItemSavedViewColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedViewColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return (ListItemSavedViewColumnBinding)bind(component, view, R.layout.list_item_saved_view_column);
  }
}
