/*
 * Gives typed access to the eight named views of bottom_sheet_survey_list: a RecyclerView for the
 * list, a constraint container with several text views, a divider View and a label. Each field is
 * final and is set once through the protected constructor. BottomSheetSurveyListBindingImpl uses
 * this constructor to pass the views it collected from the layout. Callers build an instance
 * through inflate or bind. The overloads that take no component fill in DataBindingUtil's default
 * component and call the @Deprecated overloads.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrelia.R;

public abstract class BottomSheetSurveyListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintNoForms;

  @NonNull
  public final TextView createForm;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView needHelp;

  @NonNull
  public final TextView noForms;

  @NonNull
  public final RecyclerView recyclerViewSurveyList;

  @NonNull
  public final TextView support;

  @NonNull
  public final TextView surveyListLabel;

  /**
   * Five of the eight parameters are TextViews, passed in alphabetical order.
   * BottomSheetSurveyListBindingImpl passes its array slots in this same order, so reordering
   * these parameters requires reordering its casts too.
   */
  protected BottomSheetSurveyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintNoForms, TextView createForm, View horizontalLine,
      TextView needHelp, TextView noForms, RecyclerView recyclerViewSurveyList, TextView support,
      TextView surveyListLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintNoForms = constraintNoForms;
    this.createForm = createForm;
    this.horizontalLine = horizontalLine;
    this.needHelp = needHelp;
    this.noForms = noForms;
    this.recyclerViewSurveyList = recyclerViewSurveyList;
    this.support = support;
    this.surveyListLabel = surveyListLabel;
  }

  @NonNull
  public static BottomSheetSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When root is null, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.bottom_sheet_survey_list. When root is non-null and attachToRoot is true,
    // the new views are added to root.
    return ViewDataBinding.<BottomSheetSurveyListBinding>inflateInternal(inflater, R.layout.bottom_sheet_survey_list, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the sheet's root view must be added by the caller.
    return ViewDataBinding.<BottomSheetSurveyListBinding>inflateInternal(inflater, R.layout.bottom_sheet_survey_list, null, false, component);
  }

  public static BottomSheetSurveyListBinding bind(@NonNull View view) {
    // Attaches to views that already exist. The argument has to be the root of
    // bottom_sheet_survey_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetSurveyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding is created for the view. The cast fails if the view came
    // from another layout.
    return (BottomSheetSurveyListBinding)bind(component, view, R.layout.bottom_sheet_survey_list);
  }
}
