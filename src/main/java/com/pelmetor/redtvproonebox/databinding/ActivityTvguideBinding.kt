/*
 * Inflates the TV-guide layout with no parent and wraps its root, which must be a FrameLayout or
 * the cast throws.
 */
package com.pelmetor.redtvproonebox.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelmetor.redtvproonebox.R

// View binding of layout/activity_tvguide.xml
class ActivityTvguideBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityTvguideBinding =
            ActivityTvguideBinding(inflater.inflate(R.layout.activity_tvguide, null, false) as FrameLayout)
    }
}
