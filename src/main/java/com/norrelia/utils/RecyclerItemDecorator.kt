/*
 * Gives each row its offsets based on its adapter position and the item count, so the first and
 * last rows can differ from the others.
 */
package com.norrelia.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around list rows. Mode 1: a vertical list, [spacing] on the sides and under each row,
 * [edge] above the first. Mode 2: a horizontal row of files, [spacing] before the first and
 * [edge] after the last, half of [spacing] between. Mode 3: horizontal chips, [spacing] after each.
 */
class RecyclerItemDecorator(private val spacing: Int, private val edge: Int, private val mode: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // state.itemCount is the count for the current layout pass, so the last row's offset
        // follows inserts and removals.
        val last = position == state.itemCount - 1
        when (mode) {
            1 -> {
                outRect.left = spacing
                outRect.right = spacing
                // Only the first row gets the top edge. The other rows are separated by the bottom
                // spacing of the row above.
                outRect.top = if (position == 0) edge else 0
                outRect.bottom = spacing
            }
            2 -> {
                // With spacing 16 and edge 24, the first file gets 16 on its left and each later
                // file gets 8. Only the last file gets 24 on its right.
                outRect.left = if (position == 0) spacing else spacing / 2
                outRect.right = if (last) edge else 0
            }
            else -> outRect.right = spacing
        }
    }
}
