/*
 * Implements DpadRecyclerView.OnLayoutCompletedListener for the channels list; its
 * layout-completed callback ignores the given state and does nothing.
 */
package com.pelmetor.redtvproonebox.activity

import androidx.recyclerview.widget.RecyclerView

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

// Configuración del listener de layout de canales
class ChannelsLayoutListener : DpadRecyclerView.OnLayoutCompletedListener {

    override fun onLayoutCompleted(state: RecyclerView.State) {
    }

}
