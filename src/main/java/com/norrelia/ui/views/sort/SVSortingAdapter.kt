/*
 * Shows a survey's sort entries as rows of field title and sort direction, padded with empty
 * placeholder rows. submitData appends three placeholder entries with id "-" when the list has
 * none, then submits it. getItemViewType maps placeholders to type 0 and real entries to 1, and
 * onCreateViewHolder builds an EmptyViewHolder or a SortViewHolder to match. Each tap on a real
 * row stores a code in the entry's clicked field and passes that entry to itemClick.
 */
package com.norrelia.ui.views.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.data.model.Sort
import com.norrelia.data.model.Survey
import com.norrelia.databinding.ListItemEmptyFilterBinding
import com.norrelia.databinding.ListItemSvSortBinding
import com.norrelia.ui.views.filters.SVFiltersAdapter
import com.norrelia.utils.GeneralUtils

class SVSortingAdapter(
    val survey: Survey,
    val sortInterface: SVSortInterface,
) : ListAdapter<Sort, RecyclerView.ViewHolder>(
    SORT_CALLBACK
) {
    companion object {
        val SORT_CALLBACK: DiffUtil.ItemCallback<Sort> = object : DiffUtil.ItemCallback<Sort>() {
            override fun areContentsTheSame(
                oldItem: Sort, newItem: Sort
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: Sort, newItem: Sort
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Adds to the caller's list in place. For example, two real sorts and no "-" entry become five
     * items: the two sorts, then three placeholders. A list that already holds any "-" entry is
     * submitted unchanged, so placeholders are not added twice.
     */
    fun submitData(list: ArrayList<Sort>){
        val filteredQuestions = ArrayList(list.filter { it.id == "-" })
        if (filteredQuestions.isEmpty()) {
            for (i in 1..3) {
                list.add(
                    Sort(
                        "-"
                    )
                )
            }
        }
        submitList(list)
    }

    override fun getItemViewType(position: Int): Int {
        // Placeholders are detected only by an id of exactly "-", so a real sort with that id
        // would be shown as an empty row.
        return if (getItem(position).id == "-") 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> SortViewHolder(
                ListItemSvSortBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), survey, sortInterface
            )

            else -> SVFiltersAdapter.EmptyViewHolder(
                ListItemEmptyFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows need no data, so only SortViewHolder rows are bound.
        if (holder is SortViewHolder) holder.bind(getItem(holder.absoluteAdapterPosition))
    }

    class SortViewHolder(
        val binding: ListItemSvSortBinding, val survey: Survey, val sortInterface: SVSortInterface
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(sort: Sort){
            // The title comes from looking up sort.id among a copy of the survey's items with
            // getValueFromId, then passing that result and the items to getTitle.
            binding.field.text = GeneralUtils.getTitle(
                GeneralUtils.getValueFromId(
                    sort.id,
                    ArrayList(survey.items)
                ), ArrayList(survey.items)
            )
            binding.value.text = if(sort.desc) "Descending" else "Ascending"
            binding.field.setOnClickListener {
                // clicked tells the receiver which part was tapped: 1 for the field, 2 for the
                // direction and 3 for delete. The same Sort object is passed each time.
                sort.clicked = 1
                sortInterface.itemClick(
                    sort
                )
            }
            binding.value.setOnClickListener {
                sort.clicked = 2
                sortInterface.itemClick(
                    sort
                )
            }
            binding.delete.setOnClickListener {
                sort.clicked = 3
                sortInterface.itemClick(
                    sort
                )
            }
        }
    }
}
