/*
 * Gives typed access to the views of the fragment_responses layout, including a nested binding for
 * an included billing issue layout. It holds two bindable variables, the ResponsesFragment and the
 * CaseItem. Instances come from the static inflate or bind methods, which locate the layout by id;
 * the concrete subclass fills the view fields through the constructor and implements both setters,
 * which store the value and schedule a rebind. The getters only read the stored fields, so they
 * return null until the matching setter has run.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.norrelia.R;
import com.norrelia.data.model.CaseItem;
import com.norrelia.ui.response.ResponsesFragment;

public abstract class FragmentResponsesBinding extends ViewDataBinding {

  @NonNull
  public final ImageView addCaseArrow;

  @NonNull
  public final ImageView addResponseImage;

  @NonNull
  public final MaterialButton archived;

  @NonNull
  public final TextView caseTitle;

  /**
   * Unlike the other fields this is a child binding, not a view; the subclass forwards
   * invalidation, lifecycle and pending work to it.
   */
  @NonNull
  public final BillingIssueLayoutBinding constraintBillingIssue;

  @NonNull
  public final ConstraintLayout constraintCase;

  @NonNull
  public final ConstraintLayout constraintNoResponses;

  @NonNull
  public final TextView creation;

  @NonNull
  public final ImageView document;

  @NonNull
  public final TextView editCase;

  @NonNull
  public final TextView newStudy;

  @NonNull
  public final TextView noResponse;

  @NonNull
  public final RecyclerView recyclerViewResponses;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Kept so a click handler can call back into the fragment; the subclass checks it for null when
   * the click happens.
   */
  @Bindable
  protected ResponsesFragment mFragment;

  /**
   * Source of the case title, the creation date, the archived or locked badge and the case panel
   * visibility that the subclass writes.
   */
  @Bindable
  protected CaseItem mCaseItem;

  /**
   * _localFieldCount covers observable children; the subclass passes 1, for the included billing
   * binding.
   */
  protected FragmentResponsesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addCaseArrow, ImageView addResponseImage, MaterialButton archived, TextView caseTitle,
      BillingIssueLayoutBinding constraintBillingIssue, ConstraintLayout constraintCase,
      ConstraintLayout constraintNoResponses, TextView creation, ImageView document, TextView editCase,
      TextView newStudy, TextView noResponse, RecyclerView recyclerViewResponses,
      ShimmerFrameLayout shimmerContainer, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCaseArrow = addCaseArrow;
    this.addResponseImage = addResponseImage;
    this.archived = archived;
    this.caseTitle = caseTitle;
    this.constraintBillingIssue = constraintBillingIssue;
    this.constraintCase = constraintCase;
    this.constraintNoResponses = constraintNoResponses;
    this.creation = creation;
    this.document = document;
    this.editCase = editCase;
    this.newStudy = newStudy;
    this.noResponse = noResponse;
    this.recyclerViewResponses = recyclerViewResponses;
    this.shimmerContainer = shimmerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract so the subclass can flag the fragment as changed and request a rebind.
   */
  public abstract void setFragment(@Nullable ResponsesFragment fragment);

  @Nullable
  public ResponsesFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public CaseItem getCaseItem() {
    return mCaseItem;
  }

  @NonNull
  public static FragmentResponsesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<FragmentResponsesBinding>inflateInternal(inflater, R.layout.fragment_responses, null, false, component);
  }

  @NonNull
  public static FragmentResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<FragmentResponsesBinding>inflateInternal(inflater, R.layout.fragment_responses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResponsesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResponsesBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result to this type for the fragment_responses layout id.
    return (FragmentResponsesBinding)bind(component, view, R.layout.fragment_responses);
  }

  /**
   * Abstract so the subclass can mark caseItem dirty and request a rebind.
   */
  public abstract void setCaseItem(@Nullable CaseItem caseItem);
}
