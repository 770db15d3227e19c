/*
 * Shows a SettingMenu in the setting-menu row. The label gets the title, the description view gets
 * the description text, and a visibility flag is computed from whether that text is non-empty.
 * setMenu stores the menu, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the bits under the lock. If either bit is set, it
 * recomputes every value from the current menu and writes all three view properties.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrelia.R;

public class ListItemSettingMenuBindingImpl extends ListItemSettingMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is found by id at index 3. The root, label and description sit at indices 0,
        // 1 and 2 and are found by tag, which is why only those three have their tags cleared in
        // the constructor.
        sViewsWithIds.put(R.id.horizontal_line, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemSettingMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root, the label, the description and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSettingMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.description.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it. Because 0x2 falls inside the 0x3
                // test, the next pass rewrites the label, the description text and the visibility
                // flag.
                mDirtyFlags = 0x2L;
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
        // 11 is the id that setMenu also passes to notifyPropertyChanged. Any other id is refused
        // with false.
        if (11 == variableId) {
            setMenu((com.norrelia.ui.settings.SettingMenu) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenu(@Nullable com.norrelia.ui.settings.SettingMenu Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the scheduled pass finds work to
            // do.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a setMenu during the
            // pass leaves a new bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.ui.settings.SettingMenu menu = mMenu;
        java.lang.String menuTitle = null;
        int DescriptionLength = 0;
        java.lang.String menuDescription = null;
        boolean VISIBLEHIDE = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (menu != null) {
                    // read menu.title
                    menuTitle = menu.getTitle();
                    // read menu.description
                    menuDescription = menu.getDescription();
                }


                // A null menu leaves both strings null, and a null description keeps the length at
                // 0. For example, the description "Sync every hour" gives a length of 15 and
                // VISIBLEHIDE true, while null or "" gives 0 and false.
                if ((menuDescription) != null) {
                    // read (menu.description).length()
                    DescriptionLength = (menuDescription).length();
                }


                // the description is shown only when it is not empty
                VISIBLEHIDE = (DescriptionLength) > (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, menuDescription);
            // The visibility flag and the text come from the same snapshot of menu, so they always
            // agree within one pass.
            com.norrelia.binding.BindingAdapter.showHide(this.description, VISIBLEHIDE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, menuTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
