/*
 * Rewrites a survey item's raw value into readable text, then binds it for preview. Location
 * values in JSON become labelled lines. Date values in seconds become text shaped by options.mode,
 * and the literal string "null" becomes blank. The rewrite changes item.value in place on the
 * caller's object. On a later bind, the text no longer parses as JSON or digits, so it is left as
 * it is.
 */
package com.norrelia.ui.response.preview

import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemPreviewFieldBinding
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.utils.GeneralUtils

import java.util.Date
import java.util.TimeZone

import org.json.JSONObject

class PreviewViewHolder(
    val binding: ListItemPreviewFieldBinding,
    private val newResponseInterface: NewResponseListeners
) :
    RecyclerView.ViewHolder(binding.root) {

    var item: SurveyUiItem? = null

    fun bind(item: SurveyUiItem) {
        // Every bound item is marked focused, whatever its type.
        item.focused = true
        this.item = item
        when (item.type) {
            "Location" -> {
                if (item.value.isNotBlank()) {
                    try {
                        val value = item.value
                        // A value that is not a JSON object makes this throw. The catch below then
                        // leaves item.value unchanged, which is what happens to text already
                        // formatted by an earlier bind.
                        val obj = JSONObject(value)

                        val sb = StringBuilder()

                        if (obj.has("timestamp")) {
                            // The timestamp is in seconds and Date takes milliseconds, so 60
                            // becomes 60000.
                            val timeStamp = obj.optLong("timestamp")
                            val dateTimeString = GeneralUtils.toString(
                                Date(timeStamp * 1000),
                                "dd MMM yyyy HH:mm a",
                                TimeZone.getDefault()
                            )
                            sb.append("Date: ").append(dateTimeString).append("\n")
                        }

                        // Missing keys are left out. For example,
                        // {"latitude":"1.5","accuracy":"10"} gives "Latitude: 1.5\nAccuracy: 10m".
                        if (obj.has("latitude")) {
                            val latitude = obj.getString("latitude")
                            sb.append("Latitude: ").append(latitude).append("\n")
                        }

                        if (obj.has("longitude")) {
                            val longitude = obj.getString("longitude")
                            sb.append("Longitude: ").append(longitude).append("\n")
                        }

                        if (obj.has("accuracy")) {
                            val accuracy = obj.getString("accuracy")
                            // Accuracy ends with "m" and has no newline, so it is the last line.
                            sb.append("Accuracy: ").append(accuracy).append("m")
                        }

                        // This only runs if every present key was read without an exception;
                        // otherwise the raw value stays.
                        item.value = sb.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "Date" -> {
                // Dashes are removed only for the digit test, so a leading minus passes it.
                // toLongOrNull on the original value then rejects a dash in the middle: "12-3"
                // gives null, while "-5" parses. isNotEmpty is needed because isDigitsOnly returns
                // true for an empty string.
                val tempText = item.value.replace("-", "")

                // The value holds a timestamp in seconds
                if (TextUtils.isDigitsOnly(tempText) && tempText.isNotEmpty() && item.value.toLongOrNull() != null) {


                    // The original value, dashes included, is parsed here; a value that passes the
                    // check above is known to parse as a Long.
                    val dateTimeString = when (item.options.mode) {
                        "date" -> GeneralUtils.toString(Date(item.value.toLong() * 1000), "dd/MMM/yyyy")
                        "time" -> GeneralUtils.toString(Date(item.value.toLong() * 1000), "HH:mm a")
                        else -> GeneralUtils.toString(Date(item.value.toLong() * 1000), "dd MMM yyyy HH:mm a", TimeZone.getDefault())
                    }

                    // After this the value is display text, and it fails the digit check on any
                    // later bind.
                    item.value = dateTimeString
                } else if (item.value == "null") {
                    // A value that is the literal string "null" is shown as blank. Any other value
                    // that is not a number is shown unchanged.
                    item.value = ""
                }
            }
        }
        // Binding happens after the rewrite, so the layout shows the converted value.
        binding.item = item

        // The !! throws if no view with id webView is found under the binding's web view.
        BindingAdapter.loadWebView(
            binding.webView.findViewById(R.id.webView)!!,
            item,
            newResponseInterface
        )
    }
}
