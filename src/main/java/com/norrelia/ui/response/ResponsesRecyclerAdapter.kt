/*
 * Shows paged survey responses as RecyclerView rows with circular avatars and supports a
 * multi-select mode. The adapter owns the selection, a list of adapter positions plus a LiveData
 * flag. Each view holder toggles entries through the adapter and listens to that list, so any
 * change redraws the selection state of every bound row. A long press starts selection, later taps
 * toggle rows, and deselecting the last selected row leaves the mode. Avatars come from the view
 * model's cache when present; otherwise they are fetched in the background, stored, and shown if
 * the holder still displays the same response.
 */
package com.norrelia.ui.response

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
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
import com.norrelia.data.model.DbAvatar
import com.norrelia.databinding.ListItemResponsesBinding
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.response.model.SurveyResponses
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.GeneralUtils.remapSelection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResponsesRecyclerAdapter(val context: Context, private val responseInterface: ResponseInterface,
                               private val viewModel: HomeViewModel, val lifecycleOwner: LifecycleOwner):
        PagedListAdapter<SurveyResponses, ResponsesRecyclerAdapter.ResponseViewHolder>(SURVEY_CALLBACK) {

    /**
     * One Glide request manager and one set of options are shared by all holders; the options
     * cache images on disk and crop each avatar to a circle.
     */
    private val mGlide: RequestManager = Glide.with(context)
    private val requestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(CircleCrop())

    /**
     * Selection is stored as adapter positions, not response identifiers. They are remapped when a
     * new list is committed.
     */
    val selectedItems = ObservableArrayList<Int>()
    /**
     * postValue delivers on the main thread later, so reading value right after enableSelection or
     * disableSelection can still return the previous state.
     */
    var isMultiSelectMode = MutableLiveData(false)

    /**
     * Returns null when no list has been submitted, or for a position whose item is not loaded
     * yet.
     */
    fun getItemAtPosition(position: Int) = currentList?.get(position)

    /**
     * Clearing the list notifies every bound holder through its callback, which hides their
     * checkboxes.
     */
    fun disableSelection() {
        selectedItems.clear()
        isMultiSelectMode.postValue(false)
    }

    fun enableSelection() {
        isMultiSelectMode.postValue(true)
    }

    fun addItemToSelection(position: Int) = selectedItems.add(position)
    fun removeItemFromSelection(position: Int) = selectedItems.remove(position)
    fun isItemSelected(position: Int) = selectedItems.contains(position)
    /**
     * True only when this position is the sole selected entry; the click handler uses it to leave
     * selection mode rather than keep an empty selection.
     */
    fun isLastSelectedItem(position: Int) = isItemSelected(position) && selectedItems.size == 1

    override fun onCurrentListChanged(previousList: PagedList<SurveyResponses>?, currentList: PagedList<SurveyResponses>?) =
        selectedItems.remapSelection(previousList, currentList)

    /**
     * Resolves each stored position against the current list in selection order and skips
     * positions whose item is not loaded, so the result can be shorter than selectedItems. For
     * example, selection [4, 1] with item 4 unloaded yields only item 1.
     */
    fun getAllSelected(): MutableList<SurveyResponses> {
        val selected = mutableListOf<SurveyResponses>()
        for (item in selectedItems) {
            getItem(item)?.let {
                selected.add(it)
            }
        }
        return selected
    }

    /**
     * The adapter itself is not passed here; each holder receives it later in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponseViewHolder {
        val binding = ListItemResponsesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResponseViewHolder(binding, context, mGlide, requestOptions, viewModel, responseInterface)
    }

    override fun onBindViewHolder(holder: ResponseViewHolder, position: Int) {
        // Reads the item at the `position` argument. A null item, not yet loaded, leaves the row
        // unbound.
        val item = getItem(position)
        item?.let { holder.bind(this, it) }
    }

    class ResponseViewHolder(val binding: ListItemResponsesBinding, val context: Context,
                             private val mGlide: RequestManager, private val requestOptions: RequestOptions,
                             private val viewModel: HomeViewModel, private val responseInterface: ResponseInterface)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind; the avatar coroutine compares against it by identity to tell whether
         * the holder has since been rebound.
         */
        lateinit var response: SurveyResponses
        private lateinit var adapter: ResponsesRecyclerAdapter

        fun bind(adapter: ResponsesRecyclerAdapter, response: SurveyResponses) {
            this.adapter = adapter
            this.response = response

            binding.response = response

            // Linear scan of the cached avatars, matching each key to the response's avatar
            // string.
            var imageFound = false
            for (entry in viewModel.avatars) {
                if (entry.key == response.avatar) {
                    loadImage(entry.value)
                    imageFound = true
                    break
                }
            }

            if (!imageFound) {
                // Shows the avatar string's own bytes until the fetch finishes; bytes Glide cannot
                // decode fall back to the person error drawable.
                loadImage(response.avatar.toByteArray())
                // Avatar not cached yet: fetch it off the main thread, cache it and show it
                CoroutineScope(Dispatchers.Main).launch{
                    val bitmap = withContext(Dispatchers.IO) {
                        GeneralUtils.getImageByteArray(response.avatar)
                    }
                    viewModel.storeImage(DbAvatar(response.avatar, bitmap))

                    // A recycled holder may show another response by now, so the result is loaded
                    // only on a match; the cache is updated either way.
                    if (this@ResponseViewHolder.response === response) loadImage(bitmap)
                }
            }

            itemView.setOnLongClickListener {
                // Selection starts only outside multi-select mode and while the case item has no
                // lockedAt value. Returning true consumes the press, so the click listener does
                // not also fire.
                if (adapter.isMultiSelectMode.value!! == false
                        && viewModel.caseItem.lockedAt == null) {
                    adapter.enableSelection()
                    setItemChecked(true)
                }

                true
            }

            itemView.setOnClickListener {
                if (adapter.isMultiSelectMode.value!!) {
                    // layoutPosition is read at click time, not at bind, so the toggle follows the
                    // row's current place in the layout.
                    if (adapter.isLastSelectedItem(layoutPosition)) {
                        adapter.disableSelection()
                        return@setOnClickListener
                    }
                    setItemChecked(!adapter.isItemSelected(layoutPosition))
                } else {
                    responseInterface.responseClick(response)
                }
            }

            // Each bind registers this holder's callback on the shared selection list, then draws
            // the current state once.
            adapter.selectedItems.addOnListChangedCallback(onSelectedItemsChanged)
            listChanged()
        }

        private fun listChanged() {
            // When this row's position is selected, the checkbox and background appear and the
            // document view is hidden.
            val mode = adapter.isItemSelected(layoutPosition)

            binding.checkbox.visibility = if (mode) View.VISIBLE else View.GONE
            binding.background.visibility = if (mode) View.VISIBLE else View.GONE

            // INVISIBLE keeps the view's space, so the layout doesn't shift
            binding.document.visibility = if (mode) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Every kind of change redraws this row, even when it touches other positions, because any
         * of them can change whether this row's position is selected.
         */
        private val onSelectedItemsChanged = object : ObservableList.OnListChangedCallback<ObservableList<Int>>() {
            override fun onChanged(sender: ObservableList<Int>?) { listChanged() }
            override fun onItemRangeRemoved(sender: ObservableList<Int>?, positionStart: Int, itemCount: Int) {listChanged()}
            override fun onItemRangeMoved(sender: ObservableList<Int>?, fromPosition: Int, toPosition: Int, itemCount: Int) {listChanged()}
            override fun onItemRangeInserted(sender: ObservableList<Int>?, positionStart: Int, itemCount: Int) {listChanged()}
            override fun onItemRangeChanged(sender: ObservableList<Int>?, positionStart: Int, itemCount: Int) {listChanged()}
        }

        /**
         * The interface is notified only after the selection list has changed, so the host sees
         * the updated selection.
         */
        private fun setItemChecked(checked: Boolean) {
            val position = layoutPosition
            if (checked) adapter.addItemToSelection(position)
            else adapter.removeItemFromSelection(position)

            responseInterface.responseMultiSelection()
        }

        /**
         * Each load uses the shared options (circle crop, disk caching), and a progress drawable
         * shows while it loads.
         */
        private fun loadImage(imageBytes: ByteArray) {
            mGlide.load(imageBytes)
                .apply(requestOptions)
                .error(R.drawable.ic_baseline_person)
                .placeholder(GeneralUtils.getProgressDrawable(context))
                .into(binding.avatar)
        }
    }

    companion object {
        val SURVEY_CALLBACK = object : DiffUtil.ItemCallback<SurveyResponses>() {
            // Matching by identifier lets an edited response animate as a change rather than as a
            // removal plus an insert.
            override fun areItemsTheSame(oldItem: SurveyResponses, newItem: SurveyResponses): Boolean {
                return oldItem.identifier == newItem.identifier
            }

            override fun areContentsTheSame(oldItem: SurveyResponses, newItem: SurveyResponses): Boolean {
                // Contents count as changed when the objects are unequal or when any server
                // timestamp, the status or the lock time differs; any difference rebinds the row.
                return oldItem == newItem &&
                        oldItem.insertedOnServer == newItem.insertedOnServer &&
                        oldItem.updatedOnServer == newItem.updatedOnServer &&
                        oldItem.status == newItem.status &&
                        oldItem.lockedAt == newItem.lockedAt
            }
        }
    }

    /**
     * responseClick handles taps outside selection mode; responseMultiSelection runs after each
     * add or remove made through setItemChecked.
     */
    interface ResponseInterface {
        fun responseClick(response: SurveyResponses)
        fun responseMultiSelection()
    }
}
