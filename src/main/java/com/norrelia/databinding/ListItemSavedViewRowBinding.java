/*
 * Declares the view references and the bindable Row for the saved-view row layout: an offline
 * image and a title text view. Static factories create a binding either by inflating
 * R.layout.list_item_saved_view_row or by attaching to a view that is already inflated. The
 * overloads without a component argument fall back to DataBindingUtil's default component.
 * Subclasses supply setRow, and the constructor only stores the views it is handed.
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
import com.norrelia.data.model.Row;

public abstract class ListItemSavedViewRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView offline;

  @NonNull
  public final TextView title;

  /**
   * getRow reads this value back. Whether assigning it also schedules a rebind depends on the
   * subclass's setRow.
   */
  @Bindable
  protected Row mRow;

  protected ListItemSavedViewRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView offline, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offline = offline;
    this.title = title;
  }

  public abstract void setRow(@Nullable Row row);

  @Nullable
  public Row getRow() {
    return mRow;
  }

  @NonNull
  public static ListItemSavedViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ListItemSavedViewRowBinding>inflateInternal(inflater, R.layout.list_item_saved_view_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSavedViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachToRoot is false, so the inflated view comes back detached.
    return ViewDataBinding.<ListItemSavedViewRowBinding>inflateInternal(inflater, R.layout.list_item_saved_view_row, null, false, component);
  }

  public static ListItemSavedViewRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSavedViewRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the saved-view row layout, because bind finds
    // the binding class by that layout id.
    return (ListItemSavedViewRowBinding)bind(component, view, R.layout.list_item_saved_view_row);
  }
}
