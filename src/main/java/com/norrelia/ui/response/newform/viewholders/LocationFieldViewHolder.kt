/*
 * Keeps a GPS field's stored JSON answer in step with the separate latitude, longitude, accuracy
 * and gpsDate fields on its survey item. If a latitude is present, those fields are first written
 * into item.value as JSON; any non-blank value is then parsed back into the fields, turning the
 * stored seconds into milliseconds. Sub-second precision is lost on the way: gpsDate "1500" is
 * stored as timestamp 1 and read back as "1000". The text field cannot be typed into, and a
 * finished tap asks the listener for a location at this row's adapter position.
 */
package com.norrelia.ui.response.newform.viewholders

import android.text.TextUtils
import android.view.MotionEvent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemGpsFieldBinding
import com.norrelia.ui.response.newform.NewResponseListeners
import org.json.JSONObject

class LocationFieldViewHolder(
    val binding: ListItemGpsFieldBinding,
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SurveyUiItem, responseInterface: NewResponseListeners) {
        saveIntoValue(item)
        if (item.value.isNotBlank()) {
            val json = JSONObject(item.value)
            item.latitude = json.optString("latitude")
            item.longitude = json.optString("longitude")
            item.accuracy = json.optString("accuracy")

            // The stored timestamp is in seconds; gpsDate holds milliseconds
            try {
                // A missing timestamp makes optString return "", so toLong throws; the catch then
                // leaves gpsDate as it was.
                val date = json.optString("timestamp").toLong() * 1000
                item.gpsDate = date.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        binding.also {
            it.setItem(item)
            it.textInputEditTextFieldLocation.showSoftInputOnFocus = false
            it.textInputEditTextFieldLocation.isCursorVisible = false
            // Returning true consumes every touch, so the field never handles them itself; only
            // ACTION_UP starts the location request.
            it.textInputEditTextFieldLocation.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    binding.textInputEditTextFieldLocation.requestFocus()
                    responseInterface.getGPSLocation(item, absoluteAdapterPosition)
                }
                true
            }

            val wv = it.webView.findViewById<WebView>(R.id.webView)!!
            BindingAdapter.loadWebView(wv, item, responseInterface)
        }

    }

    private fun saveIntoValue(item: SurveyUiItem) {
        if (item.latitude.isNotBlank()) {
            val locations = JSONObject()
            // A gpsDate that is blank or not all digits is skipped, so the JSON then has no
            // timestamp key.
            if (item.gpsDate.isNotBlank() && TextUtils.isDigitsOnly(item.gpsDate)) {
                locations.put("timestamp", item.gpsDate.toLong() / 1000)
            }
            locations.put("latitude", item.latitude)
            locations.put("longitude", item.longitude)
            locations.put("accuracy", item.accuracy)
            item.value = locations.toString()
        }
    }
}
