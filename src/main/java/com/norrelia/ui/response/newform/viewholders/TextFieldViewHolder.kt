/*
 * Edits a free-text survey answer. Every text change is copied into the bound item's value, but
 * the listener is told of the change only when the field loses focus. Gaining focus moves the
 * cursor to the end of any existing text, and bind loads the item's web view after filling the
 * field.
 */
package com.norrelia.ui.response.newform.viewholders

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemTextFieldBinding
import com.norrelia.ui.response.newform.NewResponseListeners

class TextFieldViewHolder(
    val binding: ListItemTextFieldBinding,
    val newResponseListeners: NewResponseListeners
) : RecyclerView.ViewHolder(binding.root) {
    private var surveyUiItem: SurveyUiItem? = null

    init {
        binding.textInputEditTextFieldValue.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                surveyUiItem?.let {
                    newResponseListeners.onItemChange(it)
                }
            } else {
                if (binding.textInputEditTextFieldValue.text.toString().isNotEmpty()) {
                    binding.textInputEditTextFieldValue
                        .setSelection(binding.textInputEditTextFieldValue.text.toString().length)
                }
            }
        }
        binding.textInputEditTextFieldValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Stores the text without notifying anyone; onItemChange is left to the focus-loss
                // handler.
                surveyUiItem?.value = s.toString()
            }

        })
    }

    fun bind(item: SurveyUiItem) {
        surveyUiItem = item
        binding.item = item
        // surveyUiItem is set first, so the text watcher fired by setText writes into this item
        // rather than the one the recycled holder showed before.
        binding.textInputEditTextFieldValue.setText(item.value)
        BindingAdapter.loadWebView(
            binding.webView.findViewById(R.id.webView)!!,
            item,
            newResponseListeners
        )
    }
}
