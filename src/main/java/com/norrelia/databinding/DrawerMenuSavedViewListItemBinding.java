/*
 * Declares the views of the drawer_menu_saved_view_list_item layout, an icon, a selection
 * container and a title, plus three bindable variables: the list adapter, the SavedView shown and
 * its position. Setters are abstract and left to a subclass, and getters return the stored fields,
 * yielding null until set. The static inflate and bind overloads resolve the layout through
 * ViewDataBinding, with DataBindingUtil.getDefaultComponent() as the default component.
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
import com.norrelia.data.model.SavedView;
import com.norrelia.ui.drawermenu.SavedViewListAdapter;

public abstract class DrawerMenuSavedViewListItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final LinearLayout selection;

  @NonNull
  public final TextView title;

  @Bindable
  protected SavedViewListAdapter mAdapter;

  /**
   * Holds the SavedView data model, not an Android View. getView below returns this model rather
   * than the root, which comes from getRoot.
   */
  @Bindable
  protected SavedView mView;

  /**
   * A boxed Integer, so the position may be null until setPosition runs.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Only stores the three views in the order given; _localFieldCount goes to ViewDataBinding.
   */
  protected DrawerMenuSavedViewListItemBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull ImageView menuIcon,
      @NonNull LinearLayout selection, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.selection = selection;
    this.title = title;
  }

  public abstract void setAdapter(@Nullable SavedViewListAdapter adapter);

  @Nullable
  public SavedViewListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * getView returns mView, so an implementation has to write that field for the getter to see the
   * value.
   */
  public abstract void setView(@Nullable SavedView view);

  @Nullable
  public SavedView getView() {
    return mView;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static DrawerMenuSavedViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerMenuSavedViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerMenuSavedViewListItemBinding>inflateInternal(inflater, R.layout.drawer_menu_saved_view_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerMenuSavedViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerMenuSavedViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view unattached.
    return ViewDataBinding.<DrawerMenuSavedViewListItemBinding>inflateInternal(inflater, R.layout.drawer_menu_saved_view_list_item, null, false, component);
  }

  @NonNull
  public static DrawerMenuSavedViewListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerMenuSavedViewListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base result to this type for the list item layout id.
    return (DrawerMenuSavedViewListItemBinding)bind(component, view, R.layout.drawer_menu_saved_view_list_item);
  }
}
