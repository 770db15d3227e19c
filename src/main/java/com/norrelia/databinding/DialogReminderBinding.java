/*
 * Gives typed access to the six views of the dialog_reminder layout, among them a MaterialButton
 * and a LinearLayout, via Android data binding. The inflate overloads create the view tree and the
 * bind overloads wrap a tree that already exists. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin, so both kinds of call share
 * one code path per operation. All view fields are final and assigned in the constructor, so a
 * binding always points at one fixed set of views.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.norrelia.R;

@SuppressWarnings("unchecked")
public abstract class DialogReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final TextView caseLabel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout linearLayoutTime;

  @NonNull
  public final TextView reminderTime;

  /**
   * The parameter order here is the order a concrete subclass must pass its located views;
   * swapping two same-typed TextView arguments would compile yet bind the wrong views.
   */
  protected DialogReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, MaterialButton buttonOk, TextView caseLabel, TextView dialogTitle,
      LinearLayout linearLayoutTime, TextView reminderTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.caseLabel = caseLabel;
    this.dialogTitle = dialogTitle;
    this.linearLayoutTime = linearLayoutTime;
    this.reminderTime = reminderTime;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReminderBinding>inflateInternal(inflater, R.layout.dialog_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no parent layout parameters; the
    // caller must add it to a container, or hand it to a dialog, itself.
    return ViewDataBinding.<DialogReminderBinding>inflateInternal(inflater, R.layout.dialog_reminder, null, false, component);
  }

  public static DialogReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from dialog_reminder and casts it, so this
    // relies on that layout id resolving to a binding of this type.
    return (DialogReminderBinding)bind(component, view, R.layout.dialog_reminder);
  }
}
