/*
 * Gives the channels list smooth-scroll settings: the injected interpolator for every scroll and
 * one fixed duration.
 */
package com.pelmetor.redtvproonebox.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

// Configuración de desplazamiento suave para canales
class ChannelsSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }

    /**
     * The duration is 150 for any dx and dy, so a longer scroll covers more distance in the same
     * time.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 150
    }
}
