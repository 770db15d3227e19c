/*
 * Declares the back ImageView and the WebView of the embedded content viewer, plus the static
 * entry points that produce a binding for R.layout.form_embedded_content_viewer. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent() as the component.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

/**
 * Binding for the full-screen viewer of content embedded in a form field.
 */
public abstract class FormEmbeddedContentViewerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final WebView webView;

  /**
   * Subclasses supply views already cast from their slot array; each is stored once in a final
   * field.
   */
  protected FormEmbeddedContentViewerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.webView = webView;
  }

  @NonNull
  public static FormEmbeddedContentViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormEmbeddedContentViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormEmbeddedContentViewerBinding>inflateInternal(inflater, R.layout.form_embedded_content_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static FormEmbeddedContentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormEmbeddedContentViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and has no parent
    // layout params.
    return ViewDataBinding.<FormEmbeddedContentViewerBinding>inflateInternal(inflater, R.layout.form_embedded_content_viewer, null, false, component);
  }

  public static FormEmbeddedContentViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormEmbeddedContentViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a form_embedded_content_viewer layout.
    return (FormEmbeddedContentViewerBinding)bind(component, view, R.layout.form_embedded_content_viewer);
  }
}
