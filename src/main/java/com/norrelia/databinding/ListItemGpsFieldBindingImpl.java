/*
 * Fills the GPS field row from a SurveyUiItem. setItem stores the item, sets dirty bit 0x2 and
 * requests a rebind. executeBindings then takes the bits, and when the item bit or the
 * full-refresh bit 0x4 is set, it reads coordinates, accuracy, date, description, effects and
 * focus from the item. From these it builds display strings and visibilities and writes them to
 * the views. The included message-effect binding is invalidated together with this one, receives
 * the same lifecycle owner and item, and has its own pending bindings run at the end of every
 * pass. A change reported by that nested binding sets bit 0x1, which by itself does not redraw
 * this row's views.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrelia.R;
import com.norrelia.binding.EffectsBindingAdapter;
import com.norrelia.data.model.SurveyUiItem;
import com.norrelia.interpreter.effects.Effect;
import com.norrelia.utils.GeneralUtils;

import java.util.List;

public class ListItemGpsFieldBindingImpl extends ListItemGpsFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots. The view at slot 2, the inner ConstraintLayout, contains one
        // include, layout_message_effect, and its binding goes into slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"layout_message_effect"},
            new int[] {12},
            new int[] {R.layout.layout_message_effect});
        // webView has an id but no binding expression, so mapping its id to slot 11 is what puts
        // it in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    public ListItemGpsFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 13 entries into the slots read below, and the casts depend on
        // that order; for example, slot 8 is accuracy, slot 2 is rootView and slot 12 is the
        // nested binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemGpsFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the nested binding, which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[8]
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (LayoutMessageEffectBinding) bindings[12]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[2]
            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[9]
            , (View) bindings[11]
            );
        this.accuracy.setTag(null);
        this.background.setTag(null);
        this.date.setTag(null);
        this.description.setTag(null);
        this.label.setTag(null);
        this.latitude.setTag(null);
        // Registers the included binding as contained, which is how its changes reach
        // onFieldChange as local field 0.
        setContainedBinding(this.layoutMessageEffect);
        this.longitude.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.rootView.setTag(null);
        this.textInputEditTextFieldLocation.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass refreshes every view through bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones start value; the nested
                // binding is invalidated as well so that both redraw.
                mDirtyFlags = 0x4L;
        }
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
        // Reports pending work when either this binding or the nested one still has dirty bits.
        if (layoutMessageEffect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 maps to a variable here; any other id returns false.
        if (10 == variableId) {
            setItem((SurveyUiItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null item is allowed because every read below is guarded. In that case each visibility
     * stays VISIBLE, and the prompt text becomes refresh_gps because a null latitude does not
     * count as empty.
     */
    public void setItem(@Nullable SurveyUiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Hands the same owner to the nested binding so that both bindings share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutMessageEffect.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMessageEffect((LayoutMessageEffectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMessageEffect(LayoutMessageEffectBinding LayoutMessageEffect, int fieldId) {
        // Only field id 0 from the nested binding counts. It sets bit 0x1, which no mask in
        // executeBindings tests, so only the executeBindingsOn call at the end acts on it.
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
        // Copying and clearing inside the lock means bits set by a concurrent setItem are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyUiItem item = mItem;
        String itemLongitude = null;
        String itemAccuracy = null;
        String itemLatitude = null;
        boolean itemFocused = false;
        String itemDescription = null;
        String itemGpsDate = null;
        List<Effect> itemEffects = null;
        String itemLongitudeText = null;
        String itemAccuracyText = null;
        String itemAccuracyTextWithUnit = null;
        String itemLatitudeText = null;
        boolean itemLongitudeIsEmpty = false;
        boolean itemAccuracyIsEmpty = false;
        boolean itemDescriptionIsEmpty = false;
        boolean itemGpsDateIsEmpty = false;
        boolean itemLatitudeIsEmpty = false;
        int itemLongitudeIsEmptyViewGONEViewVISIBLE = 0;
        int itemAccuracyIsEmptyViewGONEViewVISIBLE = 0;
        int itemDescriptionIsEmptyViewGONEViewVISIBLE = 0;
        int itemGpsDateIsEmptyViewGONEViewVISIBLE = 0;
        int itemLatitudeIsEmptyViewGONEViewVISIBLE = 0;
        String itemLatitudeIsEmptyRecordGpsRefreshGps = null;
        String itemValue = null;
        boolean itemValueLengthEquals0 = false;
        boolean itemFocusedItemValueLengthEquals0 = false;

        // Mask 0x6 covers the item bit and the full-refresh bit; a pass that only has the
        // nested-binding bit 0x1 skips this whole block.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.longitude
                        itemLongitude = item.getLongitude();
                        // read item.accuracy
                        itemAccuracy = item.getAccuracy();
                        // read item.focused
                        itemFocused = item.getFocused();
                        // read item.description
                        itemDescription = item.getDescription();
                        // read item.gpsDate
                        itemGpsDate = item.getGpsDate();
                        // read item.effects
                        itemEffects = item.getEffects();
                        // read item.latitude
                        itemLatitude = item.getLatitude();
                    }


                // Records the focus in a local branch bit, 0x4000 when focused and 0x2000
                // otherwise. Only 0x4000 is tested later, to decide whether item.value is read.
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemFocused) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // Plain concatenation with a prefix; for example, a longitude of "12.5" gives
                    // the text Longitude: 12.5.
                    itemLongitudeText = ("Longitude: ") + (itemLongitude);
                    itemAccuracyText = ("Accuracy: ") + (itemAccuracy);
                    itemLatitudeText = ("Lattitude: ") + (itemLatitude);

                    // A null string counts as not empty, so only an empty string hides its view;
                    // the same rule applies to accuracy, description, date and latitude below.
                    itemLongitudeIsEmpty = (itemLongitude != null) ? (itemLongitude.isEmpty()) : (false);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(itemLongitudeIsEmpty) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    itemAccuracyIsEmpty = (itemAccuracy != null) ? (itemAccuracy.isEmpty()) : (false);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(itemAccuracyIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    itemDescriptionIsEmpty = (itemDescription != null) ? (itemDescription.isEmpty()) : (false);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(itemDescriptionIsEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    itemGpsDateIsEmpty = (itemGpsDate != null) ? (itemGpsDate.isEmpty()) : (false);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(itemGpsDateIsEmpty) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // Latitude drives two results, the latitude row's visibility and the location
                    // field's prompt text, so both branch bits for it are set.
                    itemLatitudeIsEmpty = (itemLatitude != null) ? (itemLatitude.isEmpty()) : (false);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(itemLatitudeIsEmpty) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // The unit goes after the value; for example, an accuracy of "5" becomes
                    // Accuracy: 5m.
                    itemAccuracyTextWithUnit = (itemAccuracyText + ("m"));

                    // 8 is View.GONE and 0 is View.VISIBLE, so an empty string hides its row and
                    // any other value shows it.
                    itemLatitudeIsEmptyViewGONEViewVISIBLE = (itemLatitudeIsEmpty) ? (8) : (0);
                    itemLongitudeIsEmptyViewGONEViewVISIBLE = (itemLongitudeIsEmpty) ? (8) : (0);
                    itemAccuracyIsEmptyViewGONEViewVISIBLE = (itemAccuracyIsEmpty) ? (8) : (0);
                    itemDescriptionIsEmptyViewGONEViewVISIBLE = (itemDescriptionIsEmpty) ? (8) : (0);
                    itemGpsDateIsEmptyViewGONEViewVISIBLE = (itemGpsDateIsEmpty) ? (8) : (0);

                    // An empty latitude shows the record_gps string and any other latitude shows
                    // refresh_gps; both are read from the location field's resources.
                    itemLatitudeIsEmptyRecordGpsRefreshGps = (itemLatitudeIsEmpty) ? (textInputEditTextFieldLocation.getResources().getString(R.string.record_gps)) : (textInputEditTextFieldLocation.getResources().getString(R.string.refresh_gps));
        }
        // item.value is only read when the item is focused
        if ((dirtyFlags & 0x4000L) != 0) {

                    if (item != null) {
                        // read item.value
                        itemValue = item.getValue();
                    }

                    // A null value counts as length 0, so a focused item with a null or empty
                    // value yields true.
                    itemValueLengthEquals0 = (((itemValue != null) ? (itemValue.length()) : (0))) == (0);
        }

        if ((dirtyFlags & 0x6L) != 0) {

                    // The combined flag goes to both required-effect adapters. A focused item with
                    // value "" gives true, while an unfocused item gives false whatever its value.
                    itemFocusedItemValueLengthEquals0 = (itemFocused) ? (itemValueLengthEquals0) : (false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.accuracy, itemAccuracyTextWithUnit);
            this.accuracy.setVisibility(itemAccuracyIsEmptyViewGONEViewVISIBLE);
            // The background and the input layout below receive the same effects list and the same
            // focused-and-empty flag.
            EffectsBindingAdapter.requiredMessageBgEffect(this.background, itemEffects, itemFocusedItemValueLengthEquals0);
            this.date.setVisibility(itemGpsDateIsEmptyViewGONEViewVISIBLE);
            // The date text is written by GeneralUtils.gpsDate from the raw date string rather
            // than by a plain setText.
            GeneralUtils.gpsDate(this.date, itemGpsDate);
            EffectsBindingAdapter.title(this.description, itemDescription);
            this.description.setVisibility(itemDescriptionIsEmptyViewGONEViewVISIBLE);
            // The label adapter receives the whole item, not a single property, and it receives
            // null when no item is set.
            EffectsBindingAdapter.required(this.label, item);
            TextViewBindingAdapter.setText(this.latitude, itemLatitudeText);
            this.latitude.setVisibility(itemLatitudeIsEmptyViewGONEViewVISIBLE);
            // Hands the item to the nested binding; that binding's own views update when
            // executeBindingsOn runs below.
            this.layoutMessageEffect.setItem(item);
            TextViewBindingAdapter.setText(this.longitude, itemLongitudeText);
            this.longitude.setVisibility(itemLongitudeIsEmptyViewGONEViewVISIBLE);
            // The location field shows a prompt rather than the coordinates; the coordinates
            // appear in the latitude and longitude rows.
            TextViewBindingAdapter.setText(this.textInputEditTextFieldLocation, itemLatitudeIsEmptyRecordGpsRefreshGps);
            EffectsBindingAdapter.requireEffect(this.textInputLayout, itemEffects, itemFocusedItemValueLengthEquals0);
        }
        // Runs the nested binding's pending work on every pass, even when nothing in this row was
        // dirty.
        executeBindingsOn(layoutMessageEffect);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMessageEffect
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.latitude.isEmpty() false
        flag 4 (0x10L): item.latitude.isEmpty() true
        flag 5 (0x20L): item.description.isEmpty() false
        flag 6 (0x40L): item.description.isEmpty() true
        flag 7 (0x80L): item.accuracy.isEmpty() false
        flag 8 (0x100L): item.accuracy.isEmpty() true
        flag 9 (0x200L): item.latitude.isEmpty() false
        flag 10 (0x400L): item.latitude.isEmpty() true
        flag 11 (0x800L): item.gpsDate.isEmpty() false
        flag 12 (0x1000L): item.gpsDate.isEmpty() true
        flag 13 (0x2000L): item.focused false
        flag 14 (0x4000L): item.focused true
        flag 15 (0x8000L): item.longitude.isEmpty() false
        flag 16 (0x10000L): item.longitude.isEmpty() true
    flag mapping end*/
}
