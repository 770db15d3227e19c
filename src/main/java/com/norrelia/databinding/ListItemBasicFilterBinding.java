/*
 * Holds direct references to the views of the list_item_basic_filter layout. It can create them by
 * inflating that layout or by binding to a view already inflated from it. The layout declares no
 * bindable variables, so callers read the public view fields and wire them up themselves. Every
 * static factory ends in a ViewDataBinding entry point with the same layout id, and the shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.norrelia.R;

public abstract class ListItemBasicFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFilter;

  @NonNull
  public final View anchor;

  @NonNull
  public final MaterialButton and;

  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final MaterialButton or;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Subclasses pass in the views already found in the inflated hierarchy. The fields are final, so
   * a binding keeps the same view objects for its whole life.
   */
  protected ListItemBasicFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addFilter, View anchor, MaterialButton and, RecyclerView filters, MaterialButton or,
      ConstraintLayout rootView, MaterialButtonToggleGroup toggleGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFilter = addFilter;
    this.anchor = anchor;
    this.and = and;
    this.filters = filters;
    this.or = or;
    this.rootView = rootView;
    this.toggleGroup = toggleGroup;
  }

  @NonNull
  public static ListItemBasicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBasicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root; with false, root only
    // supplies layout parameters for the row's top view.
    return ViewDataBinding.<ListItemBasicFilterBinding>inflateInternal(inflater, R.layout.list_item_basic_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBasicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBasicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, which leaves adding the returned root
    // view to a container up to the caller.
    return ViewDataBinding.<ListItemBasicFilterBinding>inflateInternal(inflater, R.layout.list_item_basic_filter, null, false, component);
  }

  public static ListItemBasicFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBasicFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding bind produces for view under the list_item_basic_filter id, so view
    // must come from that layout.
    return (ListItemBasicFilterBinding)bind(component, view, R.layout.list_item_basic_filter);
  }
}
