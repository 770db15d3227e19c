/*
 * Shows filter operators as rows labelled with each operator's label, and highlights the row whose
 * conditionOperator matches the selected condition's. ListAdapter diffs submitted lists with
 * FILTER_CALLBACK. onCreateViewHolder gives each new holder the adapter's current
 * selectedCondition and conditionInterface, and bind paints the row and forwards taps to
 * onOperatorClick. Each holder keeps the condition reference it was created with, so reassigning
 * the adapter's selectedCondition only reaches holders created afterwards.
 */
package com.norrelia.ui.views.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.data.model.SVCondition
import com.norrelia.databinding.ListItemSvFieldBinding

class SVOperatorAdapter(
    var selectedCondition: SVCondition,
    private val conditionInterface: SVConditionInterface
) : ListAdapter<FilterOperator, RecyclerView.ViewHolder>(
    FILTER_CALLBACK
) {
    companion object {
        /**
         * Two operators count as the same row when their labels match, so a relabelled operator is
         * diffed as a removal plus an insertion; equals then decides whether a kept row is
         * rebound.
         */
        val FILTER_CALLBACK: DiffUtil.ItemCallback<FilterOperator> =
            object : DiffUtil.ItemCallback<FilterOperator>() {
                override fun areContentsTheSame(
                    oldItem: FilterOperator, newItem: FilterOperator
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: FilterOperator, newItem: FilterOperator
                ): Boolean {
                    return oldItem.label == newItem.label
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SVOperatorViewHolder(
            ListItemSvFieldBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), selectedCondition, conditionInterface
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the item at the holder's current absolute position rather than the position
        // argument; holders of any other type are left unbound.
        if (holder is SVOperatorViewHolder) holder.bind(getItem(holder.absoluteAdapterPosition))
    }

    class SVOperatorViewHolder(
        val binding: ListItemSvFieldBinding,
        var selectedCondition: SVCondition,
        private val conditionInterface: SVConditionInterface
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(operator: FilterOperator) {
            binding.field.text = operator.label
            // Only conditionOperator is compared, so every operator that shares the selected one's
            // conditionOperator gets the highlighted look. The else branch sets all three
            // properties back because a recycled row can still carry the highlight from its
            // previous item.
            if (operator.conditionOperator == selectedCondition.conditionOperator) {
                binding.field.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorElectricBlue
                    )
                )
                binding.field.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.colorWhite
                    )
                )
                binding.field.setIconTintResource(R.color.colorWhite)
            } else {
                binding.field.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorWhite
                    )
                )
                binding.field.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.colorRichBlack
                    )
                )
                binding.field.setIconTintResource(R.color.colorTextSecondaryGray)
            }

            // The listener is replaced on every bind, so a recycled row reports the operator it
            // currently shows.
            binding.field.setOnClickListener {
                conditionInterface.onOperatorClick(operator)
            }
        }
    }
}
