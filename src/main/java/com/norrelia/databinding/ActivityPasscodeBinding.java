/*
 * Exposes four views of the activity_passcode layout as public final fields, set once through the
 * protected constructor by a subclass. Two static routes build an instance: inflate creates new
 * views from R.layout.activity_passcode, and bind wraps a view that is already inflated. Each
 * overload without a component forwards to its @Deprecated twin, passing DataBindingUtil's default
 * component.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public abstract class ActivityPasscodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ConstraintLayout createPasscode;

  @NonNull
  public final TextView newStudy;

  @NonNull
  public final TextView noStudy;

  /**
   * The views are taken in alphabetical order, and newStudy and noStudy are both TextViews.
   * Swapping those two arguments would compile but wire the wrong views.
   */
  protected ActivityPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerView, ConstraintLayout createPasscode, TextView newStudy,
      TextView noStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.createPasscode = createPasscode;
    this.newStudy = newStudy;
    this.noStudy = noStudy;
  }

  @NonNull
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a null root leaves the view detached and attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPasscodeBinding>inflateInternal(inflater, R.layout.activity_passcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and the caller must add
    // it to a view hierarchy.
    return ViewDataBinding.<ActivityPasscodeBinding>inflateInternal(inflater, R.layout.activity_passcode, null, false, component);
  }

  public static ActivityPasscodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasscodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which layout the view should come from. The cast assumes the
    // view is the root of activity_passcode.
    return (ActivityPasscodeBinding)bind(component, view, R.layout.activity_passcode);
  }
}
