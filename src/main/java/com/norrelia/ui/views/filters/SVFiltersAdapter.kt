/*
 * Lists the condition groups of a saved view, each drawn as a card with its own nested condition
 * list, followed by placeholder rows. submitData stores the saved view and appends the
 * placeholders, which getItemViewType recognises by the "-" operator and onCreateViewHolder
 * inflates as empty rows. Each group holder reads and writes the shared savedView. Its AND/OR
 * toggle edits either the group's own operator or the view's top-level operator, depending on how
 * many conditions the group holds. Its add button hands the group and its position to the
 * condition interface.
 */
package com.norrelia.ui.views.filters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.R
import com.norrelia.data.model.SVInnerFilter
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.ListItemBasicFilterBinding
import com.norrelia.databinding.ListItemEmptyFilterBinding

class SVFiltersAdapter(
    private val conditionInterface: SVConditionInterface
) : ListAdapter<SVInnerFilter, RecyclerView.ViewHolder>(CONDITIONS_CALLBACK) {

    /**
     * Replaced on each submitData call and passed to every group holder at bind, so toggles write
     * into whichever saved view was submitted last.
     */
    var savedView = SavedView()

    companion object {
        const val EMPTY_ITEM = 0
        const val CONDITION = 1
        val CONDITIONS_CALLBACK = object : DiffUtil.ItemCallback<SVInnerFilter>() {
            override fun areItemsTheSame(oldItem: SVInnerFilter, newItem: SVInnerFilter): Boolean {
                // Groups count as the same item when their condition lists are equal.
                return oldItem.conditions == newItem.conditions
            }

            override fun areContentsTheSame(oldItem: SVInnerFilter, newItem: SVInnerFilter): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            CONDITION -> {
                val binding = ListItemBasicFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FilterViewHolder(binding, conditionInterface)
            }

            else -> {
                val binding = ListItemEmptyFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> {
                // Empty holders need no binding, so only group holders are handled here.
                val condition = getItem(holder.absoluteAdapterPosition)
                holder.bind(condition, savedView,this)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val condition=getItem(position)
        // Only the exact string "-" marks a placeholder; any other value, such as "&&" or "||",
        // yields a group row.
        return when(condition.innerLogicalOperator){
            "-" -> EMPTY_ITEM
            else -> CONDITION
        }
    }

    class FilterViewHolder(
        val binding: ListItemBasicFilterBinding,
        private val conditionInterface: SVConditionInterface
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(condition: SVInnerFilter, savedView: SavedView,rootAdapter: SVFiltersAdapter) {
            binding.toggleGroup.clearOnButtonCheckedListeners()
            // A fresh nested adapter is built on every bind and given the group's condition count.
            val conditionAdapter = SVConditionAdapter(savedView, conditionInterface, condition.conditions.size)
            binding.filters.adapter = conditionAdapter
            conditionAdapter.submitList(condition.conditions)
            with(condition.conditions.size) {
                // With more than one condition, the group is boxed and shows the toggle set to its
                // own operator, and it always offers the add button.
                if (this > 1) {
                    binding.rootView.setBackgroundResource(R.drawable.bg_info_message)
                    binding.toggleGroup.isVisible = true
                    binding.anchor.isVisible = true
                    if (condition.innerLogicalOperator == "&&") {
                        binding.toggleGroup.check(R.id.and)
                    } else {
                        binding.toggleGroup.check(R.id.or)
                    }
                    binding.addFilter.isVisible = true
                } else {
                    binding.rootView.setBackgroundResource(R.color.colorWhite)
                    // Only the last real group offers the add button: with three groups plus the
                    // placeholders, itemCount is 5, so only position 2 shows it.
                    binding.addFilter.isVisible =
                        (absoluteAdapterPosition == rootAdapter.itemCount - 3)
                    // 2 empty views
                    binding.toggleGroup.isVisible =
                        this > 0 &&
                                (((absoluteAdapterPosition==0 && condition.conditions[0].id!="") ||
                                    (absoluteAdapterPosition>0 &&
                                        savedView.viewFilters.conditions[absoluteAdapterPosition-1].conditions.size>1 &&
                                        condition.conditions[0].id!="")))
                    // The toggle above appears for a single condition with a non-empty id at
                    // position 0. At a later position, it also needs the previous group in
                    // savedView.viewFilters.conditions to hold more than one condition, so that
                    // list must line up with adapter positions.
                    binding.anchor.isVisible = false
                    // A single-condition group's toggle mirrors the saved view's top-level
                    // operator, not its own.
                    if (savedView.viewFilters.logicalOperator == "&&") {
                        binding.toggleGroup.check(R.id.and)
                    } else {
                        binding.toggleGroup.check(R.id.or)
                    }
                }
                // The nested list is hidden when the group has no conditions or its first
                // condition's id is empty.
                binding.filters.isVisible=this>0 && condition.conditions[0].id!=""
            }

            // Earlier listeners are cleared at the start of each bind, so a recycled holder keeps
            // none; the check() calls above run before this one is attached.
            binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (checkedId == R.id.and && isChecked) {
                    // Only the newly checked button acts; the uncheck event of the other button is
                    // ignored. A group of two or more conditions stores the choice in its own
                    // operator, while a single condition stores it in the view's top-level
                    // operator.
                    if (condition.conditions.size > 1) {
                        condition.innerLogicalOperator = "&&"
                    } else {
                        savedView.viewFilters.logicalOperator = "&&"
                    }
                }
                if (checkedId == R.id.or && isChecked) {
                    if (condition.conditions.size > 1) {
                        condition.innerLogicalOperator = "||"
                    } else {
                        savedView.viewFilters.logicalOperator = "||"
                    }
                }
            }
            binding.addFilter.setOnClickListener {
                // The position is read when the click happens, not when the holder was bound.
                conditionInterface.addNewFilter(condition,absoluteAdapterPosition)
            }
        }
    }

    class EmptyViewHolder(val binding: ListItemEmptyFilterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Appends to the list it is given, so the caller's own list gains the placeholders too.
     */
    fun submitData(list:ArrayList<SVInnerFilter>, savedView:SavedView){
        this.savedView=savedView
        val emptyItems=list.filter { it.innerLogicalOperator=="-" }
        /**
         * Placeholders are added only when the list has none, so calling again with the same list
         * does not stack them; a list that already holds one "-" item gets no more.
         */
        if(emptyItems.isEmpty()){
            list.add(SVInnerFilter(innerLogicalOperator = "-"))
            list.add(SVInnerFilter(innerLogicalOperator = "-"))
        }
        submitList(list)
    }

}
