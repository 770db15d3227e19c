/*
 * Exposes the three text views of R.layout.fragment_no_access as fields and has no bindable
 * inputs. The inflate overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, which create the tree. bind
 * wraps a tree that already exists.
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

import com.norrelia.R;

public abstract class FragmentNoAccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView support;

  /**
   * The subclass passes the views positionally from its bindings array: label, subtitle, support,
   * in that order.
   */
  protected FragmentNoAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView subtitle, TextView support) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.subtitle = subtitle;
    this.support = support;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentNoAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoAccessBinding>inflateInternal(inflater, R.layout.fragment_no_access, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentNoAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoAccessBinding>inflateInternal(inflater, R.layout.fragment_no_access, null, false, component);
  }

  /**
   * Expects a view inflated from R.layout.fragment_no_access.
   */
  public static FragmentNoAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoAccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNoAccessBinding)bind(component, view, R.layout.fragment_no_access);
  }
}
