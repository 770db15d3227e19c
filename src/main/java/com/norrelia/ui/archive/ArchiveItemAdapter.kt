/*
 * Shows archived entries in a RecyclerView, each either a response row or a case row with a
 * circular avatar, and tracks a multi-selection of rows. The adapter chooses a holder type by
 * whether an entry carries a response. Each holder binds its row, loads the avatar through the
 * shared Glide request manager and options, and sends clicks either to the host interface or into
 * the selection. Selection lives in the adapter as an observable list of positions plus a
 * multi-select flag. Holders change it through the adapter's add, remove, enable and disable
 * methods, and redraw through a list callback that is registered only while the row is attached. A
 * long click starts selection mode, and clicking the only selected row ends it.
 */
package com.norrelia.ui.archive

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.norrelia.R
import com.norrelia.data.model.DbAvatar
import com.norrelia.data.model.ResponseAndCase
import com.norrelia.databinding.ListItemCasesBinding
import com.norrelia.databinding.ListItemResponsesBinding
import com.norrelia.ui.HomeViewModel
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.GeneralUtils.remapSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArchiveItemAdapter(context: Context, private val viewModel: HomeViewModel,
    private val archiveItemInterface: ArchiveItemInterface):
    ListAdapter<ResponseAndCase, RecyclerView.ViewHolder>(CALLBACK) {

    /**
     * Glide request manager for this context, handed to every holder so all avatar loads go
     * through one instance.
     */
    private val mGlide: RequestManager = Glide.with(context)
    /**
     * Shared by every holder: it caches both source and transformed images on disk and crops
     * avatars to a circle.
     */
    private val requestOptions: RequestOptions
    /**
     * Holds adapter positions, not items. They are remapped when a new list is committed, and
     * getAllSelected() maps them back through getItem().
     */
    val selectedItems = ObservableArrayList<Int>()
    /**
     * The click handlers read this with !!, so it must stay non-null. It is set through postValue,
     * so a change lands on the main thread later, not at once.
     */
    var isMultiSelectMode: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CircleCrop())
    }

    companion object {
        /**
         * Both callbacks compare the case and the response by equals. An entry counts as the same
         * item only when both parts are equal, so an edited entry shows up as a removal plus an
         * insertion rather than a content change.
         */
        val CALLBACK: DiffUtil.ItemCallback<ResponseAndCase> = object: DiffUtil.ItemCallback<ResponseAndCase>() {
            override fun areItemsTheSame(oldItem: ResponseAndCase, newItem: ResponseAndCase): Boolean {
                return oldItem.caseItem == newItem.caseItem && oldItem.response == newItem.response
            }

            override fun areContentsTheSame(oldItem: ResponseAndCase, newItem: ResponseAndCase): Boolean {
                return oldItem.caseItem == newItem.caseItem && oldItem.response == newItem.response
            }
        }

        const val ITEM_TYPE_RESPONSE = 0
        const val ITEM_TYPE_CASE = 1
    }

    /**
     * Any view type other than the response type gets a case row. The response holder also gets
     * the view model for its avatar cache.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_RESPONSE) {
            val binding = ListItemResponsesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ResponseViewHolder(binding, viewModel, mGlide, requestOptions, archiveItemInterface)
        } else {
            val binding = ListItemCasesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CaseViewHolder(binding, mGlide, requestOptions, archiveItemInterface)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the entry at the holder's current adapter position, while the view type below is
        // taken from the position argument.
        val item = getItem(holder.absoluteAdapterPosition)
        if (item != null) {
            when (getItemViewType(position)) {
                ITEM_TYPE_RESPONSE -> (holder as ResponseViewHolder).bind(this, item)
                ITEM_TYPE_CASE -> (holder as CaseViewHolder).bind(this, item)
            }
        }
    }

    /**
     * An entry with a non-null response is a response row. Everything else, including an entry
     * whose case is also null, is a case row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).response != null) ITEM_TYPE_RESPONSE else ITEM_TYPE_CASE
    }

    class ResponseViewHolder(val binding: ListItemResponsesBinding, private val viewModel: HomeViewModel,
        private val mGlide: RequestManager, private val requestOptions: RequestOptions,
        private val archiveItemInterface: ArchiveItemInterface): RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned in bind and read by the click handlers and the selection callbacks.
         */
        private lateinit var adapter: ArchiveItemAdapter
        /**
         * Background avatar download for the current binding. It is cancelled at the start of the
         * next bind, so a download for an earlier entry can't paint a recycled row.
         */
        private var avatarJob: Job? = null
        /**
         * Every change to the selection, whatever its range, leads to the same full refresh of
         * this row's selected state.
         */
        private val onSelectedItemsChanged = object : ObservableList.OnListChangedCallback<ObservableList<Int>>() {
            override fun onChanged(sender: ObservableList<Int>) {
                listChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<Int>, positionStart: Int, itemCount: Int) {
                listChanged()
            }

            override fun onItemRangeInserted(sender: ObservableList<Int>, positionStart: Int, itemCount: Int) {
                listChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<Int>, fromPosition: Int, toPosition: Int,
                itemCount: Int) {
                listChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<Int>, positionStart: Int, itemCount: Int) {
                listChanged()
            }

        }

        init {
            // The selection is passed as a lambda because adapter is still unset here. It is read
            // only when the row attaches, which happens after bind.
            followSelection(itemView, { adapter.selectedItems }, onSelectedItemsChanged, ::listChanged)
        }

        fun bind(adapter: ArchiveItemAdapter, item: ResponseAndCase) {
            this.adapter = adapter
            avatarJob?.cancel()
            binding.response = item.response
            item.response?.let { response ->
                var avatarExists = false
                // Looks for the response's avatar key among the view model's cached avatars and
                // loads the cached bytes when one matches.
                viewModel.avatars.forEach { entry ->
                    if (entry.key == response.avatar) {
                        loadImage(entry.value)
                        avatarExists = true
                        return@forEach
                    }
                }
                if (!avatarExists) {
                    // When nothing is cached, it first shows the avatar string's own bytes. It
                    // then downloads the image on the IO dispatcher, stores it in the view model
                    // and loads it again on the main thread.
                    var avatarImage = response.avatar.toByteArray()
                    val url = response.avatar
                    loadImage(avatarImage)
                    // Download the avatar in the background, cache it and show it
                    avatarJob = CoroutineScope(Dispatchers.Main).launch {
                        avatarImage = withContext(Dispatchers.IO) {
                            (GeneralUtils.getImageByteArray(url))
                        }
                        viewModel.storeImage(DbAvatar(url, avatarImage))
                        loadImage(avatarImage)
                    }
                }
            }

            // A long click outside selection mode turns the mode on and selects this row. In
            // selection mode it does nothing, and in both cases it returns true, so the long click
            // is consumed.
            itemView.setOnLongClickListener {
                if (!adapter.isMultiSelectMode.value!!) {
                    adapter.enableSelection()
                    setItemChecked(true)
                }
                true
            }

            itemView.setOnClickListener {
                if (adapter.isMultiSelectMode.value!!) {
                    // In selection mode a click toggles this row, except that clicking the only
                    // selected row clears the selection and leaves the mode. Example: with [3]
                    // selected, clicking row 3 disables selection; with [3, 5], it just removes 3.
                    if (adapter.isLastSelectedItem(layoutPosition))
                        adapter.disableSelection()
                    else
                        setItemChecked(!adapter.isItemSelected(layoutPosition))
                } else {
                    // Outside selection mode, the click hands the whole entry to the host.
                    archiveItemInterface.archiveClick(item)
                }
            }

            // Selection changes of any kind refresh this row while it is attached. listChanged()
            // applies the current state immediately for the newly bound position.
            listChanged()
        }

        /**
         * Glide shows a progress drawable while loading and the default person icon if the bytes
         * can't be loaded.
         */
        private fun loadImage(bytes: ByteArray) {
            mGlide.load(bytes)
                .apply(requestOptions)
                .error(R.drawable.ic_baseline_person)
                .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                .into(binding.avatar)
        }

        /**
         * Selected rows show the check mark and highlight. The document icon goes INVISIBLE rather
         * than GONE, so the row keeps its layout size.
         */
        private fun listChanged() {
            val isSelected = adapter.isItemSelected(layoutPosition)
            binding.let {
                it.checkbox.visibility = if (isSelected) View.VISIBLE else View.GONE
                it.background.visibility = if (isSelected) View.VISIBLE else View.GONE
                it.document.visibility = if (isSelected) View.INVISIBLE else View.VISIBLE
            }
        }

        /**
         * Selection is keyed by layoutPosition. The host is notified after every single-row
         * change, but disableSelection does not call it.
         */
        private fun setItemChecked(isChecked: Boolean) {
            if (isChecked)
                adapter.addItemToSelection(layoutPosition)
            else
                adapter.removeItemFromSelection(layoutPosition)

            archiveItemInterface.archiveMultiSelection()
        }

    }

    /**
     * Case rows follow the same selection and click rules as response rows. They differ in loading
     * the creator avatar straight from a URL and hiding the avatar instead of the document icon
     * when selected.
     */
    class CaseViewHolder(val binding: ListItemCasesBinding, private val mGlide: RequestManager,
        private val requestOptions: RequestOptions, private val archiveItemInterface: ArchiveItemInterface):
        RecyclerView.ViewHolder(binding.root) {

        private lateinit var adapter: ArchiveItemAdapter
        private val onSelectedItemsChanged = object : ObservableList.OnListChangedCallback<ObservableList<Int>>() {
            override fun onChanged(sender: ObservableList<Int>) {
                listChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<Int>, positionStart: Int, itemCount: Int) {
                listChanged()
            }

            override fun onItemRangeInserted(sender: ObservableList<Int>, positionStart: Int, itemCount: Int) {
                listChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<Int>, fromPosition: Int, toPosition: Int,
                itemCount: Int) {
                listChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<Int>, positionStart: Int, itemCount: Int) {
                listChanged()
            }

        }

        init {
            followSelection(itemView, { adapter.selectedItems }, onSelectedItemsChanged, ::listChanged)
        }

        fun bind(adapter: ArchiveItemAdapter, item: ResponseAndCase) {
            this.adapter = adapter
            binding.item = item.caseItem
            // A null case or avatar URL passes null to Glide, which ends in the error icon.
            loadImage(item.caseItem?.creatorAvatar)
            itemView.setOnLongClickListener {
                if (!adapter.isMultiSelectMode.value!!) {
                    adapter.enableSelection()
                    setItemChecked(true)
                }
                true
            }

            itemView.setOnClickListener {
                if (adapter.isMultiSelectMode.value!!) {
                    if (adapter.isLastSelectedItem(layoutPosition))
                        adapter.disableSelection()
                    else
                        setItemChecked(!adapter.isItemSelected(layoutPosition))
                } else {
                    archiveItemInterface.archiveClick(item)
                }
            }

            listChanged()
        }

        private fun loadImage(url: String?) {
            mGlide.load(url)
                .apply(requestOptions)
                .error(R.drawable.ic_baseline_person)
                .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                .into(binding.creatorAvatar)
        }

        private fun listChanged() {
            val isSelected = adapter.isItemSelected(layoutPosition)
            binding.let {
                it.checkbox.visibility = if (isSelected) View.VISIBLE else View.GONE
                it.background.visibility = if (isSelected) View.VISIBLE else View.GONE
                it.avatar.visibility = if (isSelected) View.INVISIBLE else View.VISIBLE
            }
        }

        private fun setItemChecked(isChecked: Boolean) {
            if (isChecked)
                adapter.addItemToSelection(layoutPosition)
            else
                adapter.removeItemFromSelection(layoutPosition)

            archiveItemInterface.archiveMultiSelection()
        }
    }

    /**
     * Reads currentList directly, so an out-of-range position throws rather than returning null.
     */
    fun getItemAtPosition(position: Int) = currentList[position]

    fun disableSelection() {
        // Clearing the positions notifies attached rows at once, while the mode flag turns off
        // only when the posted value is delivered.
        selectedItems.clear()
        isMultiSelectMode.postValue(false)
    }

    fun enableSelection() {
        isMultiSelectMode.postValue(true)
    }

    /**
     * Returns true, as list add does. Duplicates are not filtered here.
     */
    fun addItemToSelection(position: Int): Boolean {
        return selectedItems.add(position)
    }

    fun removeItemFromSelection(position: Int): Boolean {
        // With an Int list, Kotlin resolves remove to removal by value, so this removes the
        // position number, not the element at that index. Example: with [5, 2], remove(2) leaves
        // [5].
        return selectedItems.remove(position)
    }

    fun isItemSelected(position: Int): Boolean {
        return selectedItems.contains(position)
    }

    /**
     * True only when the selection is exactly this one position.
     */
    fun isLastSelectedItem(position: Int): Boolean {
        return isItemSelected(position) && selectedItems.size == 1
    }

    /**
     * ListAdapter calls this after each commit, passing the lists from before and after it.
     */
    override fun onCurrentListChanged(previousList: MutableList<ResponseAndCase>,
        currentList: MutableList<ResponseAndCase>) = selectedItems.remapSelection(previousList, currentList)

    /**
     * The result follows the order in which rows were selected, not list order, and each position
     * is resolved against the current list.
     */
    fun getAllSelected(): List<ResponseAndCase> {
        val selectedList = mutableListOf<ResponseAndCase>()
        selectedItems.forEach { position ->
            getItem(position)?.let { selectedList.add(it) }
        }
        return selectedList
    }

    /**
     * archiveClick gets the entry on a normal click. archiveMultiSelection is called after each
     * single-row toggle.
     */
    interface ArchiveItemInterface {
        fun archiveClick(item: ResponseAndCase)
        fun archiveMultiSelection()
    }

}

/** Registers [callback] on the selection while [itemView] is attached, so selection updates reach a row only then. */
private fun followSelection(itemView: View, selection: () -> ObservableList<Int>,
    callback: ObservableList.OnListChangedCallback<ObservableList<Int>>, refresh: () -> Unit) =
    itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Registering on attach and refreshing at once brings a row that was off-screen during
            // selection changes in step with the current state.
            selection().addOnListChangedCallback(callback)
            refresh()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Removing on detach keeps the selection list from holding callbacks of rows that are
            // no longer shown.
            selection().removeOnListChangedCallback(callback)
        }
    })
