/*
 * Shows the row of filter buttons for a saved view and colours each button by whether the current
 * SavedView already uses that setting. The list items are SViewFilter entries diffed by id. The
 * highlight state comes from a separate savedView property that setView replaces.
 * SVFilterViewHolder is an inner class so that bind can read that property, and each click goes to
 * svInterface.filterClick with the tapped filter.
 */
package com.norrelia.ui.views

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.ListItemFilterButtonBinding

class SavedViewFiltersAdapter(val svInterface: SVButtonInterface) :
    ListAdapter<SViewFilter, RecyclerView.ViewHolder>(SAVED_VIEW_CALLBACK) {

    companion object {
        val SAVED_VIEW_CALLBACK = object : DiffUtil.ItemCallback<SViewFilter>() {
            override fun areItemsTheSame(oldItem: SViewFilter, newItem: SViewFilter): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SViewFilter, newItem: SViewFilter): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Holds a default-constructed SavedView until setView supplies the real one. Every bind reads
     * it.
     */
    var savedView: SavedView = SavedView()

    fun setView(view: SavedView) {
        savedView = view
        // A full refresh is needed because the highlight depends on savedView, which DiffUtil
        // never sees. Submitting the same filter list again would leave the button colours as they
        // were.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = SVFilterViewHolder(ListItemFilterButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false), svInterface)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only SVFilterViewHolder instances.
        val filterButtonHolder = holder as SVFilterViewHolder
        val filter = getItem(position)
        filterButtonHolder.bind(filter)
    }

    inner class SVFilterViewHolder(val binding: ListItemFilterButtonBinding, val svInterface: SVButtonInterface) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(filter: SViewFilter) {
            binding.filter = filter
            binding.button.setOnClickListener { svInterface.filterClick(filter) }
            val filterImage =
                ResourcesCompat.getDrawable(binding.root.context.resources, filter.filterImage, null)
            // The filter id picks the check. Id 0 is highlighted when any condition exists, id 1
            // when any sorting entry exists, and id 2 by counting enabled columns. Any other id,
            // or 0 or 1 with nothing set, gets the plain style.
            when {
                (filter.id == 0 && savedView.viewFilters.conditions.size > 0) -> positiveButton(filterImage)
                (filter.id == 1 && savedView.sorting.size > 0) -> positiveButton(filterImage)
                (filter.id == 2) -> {
                    // Counts enabled entries across both column groups. For example, one true
                    // metadata column and no true survey columns gives 1 and highlights the
                    // button. All false gives 0.
                    var count = 0
                    for (it in savedView.columns.metadataColumns) {
                        if (it.value) count++
                    }
                    for (it in savedView.columns.surveyColumns) {
                        if (it.value) count++
                    }
                    if (count > 0) positiveButton(filterImage) else negativeButton(filterImage)
                }
                else -> {
                    negativeButton(filterImage)
                }
            }
            // The drawable is attached after positiveButton or negativeButton has tinted it, so
            // the icon matches the text colour.
            binding.button.setCompoundDrawablesWithIntrinsicBounds(
                filterImage, null, null, null
            )
        }
        /**
         * Highlighted style: blue background, with white text and icon.
         */
        fun positiveButton(filterImage: Drawable?) {
            binding.button.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorElectricBlue
                )
            )
            binding.button.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorWhite
                )
            )
            filterImage?.setTint(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorWhite
                )
            )
        }
        /**
         * Plain style, the inverse of positiveButton: white background, with black text and icon.
         */
        private fun negativeButton(filterImage: Drawable?) {
            binding.button.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorWhite
                )
            )
            binding.button.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorBlack
                )
            )
            filterImage?.setTint(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorBlack
                )
            )
        }
    }
}
