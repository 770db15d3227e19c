package com.norrelia.ui.response.newform.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemSliderBinding
import com.norrelia.ui.response.newform.NewResponseListeners

class SliderViewHolder(
    val binding: ListItemSliderBinding,
    val newResponseListeners: NewResponseListeners
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by bind; the listeners registered once in init write to whichever item is currently
     * bound.
     */
    private var surveyUiItem: SurveyUiItem? = null

    init {
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // Responds to when slider's touch event is being started
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // Responds to when slider's touch event is being stopped

            }
        })
        // Fires for programmatic changes as well, since fromUser is not checked, so setting the
        // value in bind also rewrites the item value and calls onItemChange.
        binding.slider
            .addOnChangeListener { slider, value, fromUser ->
                // Responds to when slider's value is changed
                surveyUiItem?.value = String.format("%.0f", value)
                binding.value.text =
                    binding.root.context.getString(R.string.value, surveyUiItem?.value)
                surveyUiItem?.let {
                    newResponseListeners.onItemChange(it)
                }
            }
    }

    fun bind(item: SurveyUiItem) {
        surveyUiItem = item
        binding.item = item
        binding.slider.valueFrom = item.options.startValue
        binding.slider.valueTo = item.options.endValue
        binding.slider.stepSize = item.options.incrementSize
        binding.from.text = item.options.startLabel
        binding.to.text = item.options.endLabel
        if (item.value.isNotEmpty()) {
            val value: Float = item.value.toFloat()
            // Same filter as the preview: a value outside the range or off the step grid is not
            // applied to the slider; the start value is used instead.
            if (value >= item.options.startValue && value <= item.options.endValue &&
                (value - item.options.startValue) % item.options.incrementSize == 0f
            ) {
                binding.slider.value = value
            } else {
                binding.slider.value = item.options.startValue
            }
        } else {
            binding.slider.value = item.options.startValue
        }
        BindingAdapter.loadWebView(
            binding.webView.findViewById(R.id.webView)!!,
            item,
            newResponseListeners
        )
    }
}
