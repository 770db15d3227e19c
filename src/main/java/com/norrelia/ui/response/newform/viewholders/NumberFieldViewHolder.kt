/*
 * Binds a number question to an edit field whose text is copied into the bound item on every
 * change. When the field loses focus, the item is reported through onItemChange. When it gains
 * focus, the cursor moves to the end of any text. The listeners are set once per holder and read
 * surveyUiItem, so they always act on whichever item was bound last.
 */
package com.norrelia.ui.response.newform.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView

import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemNumberFieldBinding
import com.norrelia.ui.response.newform.NewResponseListeners

class NumberFieldViewHolder(
        val binding: ListItemNumberFieldBinding,
        private val newResponseListeners: NewResponseListeners
) : RecyclerView.ViewHolder(binding.root) {

    private var surveyUiItem: SurveyUiItem? = null

    init {
        binding.textInputEditTextFieldValue.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                surveyUiItem?.let {
                    newResponseListeners.onItemChange(it)
                }
            } else if(binding.textInputEditTextFieldValue.text.toString().isNotEmpty()){
                binding.textInputEditTextFieldValue.setSelection(binding.textInputEditTextFieldValue.text.toString().length)
            }
        }

        binding.textInputEditTextFieldValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // An empty field stores "" as the value.
                surveyUiItem?.value = p0.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    fun bind(item: SurveyUiItem) {
        // This must precede setText, because setText fires afterTextChanged; in the other order, a
        // recycled holder would write the new item's text into the previous item.
        surveyUiItem = item
        binding.item = item
        binding.textInputEditTextFieldValue.setText(item.value)
        val webView = binding.webView.findViewById<WebView>(R.id.webView)!!
        BindingAdapter.loadWebView(webView, item, newResponseListeners)
    }

}
