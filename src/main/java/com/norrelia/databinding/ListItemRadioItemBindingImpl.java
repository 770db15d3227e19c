/*
 * Binds one option row of a choice list: two radio buttons, a text input layout and its edit text,
 * driven by three variables (a position, an adapter and a choice). Each setter stores its value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock, then pushes the choice's label, selected and other values into the
 * views. The choice's other flag decides which radio is visible, and only the other radio comes
 * with the text field. Checked changes on either radio reach _internalCallbackOnCheckedChanged,
 * which hands the current position and checked state to the adapter.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemRadioItemBindingImpl extends ListItemRadioItemBinding  implements com.norrelia.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings finds every view
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback12;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback11;

    /**
     * The bits are 0x1 for position, 0x2 for adapter, 0x4 for choice and 0x8 for a full
     * invalidation. Starting at all ones keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ListItemRadioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots: 0 is the root layout, 1 and 2 are the radios, 3 is the text input layout and
        // 4 is its edit text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemRadioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings read to locate these views; setRootTag then
        // ties this binding to the root.
        this.mboundView0.setTag(null);
        this.radio.setTag(null);
        this.radio1.setTag(null);
        this.textInputEditTextFieldValue.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.norrelia.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback11 = new com.norrelia.generated.callback.OnCheckedChangeListener(this, 1);
        // Invalidate through the databinding library
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any single-variable bits are replaced by the
                // full-invalidation bit. That bit alone makes executeBindings run both the view
                // block and the listener block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id sets
        // nothing and returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (13 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.norrelia.ui.response.newform.adapters.OptionFieldRecyclerAdapter) variable);
        }
        else if (3 == variableId) {
            setChoice((com.norrelia.network.models.OptionChoices) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        // The field is written before the dirty bit so the rebind reads the new value. Position
        // alone (bit 0x1) updates no view; it is read only when a radio's checked state changes.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.norrelia.ui.response.newform.adapters.OptionFieldRecyclerAdapter Adapter) {
        // Like position, the adapter updates no view, because bit 0x2 falls outside the 0xc mask.
        // The adapter is read in the checked-change callback instead.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setChoice(@Nullable com.norrelia.network.models.OptionChoices Choice) {
        // Bit 0x4 falls inside the 0xc mask, so a new choice refreshes every bound view.
        this.mChoice = Choice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means setter calls that arrive during this
        // pass set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.norrelia.ui.response.newform.adapters.OptionFieldRecyclerAdapter adapter = mAdapter;
        com.norrelia.network.models.OptionChoices choice = mChoice;
        java.lang.String choiceLabel1 = null;
        java.lang.String choiceLabel2 = null;
        boolean choiceSelected = false;
        boolean choiceIsSelected = false;
        boolean choiceIsSelected2 = false;
        boolean choiceOther1 = false;
        boolean choiceOther = false;

        // 0xc is choice (0x4) or full invalidation (0x8), so position and adapter changes skip
        // this block.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null choice the defaults stand: the label is null and selected and other
                // are false. The plain radio then shows unchecked, while radio1 and the text field
                // are hidden.
                if (choice != null) {
                    // read choice.selected
                    choiceSelected = choice.isSelected();
                    // read choice.label
                    choiceLabel1 = choice.getLabel();
                    // read choice.other
                    choiceOther1 = choice.getOther();
                }

                if((dirtyFlags & 0xcL) != 0) {
                    if(choiceOther1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read !choice.other
                    choiceIsSelected = !choiceOther1;
            }

        // Example: other true and selected true gives choiceIsSelected2 true, so the text field is
        // enabled. Other false and selected true gives false, so the field stays disabled even
        // though the choice is selected.
        if ((dirtyFlags & 0xcL) != 0) {

                    // read choice.other ? choice.selected : false
                    choiceIsSelected2 = ((choiceOther1) ? (choiceSelected) : (false));
                    // read choice.other
                    choiceOther = choiceOther1;
                    // read choice.label
                    choiceLabel2 = choiceLabel1;
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // Example: a choice with other false shows radio with the label and hides radio1 and
            // the text field. With other true it hides radio and shows radio1 plus the text field,
            // whose hint carries the label.
            com.norrelia.binding.EffectsBindingAdapter.title(this.radio, choiceLabel2);
            com.norrelia.binding.BindingAdapter.showHide(this.radio, choiceIsSelected);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, choiceSelected);
            com.norrelia.binding.BindingAdapter.showHide(this.radio1, choiceOther);
            // Both radios take the same checked state, so whichever one is visible reflects
            // choice.selected.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio1, choiceSelected);
            this.textInputEditTextFieldValue.setHint(choiceLabel2);
            com.norrelia.binding.BindingAdapter.showHide(this.textInputLayout, choiceOther);
            this.textInputLayout.setEnabled(choiceIsSelected2);
        }
        // Listeners are attached only on a full-invalidation pass. In the first such pass the
        // checked states above are set before any listener exists, so the initial values do not
        // reach the adapter.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radio, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback11, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radio1, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback12, (androidx.databinding.InverseBindingListener)null);
        }
    }

    /**
     * Reads mPosition and mAdapter at event time, so the latest values from setPosition and
     * setAdapter are used even if no rebind has run since. A null adapter drops the event, and a
     * null position is passed on as is.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        boolean adapterNotNull = false;
        java.lang.Integer position = mPosition;
        // adapter
        com.norrelia.ui.response.newform.adapters.OptionFieldRecyclerAdapter adapter = mAdapter;


        switch (sourceId) {
            // Case 1 comes from radio and case 2 from radio1; both send the adapter the same
            // arguments.
            case 1: {
                // adapter != null
                adapterNotNull = (adapter) != (null);
                if (adapterNotNull) {



                    adapter.checkChangeListener(position, callbackArg_1);
                }
                break;
            }
            case 2: {
                // adapter != null
                adapterNotNull = (adapter) != (null);
                if (adapterNotNull) {



                    adapter.checkChangeListener(position, callbackArg_1);
                }
                break;
            }
        }
    }
}
