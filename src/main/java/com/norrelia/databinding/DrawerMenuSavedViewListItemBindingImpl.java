/*
 * Binds one saved-view row of the drawer list. A SavedView supplies the title text and the
 * selected flag, which show or hide the selection marker and switch the title between bold
 * electric blue and rich black. Each setter stores its value, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Position and adapter never touch the views: they are read at click time, when a
 * tap on the row or on the menu icon is routed through _internalCallbackOnClick to the adapter.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class DrawerMenuSavedViewListItemBindingImpl extends DrawerMenuSavedViewListItemBinding implements com.norrelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DrawerMenuSavedViewListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-slot array; both static tables are
        // null, so every slot comes from the layout's binding tags rather than from view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrawerMenuSavedViewListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root, 1 the selection marker, 2 the title and 3 the menu icon; the
        // superclass takes them in the order icon, selection, title.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were only needed to locate the views, so each one is cleared once its view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.menuIcon.setTag(null);
        this.selection.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.norrelia.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.norrelia.generated.callback.OnClickListener(this, 2);
        // Makes the first pass attach the listeners and fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only 0x8 remains, and executeBindings
                // treats that bit as covering the listeners and every view-dependent update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings takes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 1 and 18 are the same ids the setters report through notifyPropertyChanged. A
        // value of the wrong type fails its cast with ClassCastException, and an unknown id
        // returns false without changing anything.
        if (13 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.norrelia.ui.drawermenu.SavedViewListAdapter) variable);
        }
        else if (18 == variableId) {
            setView((com.norrelia.data.model.SavedView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only click handling reads mPosition, so bit 0x1 never changes a view, though it still
        // schedules a pass.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.norrelia.ui.drawermenu.SavedViewListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable com.norrelia.data.model.SavedView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count of watched fields passed to super is 0, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a setter racing with this pass leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.norrelia.ui.drawermenu.SavedViewListAdapter adapter = mAdapter;
        com.norrelia.data.model.SavedView view = mView;
        java.lang.String viewTitle = null;
        boolean viewIsSelected = false;
        int titleAndroidColorColorRichBlackTitleAndroidColorColorElectricBlue = 0;

        // Mask 0xc covers a new view (0x4) or a full refresh (0x8). With a null view the title is
        // cleared and the row is drawn unselected. For example, title "Inbox" with selected true
        // gives a visible marker and a bold, electric-blue "Inbox".
        if ((dirtyFlags & 0xcL) != 0) {



                if (view != null) {
                    // read view.selected
                    viewIsSelected = view.isSelected();
                    // read view.title
                    viewTitle = view.getTitle();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewIsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read view.selected ? @color/colorElectricBlue : @color/colorRichBlack
                titleAndroidColorColorRichBlackTitleAndroidColorColorElectricBlue = ((viewIsSelected) ? (getColorFromResource(title, R.color.colorElectricBlue)) : (getColorFromResource(title, R.color.colorRichBlack)));
        }
        // Only a full refresh attaches the listeners; they read adapter and position when tapped,
        // so later changes to those need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback28);
            this.menuIcon.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.norrelia.binding.BindingAdapter.showHide(this.selection, viewIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewTitle);
            com.norrelia.binding.BindingAdapter.setBold(this.title, viewIsSelected);
            this.title.setTextColor(titleAndroidColorColorRichBlackTitleAndroidColorColorElectricBlue);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback29;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the row itself and goes to menuItemClick, source 2 is the menu icon and goes
        // to menuClick; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // adapter
                com.norrelia.ui.drawermenu.SavedViewListAdapter adapter = mAdapter;

                // With no adapter set the tap is dropped, and a null position is handed over
                // unchanged.
                if(adapter!= null) {
                    adapter.menuItemClick(position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // adapter
                com.norrelia.ui.drawermenu.SavedViewListAdapter adapter = mAdapter;

                if(adapter!= null) {
                    adapter.menuClick(position);
                }
                break;
            }
        }
    }
}
