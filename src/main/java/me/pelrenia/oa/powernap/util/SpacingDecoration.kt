/*
 * Adds equal left, right and top offsets around each RecyclerView item, and only the item at
 * adapter position 0 also gets bottom spacing.
 */
package me.pelrenia.oa.powernap.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Zero or negative spacing leaves the offsets from super unchanged.
        if (spacing <= 0) return

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = spacing
        }
        outRect.left = spacing
        outRect.right = spacing
        outRect.top = spacing
    }
}
