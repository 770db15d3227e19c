/*
 * Maps the inflated radio-field views into the typed fields, records what changed as bits in
 * mDirtyFlags, and copies the SurveyUiItem's description, effects, focus and value into the views.
 * setItem and invalidateAll set bits and request a rebind. executeBindings then takes and clears
 * those bits under the lock, and touches views only when bit 0x2 (item set) or 0x4 (full refresh)
 * is present. The included message-effect binding receives the item, the lifecycle owner and
 * invalidation, and is executed at the end of every pass.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.binding.EffectsBindingAdapter;
import com.norrelia.data.model.SurveyUiItem;
import com.norrelia.interpreter.effects.Effect;

import java.util.List;

public class ListItemRadioFieldBindingImpl extends ListItemRadioFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots. Slot 2, the rootView ConstraintLayout, holds the
        // layout_message_effect include, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                2, new String[]{"layout_message_effect"},
                new int[]{6},
                new int[]{R.layout.layout_message_effect});
        // These views are found by id rather than by binding tag: webView goes to slot 5 and
        // recycler_view_options to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.recycler_view_options, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ListItemRadioFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an eight-element array by slot index. The
        // private constructor casts those entries into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListItemRadioFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means slot 0 observes the included binding (see onFieldChange). View
        // slots: background 1, rootView 2, label 3, description 4, webView 5, recycler 7.
        super(bindingComponent, root, 1
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.norrelia.databinding.LayoutMessageEffectBinding) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.view.View) bindings[5]
        );
        // Clears the tags that mapBindings read to locate these views.
        this.background.setTag(null);
        this.description.setTag(null);
        this.label.setTag(null);
        // Registers the include as a child so that its rebind requests go through this binding.
        setContainedBinding(this.layoutMessageEffect);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view so a later bind() on the same view can find it.
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 rather than OR-ing it in, since a full refresh already covers bits 0x1
            // and 0x2.
            mDirtyFlags = 0x4L;
        }
        // The child keeps its own dirty flags, so it has to be invalidated separately.
        layoutMessageEffect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 10 leaves variableSet false, telling the caller that nothing was
        // applied.
        boolean variableSet = true;
        // 10 is the id of the "item" variable
        if (10 == variableId) {
            setItem((com.norrelia.data.model.SurveyUiItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SurveyUiItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x2 marks a new item. The notify call then reports variable 10 to property
            // listeners before a rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner, so both bindings observe on one lifecycle.
        layoutMessageEffect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the included binding. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutMessageEffect((com.norrelia.databinding.LayoutMessageEffectBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutMessageEffect(LayoutMessageEffectBinding LayoutMessageEffect, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 alone updates none of this row's views. Only executeBindingsOn at the
                // end of executeBindings reaches the child.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to a single property are ignored. Only a whole-object change marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and reset inside one lock, so a change made during binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item the description stays null, so it is not treated as empty and remains
        // VISIBLE, effects stay null and focused stays false.
        SurveyUiItem item = mItem;
        String descriptionString = null;
        List<Effect> listEffectsItem = null;
        boolean itemFocused = false;
        int descriptionVisibility = 0;
        String itemValue = null;
        boolean itemValueIsEmpty = false;
        boolean requiredEffectShown = true;

        // Mask 0x6 means item set or full refresh. A pass that carries only 0x1 skips this block
        // and all view writes.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                // read item.focused
                itemFocused = item.getFocused();
                // read item.description
                descriptionString = item.getDescription();
                // read item.effects
                listEffectsItem = item.getEffects();
            }
            // Bits 0x80 to 0x100 exist only in the local copy for this pass and never reach
            // mDirtyFlags.
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemFocused) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            boolean itemDescriptionIsEmpty = false;
            if (descriptionString != null) {
                itemDescriptionIsEmpty = descriptionString.isEmpty();
            }
            // Bits 0x40 and 0x20 record an empty or non-empty description. Later code reads only
            // 0x100 and 0x8.
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemDescriptionIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read item.description.isEmpty() ? View.GONE : View.VISIBLE
            descriptionVisibility = itemDescriptionIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The value is read only for a focused item. An unfocused item leaves itemValue null.
        if ((dirtyFlags & 0x100L) != 0) {
            if (item != null) {
                // read item.value
                itemValue = item.getValue();
            }
            // A null value counts as length 0, so it is treated as empty.
            itemValueIsEmpty = (itemValue != null ? itemValue.length() : 0) == 0;
            if ((dirtyFlags & 0x100L) != 0) {
                if (itemValueIsEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        // True only when the value is non-empty (bit 0x8) and equal to the fixed literal.
        boolean itemValueIsMarker = (dirtyFlags & 0x8L) != 0 && "zaqwsx".equals(itemValue);
        // Worked cases: focused with a null or empty value keeps true. Focused with other text
        // gives false unless it matches the literal. Not focused always gives false.
        if ((dirtyFlags & 0x100L) != 0) {
            if (!itemValueIsEmpty) {
                requiredEffectShown = itemValueIsMarker;
            }
        } else {
            requiredEffectShown = false;
        }
        // only a focused item shows the required-message background
        boolean requiredMessageBg = (dirtyFlags & 0x6L) != 0 && itemFocused ? requiredEffectShown : false;

        if ((dirtyFlags & 0x6L) != 0) {
            // The item is also handed to the include, which binds it on its own pass.
            EffectsBindingAdapter.requiredMessageBgEffect(this.background, listEffectsItem, requiredMessageBg);
            EffectsBindingAdapter.title(this.description, descriptionString);
            this.description.setVisibility(descriptionVisibility);
            EffectsBindingAdapter.required(this.label, item);
            this.layoutMessageEffect.setItem(item);
        }
        // Runs the child's pending bindings on every pass, including passes where only 0x1 was
        // set.
        executeBindingsOn(layoutMessageEffect);
    }
}
