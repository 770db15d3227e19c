/*
 * Binds a single-choice question: it adds an "Other" choice when allowed and no choice carries
 * that label. It clears every flag and selects the one choice matching the item's value, falling
 * back to "Other" for any non-empty value. It also records that choice's position on a new nested
 * adapter before submitting the item's own choice list to it.
 */
package com.norrelia.ui.response.newform.viewholders

import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView

import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemRadioFieldBinding
import com.norrelia.network.models.OptionChoices
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.adapters.OptionFieldRecyclerAdapter

class OptionFieldViewHolder(
        val binding: ListItemRadioFieldBinding,
        private val newResponseListeners: NewResponseListeners,
        private val currentList: List<SurveyUiItem>
) : RecyclerView.ViewHolder(binding.root) {

    private var surveyUiItem: SurveyUiItem? = null

    fun bind(item: SurveyUiItem) {
        val otherLabel = "Other"
        val otherValue = "zaqwsx"
        val other = OptionChoices(otherLabel, otherValue)
        other.other = true
        if (!item.options.choices.any { f -> f.label == other.label } && item.options.allowOther) item.options.choices.add(other)

        surveyUiItem = item
        binding.item = item

        val optionFieldRecyclerAdapter = OptionFieldRecyclerAdapter(item, newResponseListeners, currentList)
        binding.recyclerViewOptions.adapter = optionFieldRecyclerAdapter
        binding.recyclerViewOptions.isNestedScrollingEnabled = false

        val choiceList = item.options.choices
        // Single choice: an exact match selects that choice and stops the loop, leaving later
        // choices unselected.
        choiceList.forEach { it.isSelected = false }
        for (i in 0 until choiceList.size) {
            val e = choiceList[i]
            if (e.value == item.value) {
                e.isSelected = true
                // The adapter learns the selected position before submitList, so it starts with
                // this choice as the one selected.
                optionFieldRecyclerAdapter.lastSelectedPosition = i
                break
            }
            // A choice with the fixed "Other" value is selected for any non-empty value, but the
            // loop goes on, so a later exact match could also be flagged; since "Other" is
            // appended last, value "b" among a, b, Other breaks at index 1, while "xyz" selects
            // Other at index 2.
            if(e.value == otherValue && item.value != "") {
                e.isSelected = true
                optionFieldRecyclerAdapter.lastSelectedPosition = i
            } else e.isSelected = false
        }

        optionFieldRecyclerAdapter.submitList(item.options.choices)

        val webView = binding.webView.findViewById<WebView>(R.id.webView)!!
        BindingAdapter.loadWebView(webView, item, newResponseListeners)
    }
}
