/*
 * Shows a single-choice answer as a text field backed by a list of option choices. bind makes sure
 * the current value is among the choices, shows the matching label and copies the choices into
 * tempChoices. The layout is given this holder so it can reach itemSelectedListener. A pick there
 * writes the choice's value into the item and reports it through onItemChange, as does losing
 * focus. Both paths read surveyUiItem, so bind must come first.
 */
package com.norrelia.ui.response.newform.viewholders

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.binding.EffectsBindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemDropDownBinding
import com.norrelia.network.models.OptionChoices
import com.norrelia.ui.response.newform.NewResponseListeners
import timber.log.Timber

class DropDownViewHolder(val binding: ListItemDropDownBinding, val newResponseListeners: NewResponseListeners) :
    RecyclerView.ViewHolder(binding.root) {
    private var surveyUiItem: SurveyUiItem? = null

    init {
        // Gaining focus puts the caret after the existing text; losing focus reports the current
        // item.
        binding.textInputEditTextFieldValue.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (binding.textInputEditTextFieldValue.text.toString().isNotEmpty()) {
                    binding.textInputEditTextFieldValue.setSelection(binding.textInputEditTextFieldValue.text.toString().length)
                }
            } else {
                surveyUiItem?.let {
                    newResponseListeners.onItemChange(it)
                }
            }
        }
        binding.textInputEditTextFieldValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only an emptied field writes to the item, clearing its value. Other typed text
                // never changes value, which is set only by picking a choice.
                if (s != null && s.isEmpty()) {
                    surveyUiItem?.value = s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    fun bind(item: SurveyUiItem) {
        surveyUiItem = item
        binding.item = item
        // Gives the layout binding access to this holder.
        binding.holder = this
        if (item.value != "") {
            val exists = ArrayList<OptionChoices>()

            // Add the current value as a choice when it is not among the options
            item.options.choices.map { choice ->
                if (item.options.choices.none { it.value == item.value }) {
                    val model = OptionChoices(item.value, item.value)
                    if (!exists.contains(model)) {
                        exists.add(model)
                    }
                }
            }
            // This changes the item's own choices, so on a later bind the value is already present
            // and no new choice is collected.
            item.options.choices.addAll(exists)
            item.options.choices.forEach { choice ->
                if (choice.value == item.value) {
                    // The field shows the title derived from the label of the choice whose value
                    // matches.
                    binding.textInputEditTextFieldValue.setText(EffectsBindingAdapter.getTitle(choice.label))
                }
            }
            surveyUiItem = item
            // The Gson round trip fills tempChoices with new objects rather than the same list, so
            // changing one list does not affect the other.
            item.options.tempChoices = Gson().fromJson(Gson().toJson(item.options.choices), object : TypeToken<ArrayList<OptionChoices>>() {}.type)
            binding.item = item
            binding.holder = this
        } else {
            surveyUiItem = item
            // Same copy as above for an item with an empty value, which skips the missing-value
            // step.
            item.options.tempChoices = Gson().fromJson(Gson().toJson(item.options.choices), object : TypeToken<ArrayList<OptionChoices>>() {}.type)
            binding.item = item
            binding.holder = this
        }
        val webView = binding.webView.findViewById<WebView>(R.id.webView)!!
        BindingAdapter.loadWebView(webView, item, newResponseListeners)
    }

    /**
     * The getter builds a new listener on every access.
     */
    val itemSelectedListener: AdapterView.OnItemClickListener
        get() = AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View?, position: Int, _: Long ->
            val choice = parent.getChildAt(0) as TextView
            // This recolors the parent's first child, not necessarily the clicked view.
            choice.setTextColor(Color.BLACK)
            val obj = parent.getItemAtPosition(position)
            // Items that are not OptionChoices are ignored.
            val model: OptionChoices? = if (obj is OptionChoices) obj else null
            Timber.e("choice: ${model?.label}")
            model?.let {
                // This changes the label of the choice object itself. For example, Create "Foo"
                // becomes Foo.
                model.label = model.label.replace("Create", "").replace("\"", "").trim()
                binding.textInputEditTextFieldValue.setText(EffectsBindingAdapter.getTitle(model.label))
                binding.textInputEditTextFieldValue.setSelection(binding.textInputEditTextFieldValue.text.toString().length)
                surveyUiItem?.value = model.value
                newResponseListeners.onItemChange(surveyUiItem!!)
            }
        }
}
