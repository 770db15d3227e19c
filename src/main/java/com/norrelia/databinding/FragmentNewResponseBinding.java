/*
 * Holds the typed views of the response-form layout together with two bindable inputs, a
 * NewResponseViewModel and a CaseItem, which a subclass renders. Inflate and bind create or wrap a
 * tree from R.layout.fragment_new_response, with the shorter overloads filling in
 * DataBindingUtil.getDefaultComponent(). The caller then sets the two inputs through the abstract
 * setters, in either order. The getters return whatever was last set, possibly null.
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

import com.norrelia.R;
import com.norrelia.data.model.CaseItem;
import com.norrelia.ui.response.newform.NewResponseViewModel;

/**
 * Binding for the response form: the field list, the case row and the empty-form notice.
 */
public abstract class FragmentNewResponseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintCase;

  @NonNull
  public final ConstraintLayout constraintNoField;

  @NonNull
  public final TextView editCase;

  @NonNull
  public final RecyclerView recyclerViewResponseFields;

  @NonNull
  public final TextView support;

  /**
   * Both inputs start null and are written by the subclass setters. The subclass treats a null
   * model as not loading and a null case as a null label.
   */
  @Bindable
  protected NewResponseViewModel mViewModel;

  @Bindable
  protected CaseItem mCaseItem;

  /**
   * Only five views are exposed here. The text and progress views that the subclass fills from the
   * inputs stay private to it.
   */
  protected FragmentNewResponseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintCase, ConstraintLayout constraintNoField, TextView editCase,
      RecyclerView recyclerViewResponseFields, TextView support) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintCase = constraintCase;
    this.constraintNoField = constraintNoField;
    this.editCase = editCase;
    this.recyclerViewResponseFields = recyclerViewResponseFields;
    this.support = support;
  }

  public abstract void setViewModel(@Nullable NewResponseViewModel viewModel);

  @Nullable
  public NewResponseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCaseItem(@Nullable CaseItem caseItem);

  @Nullable
  public CaseItem getCaseItem() {
    return mCaseItem;
  }

  /**
   * With attachToRoot true the tree is also added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentNewResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewResponseBinding>inflateInternal(inflater, R.layout.fragment_new_response, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentNewResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewResponseBinding>inflateInternal(inflater, R.layout.fragment_new_response, null, false, component);
  }

  /**
   * Wraps a tree already inflated from R.layout.fragment_new_response.
   */
  public static FragmentNewResponseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewResponseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewResponseBinding)bind(component, view, R.layout.fragment_new_response);
  }
}
