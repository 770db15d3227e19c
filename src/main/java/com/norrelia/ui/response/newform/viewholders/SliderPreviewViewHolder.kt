package com.norrelia.ui.response.newform.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemSliderPreviewBinding
import com.norrelia.ui.response.newform.NewResponseListeners

/**
 * Read-only slider: it shows the stored answer but is disabled, so the user cannot change it.
 */
class SliderPreviewViewHolder(
    val binding: ListItemSliderPreviewBinding,
    val newResponseListeners: NewResponseListeners
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SurveyUiItem) {
        // The item is flagged focused on every bind, before the layout binding reads it.
        item.focused = true
        binding.item = item
        binding.slider.valueFrom = item.options.startValue
        binding.slider.valueTo = item.options.endValue
        binding.slider.stepSize = item.options.incrementSize
        binding.from.text = item.options.startLabel
        binding.to.text = item.options.endLabel
        if (item.value.isNotEmpty()) {
            val value: Float = item.value.toFloat()
            // Only a value within the range and a whole number of steps from the start is applied;
            // any other value puts the slider at the start, while the text still shows the raw
            // stored string.
            if (value >= item.options.startValue && value <= item.options.endValue &&
                (value - item.options.startValue) % item.options.incrementSize == 0f
            ) {
                binding.slider.value = value
            } else {
                binding.slider.value = item.options.startValue
            }
            binding.value.text = binding.root.context.getString(R.string.value, item.value)
        } else {
            binding.slider.value = item.options.startValue
        }
        binding.slider.isEnabled = false
        BindingAdapter.loadWebView(
            binding.webView.findViewById(R.id.webView)!!,
            item,
            newResponseListeners
        )
    }

}
