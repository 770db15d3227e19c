/*
 * Shows a saved view as a list of columns, each holding its own nested RecyclerView of cells. For
 * each Column, bind splits its entries into a header string and the remaining Row cells, and hands
 * both to a new SavedViewRowAdapter. The SavedViewInterface is passed unchanged to every row
 * adapter, so cell taps from any column reach the same listener.
 */
package com.norrelia.ui.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.data.model.Column
import com.norrelia.data.model.Row
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.ListItemSavedViewColumnBinding

class SavedViewColumnAdapter(val savedView: SavedView, private val viewInterface: SavedViewInterface) :
    ListAdapter<Column, RecyclerView.ViewHolder>(SAVED_VIEW_CALLBACK) {

    companion object {
        /**
         * Two columns are the same item when their entry lists are equal. There is no key field.
         * Content sameness compares the whole Column.
         */
        val SAVED_VIEW_CALLBACK = object : DiffUtil.ItemCallback<Column>() {
            override fun areItemsTheSame(oldItem: Column, newItem: Column): Boolean {
                return oldItem.columns == newItem.columns
            }

            override fun areContentsTheSame(oldItem: Column, newItem: Column): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        = SavedViewColumnViewHolder(
            ListItemSavedViewColumnBinding.inflate(LayoutInflater.from(parent.context), parent, false), savedView, viewInterface)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val column = getItem(position)
        column?.let {
            if (holder is SavedViewColumnViewHolder) {
                holder.bind(column)
            }
        }
    }

    class SavedViewColumnViewHolder(
        val binding: ListItemSavedViewColumnBinding, val savedView: SavedView,
        private val viewInterface: SavedViewInterface) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(column: Column) {
            binding.column = column
            // The first entry holds the column header; the remaining entries are the rows
            val rowAdapter = SavedViewRowAdapter(column.columns[0].value, viewInterface, absoluteAdapterPosition)
            val cols = mutableListOf<Row>()
            // Copies entries from index 1 on. A column with only a header gives an empty cell
            // list.
            for ((j, _) in column.columns.withIndex()) {
                if (j > 0) {
                    cols.add(column.columns[j])
                }
            }
            // A new row adapter is built on every bind, so a recycled holder never keeps the
            // previous column's cells.
            rowAdapter.submitList(cols)
            binding.rowRecycler.adapter = rowAdapter
            binding.rowRecycler.isNestedScrollingEnabled = false
        }
    }
}
