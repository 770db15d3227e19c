/*
 * Shows a saved view's header titles as a list of Row items. It reuses SavedViewRowAdapter's
 * DiffUtil callback, so headers are matched by responseId and compared by full equality. Each
 * holder only binds the Row to its layout.
 */
package com.norrelia.ui.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.data.model.Row
import com.norrelia.databinding.ListItemSavedViewHeaderBinding

class SavedViewHeaderAdapter :
    ListAdapter<Row, RecyclerView.ViewHolder>(SavedViewRowAdapter.SAVED_VIEW_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = SavedViewHeaderViewHolder(ListItemSavedViewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val column = getItem(position)
        column?.let {
            if (holder is SavedViewHeaderViewHolder) {
                holder.bind(column)
            }
        }
    }

    class SavedViewHeaderViewHolder(
        val binding: ListItemSavedViewHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: Row) {
            binding.row = row
            binding.title.setOnClickListener { }
        }
    }
}
