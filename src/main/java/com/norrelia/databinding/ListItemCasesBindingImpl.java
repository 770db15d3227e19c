/*
 * Keeps a case row's views in step with its CaseItem. setItem records the item, raises a dirty bit
 * and schedules a rebind; executeBindings later reads the item and updates the title, the creation
 * text and three icons together. The dirty bits in mDirtyFlags are changed under the binding's own
 * lock. invalidateAll runs at the end of construction and forces the first full pass. No
 * observable fields are watched, so new item values reach the views only through another setItem
 * call.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class ListItemCasesBindingImpl extends ListItemCasesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the six views without binding expressions to slots 6 to 11. The remaining
     * views, whose tags the constructor clears, fill slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.background2, 7);
        sViewsWithIds.put(R.id.caseConstraint, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.checkbox, 10);
        sViewsWithIds.put(R.id.rightConstraints, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemCasesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root, the five bound views and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemCasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            );
        // These views were located by tag during mapping; their tags are now reset to null.
        this.caseTitle.setTag(null);
        this.creation.setTag(null);
        this.creatorAvatar.setTag(null);
        this.lock.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upload.setTag(null);
        setRootTag(root);
        // Runs only after every view field is assigned, because the full pass it requests writes
        // to those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. It overwrites the all-ones initial value, so
                // the first pass starts from 0x2 plus any bit a setter adds before that pass runs.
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
        // 10 is the variable id that setItem also passes to notifyPropertyChanged; any other id is
        // reported back as not handled.
        if (10 == variableId) {
            setItem((com.norrelia.data.model.CaseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.norrelia.data.model.CaseItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.data.model.CaseItem item = mItem;
        boolean itemUpdatedOnServer = false;
        java.util.Date itemCreation = null;
        java.lang.String itemLabel = null;
        java.lang.String stringValueOfItemCreationGetTime = null;
        boolean itemInsertedOnServer = false;
        boolean itemInsertedOnServerItemUpdatedOnServer = false;
        boolean itemInsertedOnServerItemUpdatedOnServerNot = false;
        boolean itemLockedAtNotNull = false;
        java.util.Date itemLockedAt = null;

        // 0x3 means the item changed or a full refresh was asked for. With a null item, every
        // value read here keeps its default.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.insertedOnServer
                    itemInsertedOnServer = item.getInsertedOnServer();
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.lockedAt
                    itemLockedAt = item.getLockedAt();
                    // read item.creation
                    itemCreation = item.getCreation();
                }
                // Records which side of insertedOnServer applies. True sets 0x8, so the next block
                // reads updatedOnServer; otherwise 0x4 is set and updatedOnServer stays false.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemInsertedOnServer) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read item.lockedAt != null
                itemLockedAtNotNull = (itemLockedAt) != (null);
                // read String.valueOf(item.creation.getTime()), 0 without a creation date
                stringValueOfItemCreationGetTime = java.lang.String.valueOf(((itemCreation) != (null)) ? (itemCreation.getTime()) : (0L));
        }

        // updatedOnServer is read only for items already inserted on the server, which matches the
        // conditional computed below.
        if ((dirtyFlags & 0x8L) != 0) {

                if (item != null) {
                    // read item.updatedOnServer
                    itemUpdatedOnServer = item.getUpdatedOnServer();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read item.insertedOnServer ? item.updatedOnServer : false
                itemInsertedOnServerItemUpdatedOnServer = ((itemInsertedOnServer) ? (itemUpdatedOnServer) : (false));
                // read !(item.insertedOnServer ? item.updatedOnServer : false)
                itemInsertedOnServerItemUpdatedOnServerNot = !itemInsertedOnServerItemUpdatedOnServer;
        }
        // Example: with inserted true and updated false, showHide gets false for creatorAvatar and
        // true for upload. A null item gives a null title, the creation text "0", false for
        // creatorAvatar and lock, and true for upload.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseTitle, itemLabel);
            com.norrelia.utils.GeneralUtils.setDate(this.creation, stringValueOfItemCreationGetTime);
            com.norrelia.binding.BindingAdapter.showHide(this.creatorAvatar, itemInsertedOnServerItemUpdatedOnServer);
            com.norrelia.binding.BindingAdapter.showHide(this.lock, itemLockedAtNotNull);
            com.norrelia.binding.BindingAdapter.showHide(this.upload, itemInsertedOnServerItemUpdatedOnServerNot);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed fields are registered, so no field change can mark
        // this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.insertedOnServer ? item.updatedOnServer : false
        flag 3 (0x8L): item.insertedOnServer ? item.updatedOnServer : false
    flag mapping end*/
}
