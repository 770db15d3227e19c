/*
 * Wraps the dialog_signature layout in an Android data binding holding four final view references:
 * one TextView, two MaterialButtons and a SignaturePad from the project's views package. The
 * inflate overloads build the view tree from the layout, while bind attaches to a view that was
 * already inflated from it. Overloads without a component argument look up DataBindingUtil's
 * default component and forward to the deprecated overloads that take one. Either way, the call
 * reaches inflateInternal or bind with R.layout.dialog_signature.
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

import com.google.android.material.button.MaterialButton;
import com.norrelia.R;
import com.norrelia.utils.views.SignaturePad;

@SuppressWarnings("unchecked")
public abstract class DialogSignatureBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final MaterialButton buttonClear;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final SignaturePad signaturePad;

  /**
   * Stores each view after ViewDataBinding has been set up with the component, root and
   * observed-field count; the SignaturePad argument must be the instance found in the inflated
   * tree.
   */
  protected DialogSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, MaterialButton buttonClear, MaterialButton buttonSave,
      SignaturePad signaturePad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonClear = buttonClear;
    this.buttonSave = buttonSave;
    this.signaturePad = signaturePad;
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignatureBinding>inflateInternal(inflater, R.layout.dialog_signature, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the resulting
    // root view goes.
    return ViewDataBinding.<DialogSignatureBinding>inflateInternal(inflater, R.layout.dialog_signature, null, false, component);
  }

  public static DialogSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSignatureBinding)bind(component, view, R.layout.dialog_signature);
  }
}
