/*
 * Adds padding around the items of a response list: each visible, non-title item gets side spacing
 * and a vertical gap, while titles and items hidden by their effects get none. The item is read
 * from whichever of the two response adapters is attached.
 */
package com.norrelia.ui.response

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.interpreter.effects.EffectsBehaviour
import com.norrelia.ui.response.newform.adapters.ResponseFieldRecyclerAdapter
import com.norrelia.ui.response.preview.ResponsePreviewRecyclerAdapter

class ResponseItemDecorator(
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val initialSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        val position = parent.getChildViewHolder(view).absoluteAdapterPosition
        // A negative position means the holder is not bound to an adapter position, so outRect
        // keeps its zero offsets.
        if (position < 0) return

        val itemCount = state.itemCount

        val item: SurveyUiItem
        if (parent.adapter is ResponsePreviewRecyclerAdapter) {
            val adapter = parent.adapter as ResponsePreviewRecyclerAdapter
            item = adapter.currentList[position]
        } else {
            val adapter = parent.adapter as ResponseFieldRecyclerAdapter
            item = adapter.currentList[position]
        }
        val effects = ArrayList(item.effects)
        val isTitle = item.type == "Title"

        // Only visible, non-title items get spacing
        val visible = EffectsBehaviour.shouldShow(effects)
        if (visible && !isTitle)
            setSpacingForDirection(outRect, position, itemCount)
    }

    private fun setSpacingForDirection(outRect: Rect, position: Int, itemCount: Int) {
        outRect.left = spacing
        outRect.right = spacing
        // Gaps between neighbours come from top offsets only. With verticalSpacing 8 and
        // initialSpacing 16, the first item gets top 16, middle items get top 8, and the last gets
        // bottom 16.
        outRect.top = if (position == 0) initialSpacing else verticalSpacing
        outRect.bottom = if (position == itemCount - 1) initialSpacing else 0
    }
}
