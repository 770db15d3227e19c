/*
 * Shows a paged list of cases with circle-cropped creator avatars and a multi-select mode that a
 * long press starts. Selection is one shared observable list of adapter positions. Every bound
 * view holder registers a callback on it and redraws its checkbox, highlight and avatar whenever
 * that list changes. A plain tap sends the case to CasesInterface.caseClick. In multi-select mode
 * a tap toggles that position and reports through caseMultiSelection. Whenever a new paged list is
 * committed, the stored positions are passed to remapSelection together with the old and new
 * lists.
 */
package com.norrelia.ui.cases

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.databinding.ListItemCasesBinding
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.GeneralUtils.remapSelection

class CasesRecyclerAdapter(
    val context: Context, private val caseInterface: CasesInterface
) : PagedListAdapter<CaseItem, CasesRecyclerAdapter.CaseViewHolder>(CASES_CALLBACK) {

    /**
     * A single Glide manager and a single option set are shared by all holders;
     * DiskCacheStrategy.ALL keeps both source and transformed images on disk.
     */
    private val mGlide: RequestManager = Glide.with(context)
    private val requestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(CircleCrop())

    /**
     * Selection is kept as adapter positions, not as case items. They are remapped when a new list
     * is committed.
     */
    val selectedItems: ObservableArrayList<Int> = ObservableArrayList()
    /**
     * Starts as false, so the click handlers can read value with !!; postValue applies changes
     * later on the main thread, not during the call.
     */
    var isMultiSelectMode: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CaseViewHolder {
        val binding = ListItemCasesBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return CaseViewHolder(binding, context, caseInterface, mGlide, requestOptions)
    }

    override fun onBindViewHolder(holder: CaseViewHolder, position: Int) {
        // Uses the `position` argument; null placeholder items are left unbound.
        val item = getItem(position)
        if (item != null)
            holder.bind(this, item)
    }

    /**
     * Returns null when no list has been submitted, and the paged list gives null for a
     * placeholder position.
     */
    fun getItemAtPosition(position: Int): CaseItem? {
        return currentList?.get(position)
    }

    fun disableSelection() {
        // The selection is emptied before the mode flag is posted, so holders redraw as unchecked
        // at once.
        selectedItems.clear()
        isMultiSelectMode.postValue(false)
    }

    fun enableSelection() {
        isMultiSelectMode.postValue(true)
    }

    fun addItemToSelection(position: Int): Boolean {
        return selectedItems.add(position)
    }

    fun removeItemFromSelection(position: Int): Boolean {
        return selectedItems.remove(position)
    }

    fun isItemSelected(position: Int): Boolean {
        return selectedItems.contains(position)
    }

    fun setSelectedItems() {

    }

    fun isLastSelectedItem(position: Int): Boolean {
        // True only for the sole remaining selection: with selectedItems [4], position 4 gives
        // true and position 7 gives false.
        return isItemSelected(position) && selectedItems.size == 1
    }

    /**
     * Called on each commit with both lists, so the position-based selection can be adjusted to
     * the new list.
     */
    override fun onCurrentListChanged(previousList: PagedList<CaseItem>?, currentList: PagedList<CaseItem>?) =
        selectedItems.remapSelection(previousList, currentList)

    // Entries of -1 are skipped
    fun getAllSelected(): MutableList<CaseItem> {
        // Placeholder positions with a null item are skipped too, so the result can be shorter
        // than selectedItems; it keeps the order in which items were selected.
        val caseItemList = mutableListOf<CaseItem>()
        selectedItems.forEach {
            if (it != -1)
                getItem(it)?.let { caseItem -> caseItemList.add(caseItem) }
        }
        return caseItemList
    }

    class CaseViewHolder(
        val binding: ListItemCasesBinding, val context: Context,
        private val caseInterface: CasesInterface, private val mGlide: RequestManager,
        private val requestOptions: RequestOptions
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var adapter: CasesRecyclerAdapter
        lateinit var caseItem: CaseItem

        fun bind(adapter: CasesRecyclerAdapter, caseItem: CaseItem) {
            this.adapter = adapter
            this.caseItem = caseItem
            binding.item = caseItem

            loadImage(caseItem.creatorAvatar)

            // A long press only starts multi-select and checks this row; during multi-select it
            // does nothing, and returning true marks the long press as handled.
            itemView.setOnLongClickListener {
                val multiSelect = adapter.isMultiSelectMode.value!!
                if (!multiSelect) {
                    adapter.enableSelection()
                    setItemChecked(true)
                }
                return@setOnLongClickListener true
            }

            itemView.setOnClickListener {
                val multiSelect = adapter.isMultiSelectMode.value!!
                if (multiSelect) {
                    // Tapping the only checked row leaves multi-select entirely instead of staying
                    // in that mode with nothing selected.
                    if (adapter.isLastSelectedItem(layoutPosition)) {
                        adapter.disableSelection()
                        return@setOnClickListener
                    }

                    val isSelected = adapter.isItemSelected(layoutPosition)
                    setItemChecked(!isSelected)
                } else {
                    caseInterface.caseClick(caseItem)
                }
            }

            // Every holder listens to the same list, so one selection change redraws all bound
            // holders; listChanged then shows the state for the position just bound.
            adapter.selectedItems.addOnListChangedCallback(onSelectedItemsChanged)
            listChanged()
        }

        private val onSelectedItemsChanged =
            object : ObservableList.OnListChangedCallback<ObservableList<Int>>() {
                override fun onChanged(sender: ObservableList<Int>) = listChanged()
                override fun onItemRangeChanged(
                    sender: ObservableList<Int>, positionStart: Int,
                    itemCount: Int
                ) {
                    listChanged()
                }
                override fun onItemRangeInserted(
                    sender: ObservableList<Int>, positionStart: Int, itemCount:
                    Int
                ) {
                    listChanged()
                }
                override fun onItemRangeMoved(
                    sender: ObservableList<Int>, fromPosition: Int, toPosition: Int,
                    itemCount: Int
                ) {
                    listChanged()
                }
                override fun onItemRangeRemoved(
                    sender: ObservableList<Int>, positionStart: Int, itemCount:
                    Int
                ) {
                    listChanged()
                }
            }

        private fun listChanged() {
            // Reads layoutPosition when the change arrives, so the row reflects the position it
            // now shows, not a particular case.
            val isCurrentChecked = adapter.isItemSelected(layoutPosition)
            binding.checkbox.visibility = if (isCurrentChecked) View.VISIBLE else View.GONE
            binding.background.visibility = if (isCurrentChecked) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the avatar's space while the checkbox is shown.
            binding.avatar.visibility = if (isCurrentChecked) View.INVISIBLE else View.VISIBLE
        }

        fun setItemChecked(isChecked: Boolean) {
            if (isChecked) adapter.addItemToSelection(layoutPosition)
            else adapter.removeItemFromSelection(layoutPosition)

            // Called after the list has been updated, so the interface sees the new selection.
            caseInterface.caseMultiSelection()
        }

        private fun loadImage(url: String) {
            val img =
                mGlide.load(url).apply(requestOptions).error(R.drawable.ic_baseline_person)
                    .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
            img.into(binding.creatorAvatar)
        }
    }

    companion object {
        val CASES_CALLBACK = object : DiffUtil.ItemCallback<CaseItem>() {
            override fun areItemsTheSame(oldItem: CaseItem, newItem: CaseItem): Boolean {
                // Identity is uri together with lockedAt, so a case whose lockedAt changes is
                // diffed as one item removed and a new one inserted, not as a changed item.
                return oldItem.uri == newItem.uri && oldItem.lockedAt == newItem.lockedAt
            }

            override fun areContentsTheSame(oldItem: CaseItem, newItem: CaseItem): Boolean {
                // Relies on CaseItem's equals to decide whether an existing row must be rebound.
                return oldItem == newItem
            }
        }
    }

    interface CasesInterface {
        fun caseClick(caseItem: CaseItem)
        fun caseMultiSelection()
    }

}
