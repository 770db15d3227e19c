/*
 * Shows a date, time or date-time answer as read-only text and opens the listener's date picker
 * when the field is tapped. bind turns a stored timestamp into display text in item.dateValue
 * before handing the item to the layout binding. Losing focus reports the stored item through
 * onItemChange. The touch handler is replaced on each bind, so it always uses the item and
 * listener from the latest call.
 */
package com.norrelia.ui.response.newform.viewholders

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemDateTimeFieldBinding
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.utils.GeneralUtils
import java.util.Date
import java.util.TimeZone

class DateTimeFieldViewHolder(
    val binding: ListItemDateTimeFieldBinding,
    private val newResponseListeners: NewResponseListeners
) : RecyclerView.ViewHolder(binding.root) {
    private var surveyUiItem: SurveyUiItem? = null

    init {
        // Only focus loss is reported, so the change goes out once the user leaves the field.
        binding.textInputEditTextFieldDate.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                surveyUiItem?.let {
                    newResponseListeners.onItemChange(it)
                }
            }
        }
    }

    fun bind(item: SurveyUiItem, responseInterface: NewResponseListeners) {
        surveyUiItem = item
        // The stored value is a timestamp in seconds
        if (item.value.isNotBlank() && TextUtils.isDigitsOnly(item.value.replace("-", ""))) {
            // The mode picks the format. Any mode other than "date" or "time" falls to the
            // combined format, which is given the device's default time zone explicitly.
            when (item.options.mode) {
                "date" -> {
                    // Seconds are multiplied by 1000 to get the milliseconds Date expects; for
                    // example, 86400 becomes 86400000.
                    item.dateValue = with(GeneralUtils) { Date(item.value.toLong() * 1000).toString("dd/MMM/yyyy") }
                }
                "time" -> {
                    item.dateValue = with(GeneralUtils) { Date(item.value.toLong() * 1000).toString("HH:mm a") }
                }
                else -> {
                    item.dateValue = with(GeneralUtils) {
                        Date(item.value.toLong() * 1000).toString(
                            "dd MMM yyyy HH:mm a",
                            TimeZone.getDefault()
                        )
                    }
                }
            }
        }
        // This is set after dateValue is computed, so the binding gets the formatted text.
        binding.item = item
        binding.textInputEditTextFieldDate.apply {
            // The field only shows picker results: no soft keyboard and no cursor appear on focus.
            showSoftInputOnFocus = false
            isCursorVisible = false
        }
        binding.textInputEditTextFieldDate.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.textInputEditTextFieldDate.requestFocus()
                responseInterface.needDatePicker(item, absoluteAdapterPosition)
            }
            return@setOnTouchListener true
        }
        val webView = binding.webView.findViewById<WebView>(R.id.webView)!!
        BindingAdapter.loadWebView(webView, item, newResponseListeners)
    }
}
