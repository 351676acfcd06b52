/*
 * Shows live TV by putting a LiveFragment into a bare container; super.onCreate runs first so the
 * shared repository exists.
 */
package com.pelmetor.redtvproonebox.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.pelmetor.redtvproonebox.R
import com.pelmetor.redtvproonebox.fragment.LiveFragment

// Hosts the live-TV screen: a container holding one LiveFragment
class LiveTVActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second one in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, LiveFragment()).commit()
        }
    }
}
