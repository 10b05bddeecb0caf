package com.cylenor.weight

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid: edgeSpacing left and right of the outer columns and topSpacing above the
 * first row; horizontalSpacing between columns and verticalSpacing under every row.
 */
class GridSpacingItemDecoration(
    private val edgeSpacing: Int,
    private val topSpacing: Int,
    private val horizontalSpacing: Float,
    private val verticalSpacing: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Every cell gives up the same width, so the gaps and both edges are shared out evenly.
        val share = (2 * edgeSpacing + (spanCount - 1) * horizontalSpacing) / spanCount
        val left = edgeSpacing + column * (horizontalSpacing - share)
        outRect.left = left.toInt()
        outRect.right = (share - left).toInt()
        if (position < spanCount) {
            outRect.top = topSpacing
        }
        outRect.bottom = verticalSpacing.toInt()
    }
}
