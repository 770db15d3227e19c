/*
 * Gives typed access to the clear-all button, the empty-list text and the notifications list of
 * R.layout.fragment_notifications. There are no bindable inputs, so any behaviour on these views
 * is set up by the code holding the binding. The inflate overloads create the tree, with those
 * lacking a component passing DataBindingUtil.getDefaultComponent() to the deprecated ones. bind
 * wraps an existing tree.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.norrelia.R;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton clearAll;

  @NonNull
  public final TextView noNotifications;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  /**
   * The subclass passes the views in this exact order from its bindings array. A mismatch would
   * make its casts fail or swap the fields.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton clearAll, TextView noNotifications, RecyclerView recyclerViewNotifications) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAll = clearAll;
    this.noNotifications = noNotifications;
    this.recyclerViewNotifications = recyclerViewNotifications;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller adds getRoot() to a container.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.fragment_notifications.
   */
  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
