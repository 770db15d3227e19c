/*
 * Binds one survey list row: it holds the row's icon, reminder container, reminder time and title
 * views together with the SurveyAndReminder shown in them. Static inflate and bind methods create
 * an instance for R.layout.list_item_survey. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call the ViewDataBinding
 * helpers. A subclass implements setSurvey and performs the actual binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.data.model.SurveyAndReminder;

@SuppressWarnings("unchecked")
public abstract class ListItemSurveyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView formIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final TextView surveyItem;

  @Bindable
  protected SurveyAndReminder mSurvey;

  /**
   * View references are resolved by the subclass from the inflated tree and stored once; none can
   * change afterwards.
   */
  protected ListItemSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView formIcon, LinearLayout linearLayout, TextView reminderTime, TextView surveyItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formIcon = formIcon;
    this.linearLayout = linearLayout;
    this.reminderTime = reminderTime;
    this.surveyItem = surveyItem;
  }

  /**
   * The subclass stores the value, marks the binding dirty and requests a rebind.
   */
  public abstract void setSurvey(@Nullable SurveyAndReminder survey);

  @Nullable
  public SurveyAndReminder getSurvey() {
    // Returns null before any survey has been set.
    return mSurvey;
  }

  @NonNull
  public static ListItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot false with a parent, as RecyclerView adapters do, gives correct layout
    // parameters without adding the row to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSurveyBinding>inflateInternal(inflater, R.layout.list_item_survey, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and without layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSurveyBinding>inflateInternal(inflater, R.layout.list_item_survey, null, false, component);
  }

  @NonNull
  public static ListItemSurveyBinding bind(@NonNull View view) {
    // The view must be the root of a list_item_survey layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this binding type.
    return (ListItemSurveyBinding)bind(component, view, R.layout.list_item_survey);
  }
}
