/*
 * Shows OptionChoices items in a RecyclerView dropdown, each bound through the
 * DropdownItem2Binding data-binding layout. ListAdapter diffs submitted lists with
 * OPTION_CALLBACK, which decides which rows are updated rather than rebuilt.
 */
package com.norrelia.utils.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.databinding.DropdownItem2Binding
import com.norrelia.network.models.OptionChoices

class AutoCompleteAdapter : ListAdapter<OptionChoices, RecyclerView.ViewHolder>(OPTION_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DropdownItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AutoCompleteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AutoCompleteViewHolder.
        val item = getItem(position)
        (holder as AutoCompleteViewHolder).bind(item)
    }

    class AutoCompleteViewHolder(val binding: DropdownItem2Binding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(optionChoices: OptionChoices) {
            // Setting the binding variable lets the layout's bindings render the option.
            binding.option = optionChoices
        }
    }
    companion object {
        val OPTION_CALLBACK = object : DiffUtil.ItemCallback<OptionChoices>() {
            // Items match by label alone, so two options with equal labels count as one item and
            // their rows are diffed as the same entry.
            override fun areItemsTheSame(old: OptionChoices, new: OptionChoices): Boolean {
                return old.label == new.label
            }

            // Compares with equals, so any field change reported by OptionChoices equality
            // triggers a rebind.
            override fun areContentsTheSame(old: OptionChoices, new: OptionChoices): Boolean {
                return old == new
            }
        }
    }
}
