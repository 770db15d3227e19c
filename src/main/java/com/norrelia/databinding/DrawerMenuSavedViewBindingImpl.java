/*
 * Binds a drawer menu entry: the title text and its bold state come from the menu item, and a
 * click on the root view forwards the stored position to the adapter. Setters record a value, set
 * one bit in mDirtyFlags and request a rebind. executeBindings then copies and clears the bits and
 * updates only the views those bits cover. The root's click listener calls
 * _internalCallbackOnClick, which reads the adapter and position current at click time, so
 * changing either needs no rebind of any view.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class DrawerMenuSavedViewBindingImpl extends DrawerMenuSavedViewBinding implements com.norrelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 is read as title in the constructor, so the listed ids run
        // from 2 to 9, within the 10 slots given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.add, 3);
        sViewsWithIds.put(R.id.arrow, 4);
        sViewsWithIds.put(R.id.savedViewRecycler, 5);
        sViewsWithIds.put(R.id.emptyState, 6);
        sViewsWithIds.put(R.id.add_response_image, 7);
        sViewsWithIds.put(R.id.no_response, 8);
        sViewsWithIds.put(R.id.new_study, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public DrawerMenuSavedViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private DrawerMenuSavedViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.norrelia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the initial flag: it alone makes executeBindings attach the click
                // listener, and it also forces the title update.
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
        // Each id matches the one its setter passes to notifyPropertyChanged; any other id is left
        // unset and reported as false. A value of the wrong type throws ClassCastException from
        // the cast.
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

    public void setMenu(@Nullable com.norrelia.ui.drawermenu.DrawerMenuItem Menu) {
        // The field is written before the bit is set, so a rebind that sees 0x1L reads the new
        // menu.
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean menuSelected = false;
        com.norrelia.ui.drawermenu.DrawerMenuItem menu = mMenu;
        java.lang.String menuTitle = null;

        // 0x9L means menu (0x1L) or the initial flag (0x8L). For example, setMenu after the first
        // bind leaves 0x1L: 0x1L & 0x9L is non-zero, so the title is refreshed, while 0x1L & 0x8L
        // is zero, so the listener is not set again. A null menu passes false and null to the two
        // title adapters.
        if ((dirtyFlags & 0x9L) != 0) {



                if (menu != null) {
                    // read menu.selected
                    menuSelected = menu.isSelected();
                    // read menu.title
                    menuTitle = menu.getTitle();
                }
        }
        // The position (0x2L) and adapter (0x4L) bits match neither mask, so setting them changes
        // no view.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.norrelia.binding.BindingAdapter.setBold(this.title, menuSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, menuTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.norrelia.ui.drawermenu.MenuRecyclerAdapter adapter = mAdapter;
        // position
        java.lang.Integer position = mPosition;



        // A null adapter makes the click do nothing; position is passed even if it is null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {
            adapter.menuItemClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): position
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
