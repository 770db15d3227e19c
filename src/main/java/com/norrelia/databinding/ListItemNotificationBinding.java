/*
 * Declares the creation, divider, image and subject views of the list_item_notification row and
 * its one ReminderNotification variable, plus static inflate and bind factories. The concrete
 * subclass implements setReminder and, on each binding pass, writes only the creation text from
 * the reminder's due date; callers use the other views directly.
 */
package com.norrelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.data.model.ReminderNotification;

public abstract class ListItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView creation;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView imageReminder;

  @NonNull
  public final TextView subject;

  /**
   * Stays null until setReminder runs; getReminder only returns it.
   */
  @Bindable
  protected ReminderNotification mReminder;

  /**
   * The subclass locates and casts these views, so each field is non-null; horizontalLine is typed
   * as a plain View.
   */
  protected ListItemNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView creation, View horizontalLine, ImageView imageReminder,
      TextView subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creation = creation;
    this.horizontalLine = horizontalLine;
    this.imageReminder = imageReminder;
    this.subject = subject;
  }

  public abstract void setReminder(@Nullable ReminderNotification reminder);

  @Nullable
  public ReminderNotification getReminder() {
    return mReminder;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller must add
   * the returned root.
   */
  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNotificationBinding>inflateInternal(inflater, R.layout.list_item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemNotificationBinding>inflateInternal(inflater, R.layout.list_item_notification, null, false, component);
  }

  /**
   * Expects a view inflated from list_item_notification and returns the binding for it.
   */
  @NonNull
  public static ListItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemNotificationBinding)bind(component, view, R.layout.list_item_notification);
  }
}
