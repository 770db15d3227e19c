/*
 * Binds the list_item_preview_files_field layout, a field row whose body is a RecyclerView of
 * files instead of a single value view. It keeps the same background, label, description,
 * message-effect and webView handles as the other rows, plus one bindable SurveyUiItem. Every
 * factory inflates or binds that layout id, and a concrete subclass implements setItem to push the
 * item into the views.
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
import com.norrelia.R;
import com.norrelia.data.model.SurveyUiItem;

@SuppressWarnings("unchecked")
public abstract class ListItemPreviewFilesFieldBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  /**
   * This class sets no adapter or layout manager here, so the owner must attach them before any
   * files appear.
   */
  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View webView;

  /**
   * Holds the current item, or null before setItem is called. No copy is made on read.
   */
  @Bindable
  protected SurveyUiItem mItem;

  protected ListItemPreviewFilesFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView background, TextView description, TextView label,
      LayoutMessageEffectBinding layoutMessageEffect, RecyclerView recyclerViewFiles,
      ConstraintLayout rootView, View webView) {
    // The super call must come first in Java. The remaining assignments just store the views that
    // were found in the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.recyclerViewFiles = recyclerViewFiles;
    this.rootView = rootView;
    this.webView = webView;
  }

  /**
   * Subclasses save the item, set a dirty bit and schedule rebinding. Null is valid.
   */
  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemPreviewFilesFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPreviewFilesFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPreviewFilesFieldBinding>inflateInternal(inflater, R.layout.list_item_preview_files_field, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPreviewFilesFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPreviewFilesFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return ViewDataBinding.<ListItemPreviewFilesFieldBinding>inflateInternal(inflater, R.layout.list_item_preview_files_field, null, false, component);
  }

  @NonNull
  public static ListItemPreviewFilesFieldBinding bind(@NonNull View view) {
    // Uses the default component to attach a binding to a view inflated from
    // list_item_preview_files_field.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPreviewFilesFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemPreviewFilesFieldBinding)bind(component, view, R.layout.list_item_preview_files_field);
  }
}
