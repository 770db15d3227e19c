/*
 * Holds typed, final references to twenty-seven views of the dialog_assign_case layout. They
 * include text views, image views, a RecyclerView, several ConstraintLayout and LinearLayout
 * containers, a Guideline, a divider View, and a TextInputEditText with a TextInputLayout. A
 * subclass sets every field once through the protected constructor. Callers obtain an instance
 * through inflate, which creates views from R.layout.dialog_assign_case, or through bind, which
 * wraps an inflated root. Each overload without a component forwards with DataBindingUtil's
 * default component to the @Deprecated overload that does the work.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;

public abstract class DialogAssignCaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCase;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final TextView cancel;

  /**
   * caseConstraint, headerConstraint and rootView0 are all ConstraintLayouts, so only the
   * constructor argument order tells them apart.
   */
  @NonNull
  public final ConstraintLayout caseConstraint;

  @NonNull
  public final RecyclerView caseRecycler;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView confirmCancel;

  @NonNull
  public final TextView diffCase;

  @NonNull
  public final TextView done;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout headerConstraint;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView newCaseTitle;

  @NonNull
  public final TextView oldCaseTitle;

  /**
   * options, rootView and rootView2 share the type LinearLayout, so a mix-up among them would not
   * show at compile time.
   */
  @NonNull
  public final LinearLayout options;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout rootView0;

  @NonNull
  public final LinearLayout rootView2;

  @NonNull
  public final ImageView roundArrow;

  @NonNull
  public final TextView subLabel;

  @NonNull
  public final TextView title;

  /**
   * value is the Material text input field, and valueLayout below holds the TextInputLayout. Both
   * are exposed separately, so code can reach the edit text without looking it up inside the
   * layout.
   */
  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final TextInputLayout valueLayout;

  /**
   * The twenty-seven parameters are in alphabetical field order. Eleven are TextViews, five
   * ImageViews, three ConstraintLayouts and three LinearLayouts, so many neighbours share a type.
   * Any subclass must pass its views in exactly this order, because a swap such as confirm and
   * confirmCancel compiles and fails only at run time, with the wrong view doing the wrong job.
   */
  protected DialogAssignCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCase, ImageView avatar, ImageView avatar2, TextView cancel,
      ConstraintLayout caseConstraint, RecyclerView caseRecycler, TextView confirm,
      TextView confirmCancel, TextView diffCase, TextView done, Guideline guideline,
      ConstraintLayout headerConstraint, View horizontalLine, ImageView icon, TextView label,
      TextView label2, TextView newCaseTitle, TextView oldCaseTitle, LinearLayout options,
      LinearLayout rootView, ConstraintLayout rootView0, LinearLayout rootView2, ImageView roundArrow,
      TextView subLabel, TextView title, TextInputEditText value, TextInputLayout valueLayout) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it for the number of
    // observable fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCase = addCase;
    this.avatar = avatar;
    this.avatar2 = avatar2;
    this.cancel = cancel;
    this.caseConstraint = caseConstraint;
    this.caseRecycler = caseRecycler;
    this.confirm = confirm;
    this.confirmCancel = confirmCancel;
    this.diffCase = diffCase;
    this.done = done;
    this.guideline = guideline;
    this.headerConstraint = headerConstraint;
    this.horizontalLine = horizontalLine;
    this.icon = icon;
    this.label = label;
    this.label2 = label2;
    this.newCaseTitle = newCaseTitle;
    this.oldCaseTitle = oldCaseTitle;
    this.options = options;
    this.rootView = rootView;
    this.rootView0 = rootView0;
    this.rootView2 = rootView2;
    this.roundArrow = roundArrow;
    this.subLabel = subLabel;
    this.title = title;
    this.value = value;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static DialogAssignCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves attachToRoot without effect and returns a detached view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAssignCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_assign_case. When root is non-null, the new views take the parent's
    // layout params, and they are added to root only if attachToRoot is true.
    return ViewDataBinding.<DialogAssignCaseBinding>inflateInternal(inflater, R.layout.dialog_assign_case, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAssignCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that inflates the dialog with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAssignCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the dialog's root comes back unattached and the caller
    // places it.
    return ViewDataBinding.<DialogAssignCaseBinding>inflateInternal(inflater, R.layout.dialog_assign_case, null, false, component);
  }

  public static DialogAssignCaseBinding bind(@NonNull View view) {
    // Wraps views that are already inflated instead of creating them. The view must be the root of
    // dialog_assign_case.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAssignCaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built. The cast to DialogAssignCaseBinding holds only
    // for views from that layout.
    return (DialogAssignCaseBinding)bind(component, view, R.layout.dialog_assign_case);
  }
}
