/*
 * Wraps six views of bottom_sheet_camera as final fields: two LinearLayouts, a Guideline, a plain
 * View and two TextViews. A subclass fills the fields once through the protected constructor.
 * Callers get an instance either from inflate, which builds new views from
 * R.layout.bottom_sheet_camera, or from bind, which attaches to an inflated root. Each overload
 * without a component adds DataBindingUtil's default component and calls the matching @Deprecated
 * overload.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public abstract class BottomSheetCameraBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout camera;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView newCaseLabel;

  @NonNull
  public final TextView surveyListLabel;

  @NonNull
  public final LinearLayout video;

  /**
   * Parameters follow alphabetical field order. camera and video share the type LinearLayout, as
   * do newCaseLabel and surveyListLabel with TextView, so swapped arguments compile but bind the
   * wrong views.
   */
  protected BottomSheetCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout camera, Guideline guideline, View horizontalLine, TextView newCaseLabel,
      TextView surveyListLabel, LinearLayout video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.guideline = guideline;
    this.horizontalLine = horizontalLine;
    this.newCaseLabel = newCaseLabel;
    this.surveyListLabel = surveyListLabel;
    this.video = video;
  }

  @NonNull
  public static BottomSheetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the view takes the parent's layout params but
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetCameraBinding>inflateInternal(inflater, R.layout.bottom_sheet_camera, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has no layout params from a parent.
    return ViewDataBinding.<BottomSheetCameraBinding>inflateInternal(inflater, R.layout.bottom_sheet_camera, null, false, component);
  }

  public static BottomSheetCameraBinding bind(@NonNull View view) {
    // Binds to existing views rather than inflating. The view passed in must be the root of
    // bottom_sheet_camera.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from R.layout.bottom_sheet_camera.
    return (BottomSheetCameraBinding)bind(component, view, R.layout.bottom_sheet_camera);
  }
}
