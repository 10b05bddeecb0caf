/*
 * Adds a fixed 17dp gap below every grid item, converted to pixels through DensityUtils on each
 * offset query.
 */
package com.cylenor.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = DensityUtils.dp2px(parent.context, 17)
    }
}
