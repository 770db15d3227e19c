/*
 * Binds one choice row. A change to choice updates both checkboxes and the text input's hint,
 * visibility and enabled state; adapter and position are only stored and read later, when a box is
 * checked or unchecked. Each setter sets its own dirty bit, announces its property id and asks for
 * a rebind. executeBindings takes and clears the bits under the lock, then rewrites only the views
 * those bits affect. Both check-change listeners are built in the constructor, attached on a full
 * pass, and routed into _internalCallbackOnCheckedChanged, which forwards to the adapter.
 */
package com.norrelia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemCheckboxItemBindingImpl extends ListItemCheckboxItemBinding implements com.norrelia.generated.callback.OnCheckedChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback14;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback13;

    public ListItemCheckboxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root constraint layout, the two checkboxes, the input layout and the
        // edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemCheckboxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.checkbox.setTag(null);
        this.checkbox1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputEditTextFieldValue.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.norrelia.generated.callback.OnCheckedChangeListener(this, 2);
        // The second argument is the source id that _internalCallbackOnCheckedChanged switches on:
        // 1 for checkbox, 2 for checkbox1. Both listeners exist before invalidateAll, so the first
        // pass has them ready to attach.
        mCallback13 = new com.norrelia.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full refresh, which both updates the views from choice and installs
                // the listeners.
                mDirtyFlags = 0x8L;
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
        // Ids 13, 1 and 3 match the ids that each setter passes to notifyPropertyChanged; an
        // unknown id returns false and changes nothing.
        if (13 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.norrelia.ui.response.newform.adapters.MultipleOptionFieldRecyclerAdapter) variable);
        }
        else if (3 == variableId) {
            setChoice((com.norrelia.network.models.OptionChoices) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.norrelia.ui.response.newform.adapters.MultipleOptionFieldRecyclerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setChoice(@Nullable com.norrelia.network.models.OptionChoices Choice) {
        this.mChoice = Choice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means that a setter running during this
        // pass leaves its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.norrelia.ui.response.newform.adapters.MultipleOptionFieldRecyclerAdapter adapter = mAdapter;
        com.norrelia.network.models.OptionChoices choice = mChoice;
        boolean choiceIsSelected = false;
        boolean choiceOther = false;
        boolean choiceOtherChoiceIsSelected = false;
        java.lang.String choiceLabel = null;
        boolean choiceOtherNot = false;

        // 0xc covers choice changes and a full refresh. A change to position (0x1) or adapter
        // (0x2) alone skips every view update, since the callback reads those fields when it
        // fires.
        if ((dirtyFlags & 0xcL) != 0) {

                if (choice != null) {
                    // read choice.isSelected
                    choiceIsSelected = choice.isSelected();
                    // read choice.label
                    choiceLabel = choice.getLabel();
                    // read choice.other
                    choiceOther = choice.getOther();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(choiceOther) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read !choice.other
                choiceOtherNot = !choiceOther;
        }
        // The input layout is enabled only when the choice is the other one and is selected. For a
        // null choice every flag stays false, so showHide gets true for checkbox and false for
        // checkbox1 and the input layout, and both boxes are unchecked.
        if ((dirtyFlags & 0xcL) != 0) {

                // read choice.other ? choice.isSelected : false
                choiceOtherChoiceIsSelected = ((choiceOther) ? (choiceIsSelected) : (false));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: with other true and selected false, showHide gets false for checkbox and
            // true for checkbox1 and textInputLayout; both boxes are unchecked and the layout is
            // disabled.
            com.norrelia.binding.EffectsBindingAdapter.title(this.checkbox, choiceLabel);
            com.norrelia.binding.BindingAdapter.showHide(this.checkbox, choiceOtherNot);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, choiceIsSelected);
            com.norrelia.binding.BindingAdapter.showHide(this.checkbox1, choiceOther);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox1, choiceIsSelected);
            this.textInputEditTextFieldValue.setHint(choiceLabel);
            com.norrelia.binding.BindingAdapter.showHide(this.textInputLayout, choiceOther);
            this.textInputLayout.setEnabled(choiceOtherChoiceIsSelected);
        }
        // Listeners are attached only on a full refresh, and later choice changes keep the ones
        // already in place.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox, mCallback13, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox1, mCallback14, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // adapter
        com.norrelia.ui.response.newform.adapters.MultipleOptionFieldRecyclerAdapter adapter = mAdapter;
        // position
        java.lang.Integer position = mPosition;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Both sources behave the same way. mAdapter and mPosition are read when the event fires,
        // so the current position is passed even if it was set after the last rebind.
        switch(sourceId) {
            case 1: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                // Without an adapter, the check change is dropped and nothing else happens.
                if (adapterJavaLangObjectNull) {



                    adapter.checkChangeListener(position);
                }
                break;
            }
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.checkChangeListener(position);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): adapter
        flag 2 (0x4L): choice
        flag 3 (0x8L): null
        flag 4 (0x10L): choice.other ? choice.isSelected : false
        flag 5 (0x20L): choice.other ? choice.isSelected : false
    flag mapping end*/
}
