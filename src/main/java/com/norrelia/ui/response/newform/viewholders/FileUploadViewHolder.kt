/*
 * Shows a file-upload answer: camera and library buttons, a grid of the item's attached files, and
 * a notice when storage quota is used up. bind compares the organization's used storage with the
 * plan's limit. When the limit is reached it disables both buttons and greys their icons. It then
 * attaches a fresh FormFileInnerAdapter, fills it with item.files and loads the web view.
 * openPicker forwards the chosen FileMode with the bound item, so it needs bind to have run.
 */
package com.norrelia.ui.response.newform.viewholders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemFileUploadBinding
import com.norrelia.network.models.Quotas
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.adapters.FilePreviewInterface
import com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.NoAnimationItemAnimator
import com.norrelia.utils.RecyclerItemDecorator
import timber.log.Timber

class FileUploadViewHolder(
    val binding: ListItemFileUploadBinding,
    private val newResponseListeners: NewResponseListeners,
    private val previewInterface: FilePreviewInterface,
    val quotas: Quotas
) : RecyclerView.ViewHolder(binding.root) {

    private var surveyUiItem: SurveyUiItem? = null

    fun bind(item: SurveyUiItem) {
        surveyUiItem = item
        binding.item = item
        binding.viewHolder = this
        // Disable uploads once the organization's storage quota is used up
        if (quotas.organization.storage >= quotas.plan.storage) {
            binding.camera.isEnabled = false
            binding.library.isEnabled = false
            binding.quotaReached.visibility = View.VISIBLE
            setTextViewDrawableColor(binding.camera, R.color.systemGray)
            setTextViewDrawableColor(binding.library, R.color.systemGray)
        } else {
            binding.quotaReached.visibility = View.GONE
        }

        // Each bind creates a new inner adapter for the item, so files from an earlier item never
        // carry over.
        val adapter = FormFileInnerAdapter(binding.root.context, item, previewInterface)
        Timber.e("files count: ${item.files.size}")
        binding.recyclerViewFiles.apply {
            itemAnimator = NoAnimationItemAnimator()
            // The holder is reused, so the decoration is added only when none exists; otherwise
            // the padding would stack with every bind.
            if (this@FileUploadViewHolder.binding.recyclerViewFiles.itemDecorationCount == 0) {
                val paddingLeft = GeneralUtils.convertDpToPixel(16f, this@FileUploadViewHolder.binding.root.context).toInt()
                val paddingRight = GeneralUtils.convertDpToPixel(16f, this@FileUploadViewHolder.binding.root.context).toInt()
                addItemDecoration(RecyclerItemDecorator(paddingLeft, paddingRight, 2))
            }
            this.adapter = adapter
            // With nested scrolling off, the file grid does not scroll on its own inside the outer
            // list.
            isNestedScrollingEnabled = false
        }
        // The list is submitted after the adapter is attached to the RecyclerView.
        adapter.submitList(item.files)
        val webView = binding.webView.findViewById<WebView>(R.id.webView)!!
        BindingAdapter.loadWebView(webView, item, newResponseListeners)
    }

    fun openPicker(fileMode: FileMode) {
        // The non-null assertion makes this need a prior bind.
        newResponseListeners.openPicker(surveyUiItem!!, fileMode)
    }

    /**
     * Tints each compound drawable slot that is not null with the resolved color, using SRC_IN so
     * only the icon's shape is recolored.
     */
    private fun setTextViewDrawableColor(textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawables) {
            drawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(textView.context, color),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

}
