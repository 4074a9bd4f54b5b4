/*
 * Adds fixed gaps around each RecyclerView item, and puts an extra top gap only on the items at
 * adapter positions 0 and 1.
 */
package com.brataren.photodance.ui.song

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brataren.photodance.utils.kt.dp2px

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position yet reports -1 (NO_POSITION), which is also below 2, so
        // it gets the top gap too.
        if (parent.getChildAdapterPosition(view) < 2) {
            outRect.top = dp2px(16)
        }
        outRect.left = dp2px(8)
        outRect.right = dp2px(8)
        outRect.bottom = dp2px(16)
    }

}
