/*
 * Fills one column of a saved view with its cell values. Each adapter belongs to one column and
 * passes that column's header string and index to every holder it creates. bind uses them to
 * choose the value's formatting and whether to show the offline marker. Taps on a cell that has a
 * response id go to SavedViewInterface.onViewClick.
 */
package com.norrelia.ui.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.Row
import com.norrelia.databinding.ListItemSavedViewRowBinding
import java.util.Date

class SavedViewRowAdapter(val header: String, private val viewInterface: SavedViewInterface, private val columnPosition: Int) :
    ListAdapter<Row, RecyclerView.ViewHolder>(SAVED_VIEW_CALLBACK) {

    companion object {
        val SAVED_VIEW_CALLBACK = object : DiffUtil.ItemCallback<Row>() {
            override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean {
                return oldItem.responseId == newItem.responseId
            }

            override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        = SavedViewRowViewHolder(ListItemSavedViewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            header, viewInterface, columnPosition)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val column = getItem(position)
        column?.let {
            if (holder is SavedViewRowViewHolder) {
                holder.bind(column)
            }
        }
    }

    class SavedViewRowViewHolder(val binding: ListItemSavedViewRowBinding, val header: String,
                                 private val viewInterface: SavedViewInterface, private val columnPosition: Int) : RecyclerView.ViewHolder(binding.root) {

        fun bind(row: Row) {
            binding.row = row
            when {
                // Only these two header values are treated as timestamps. The cell text must parse
                // as a Long, which Date takes as epoch milliseconds, or toLong throws
                // NumberFormatException.
                header == "CREATION_DATE" || header == "LAST_EDITED_ON" -> {
                    BindingAdapter.setTime(binding.title, Date(row.value.toLong()))
                }
                else -> {
                    binding.title.text = row.value
                }
            }
            binding.title.setOnClickListener {
                // Cells with a blank responseId are not reported, so the listener receives only
                // non-blank ids.
                if (row.responseId.isNotBlank()) {
                    viewInterface.onViewClick(row.responseId)
                }
            }

            // Shown only in the first column (index 0), for rows not yet inserted on the server.
            // Each unsynced row is marked once rather than in every column.
            binding.offline.visibility = if (!row.insertedOnServer && columnPosition == 0) View.VISIBLE else View.GONE
        }

    }
}
