/*
 * Gives typed access to the views of the fragment_response_preview layout and holds the CaseItem
 * shown in it. The static inflate methods build an instance by inflating that layout, and the bind
 * methods wrap a view that was already inflated from it. The concrete subclass passes the resolved
 * views to the constructor and implements setCaseItem, which stores the item and schedules a
 * rebind. getCaseItem only reads the stored field, so it returns null until a setter has run.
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

import com.norrelia.R;
import com.norrelia.data.model.CaseItem;

public abstract class FragmentResponsePreviewBinding extends ViewDataBinding {

  @NonNull
  public final TextView caseTitle;

  @NonNull
  public final ConstraintLayout constraintCase;

  @NonNull
  public final ImageView document;

  @NonNull
  public final TextView editCase;

  @NonNull
  public final RecyclerView recyclerViewResponsePreview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected CaseItem mCaseItem;

  /**
   * Receives views already located in the layout; _localFieldCount tells the base class how many
   * observable local fields to track, and the subclass passes 0.
   */
  protected FragmentResponsePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caseTitle, ConstraintLayout constraintCase, ImageView document, TextView editCase,
      RecyclerView recyclerViewResponsePreview, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caseTitle = caseTitle;
    this.constraintCase = constraintCase;
    this.document = document;
    this.editCase = editCase;
    this.recyclerViewResponsePreview = recyclerViewResponsePreview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract so the subclass can mark caseItem dirty and request a rebind after storing the value.
   */
  public abstract void setCaseItem(@Nullable CaseItem caseItem);

  @Nullable
  public CaseItem getCaseItem() {
    return mCaseItem;
  }

  @NonNull
  public static FragmentResponsePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResponsePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentResponsePreviewBinding>inflateInternal(inflater, R.layout.fragment_response_preview, null, false, component);
  }

  @NonNull
  public static FragmentResponsePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResponsePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<FragmentResponsePreviewBinding>inflateInternal(inflater, R.layout.fragment_response_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResponsePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResponsePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id; the cast narrows the general ViewDataBinding result
    // to this type.
    return (FragmentResponsePreviewBinding)bind(component, view, R.layout.fragment_response_preview);
  }
}
