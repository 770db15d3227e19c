/*
 * Declares the views and the single bindable FormFile variable of one dialog layout, and offers
 * static ways to inflate or bind it. Callers set the file through setFile, which the subclass
 * implements to store it in mFile and schedule a refresh. getFile returns whatever was stored
 * last. The inflate and bind overloads all end in ViewDataBinding calls with
 * R.layout.dialog_preview, defaulting the component when none is given.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norrelia.R;
import com.norrelia.data.model.FormFile;

public abstract class DialogPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView caseTitle;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Protected so the subclass can write it in setFile. It stays null until a file is set.
   */
  @Bindable
  protected FormFile mFile;

  protected DialogPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView caseTitle, ImageView delete, ViewPager2 viewPager) {
    // Passes the observed-field count up. The four view fields are final and assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.caseTitle = caseTitle;
    this.delete = delete;
    this.viewPager = viewPager;
  }

  /**
   * An implementation stores the value in mFile and requests a rebind, so that bound views reflect
   * it.
   */
  public abstract void setFile(@Nullable FormFile file);

  @Nullable
  public FormFile getFile() {
    // Returns null until setFile is called, or after it is called with null.
    return mFile;
  }

  @NonNull
  public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component when none is supplied.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only lends layout
    // params, and parent may be null.
    return ViewDataBinding.<DialogPreviewBinding>inflateInternal(inflater, R.layout.dialog_preview, parent, attachToParent, component);
  }

  @NonNull
  public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<DialogPreviewBinding>inflateInternal(inflater, R.layout.dialog_preview, null, false, component);
  }

  public static DialogPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of an already-inflated view, which must be the root of dialog_preview
    // for the cast to hold.
    return (DialogPreviewBinding)bind(component, view, R.layout.dialog_preview);
  }
}
