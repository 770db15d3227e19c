/*
 * Shows the choices of one multi-select survey question as checkbox rows and keeps the question's
 * answer string in step with them. Toggling a row goes through checkChangeListener. It flips the
 * choice's selected flag and joins the selected values with commas into item.value. It then
 * notifies the listener for the question and for each other question in parentList whose
 * referenceList names it. Rows with a free-text choice rebuild item.value as the user types and
 * report the question when the field loses focus, all reading and writing the same OptionChoices
 * objects held in currentList.
 */
package com.norrelia.ui.response.newform.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemCheckboxItemBinding
import com.norrelia.network.models.OptionChoices
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.utils.GeneralUtils

import timber.log.Timber

class MultipleOptionFieldRecyclerAdapter(
    val item: SurveyUiItem,
    private val newResponseListeners: NewResponseListeners,
    private val parentList: List<SurveyUiItem>
) : ListAdapter<OptionChoices, RecyclerView.ViewHolder>(OPTIONS_CALLBACK) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ListItemCheckboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MultipleOptionFieldViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MultipleOptionFieldViewHolder) {
            holder.bind()
        }
    }

    /**
     * Flips the choice in place on the list the adapter already holds; no new list is submitted,
     * so notifyItemChanged is what redraws the row.
     */
    fun checkChangeListener(position: Int) {
        currentList[position].isSelected = !currentList[position].isSelected
        notifyItemChanged(position)
        var value = ""
        currentList.forEachIndexed { index, optionChoices ->
            if (optionChoices.isSelected) {
                value += optionChoices.value
                // A comma follows every selected value except one at the last index, so a trailing
                // comma remains when the last option is unselected. With A, B, C and A, B selected
                // this builds "A," then "A,B,".
                if (index != currentList.size - 1) value += ","
            }
        }
        // Only that one trailing comma is cut, because lastIndexOf finds the comma endsWith just
        // matched, turning "A,B," into "A,B".
        if (value.endsWith(",")) value = value.substring(0, value.lastIndexOf(","))
        item.value = value
        newResponseListeners.onItemChange(item)
        // Questions whose referenceList contains this question's identifier are notified after it,
        // once per matching entry, so an identifier listed twice reports that question twice.
        val filteredList = GeneralUtils.getUiItemListWithoutCurrent(parentList, item)
        filteredList.forEach { uiItem: SurveyUiItem ->
            uiItem.referenceList.forEach { identifier ->
                if (item.identifier == identifier) {
                    newResponseListeners.onItemChange(uiItem)
                }
            }
        }

    }

    inner class MultipleOptionFieldViewHolder(val binding: ListItemCheckboxItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder and stay across recycling; they act on the
         * adapter's currentList and item rather than on the row last bound.
         */
        init {
            binding.textInputEditTextFieldValue.apply {
                onFocusChangeListener =
                    View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                        if (!hasFocus) {
                            Timber.e("focus change")
                            newResponseListeners.onItemChange(item)
                            binding.textInputEditTextFieldValue.clearFocus()
                        } else {
                            // On focus gain the cursor moves to the end of any existing text.
                            if (binding.textInputEditTextFieldValue.text.toString().isNotEmpty())
                                binding.textInputEditTextFieldValue.setSelection(
                                    binding.textInputEditTextFieldValue.text.toString().length
                                )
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

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Rebuilds the whole answer with the typed text standing in for the selected
                    // free-text choice, and stores that text as the choice's value so a later
                    // toggle reuses it. With A, Other, C and A, Other selected, typing x gives
                    // "A,x".
                    override fun afterTextChanged(s: Editable?) {
                        var value = ""
                        currentList.forEachIndexed { index, optionChoices ->
                            if (optionChoices.isSelected) {
                                if (optionChoices.other) {
                                    value += "$s"
                                    optionChoices.value = "$s"
                                } else value += optionChoices.value

                                if (index != currentList.size - 1) value += ","
                            }
                        }
                        if (value.endsWith(",")) value =
                            value.substring(0, value.lastIndexOf(","))
                        value.replace("zaqwsx", "")
                        Timber.e("value: $value")
                        item.value = value

                    }

                })
            }
        }

        fun bind() {
            // Reads the choice by absoluteAdapterPosition rather than the position argument passed
            // to onBindViewHolder.
            val optionChoice = getItem(absoluteAdapterPosition)
            binding.choice = optionChoice
            binding.adapter = with@ this@MultipleOptionFieldRecyclerAdapter
            binding.position = absoluteAdapterPosition
            // Text is restored only for a free-text choice whose value is non-blank and not the
            // "zaqwsx" literal; setText fires the watcher above, which rebuilds item.value.
            if (optionChoice.other && optionChoice.value != "zaqwsx" && optionChoice.value.isNotBlank())
                binding.textInputEditTextFieldValue.setText(optionChoice.value)
        }
    }

    companion object {
        val OPTIONS_CALLBACK = object : DiffUtil.ItemCallback<OptionChoices>() {
            // Rows are the same item when labels match, so two choices sharing a label are treated
            // as one by DiffUtil; contents are compared with equals.
            override fun areItemsTheSame(oldItem: OptionChoices, newItem: OptionChoices): Boolean {
                return oldItem.label == newItem.label
            }

            override fun areContentsTheSame(
                oldItem: OptionChoices,
                newItem: OptionChoices
            ): Boolean {
                return oldItem == newItem
            }

        }
    }
}
