/*
 * Gives typed access to the views of the list_item_file_upload layout and holds two bindable
 * variables, a SurveyUiItem and a FileUploadViewHolder. Instances come from the static inflate and
 * bind methods, which hand the layout id to ViewDataBinding. Because the class is abstract, the
 * object returned is a subclass that implements setItem and setViewHolder and passes the located
 * views to the protected constructor. The getters return whatever the protected fields hold, which
 * is null until something assigns them.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.norrelia.ui.response.newform.viewholders.FileUploadViewHolder;

public abstract class ListItemFileUploadBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout filePickers;

  @NonNull
  public final TextView label;

  /**
   * Holds the binding object of a nested layout rather than a View, so the views inside it are
   * reached through that object's own fields.
   */
  @NonNull
  public final LayoutMessageEffectBinding layoutMessageEffect;

  @NonNull
  public final TextView library;

  @NonNull
  public final TextView quotaReached;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View webView;

  /**
   * Returned by getItem; it stays null until a subclass assigns it.
   */
  @Bindable
  protected SurveyUiItem mItem;

  /**
   * Returned by getViewHolder; it stays null until a subclass assigns it.
   */
  @Bindable
  protected FileUploadViewHolder mViewHolder;

  /**
   * Receives view references that the subclass has already located and stores them in the public
   * final fields; _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected ListItemFileUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView background, TextView camera, TextView description,
      LinearLayout filePickers, TextView label, LayoutMessageEffectBinding layoutMessageEffect,
      TextView library, TextView quotaReached, RecyclerView recyclerViewFiles,
      ConstraintLayout rootView, View webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.camera = camera;
    this.description = description;
    this.filePickers = filePickers;
    this.label = label;
    this.layoutMessageEffect = layoutMessageEffect;
    this.library = library;
    this.quotaReached = quotaReached;
    this.recyclerViewFiles = recyclerViewFiles;
    this.rootView = rootView;
    this.webView = webView;
  }

  public abstract void setItem(@Nullable SurveyUiItem item);

  @Nullable
  public SurveyUiItem getItem() {
    return mItem;
  }

  public abstract void setViewHolder(@Nullable FileUploadViewHolder viewHolder);

  @Nullable
  public FileUploadViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * Delegates to the deprecated overload with DataBindingUtil's default component; root and
   * attachToRoot are passed straight through to the inflation of list_item_file_upload.
   */
  @NonNull
  public static ListItemFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFileUploadBinding>inflateInternal(inflater, R.layout.list_item_file_upload, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a hierarchy itself.
   */
  @NonNull
  public static ListItemFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemFileUploadBinding>inflateInternal(inflater, R.layout.list_item_file_upload, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the cast assumes that
   * the view came from list_item_file_upload.
   */
  public static ListItemFileUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFileUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemFileUploadBinding)bind(component, view, R.layout.list_item_file_upload);
  }
}
