/*
 * Shows one barcode answer in the form list and, instead of taking typed input, sends a tap on its
 * text field to the listener's barcode scanner. bind must run before the first tap because the
 * touch handler reads the stored item with a non-null assertion. bind applies the item's effects,
 * shows its value and loads its web view.
 */
package com.norrelia.ui.response.newform.viewholders

import android.view.MotionEvent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.binding.EffectsBindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemBarcodeBinding
import com.norrelia.ui.response.newform.NewResponseListeners

class BarcodeViewHolder(val binding: ListItemBarcodeBinding, private val newResponseListeners: NewResponseListeners) :
    RecyclerView.ViewHolder(binding.root) {
    private var surveyUiItem: SurveyUiItem? = null

    init {
        // The touch listener is set once in init and reads surveyUiItem, so a recycled holder
        // always scans for the item from its latest bind.
        binding.textInputEditTextFieldValue.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.textInputEditTextFieldValue.requestFocus()
                newResponseListeners.openBarcodeScanner(surveyUiItem!!, absoluteAdapterPosition)
            }
            // Returning true consumes every touch event, so the view's own touch handling never
            // runs.
            return@setOnTouchListener true
        }
    }

    fun bind(item: SurveyUiItem) {
        EffectsBindingAdapter.showHideEffect(itemView, item.effects)
        surveyUiItem = item
        binding.item = item
        binding.textInputEditTextFieldValueBarcode.setText(item.value)
        val webView = binding.webView.findViewById<WebView>(R.id.webView)!!
        BindingAdapter.loadWebView(webView, item, newResponseListeners)

    }
}
