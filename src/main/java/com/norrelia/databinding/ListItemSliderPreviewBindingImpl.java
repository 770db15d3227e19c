/*
 * Binds one preview slider row to a SurveyUiItem in two steps. setItem stores the item, marks it
 * dirty and requests a rebind, and executeBindings then pushes the item's effects, description,
 * focus and value into the background, the description view, the label and the included
 * message-effect layout. mDirtyFlags, read and written only inside synchronized(this), carries the
 * changes between those steps. The included binding is invalidated, given the lifecycle owner and
 * executed along with this one. The slider, its end labels and the value text are looked up but
 * not bound here.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.norrelia.R;
import com.norrelia.binding.EffectsBindingAdapter;
import com.norrelia.data.model.SurveyUiItem;
import com.norrelia.interpreter.effects.Effect;

import java.util.List;

/**
 * Binds a read-only slider row; range, ends and value text are set by its view holder.
 */
public class ListItemSliderPreviewBindingImpl extends ListItemSliderPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: tagged views take 0 to 4, id-located views 5 to 10, and the
        // included binding 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The included message-effect layout lives inside the view in slot 2, and its binding is
        // stored in slot 11 for the constructor's cast.
        sIncludes.setIncludes(2,
            new String[] {"layout_message_effect"},
            new int[] {11},
            new int[] {R.layout.layout_message_effect});
        // Maps each of these ids to a fixed slot from 5 to 10, so those views are found by id
        // instead of by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliderLayout, 5);
        sViewsWithIds.put(R.id.slider, 6);
        sViewsWithIds.put(R.id.from, 7);
        sViewsWithIds.put(R.id.to, 8);
        sViewsWithIds.put(R.id.value, 9);
        sViewsWithIds.put(R.id.webView, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemSliderPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One mapBindings call over the inflated tree yields the slot array that the private
        // constructor turns into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemSliderPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // local field 0 is the included message-effect binding
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (LayoutMessageEffectBinding) bindings[11]
            , (ConstraintLayout) bindings[2]
            , (Slider) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            );
        // Tags on views found by tag are removed, so after setRootTag only the root carries a tag,
        // pointing at this binding.
        this.background.setTag(null);
        this.description.setTag(null);
        this.label.setTag(null);
        // Makes this binding the container of the included one before anything is invalidated.
        setContainedBinding(this.layoutMessageEffect);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // The first pass then writes every bound view even with no item: the description shows and
        // the background receives null effects.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier bits with 0x4 only. That suffices because executeBindings
                // checks 0x6, and 0x4 & 0x6 = 0x4.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the included layout too makes the rebind cover both bindings.
        layoutMessageEffect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if either this binding or the included one still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutMessageEffect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 maps to the item; any other id returns false. A value of another type
        // under id 10 throws ClassCastException at the cast.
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
            // Sets bit 0x2. Since 0x2 & 0x6 is nonzero, the next pass rereads every item property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is handed the same owner so both follow one lifecycle.
        layoutMessageEffect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handles local field 0, the included binding; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMessageEffect((LayoutMessageEffectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMessageEffect(LayoutMessageEffectBinding LayoutMessageEffect, int fieldId) {
        // Only field id 0 sets bit 0x1. The item block tests 0x6, so that bit alone does not rerun
        // it; the pass then only runs the included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps a concurrent setItem from being lost,
        // since its bits survive for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyUiItem item = mItem;
        List<Effect> itemEffects = null;
        String itemDescription = null;
        boolean itemFocused = false;
        String itemValue = null;
        int itemDescriptionIsEmptyViewGONEViewVISIBLE = 0;
        boolean itemFocusedItemValueIsEmpty = false;

        // Runs when bit 0x2 or 0x4 is set. Null description gives VISIBLE and "" gives GONE. The
        // flag for the required-message background is true only when focused and the value is null
        // or empty: focused with "" is true, unfocused is always false.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null item leaves all locals at their defaults.
                if (item != null) {
                    // read item.effects
                    itemEffects = item.getEffects();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.focused
                    itemFocused = item.getFocused();
                    // read item.value
                    itemValue = item.getValue();
                }
                // read item.description.isEmpty() ? View.GONE : View.VISIBLE
                itemDescriptionIsEmptyViewGONEViewVISIBLE = ((itemDescription != null && itemDescription.isEmpty()) ? (View.GONE) : (View.VISIBLE));
                // read item.focused ? item.value.isEmpty() : false
                itemFocusedItemValueIsEmpty = ((itemFocused) ? (itemValue == null || itemValue.isEmpty()) : (false));
        }
        // Same test as above, so a pass caused only by bit 0x1 writes none of these views.
        if ((dirtyFlags & 0x6L) != 0) {

            EffectsBindingAdapter.requiredMessageBgEffect(this.background, itemEffects, itemFocusedItemValueIsEmpty);
            EffectsBindingAdapter.title(this.description, itemDescription);
            this.description.setVisibility(itemDescriptionIsEmptyViewGONEViewVISIBLE);
            // The label adapter gets the whole item, and the included layout is given the same
            // item.
            EffectsBindingAdapter.required(this.label, item);
            this.layoutMessageEffect.setItem(item);
        }
        // Executes the included binding right after its item was set, so both layouts refresh in
        // the same pass.
        executeBindingsOn(layoutMessageEffect);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMessageEffect
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
