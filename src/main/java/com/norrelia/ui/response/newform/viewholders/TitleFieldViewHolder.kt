/*
 * Binds a title item to its layout and loads the item's web view; this row takes no input.
 */
package com.norrelia.ui.response.newform.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemTitleFieldBinding
import com.norrelia.ui.response.newform.NewResponseListeners

class TitleFieldViewHolder(
    val binding: ListItemTitleFieldBinding,
    private val newResponseListeners: NewResponseListeners?
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SurveyUiItem) {
        binding.item = item
        // The listener may be null and is passed through unchanged.
        BindingAdapter.loadWebView(
            binding.webView.findViewById(R.id.webView)!!,
            item,
            newResponseListeners
        )
    }
}
