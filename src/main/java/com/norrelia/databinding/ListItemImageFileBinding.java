/*
 * Holds typed references to the views of the list_item_image_file layout and two bindable
 * variables, a FormFile and the adapter's FormFileViewHolder, and offers static factories that
 * inflate that layout or attach to a view already built from it. A caller gets an instance from
 * inflate or bind, then passes data in through setFile and setHolder. The concrete subclass
 * implements those setters, decides which views each change refreshes, and sends row clicks back
 * to the holder. The getters only return the protected fields that the setters write.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.norrelia.R;
import com.norrelia.data.model.FormFile;
import com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter;

public abstract class ListItemImageFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout failedLayout;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final ConstraintLayout fileLayout;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView overlay;

  @NonNull
  public final ShapeableImageView overlayFailed;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView retry;

  @NonNull
  public final ImageView upload;

  /**
   * Written by the setFile override, so getFile returns null until a file has been set.
   */
  @Bindable
  protected FormFile mFile;

  /**
   * Receives the preview, cancel and retry clicks in the concrete subclass; while it is null those
   * clicks do nothing.
   */
  @Bindable
  protected FormFileInnerAdapter.FormFileViewHolder mHolder;

  /**
   * The subclass finds the views in the inflated tree and casts them before passing them in, so
   * each final field is non-null for the life of the binding; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected ListItemImageFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, ConstraintLayout failedLayout, ImageView fileImage,
      ConstraintLayout fileLayout, TextView fileName, ShapeableImageView image,
      ShapeableImageView overlay, ShapeableImageView overlayFailed, TextView percent,
      ProgressBar progressBar, ConstraintLayout progressLayout, TextView retry, ImageView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.failedLayout = failedLayout;
    this.fileImage = fileImage;
    this.fileLayout = fileLayout;
    this.fileName = fileName;
    this.image = image;
    this.overlay = overlay;
    this.overlayFailed = overlayFailed;
    this.percent = percent;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.retry = retry;
    this.upload = upload;
  }

  /**
   * Implementations store the file, mark it changed and schedule a rebind, so the views change on
   * the next binding pass rather than during this call.
   */
  public abstract void setFile(@Nullable FormFile file);

  @Nullable
  public FormFile getFile() {
    return mFile;
  }

  public abstract void setHolder(@Nullable FormFileInnerAdapter.FormFileViewHolder holder);

  @Nullable
  public FormFileInnerAdapter.FormFileViewHolder getHolder() {
    return mHolder;
  }

  /**
   * Uses the default binding component; when attachToRoot is false the root only supplies layout
   * parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ListItemImageFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemImageFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemImageFileBinding>inflateInternal(inflater, R.layout.list_item_image_file, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has no parent layout parameters
   * until it is added somewhere.
   */
  @NonNull
  public static ListItemImageFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemImageFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemImageFileBinding>inflateInternal(inflater, R.layout.list_item_image_file, null, false, component);
  }

  /**
   * Expects a view that was inflated from list_item_image_file and returns the binding for it,
   * cast to this type.
   */
  @NonNull
  public static ListItemImageFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemImageFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemImageFileBinding)bind(component, view, R.layout.list_item_image_file);
  }
}
