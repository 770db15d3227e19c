/*
 * Shows a single-select survey question as radio rows, with one choice marked at a time once any
 * is chosen. lastSelectedPosition remembers the marked row. checkChangeListener unmarks that row,
 * marks the new one and copies its value into item.value. When checked is true, it also notifies
 * the listener for the question and for each other question in parentList that references it. Row
 * binding is handed to RadioOptionFieldViewHolder, which also writes typed free text into
 * item.value.
 */
package com.norrelia.ui.response.newform.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemRadioItemBinding
import com.norrelia.network.models.OptionChoices
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.utils.GeneralUtils

class OptionFieldRecyclerAdapter(
    val item: SurveyUiItem,
    private val newResponseListeners: NewResponseListeners,
    private val parentList: List<SurveyUiItem>
) : ListAdapter<OptionChoices, RecyclerView.ViewHolder>(OPTIONS_CALLBACK) {
    /**
     * -1 means nothing has been selected yet, so the first call only marks a row.
     */
    var lastSelectedPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ListItemRadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RadioOptionFieldViewHolder(binding, newResponseListeners)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RadioOptionFieldViewHolder) {
            holder.bind(getItem(position), this@OptionFieldRecyclerAdapter, item)
        }
    }

    fun checkChangeListener(position: Int, checked: Boolean) {
        if (lastSelectedPosition == -1) {
            lastSelectedPosition = position
            currentList[lastSelectedPosition].isSelected = true
            notifyItemChanged(lastSelectedPosition)
        } else {
            // A previous choice labelled exactly "Other" gets the "zaqwsx" literal as its value.
            // E.g. marked row 2, tap row 0: row 2 is cleared and redrawn, row 0 marked, and
            // item.value takes row 0's value.
            currentList[lastSelectedPosition].isSelected = false
            if (currentList[lastSelectedPosition].label == "Other")
                currentList[lastSelectedPosition].value = "zaqwsx"
            notifyItemChanged(lastSelectedPosition)
            lastSelectedPosition = position
            currentList[lastSelectedPosition].isSelected = true
            notifyItemChanged(lastSelectedPosition)
        }
        // Tapping the marked row again unmarks and remarks the same row, so the answer stays the
        // same.
        item.value = currentList[lastSelectedPosition].value
        // The flag was set just above, so whether listeners run depends on checked.
        if (checked && currentList[lastSelectedPosition].isSelected) {
            newResponseListeners.onItemChange(item)
            val filteredList = GeneralUtils.getUiItemListWithoutCurrent(parentList, item)
            filteredList.forEach { uiItem: SurveyUiItem ->
                uiItem.referenceList.forEach { identifier ->
                    if (item.identifier == identifier) {
                        newResponseListeners.onItemChange(uiItem)
                    }
                }
            }
        }
    }
}

/**
 * Same diff rules as the multiple-choice adapter: identity by label, contents by equals.
 */
val OPTIONS_CALLBACK = object : DiffUtil.ItemCallback<OptionChoices>() {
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
