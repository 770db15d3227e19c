/*
 * Fills the message-effect layout from one SurveyUiItem. setItem records a dirty bit and requests
 * a rebind. executeBindings then reads the item's value, focus state and effect list and hands
 * them to EffectsBindingAdapter for the message text and the required marker. The required flag
 * uses extra bits that exist only in the pass's local copy of the dirty flags. It is true when the
 * item is focused and its value is empty, or focused and the value passes the marker test.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.binding.EffectsBindingAdapter;
import com.norrelia.data.model.SurveyUiItem;
import com.norrelia.interpreter.effects.Effect;

import java.util.List;

public class LayoutMessageEffectBindingImpl extends LayoutMessageEffectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no ids and no includes, all three views are found by tag, so mapBindings gets null
        // maps.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMessageEffectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMessageEffectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessage.setTag(null);
        this.tvRequired.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because the widest mask used, 0x3, includes it.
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
        // Uses the same id that setItem sends to notifyPropertyChanged; any other id returns
        // false.
        if (10 == variableId) {
            setItem((com.norrelia.data.model.SurveyUiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.norrelia.data.model.SurveyUiItem Item) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemEmpty = false;
        java.lang.String itemValue = null;
        SurveyUiItem item = mItem;
        boolean itemFocused = false;
        List<Effect> itemEffects = null;
        int itemValueLengthInt0 = 0;
        boolean itemValueLengthInt0Int0 = false;
        boolean itemValueIsMarker = false;
        boolean combineEffectRequired = false;
        boolean focusedEffectRequired = false;

        // Runs for a new item or for invalidate-all. A null item leaves the value null, focused
        // false and effects null, so the length stays 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read Item.value
                itemValue = item.getValue();
                // read Item.focused
                itemFocused = item.getFocused();
                // read Item.effects
                itemEffects = item.getEffects();
            }
            // These bits live only in this pass's local dirtyFlags; mDirtyFlags never holds them.
            if(itemFocused) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }

            // read Item.value.length()
            if (itemValue != null) {
                itemValueLengthInt0 = itemValue.length();
            }
            // True for any non-empty value. It drives both the message effect and the margin.
            itemValueLengthInt0Int0 = (itemValueLengthInt0) != (0);
        }

        // Example: a focused item with value "" sets 0x20. Length 0 makes itemEmpty true and adds
        // 0x8, so focusedEffectRequired becomes true without the marker test.
        if ((dirtyFlags & 0x20L) != 0) {
            // read Item.value.isEmpty()
            itemEmpty = (itemValueLengthInt0) == (0);
            if(itemEmpty) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }

        // Reached only when the item is focused and its value is non-empty. The test result then
        // becomes focusedEffectRequired.
        if ((dirtyFlags & 0x4L) != 0) {
            // reference comparison, as in the binding expression
            itemValueIsMarker = ((item != null) ? item.getValue() : itemValue) == "zaqwsx";
        }
        if ((dirtyFlags & 0x20L) != 0) {
            focusedEffectRequired = itemEmpty ? true : itemValueIsMarker;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the item is not focused, 0x20 was never set, so focusedEffectRequired stays
            // false and the required effect receives false.
            combineEffectRequired = itemFocused ? focusedEffectRequired : false;

            EffectsBindingAdapter.messageEffect(this.tvMessage, itemEffects, itemValueLengthInt0Int0);
            EffectsBindingAdapter.effectMargin(this.tvMessage, itemEffects, itemValueLengthInt0Int0);
            EffectsBindingAdapter.requiredMessageEffect(this.tvRequired, itemEffects, combineEffectRequired);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
        flag 2 (0x4L): Item.value is not empty
        flag 3 (0x8L): Item.value is empty
        flag 4 (0x10L): Item.focused is false
        flag 5 (0x20L): Item.focused is true
    flag mapping end*/
    //end
}
