/*
 * Binds a multi-select question: it adds an "Other" choice when the item allows one, marks the
 * choices named in the item's comma-separated value, and hands the choices to a nested adapter.
 * The choice objects are changed in place, so their selection flags and the "Other" value stay on
 * the shared SurveyUiItem after binding. The question text is passed with the same item and
 * listeners to BindingAdapter.loadWebView.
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
import com.norrelia.ui.response.newform.adapters.MultipleOptionFieldRecyclerAdapter

import timber.log.Timber

class MultipleOptionFieldViewHolder(
        val binding: ListItemRadioFieldBinding,
        private val newResponseListeners: NewResponseListeners,
        private val parentList: List<SurveyUiItem>
) : RecyclerView.ViewHolder(binding.root) {

    private var surveyUiItem: SurveyUiItem? = null

    fun bind(item: SurveyUiItem) {
        val otherLabel = "Other"
        val otherValue = "zaqwsx"
        val other = OptionChoices(otherLabel, otherValue)
        other.other = true
        // The check is by label, so rebinding the same item finds the "Other" added the first time
        // and adds no second one.
        if (!item.options.choices.any { f -> f.label == other.label } && item.options.allowOther) item.options.choices.add(other)

        surveyUiItem = item

        // Marks each choice whose value equals one of the parts of item.value; for value "a,c"
        // with choices a, b, c, the choices a and c are flagged.
        item.options.choices.map { e ->
            val list = item.value.split(",")
            for (i in 0..(list.size - 1)) {
                if (e.value == list[i]) {
                    e.isSelected = true
                    break
                }
            }
        }

        // A stored value that matches none of the choices is put into the first "other" choice
        val valueList: List<String> = item.value.split(",")
        for (value in valueList) {
            val optionInList = item.options.choices.none {
                it.value == value
            }
            Timber.e("value: $value, $optionInList")
            if (!optionInList) continue
            // A blank part such as the single "" from an empty value finds no choice here and is
            // skipped; with value "a,xyz" the Other choice is selected and takes the value "xyz",
            // and the break lets only the first such part through.
            val otherChoice = item.options.choices.firstOrNull { choice ->
                choice.other && value.isNotBlank()
            } ?: continue
            otherChoice.isSelected = true
            otherChoice.value = value
            break
        }


        binding.item = item
        // A new adapter is built on every bind and gets the whole parent list along with the item.
        val multipleOptionFieldRecyclerAdapter = MultipleOptionFieldRecyclerAdapter(item, newResponseListeners, parentList)
        binding.recyclerViewOptions.adapter = multipleOptionFieldRecyclerAdapter
        binding.recyclerViewOptions.isNestedScrollingEnabled = false
        multipleOptionFieldRecyclerAdapter.submitList(item.options.choices)

        // The non-null assertion throws if the included layout has no view with this id.
        val webView = binding.webView.findViewById<WebView>(R.id.webView)!!
        BindingAdapter.loadWebView(webView, item, newResponseListeners)
    }

}
