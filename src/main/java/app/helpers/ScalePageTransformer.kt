/*
 * A ViewPager2 transformer that shrinks each page by 10% for each page of distance from the
 * centre.
 */
package app.helpers

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class ScalePageTransformer(
    var scaleStep: Float,
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        applyScale(page, position)
    }

    fun applyScale(view: View, position: Float) {
        // Position 0 keeps full size, ±1 gives 0.9 and ±2 gives 0.8.
        val scale = 1 - abs(position) * 0.1f
        view.scaleX = scale
        view.scaleY = scale
    }
}
