package com.norrelia.ui.views.filters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.R
import com.norrelia.data.model.SVCondition
import com.norrelia.databinding.ListItemSvChoiceBinding
import com.norrelia.network.models.OptionChoices

/**
 * RecyclerView adapter for a list of choices.
 * Renders each [OptionChoices] as a tappable chip; the selected chip is highlighted.
 * Clicking a chip notifies [SVConditionInterface.onChoiceClick].
 *
 * @param selectedCondition The condition whose value determines which chip is highlighted.
 * @param conditionInterface Callback invoked when a chip is tapped.
 */
class SVChoicesAdapter(
    var selectedCondition: SVCondition,
    private val conditionInterface: SVConditionInterface
) : ListAdapter<OptionChoices, RecyclerView.ViewHolder>(CHOICE_CALLBACK) {

    companion object {
        /**
         * Choices are matched by label, so two choices with the same label are treated as one item
         * when the list is diffed.
         */
        val CHOICE_CALLBACK = object : DiffUtil.ItemCallback<OptionChoices>() {
            override fun areItemsTheSame(oldItem: OptionChoices, newItem: OptionChoices): Boolean =
                oldItem.label == newItem.label

            override fun areContentsTheSame(oldItem: OptionChoices, newItem: OptionChoices): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemSvChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder captures the condition present at creation; replacing selectedCondition
        // later does not reach holders that already exist.
        return SVChoiceViewHolder(binding, selectedCondition, conditionInterface)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SVChoiceViewHolder) {
            // The holder's current adapter position is used rather than the bound position
            // argument.
            holder.bind(getItem(holder.absoluteAdapterPosition))
        }
    }

    /**
     * ViewHolder for a single choice chip.
     * Highlights itself when its value matches the selected condition's value,
     * and notifies [conditionInterface] on click.
     */
    class SVChoiceViewHolder(
        val binding: ListItemSvChoiceBinding,
        var selectedCondition: SVCondition,
        private val conditionInterface: SVConditionInterface
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(choice: OptionChoices) {
            binding.field.text = choice.label

            // A choice is highlighted only when its value equals the condition's current value;
            // both branches reset colours because recycled holders keep the previous row's
            // styling.
            if (choice.value == selectedCondition.value) {
                binding.field.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorElectricBlue))
                binding.field.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorWhite))
            } else {
                binding.field.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorWhite))
                binding.field.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorRichBlack))
            }

            binding.field.setOnClickListener {
                // The shared condition is updated before the callback, so the host reads the new
                // value; other rows keep their old highlight until they are rebound.
                selectedCondition.value = choice.value
                conditionInterface.onChoiceClick(choice)
            }
        }
    }
}
