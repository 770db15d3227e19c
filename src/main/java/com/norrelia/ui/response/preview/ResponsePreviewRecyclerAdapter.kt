/*
 * A ListAdapter for the response preview that turns each SurveyUiItem's type string into a view
 * type number and a matching holder. getItemViewType picks the number, onCreateViewHolder builds
 * the holder for it, and onBindViewHolder casts the holder back by the same number. All three must
 * agree, or a cast fails. Rows are diffed by identifier, and a row is rebound when the item or its
 * value changes.
 */
package com.norrelia.ui.response.preview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemPreviewFieldBinding
import com.norrelia.databinding.ListItemPreviewFilesFieldBinding
import com.norrelia.databinding.ListItemSignaturePreviewBinding
import com.norrelia.databinding.ListItemSliderPreviewBinding
import com.norrelia.databinding.ListItemTitleFieldBinding
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.adapters.FilePreviewInterface
import com.norrelia.ui.response.newform.viewholders.SliderPreviewViewHolder
import com.norrelia.ui.response.newform.viewholders.TitleFieldViewHolder

class ResponsePreviewRecyclerAdapter(
        private val previewInterface: FilePreviewInterface,
        private val newResponseInterface: NewResponseListeners
) :
        ListAdapter<SurveyUiItem, RecyclerView.ViewHolder>(UI_ITEM_DIFF_CALLBACK) {


    /**
     * Type 5 has no case here. It falls to else, as does any number this method does not know, and
     * gets a TitleFieldViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 covers every type string not listed in getItemViewType, including Location
            // and Date, which PreviewViewHolder formats.
            0 -> PreviewViewHolder(
                    ListItemPreviewFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    newResponseInterface
            )
            8 -> FilePreviewHolder(
                    ListItemPreviewFilesFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    previewInterface,
                    newResponseInterface
            )
            11 -> SliderPreviewViewHolder(
                    ListItemSliderPreviewBinding.inflate(
                            LayoutInflater.from(
                                    parent.context
                            ), parent, false
                    ),
                    newResponseInterface
            )
            13 -> SignaturePreviewViewHolder(
                    ListItemSignaturePreviewBinding.inflate(
                            LayoutInflater.from(
                                    parent.context
                            ), parent, false
                    ),
                    newResponseInterface
            )
            else -> TitleFieldViewHolder(
                    ListItemTitleFieldBinding.inflate(
                            LayoutInflater.from(
                                    parent.context
                            ), parent, false
                    ),
                    newResponseInterface
            )
        }
    }

    /**
     * Each number that getItemViewType can return (0, 5, 8, 11, 13) has a branch here, so every
     * row is bound. A number with no branch would leave the holder showing old content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            5 -> {
                (holder as TitleFieldViewHolder).bind(item)
            }
            0 -> {
                (holder as PreviewViewHolder).bind(getItem(position))
            }
            8 -> {
                (holder as FilePreviewHolder).bind(item)
            }
            11 -> {
                (holder as SliderPreviewViewHolder).bind(item)
            }
            13 -> {
                (holder as SignaturePreviewViewHolder).bind(item)
            }
        }
    }

    /**
     * Matching is exact and case-sensitive. "title", for example, is not "Title", so it falls to 0
     * and the general preview holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            "Title" -> {
                5
            }
            "File" -> {
                8
            }
            "Slider" -> {
                11
            }
            "Signature" -> {

                13
            }
            else -> {
                0
            }
        }
    }

    companion object {

        /**
         * Shared by every instance of this adapter through the ListAdapter constructor.
         */
        val UI_ITEM_DIFF_CALLBACK: DiffUtil.ItemCallback<SurveyUiItem> = object : DiffUtil.ItemCallback<SurveyUiItem>() {
            override fun areItemsTheSame(oldItem: SurveyUiItem, newItem: SurveyUiItem): Boolean {
                // Rows with the same identifier count as the same row, so DiffUtil treats a change
                // of identifier as a remove and an insert.
                return oldItem.identifier == newItem.identifier
            }

            override fun areContentsTheSame(oldItem: SurveyUiItem, newItem: SurveyUiItem): Boolean {
                // The contents match only when the items are equal and their values are also
                // equal. Any difference makes DiffUtil rebind that row.
                return (oldItem == newItem
                        && oldItem.value == newItem.value)
            }
        }
    }
}
