/*
 * Declares the view handles and the bindable fragment for the fragment_join_study layout, plus the
 * static inflate and bind factories. The concrete subclass passes the join button, the group and
 * study name texts, the progress view and the study avatar into the protected constructor. It also
 * implements setFragment, whose stored value getFragment returns. Every overload ends in
 * inflateInternal or bind with R.layout.fragment_join_study, and the short forms use
 * DataBindingUtil's default component.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.norrelia.R;
import com.norrelia.ui.login.JoinStudyFragment;

public abstract class FragmentJoinStudyBinding extends ViewDataBinding {
  /**
   * The five view fields are final and assigned once from the mapped bindings array.
   */
  @NonNull
  public final MaterialButton buttonJoin;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView studyAvatar;

  @NonNull
  public final TextView studyName;

  /**
   * Stored by setFragment and read by the join button's click handler, and null until set.
   */
  @Bindable
  protected JoinStudyFragment mFragment;

  protected FragmentJoinStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonJoin, TextView groupName, ProgressBar progressView,
      ImageView studyAvatar, TextView studyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonJoin = buttonJoin;
    this.groupName = groupName;
    this.progressView = progressView;
    this.studyAvatar = studyAvatar;
    this.studyName = studyName;
  }

  /**
   * The implementation stores the fragment, sets dirty bit 0x1, reports property id 7 and requests
   * a rebind.
   */
  public abstract void setFragment(@Nullable JoinStudyFragment fragment);

  @Nullable
  public JoinStudyFragment getFragment() {
    // Returns the last value setFragment stored, or null.
    return mFragment;
  }

  @NonNull
  public static FragmentJoinStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload accepts a caller-supplied binding component.
    return ViewDataBinding.<FragmentJoinStudyBinding>inflateInternal(inflater, R.layout.fragment_join_study, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view.
    return ViewDataBinding.<FragmentJoinStudyBinding>inflateInternal(inflater, R.layout.fragment_join_study, null, false, component);
  }

  public static FragmentJoinStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_join_study layout.
    return (FragmentJoinStudyBinding)bind(component, view, R.layout.fragment_join_study);
  }
}
