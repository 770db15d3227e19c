/*
 * Keeps a date-entry survey row in step with a SurveyUiItem: the item's date value fills the text
 * field, its description sets the description text and its visibility, and its effects plus a
 * computed required flag style the background and the input layout, while typed text is written
 * back with setDateValue. setItem, invalidateAll and changes reported by the included
 * message-effect binding each set bits in mDirtyFlags; executeBindings takes and clears those bits
 * under the lock and updates only what they call for. The included binding is invalidated, given
 * the lifecycle owner and the item, and executed together with this one.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.binding.EffectsBindingAdapter;
import com.norrelia.data.model.SurveyUiItem;
import com.norrelia.interpreter.effects.Effect;

import java.util.List;

public class ListItemDateTimeFieldBindingImpl extends ListItemDateTimeFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, 0 to 8, match the count given to mapBindings and the casts in the
        // constructor; slot 2, the inner ConstraintLayout, holds an include of
        // layout_message_effect whose binding is stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"layout_message_effect"},
            new int[] {8},
            new int[] {R.layout.layout_message_effect});
        sViewsWithIds = new SparseIntArray();
        // The web view has no bound expression, so it is found by its id and placed in slot 7.
        sViewsWithIds.put(R.id.webView, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener textInputEditTextFieldDateandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the field's text changes and copies that text into the item; with no item set,
        // the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of item.dateValue
            //         is item.setDateValue(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputEditTextFieldDate);
            // localize variables for thread safety
            // item
            SurveyUiItem item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setDateValue(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * All bits start set, but the constructor's invalidateAll overwrites this with 0x4 before any
     * binding pass.
     */
    private long mDirtyFlags = -1L;
    public ListItemDateTimeFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-element array with the views and
        // the included binding at their slot indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemDateTimeFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, slot 0, which onFieldChange routes to the included binding.
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[1]
            , (TextInputLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LayoutMessageEffectBinding) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (TextInputEditText) bindings[6]
            , (View) bindings[7]
            );
        // Clears the tags mapBindings used to find these views, so those tags are free once
        // binding is set up.
        this.background.setTag(null);
        this.dateLayout.setTag(null);
        this.description.setTag(null);
        this.label.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.layoutMessageEffect);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootView.setTag(null);
        this.textInputEditTextFieldDate.setTag(null);
        setRootTag(root);
        // Marks everything dirty once, so the first pass reads the item and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, since it lies inside the 0x6 mask
                // and is the only bit the text-watcher step tests.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, since its views are part of this row.
        layoutMessageEffect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this row.
        if (layoutMessageEffect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10, the id setItem notifies, is accepted; any other id returns false and leaves
        // the binding unchanged.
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
        // The field is stored before the flag is set, so a pass that sees bit 0x2 also sees the
        // new item; notifyPropertyChanged then tells observers of this binding that id 10 changed.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutMessageEffect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMessageEffect((LayoutMessageEffectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMessageEffect(LayoutMessageEffectBinding LayoutMessageEffect, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other ids are ignored. No mask tested in
        // executeBindings includes 0x1, so such a pass changes no views here and only runs
        // executeBindingsOn for the include.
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
        // Copying and zeroing under the lock means a setItem during the pass sets fresh bits for
        // the next pass instead of being cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemDateValue = null;
        SurveyUiItem item = mItem;
        List<Effect> itemEffects = null;
        String itemValue = null;
        boolean itemDescriptionIsEmpty = false;
        boolean itemDescriptionIsEmptyBoolean = false;
        boolean itemFocused = false;
        String itemDescription = null;
        int itemDescriptionIsEmptyViewGONEViewVISIBLEFlag = 0;
        boolean itemValueIsEmpty = false;
        boolean effectShould = false;

        // Mask 0x6 covers a new item (0x2) and a full invalidate (0x4); a null item leaves every
        // value read below at its default of null, false or 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.dateValue
                    itemDateValue = item.getDateValue();
                    // read item.focused
                    itemFocused = item.getFocused();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.effects
                    itemEffects = item.getEffects();
                }

                if((dirtyFlags & 0x6L) != 0) {
                    // Bit 0x10 is added only for a focused item and gates the value read below;
                    // bit 0x8 marks the unfocused case.
                    if(itemFocused) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read item.description.isEmpty()
                if (itemDescription != null) {
                    // A null description leaves isEmpty false, so the description stays VISIBLE;
                    // an empty string makes it GONE.
                    itemDescriptionIsEmpty = itemDescription.isEmpty();
                }

                if((dirtyFlags & 0x6L) != 0) {
                    if(itemDescriptionIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read !item.description.isEmpty()
                itemDescriptionIsEmptyBoolean = !itemDescriptionIsEmpty;

                // read (!item.description.isEmpty()) ? View.VISIBLE : View.GONE
                itemDescriptionIsEmptyViewGONEViewVISIBLEFlag = ((itemDescriptionIsEmptyBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // item.value is only read while the item is focused
        if ((dirtyFlags & 0x10L) != 0) {
                // Reached only when bit 0x10 was set above, so an unfocused item never has its
                // value read.
                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }

                // read ((item.value != null) ? item.value.length() : 0) == 0
                itemValueIsEmpty = ((itemValue != null) ? (itemValue.length()) : 0) == 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // the required effect applies only to a focused item whose value is still empty
            effectShould = (itemFocused) ? (itemValueIsEmpty) : false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // All views update together whenever the item changed or everything was
                // invalidated; a null item passes null effects, description and date to the
                // adapters.
                EffectsBindingAdapter.requiredMessageBgEffect(this.background, itemEffects, effectShould);
                EffectsBindingAdapter.requireEffect(this.dateLayout, itemEffects, effectShould);
                EffectsBindingAdapter.title(this.description, itemDescription);
                this.description.setVisibility(itemDescriptionIsEmptyViewGONEViewVISIBLEFlag);
                EffectsBindingAdapter.required(this.label, item);
                this.layoutMessageEffect.setItem(item);
                // TextViewBindingAdapter.setText skips text that already matches the field, so the
                // value written back by the listener does not reset the field and its cursor.
                TextViewBindingAdapter.setText(this.textInputEditTextFieldDate, itemDateValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only under bit 0x4, that is on full invalidation and not on
            // each item change, so one listener serves every item later bound to this row.
            TextViewBindingAdapter.setTextWatcher(this.textInputEditTextFieldDate, (TextViewBindingAdapter.BeforeTextChanged) (null), (TextViewBindingAdapter.OnTextChanged) (null), (TextViewBindingAdapter.AfterTextChanged) (null), textInputEditTextFieldDateandroidTextAttrChanged);
        }
        // Runs the include's own pending bindings at the end of every pass, including passes where
        // none of this binding's views changed.
        executeBindingsOn(layoutMessageEffect);
    }
}
