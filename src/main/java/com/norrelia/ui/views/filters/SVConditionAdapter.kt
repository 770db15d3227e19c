package com.norrelia.ui.views.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.data.model.SVCondition
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.ListItemSvConditionBinding
import com.norrelia.utils.GeneralUtils

/**
 * RecyclerView adapter for individual filter conditions inside a group.
 * Displays field, operator, and value chips for each [SVCondition].
 * Tapping a chip is reported via [SVConditionInterface].
 *
 * @param savedView The saved view being edited, used to resolve field labels.
 * @param conditionInterface Callback for condition interactions.
 * @param conditionCount Number of conditions in the group; menu clicks report whether it exceeds one.
 */
class SVConditionAdapter(
    val savedView: SavedView,
    val conditionInterface: SVConditionInterface,
    private val conditionCount: Int = 0
) : ListAdapter<SVCondition, RecyclerView.ViewHolder>(CONDITIONS_CALLBACK) {

    companion object {
        val CONDITIONS_CALLBACK = object : DiffUtil.ItemCallback<SVCondition>() {
            // Identity includes operator and value, so editing either is seen as a new item
            // (remove plus insert) rather than an in-place change.
            override fun areItemsTheSame(oldItem: SVCondition, newItem: SVCondition): Boolean =
                oldItem.id == newItem.id &&
                    oldItem.conditionOperator == newItem.conditionOperator &&
                    oldItem.value == newItem.value

            override fun areContentsTheSame(oldItem: SVCondition, newItem: SVCondition): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemSvConditionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The condition count is fixed when the adapter is built and is not updated by submitList.
        return SVConditionViewHolder(binding, savedView, conditionInterface, conditionCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SVConditionViewHolder) {
            holder.bind(getItem(holder.absoluteAdapterPosition))
        }
    }

    /**
     * ViewHolder that renders a single condition row: field name, operator, and value chips,
     * plus a menu icon.
     */
    class SVConditionViewHolder(
        val binding: ListItemSvConditionBinding,
        val savedView: SavedView,
        val conditionInterface: SVConditionInterface,
        private val conditionCount: Int = 0
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(condition: SVCondition) {
            // A copy of the survey items is made for each bind and passed to every lookup below.
            val list = ArrayList(savedView.survey.items)

            binding.field.text = GeneralUtils.getTitle(
                GeneralUtils.getValueFromId(condition.id, list),
                list
            )

            binding.operator.text = GeneralUtils.getConditionOperator(condition.conditionOperator)

            // The value text is resolved through the condition's field id, so the same raw value
            // can show different titles for different fields.
            binding.value.text = GeneralUtils.getTitle(
                GeneralUtils.getChoiceValue(condition.value, condition.id, list),
                list
            )

            // Exists and notExists take no value, so the value chip is hidden but still takes up
            // space; INVISIBLE keeps the row layout stable.
            if (condition.conditionOperator == "exists" || condition.conditionOperator == "notExists") {
                binding.value.setVisibility(View.INVISIBLE)
            } else {
                binding.value.setVisibility(View.VISIBLE)
            }

            binding.field.setOnClickListener {
                // The clicked code tells the host which chip was tapped: 1 for field, 2 for
                // operator, 3 for value.
                condition.clicked = 1
                conditionInterface.onConditionClick(condition)
            }
            binding.operator.setOnClickListener {
                condition.clicked = 2
                conditionInterface.onConditionClick(condition)
            }
            binding.value.setOnClickListener {
                condition.clicked = 3
                conditionInterface.onConditionClick(condition)
            }
            binding.menuIcon.setOnClickListener {
                // The flag is true only when the count passed at construction is above one; with
                // the default of zero it is always false.
                conditionInterface.menuClick(condition, conditionCount > 1)
            }
        }
    }
}
