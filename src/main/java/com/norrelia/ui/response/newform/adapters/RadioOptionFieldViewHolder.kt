/*
 * Binds one radio row of OptionFieldRecyclerAdapter and handles its free-text field. The holder
 * keeps the question last passed to bind. Typing copies the field text straight into that
 * question's value, and losing focus reports the question to the listener.
 */
package com.norrelia.ui.response.newform.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemRadioItemBinding
import com.norrelia.network.models.OptionChoices
import com.norrelia.ui.response.newform.NewResponseListeners

class RadioOptionFieldViewHolder(
    val binding: ListItemRadioItemBinding,
    val newResponseListeners: NewResponseListeners
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until bind runs, so the listeners do nothing before the first bind; after recycling
     * they act on the newly bound question.
     */
    private var surveyUiItem: SurveyUiItem? = null

    init {
        binding.textInputEditTextFieldValue.apply {
            onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (!hasFocus) {
                        surveyUiItem?.let { newResponseListeners.onItemChange(it) }
                    } else {
                        if (binding.textInputEditTextFieldValue.text.toString().isNotEmpty())
                            // On focus gain the cursor moves to the end of any existing text.
                            binding.textInputEditTextFieldValue.setSelection(binding.textInputEditTextFieldValue.text.toString().length)
                    }
                }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The whole text replaces the answer whichever row is marked; setText in bind
                    // also triggers this.
                    surveyUiItem?.value = "$s"

                }

            })
        }
    }

    fun bind(optionChoice: OptionChoices, optionFieldRecyclerAdapter: OptionFieldRecyclerAdapter, item: SurveyUiItem) {
        surveyUiItem = item
        binding.choice = optionChoice
        binding.adapter = optionFieldRecyclerAdapter
        binding.position = absoluteAdapterPosition
        // Text is restored only on the selected free-text row, and only when the answer is not the
        // "zaqwsx" literal.
        if (optionChoice.other && item.value != "zaqwsx" && optionChoice.isSelected)
            binding.textInputEditTextFieldValue.setText(item.value)
    }

}
