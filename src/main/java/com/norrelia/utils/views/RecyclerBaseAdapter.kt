/*
 * Adapts a RecyclerView.Adapter to the BaseAdapter and Filterable contracts, so a list widget can
 * show views built by the wrapped adapter while filtering an OptionChoices list. View types, IDs,
 * the item count and the views themselves come from the wrapped adapter, but getItem reads items.
 * Filtering matches the constraint against tempItems, a fixed copy of the starting items.
 * Publishing then replaces the contents of items on the main thread and notifies observers. When
 * nothing matches and creation is true, items becomes a single entry built from the typed text.
 */
package com.norrelia.utils.views

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.binding.EffectsBindingAdapter
import com.norrelia.network.models.OptionChoices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

/**
 * BaseAdapter that wraps a RecyclerView.Adapter and filters its items.
 */

class RecyclerBaseAdapter<VH : RecyclerView.ViewHolder>(
    private val mAdapter: RecyclerView.Adapter<VH>,
    var items: ArrayList<OptionChoices>,
    creation: Boolean
) :
    BaseAdapter(), Filterable {
    private val suggestions: ArrayList<OptionChoices> =
        ArrayList<OptionChoices>()
    /**
     * Snapshot of items taken at construction; the filter always searches this copy, so clearing
     * items on publish never narrows later searches.
     */
    internal var tempItems: ArrayList<OptionChoices> = ArrayList<OptionChoices>(items)

    override fun getItemViewType(position: Int): Int {
        return mAdapter.getItemViewType(position)
    }

    override fun getCount(): Int {
        return mAdapter.itemCount
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return mAdapter.getItemId(position)
    }

    /**
     * Reuses the holder stored in the view tag when a recycled view arrives; creating a new holder
     * needs a non-null parent, and the holder is tagged so the next reuse can find it.
     */
    override fun getView(position: Int, cView: View?, parent: ViewGroup?): View {
        val holder = if (cView == null) {
            mAdapter.createViewHolder(parent!!, getItemViewType(position))
                .also { it.itemView.tag = it }
        } else {
            cView.tag as VH
        }

        mAdapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    override fun getFilter(): Filter {
        return newFilter
    }


    private val newFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            var filterResults = FilterResults()
            // A null constraint returns empty results with a count of zero.
            if (constraint != null) {
                suggestions.clear()
                Timber.e("tempItems: $tempItems")
                for (customer in tempItems) {
                    // Matching is a case-insensitive substring test on toString, so "TE" matches
                    // an item whose text contains "tea".
                    if (customer.toString().lowercase(Locale.ROOT)
                            .contains(constraint.toString().lowercase(Locale.ROOT))
                    ) {
                        // Rewrites the label on the stored item itself, so the change stays in
                        // tempItems for later passes.
                        customer.label = EffectsBindingAdapter.getTitle(customer.label)
                        suggestions.add(customer)
                    }
                }

                // Copies suggestions so the published list is not changed when the next filtering
                // pass clears suggestions.
                filterResults.values = ArrayList<OptionChoices>(suggestions)
                filterResults.count = suggestions.size
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.Main) {
                    val filterList: ArrayList<OptionChoices> =
                        results!!.values as? ArrayList<OptionChoices> ?: ArrayList()
                    if (results.count > 0) {
                        items.clear()
                        for (i in filterList) {
                            items.add(i)
                        }

                        notifyDataSetChanged()
                    } else if (creation) {
                        items.clear()
                        val values = constraint.toString().replace("Create", "").replace("\"", "")
                        items.add(OptionChoices("Create \"$values\"", values))
                        notifyDataSetChanged()
                        Timber.e("tempItems: $tempItems")
                    }
                }
            }

        }
    }

}
