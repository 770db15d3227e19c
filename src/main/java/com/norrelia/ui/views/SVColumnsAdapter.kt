/*
 * Shows SVColumn entries in a RecyclerView, one data-bound row per column. New lists arrive
 * through submitList, and CALLBACK lets ListAdapter work out which rows changed between lists.
 */
package com.norrelia.ui.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.data.model.SVColumn
import com.norrelia.databinding.ListItemSvColumnBinding

class SVColumnsAdapter : ListAdapter<SVColumn, RecyclerView.ViewHolder>(CALLBACK) {

    companion object {
        val CALLBACK: DiffUtil.ItemCallback<SVColumn> =
            object : DiffUtil.ItemCallback<SVColumn>() {

                override fun areItemsTheSame(
                    oldItem: SVColumn,
                    newItem: SVColumn
                ): Boolean {
                    // Identity includes isEnable, so flipping a column's switch counts as removing
                    // one item and adding another, not as updating a row.
                    return oldItem.label == newItem.label && oldItem.isEnable == newItem.isEnable
                }

                override fun areContentsTheSame(
                    oldItem: SVColumn,
                    newItem: SVColumn
                ): Boolean = oldItem == newItem
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ListItemSvColumnBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return SVColumnViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds SVColumnViewHolder.
        val viewHolder = holder as SVColumnViewHolder
        val item = getItem(position)
        viewHolder.bind(item)
    }

    class SVColumnViewHolder(val binding: ListItemSvColumnBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(column: SVColumn) {
            // Sets the row layout's data-binding variable, which the row displays from.
            binding.column = column
        }
    }
}
