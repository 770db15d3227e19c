/*
 * Keeps a text-field row and its included message-effect binding in step with one SurveyUiItem.
 * setItem raises flag 0x2 and schedules a rebind. executeBindings then reads the effects,
 * description, focus and value, derives the description visibility and an empty-while-focused
 * flag, and pushes them through EffectsBindingAdapter and into the include. The include is local
 * field 0: its changes arrive through onFieldChange, and every invalidate, pending check and
 * binding pass is forwarded to it.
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
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.binding.EffectsBindingAdapter;
import com.norrelia.data.model.SurveyUiItem;
import com.norrelia.interpreter.effects.Effect;

import java.util.List;

/**
 * Binds a free-text field row: label, description, required effect on the input and the included
 * message-effect layout. The text itself is set and read by the view holder.
 */
public class ListItemTextFieldBindingImpl extends ListItemTextFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in all. The four tagged views take 0 to 3 and the two views found
        // by id take 4 and 5. The layout_message_effect include sits inside the root (slot 0) and
        // is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_message_effect"},
            new int[] {6},
            new int[] {R.layout.layout_message_effect});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textInputEditTextFieldValue, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextInputLayout mboundView3;
    @Nullable
    private final LayoutMessageEffectBinding mboundView01;

    public ListItemTextFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemTextFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // local field 0 is the included message-effect binding
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[4]
            , (View) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 6 holds the include's own binding rather than a view, as sIncludes arranged.
        // setContainedBinding links it to this binding as a contained one.
        this.mboundView01 = (LayoutMessageEffectBinding) bindings[6];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit. Because executeBindings tests 0x6, it rebinds every
                // item-dependent view even when no item has been set yet.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind pending in the include counts here too, because this binding's executeBindings
        // is what runs it.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10, the id that setItem reports through notifyPropertyChanged, is
        // applied. Any other id returns false.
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
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told the item changed before the rebind is scheduled. The
        // views update only when executeBindings runs.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView01((LayoutMessageEffectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView01(LayoutMessageEffectBinding MboundView01, int fieldId) {
        // Only field id 0 of the include counts as a change. It raises 0x1, which makes the
        // binding pending but leaves the row views alone, since executeBindings tests only 0x6.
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
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setItem that arrives during
            // the pass therefore sets a fresh bit for the next pass instead of being lost.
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

        // The mask 0x6 covers the item bit and the invalidate bit. After setItem alone the flags
        // are 0x2, and 0x2 & 0x6 is 0x2, so everything is recomputed. After only an include change
        // the flags are 0x1, and 0x1 & 0x6 is 0, so the row views keep their values.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null item every read keeps its default. The description stays null and
                // stays VISIBLE, because only an empty string hides it. Focused stays false, so
                // the empty flag is false.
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
        // The flag passed to requireEffect is true only for a focused field whose value is null or
        // empty; an unfocused empty field passes false. The include receives the same item as this
        // row.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView01.setItem(item);
            EffectsBindingAdapter.required(this.mboundView1, item);
            EffectsBindingAdapter.title(this.mboundView2, itemDescription);
            this.mboundView2.setVisibility(itemDescriptionIsEmptyViewGONEViewVISIBLE);
            EffectsBindingAdapter.requireEffect(this.mboundView3, itemEffects, itemFocusedItemValueIsEmpty);
        }
        // Runs the include's pending bindings on every pass, including passes where only its own
        // 0x1 change was recorded.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mboundView01
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
