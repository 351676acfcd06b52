/*
 * Stand-in for the DpadRecyclerView library (not served by Maven Central): a plain RecyclerView
 * that tells registered listeners when a layout has completed and lets a registered behaviour give
 * the interpolator and duration of each smooth scroll.
 */
package com.rubensousa.dpadrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class DpadRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    // Told after each completed layout
    interface OnLayoutCompletedListener {
        fun onLayoutCompleted(state: RecyclerView.State)
    }

    // Gives the interpolator and duration of a smooth scroll by dx, dy
    interface SmoothScrollByBehavior {
        fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator
        fun configSmoothScrollByDuration(dx: Int, dy: Int): Int
    }

    private val layoutListeners = ArrayList<OnLayoutCompletedListener>()
    private var smoothScrollBehavior: SmoothScrollByBehavior? = null

    init {
        layoutManager = object : LinearLayoutManager(context) {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                for (listener in ArrayList(layoutListeners)) listener.onLayoutCompleted(state)
            }
        }
    }

    fun addOnLayoutCompletedListener(listener: OnLayoutCompletedListener) {
        layoutListeners.add(listener)
    }

    fun setSmoothScrollBehavior(behavior: SmoothScrollByBehavior?) {
        smoothScrollBehavior = behavior
    }

    override fun smoothScrollBy(dx: Int, dy: Int) {
        val behavior = smoothScrollBehavior ?: return super.smoothScrollBy(dx, dy)
        smoothScrollBy(
            dx, dy,
            behavior.configSmoothScrollByInterpolator(dx, dy),
            behavior.configSmoothScrollByDuration(dx, dy)
        )
    }
}
