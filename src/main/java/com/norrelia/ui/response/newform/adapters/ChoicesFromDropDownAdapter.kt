/*
 * Shows selected dropdown choices as closable chips in a RecyclerView. ListAdapter works out list
 * changes with OPTIONS_CALLBACK. onCreateViewHolder inflates a chip binding and gives each holder
 * the shared ChoiceChipActions. Each bind sets the choice on the binding and sends clicks on the
 * close icon to onCloseChip with the holder's current position.
 */
package com.norrelia.ui.response.newform.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.databinding.ListItemDropDownChipBinding
import com.norrelia.network.models.OptionChoices

class ChoicesFromDropDownAdapter(
    private val actions: ChoiceChipActions
):ListAdapter<OptionChoices, RecyclerView.ViewHolder>(OPTIONS_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ListItemDropDownChipBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChoiceChipViewHolder(binding, actions)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looks up the item by the holder's absolute adapter position, not by the position
        // argument.
        val choice = getItem(holder.absoluteAdapterPosition)
        if (holder is ChoiceChipViewHolder) {
            holder.bind(choice)
        }
    }

    class ChoiceChipViewHolder(
        val binding: ListItemDropDownChipBinding,
        private val actions: ChoiceChipActions
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(choice: OptionChoices) {
            binding.choice = choice
            binding.chip.setOnCloseIconClickListener {
                // The position is read when the click happens, so it reflects moves since binding;
                // it is NO_POSITION if the holder is no longer bound.
                actions.onCloseChip(choice, absoluteAdapterPosition)
            }
        }
    }
    companion object {
        val OPTIONS_CALLBACK = object : DiffUtil.ItemCallback<OptionChoices>() {
            override fun areItemsTheSame(oldItem: OptionChoices, newItem: OptionChoices): Boolean {
                // A choice's identity is its label alone, so a changed label shows up as a removal
                // plus an insertion.
                return oldItem.label == newItem.label
            }

            override fun areContentsTheSame(
                oldItem: OptionChoices,
                newItem: OptionChoices
            ): Boolean {
                return oldItem == newItem
            }

        }
    }
}
