/*
 * Binds a form title row from a SurveyUiItem. setItem stores the item, raises flag 0x1 and
 * schedules a rebind. executeBindings then reads the description, derives its visibility and
 * passes the item and the description to EffectsBindingAdapter. No observable field is watched and
 * no layout is included, so onFieldChange never marks anything dirty. The only triggers are
 * setItem and invalidateAll.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.binding.EffectsBindingAdapter;
import com.norrelia.data.model.SurveyUiItem;

/**
 * Binds a title row of the form: the title and, when there is one, the description.
 */
public class ListItemTitleFieldBindingImpl extends ListItemTitleFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ListItemTitleFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root and the two tagged text views take 0 to 2, and webView
        // takes 3 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemTitleFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. Because executeBindings tests 0x3, the row rebinds
                // even when no item was ever set.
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
        // Any id other than 10 is refused with false. 10 is the same id that setItem reports
        // through notifyPropertyChanged.
        if (10 == variableId) {
            setItem((SurveyUiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SurveyUiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            // Copying and clearing the flags under one lock keeps a setItem made during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyUiItem item = mItem;
        String itemDescription = null;
        int itemDescriptionIsEmptyViewGONEViewVISIBLE = 0;

        // The mask 0x3 covers the item bit and the invalidate bit, so either one triggers a
        // recompute. After the constructor only 0x2 is set, and 0x2 & 0x3 is 0x2, so the row binds
        // even with a null item.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the description null, and a null description is shown as
                // VISIBLE; only an empty string gives GONE.
                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
                // read item.description.isEmpty() ? View.GONE : View.VISIBLE
                itemDescriptionIsEmptyViewGONEViewVISIBLE = ((itemDescription != null && itemDescription.isEmpty()) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // required receives the whole item, while title sees only the description. Both run on
            // every pass that passes the mask test.
            EffectsBindingAdapter.required(this.mboundView1, item);
            EffectsBindingAdapter.title(this.mboundView2, itemDescription);
            this.mboundView2.setVisibility(itemDescriptionIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
