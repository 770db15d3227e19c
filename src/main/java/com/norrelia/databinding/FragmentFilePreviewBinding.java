/*
 * Declares the view handles of the fragment_file_preview layout and the static factories that
 * inflate or bind it. Every inflate and bind overload ends in the library's inflateInternal or
 * bind with R.layout.fragment_file_preview. The short forms supply DataBindingUtil's default
 * component. The concrete subclass finds the views and passes them to the protected constructor.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

/**
 * Binding for the preview page of a file that is neither an image nor a video.
 */
public abstract class FragmentFilePreviewBinding extends ViewDataBinding {
  /**
   * The text view and progress bar are assigned once by the constructor and never reassigned.
   */
  @NonNull
  public final TextView open;

  @NonNull
  public final ProgressBar progressBar;

  protected FragmentFilePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView open, ProgressBar progressBar) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.open = open;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot and takes no layout parameters from a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller supply its own binding component instead of the
    // default one.
    return ViewDataBinding.<FragmentFilePreviewBinding>inflateInternal(inflater, R.layout.fragment_file_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentFilePreviewBinding>inflateInternal(inflater, R.layout.fragment_file_preview, null, false, component);
  }

  public static FragmentFilePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_file_preview layout.
    return (FragmentFilePreviewBinding)bind(component, view, R.layout.fragment_file_preview);
  }
}
