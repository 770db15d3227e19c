/*
 * Shows a file-type survey item in the preview list. Each bind stores the item, hands it to the
 * layout's data binding, and builds a new FormFileInnerAdapter for the item's files in a nested
 * recycler. It then loads the item's web view through BindingAdapter. The holder is reused, so
 * bind runs again on the same views and must not stack up setup that was already done.
 */
package com.norrelia.ui.response.preview

import androidx.recyclerview.widget.RecyclerView

import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemPreviewFilesFieldBinding
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.adapters.FilePreviewInterface
import com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.NoAnimationItemAnimator
import com.norrelia.utils.RecyclerItemDecorator

class FilePreviewHolder(val binding: ListItemPreviewFilesFieldBinding,
                        private val previewInterface: FilePreviewInterface,
                        val newResponseListeners: NewResponseListeners) :
        RecyclerView.ViewHolder(binding.root) {
    private var surveyUiItem: SurveyUiItem? = null


    fun bind(item: SurveyUiItem) {
        this.surveyUiItem = item
        binding.item = item

        FormFileInnerAdapter(binding.root.context, item, previewInterface).also { adapter ->

            binding.recyclerViewFiles.run {
                // Replaced on every bind; the new inner adapter and list are swapped in with no
                // item animation.
                itemAnimator = NoAnimationItemAnimator()

                // Rows are recycled, so without this check each bind would add another 16dp
                // spacing decoration and the gaps would keep growing.
                if (binding.recyclerViewFiles.itemDecorationCount == 0) {
                    addItemDecoration(RecyclerItemDecorator(
                            GeneralUtils.convertDpToPixel(16F, binding.root.context).toInt(),
                            GeneralUtils.convertDpToPixel(16F, binding.root.context).toInt(),
                            2))
                }

                this.adapter = adapter
                // The inner list does no scrolling of its own, so scrolling goes to the outer
                // preview list.
                isNestedScrollingEnabled = false
            }

            // The list is submitted after the adapter is attached. Because the adapter is new, it
            // starts from empty and shows every file.
            adapter.submitList(item.files)
        }

        // The !! throws if the bound web view has no child or self with id webView.
        BindingAdapter.loadWebView(
                binding.webView.findViewById(R.id.webView)!!,
                item,
                newResponseListeners
        )
    }
}
