/*
 * Renders one drawer menu title row from a DrawerMenuItem: title text, a count badge, a second
 * pending badge and a selection marker, all tinted and bolded by the item's selected flag. Setters
 * store their input, set a dirty bit and request a rebind. executeBindings then takes the bits,
 * derives each value once and writes only the views whose inputs changed. Position and adapter are
 * read only when the row is tapped, and the single click listener then hands the position to the
 * adapter's menuItemClick.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class DrawerMenuTitleBindingImpl extends DrawerMenuTitleBinding implements com.norrelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by their id instead of a tag: the icon lands
        // in slot 5 and the horizontal line in slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.horizontal_line, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DrawerMenuTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DrawerMenuTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the views located through binding tags, not on the two found by
        // id.
        this.count.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pendingCount.setTag(null);
        this.selection.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.norrelia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x8, which the pass treats as a reason to redo
                // all views and attach the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match those reported through notifyPropertyChanged. An unknown id returns false, and
        // a value of the wrong type fails its cast.
        if (11 == variableId) {
            setMenu((com.norrelia.ui.drawermenu.DrawerMenuItem) variable);
        }
        else if (13 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.norrelia.ui.drawermenu.MenuRecyclerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.norrelia.ui.drawermenu.DrawerMenuItem Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.norrelia.ui.drawermenu.MenuRecyclerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a setter after this point are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.ui.drawermenu.DrawerMenuItem menu = mMenu;
        java.lang.Integer position = mPosition;
        com.norrelia.ui.drawermenu.MenuRecyclerAdapter adapter = mAdapter;
        boolean menuSelected = false;
        int menuCount = 0;
        java.lang.String menuCountJavaLangString = null;
        boolean menuCountGt0 = false;
        int titleAndroidColorColorRichBlackTitleAndroidColorColorElectricBlue = 0;
        java.lang.String menuTitle = null;
        int menuId = 0;
        int countAndroidColorColorRichBlackCountAndroidColorColorElectricBlue = 0;
        boolean menuIdEqualsThree = false;
        boolean menuCountGt0MenuIdEqualsThree = false;

        // Mask 0x9 means a new menu or a full refresh. A null menu leaves count 0, selected false
        // and title null, so both badges hide, the title is cleared and its text turns rich black.
        if ((dirtyFlags & 0x9L) != 0) {



                if (menu != null) {
                    // read menu.count
                    menuCount = menu.getCount();
                    // read menu.selected
                    menuSelected = menu.isSelected();
                    // read menu.title
                    menuTitle = menu.getTitle();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(menuSelected) {
                        dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                }
            }
                // read menu.count > 0
                menuCountGt0 = (menuCount) > (0);
                // read String.valueOf(menu.count)
                menuCountJavaLangString = java.lang.String.valueOf(menuCount);
                // read menu.selected ? @color/colorElectricBlue : @color/colorRichBlack
                titleAndroidColorColorRichBlackTitleAndroidColorColorElectricBlue = ((menuSelected) ? (getColorFromResource(title, R.color.colorElectricBlue)) : (getColorFromResource(title, R.color.colorRichBlack)));
                // read menu.selected ? @color/colorElectricBlue : @color/colorRichBlack
                countAndroidColorColorRichBlackCountAndroidColorColorElectricBlue = ((menuSelected) ? (getColorFromResource(count, R.color.colorElectricBlue)) : (getColorFromResource(count, R.color.colorRichBlack)));
        }
        // The count branch is chosen after the values above are derived: a count of 0 or less
        // takes 0x40 and skips reading the id.
        if((dirtyFlags & 0x9L) != 0) {
            if(menuCountGt0) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // For example, count 4 with id 3 sets 0x80, reads id 3 and makes menuIdEqualsThree true,
        // so pendingCount shows "4"; with id 7 only the count badge shows.
        if ((dirtyFlags & 0x80L) != 0) {

                if (menu != null) {
                    // read menu.id
                    menuId = menu.getId();
                }


                // read menu.id == 3
                menuIdEqualsThree = (menuId) == (3);
        }
        // pendingCount is visible only when the count is positive and the id is 3; a count of 0
        // forces false whatever the id.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read (menu.count > 0) ? (menu.id == 3) : false
                    menuCountGt0MenuIdEqualsThree = ((menuCountGt0) ? (menuIdEqualsThree) : (false));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The count badge takes bold, visibility, text and colour from the selected flag and
            // the count. pendingCount shares the same text but gets no colour here, and its text
            // is set even while it is hidden.
            com.norrelia.binding.BindingAdapter.setBold(this.count, menuSelected);
            com.norrelia.binding.BindingAdapter.showHide(this.count, menuCountGt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, menuCountJavaLangString);
            this.count.setTextColor(countAndroidColorColorRichBlackCountAndroidColorColorElectricBlue);

            com.norrelia.binding.BindingAdapter.setBold(this.pendingCount, menuSelected);
            com.norrelia.binding.BindingAdapter.showHide(this.pendingCount, menuCountGt0MenuIdEqualsThree);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingCount, menuCountJavaLangString);

            com.norrelia.binding.BindingAdapter.showHide(this.selection, menuSelected);
            com.norrelia.binding.BindingAdapter.setBold(this.title, menuSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, menuTitle);
            this.title.setTextColor(titleAndroidColorColorRichBlackTitleAndroidColorColorElectricBlue);
        }
        // The listener is attached on each full refresh and reads adapter and position only at tap
        // time, so later changes to them need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback18;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // adapter
        com.norrelia.ui.drawermenu.MenuRecyclerAdapter adapter = mAdapter;

        // The source id is ignored because only one listener exists; with no adapter the tap does
        // nothing, and a null position is passed through.
        if(adapter!= null) {
            adapter.menuItemClick(position);
        }
    }
}
