/*
 * Hosts the TV guide screen: at creation it loads live categories off the main thread, puts
 * synthetic "All" ("0") and "Favourites" ("-1") entries in front, picks a starting category and
 * swaps in an EpgFragment tagged "epg_fragment". Almost every other method looks that fragment up
 * by tag and forwards to it, so they only work once the fragment transaction has run. Many of them
 * catch exceptions and return a default such as false or 0 when the fragment is absent. Key and
 * back handling split on whether the fragment's player is full screen: if so, keys go to the
 * fragment; otherwise the activity throttles, redirects or swallows D-pad keys itself.
 */
package com.pelmetor.redtvproonebox.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.pelmetor.redtvproonebox.R
import com.pelmetor.redtvproonebox.databinding.ActivityTvguideBinding
import com.pelmetor.redtvproonebox.fragment.EpgFragment
import com.pelmetor.redtvproonebox.model.LiveStreamCategoryIdDBModel
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TVGuideActivity : BaseActivity() {
    var liveListDetail: ArrayList<LiveStreamCategoryIdDBModel>? = null
    /**
     * After a successful load this holds the same list object as liveListDetail, so clearing it at
     * the start of the next load also empties the old liveListDetail list.
     */
    var liveListDetailAvailable: ArrayList<LiveStreamCategoryIdDBModel>? = null
    var ref: DatabaseReference? = null
    var isChannelPlaying = false

    var shouldBlockLeftRightDPADEvent = false

    private var binding: ActivityTvguideBinding? = null
    private var liveStreamSelectedCategoryID: String? = null
    private var liveStreamSelectedCategoryName: String? = null

    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Minimum gap in milliseconds between accepted D-pad up or down presses; a press arriving
     * sooner is consumed.
     */
    private val DpadPauseTime = 250
    /**
     * One timestamp shared by up and down, so an up followed by a down within 250 ms also drops
     * the down.
     */
    private var DPADLastPressTime: Long = 0


    companion object {
        const val SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID"
        const val SELECTED_CATEGORY_NAME = "SELECTED_CATEGORY_NAME"
    }

    /**
     * Back is resolved in order: close the open options sidebar, else return focus to the top when
     * the fragment asks for it, else finish the activity. Without the fragment (M3U, or the
     * category load failed) it finishes too; any exception is swallowed rather than crashing.
     */
    private fun backPressed() {
        try {
            if (supportFragmentManager.findFragmentByTag("epg_fragment") != null) {
                if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.checkSidebarIsOpen()) {
                    (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.hideOptionsSidebar(true)
                } else if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.shouldResetFocusToTop()) {
                    resetFocusToTop()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The callback is registered only on API 33 and above; on older versions back reaches
     * onKeyDown as KEYCODE_BACK. In full screen the fragment's own onBackPress handles it instead
     * of the sidebar/focus/finish chain.
     */
    @Suppress("deprecation")
    private fun handleBackPress() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                if (fullScreen()) {
                    onBackPressInActivity()
                } else {
                    backPressed()
                }
            }
        }
    }

    /**
     * Repository queries run on IO, then control returns to Main to choose the category and commit
     * the fragment, because fragment transactions must run on the main thread. If anything throws,
     * for example the !! on a null stream count, the rest of the block is skipped, the list stays
     * cleared or null and no fragment is loaded.
     */
    private fun loadCategoriesFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                try {
                    if (liveListDetailAvailable != null) {
                        liveListDetailAvailable!!.clear()
                    }
                    liveListDetail = Common.repo?.getAllLiveCategories()
                    val streamCount = Common.repo?.getStreamsCount("live")!!
                    val allModel = LiveStreamCategoryIdDBModel()
                    val favouriteModel = LiveStreamCategoryIdDBModel()
                    // Indices 0 and 1 always hold these two synthetic entries, so real categories
                    // start at index 2.
                    allModel.liveStreamCategoryID = "0"
                    allModel.liveStreamCategoryName = resources.getString(R.string.all)
                    allModel.liveStreamCounter = streamCount
                    favouriteModel.liveStreamCategoryID = "-1"
                    favouriteModel.liveStreamCategoryName = resources.getString(R.string.favourites)
                    favouriteModel.liveStreamCounter = AppConst.liveFavouritesList.size
                    // If getAllLiveCategories returns null, the safe calls skip both inserts,
                    // liveListDetailAvailable becomes null and the guide is not loaded.
                    liveListDetail?.add(0, allModel)
                    liveListDetail?.add(1, favouriteModel)
                    liveListDetailAvailable = liveListDetail
                } catch (_: Exception) {
                }
            }
            // For the M3U app type this method preselects nothing and adds no guide fragment.
            if (Common.getCurrentAPPType(this@TVGuideActivity) != AppConst.TYPE_M3U) {
                if (!liveListDetailAvailable.isNullOrEmpty()) {
                    // Preselect the first real category after "All" and "Favourites" when there is one
                    if ((liveListDetailAvailable?.size ?: 0) > 2) {
                        liveStreamSelectedCategoryID = liveListDetailAvailable?.get(2)?.liveStreamCategoryID
                        liveStreamSelectedCategoryName = liveListDetailAvailable?.get(2)?.liveStreamCategoryName
                    } else {
                        // Example: with only All and Favourites (size 2) the "0" All category is
                        // selected.
                        liveStreamSelectedCategoryID = liveListDetailAvailable?.get(0)?.liveStreamCategoryID
                        liveStreamSelectedCategoryName = liveListDetailAvailable?.get(0)?.liveStreamCategoryName
                    }
                    loadEPGFragment()
                }
            }
        }
    }

    /**
     * replace removes any fragment already in the container, and the "epg_fragment" tag is the key
     * every other method looks it up by. commit() runs later, so right after this call
     * findFragmentByTag can still return null.
     */
    private fun loadEPGFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                EpgFragment.newInstance(
                    liveStreamSelectedCategoryID, liveStreamSelectedCategoryName
                ), "epg_fragment"
            ).commit()
    }


    /**
     * Unlike the guarded forwarders this throws when no fragment is attached; backPressed calls it
     * inside its try.
     */
    private fun resetFocusToTop() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.resetFocusToTop()
    }

    /**
     * Hides the sidebar passing false, unlike the true used on back and D-pad, then scrolls to the
     * programme the fragment chooses. Throws if the fragment is missing.
     */
    fun autoScrollToCurrentProgram() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.hideOptionsSidebar(false)
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.autoScrollToBestProgramme()
    }

    /**
     * Returns false when the fragment is missing or the call throws.
     */
    fun checkLoaderisVisible(): Boolean {
        return try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.checkLoaderisVisible()
        } catch (_: Exception) {
            false
        }
    }


    /**
     * Returning false when the fragment is absent makes key and back handling fall back to the
     * non-full-screen path.
     */
    fun fullScreen(): Boolean {
        return try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.isPlayerInFullScreen()
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Defaults to index 0 when the fragment is unavailable; the time-of-day getter below does the
     * same.
     */
    fun getCurrentlySelectedEPGDaysFilterIndex(): Int {
        return try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.getCurrentlySelectedEPGDaysFilterIndex()
        } catch (_: Exception) {
            0
        }
    }

    fun getCurrentlySelectedEPGTimeOfDayFilterIndex(): Int {
        return try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.getCurrentlySelectedEPGTimeOfDayFilterIndex()
        } catch (_: Exception) {
            0
        }
    }

    /**
     * Not guarded: throws if the fragment is missing, as does the time-of-day variant.
     */
    fun getProgramGuideSelectedDate(): String {
        return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.getProgramGuideSelectedDate()
    }

    fun getProgramGuideSelectedTimeOfDay(): String {
        return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.getProgramGuideSelectedTimeOfDay()
    }

    /**
     * The selection is stored and isChannelPlaying reset before the fragment call, so the activity
     * keeps the new category even if the forward fails.
     */
    fun handleCategoryClick(liveStreamCategoryID: String?, liveStreamCategoryName: String?) {
        liveStreamSelectedCategoryID = liveStreamCategoryID
        liveStreamSelectedCategoryName = liveStreamCategoryName
        isChannelPlaying = false
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.userChangedCategory(
                liveStreamCategoryID, liveStreamCategoryName, false
            )
        } catch (_: Exception) {
        }

    }

    fun hideShadowBehindDialog() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.hideShadowBehindDialog()
    }

    fun onBackPressInActivity() {
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.onBackPress()
        } catch (_: Exception) {
        }
    }

    override
    /**
     * Layout is set before loading categories; loadCategoriesFromDB only launches a coroutine, so
     * the fragment is added after onCreate returns.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvguideBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        loginSharedPreferences = getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE
        )

        isChannelPlaying = false
        // The Firebase reference is created only in the Firebase storage mode; otherwise ref stays
        // null.
        if (Common.getAppStoragePreferenceMode(this) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                ref = FirebaseDatabase.getInstance().reference
            } catch (_: Exception) {
            }
        }

        AppConst.shouldAnimateFragmentOnResume = false
        loadCategoriesFromDB()
        handleBackPress()

    }

    @SuppressLint("GestureBackNavigation")
    override
    /**
     * In full screen the fragment's result is returned directly; if that call throws, the key
     * falls through to super.onKeyDown.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (fullScreen()) {
            try {
                return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.onKeyDown(
                    keyCode, event
                )
            } catch (_: Exception) {
            }
        } else {

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Example: presses at 1000 ms and 1200 ms give a gap of 200 < 250, so the
                    // second is consumed; one at 1300 ms is accepted. Returning false lets the
                    // system move focus normally.
                    if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) return true
                    DPADLastPressTime = System.currentTimeMillis()
                    return false
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) return true
                    DPADLastPressTime = System.currentTimeMillis()
                    try {
                        // From the day or time-of-day filter, Down moves focus into the programme
                        // grid and is consumed even when the grid is null, so focus never leaves
                        // the filters by normal navigation then.
                        if ((currentFocus?.id == R.id.programguide_day_filter) || currentFocus?.id == R.id.programguide_time_of_day_filter) {
                            if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.getProgramGuideGrid() != null) {
                                (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.getProgramGuideGrid()!!
                                    .requestFocus()
                            }
                            return true
                        }
                    } catch (_: Exception) {
                    }
                    return false
                }

                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    try {
                        // On these three controls left and right never move focus, since the key
                        // is consumed. Only the direction toward the sidebar's closing side acts:
                        // Left in left-to-right locales, Right in right-to-left ones, and only
                        // when the sidebar is open.
                        val blockLeftDPADMovement = (currentFocus?.id == R.id.cl_jump_to_live) || (currentFocus?.id == R.id.cl_day_filter) ||
                                (currentFocus?.id == R.id.cl_time_of_day)
                        if (blockLeftDPADMovement) {
                            if (!Common.isSelectedLocaleRTL(this)) {
                                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.checkSidebarIsOpen()) {
                                        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.hideOptionsSidebar(
                                            true
                                        )
                                    }
                                }
                            } else {
                                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.checkSidebarIsOpen()) {
                                        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.hideOptionsSidebar(
                                            true
                                        )
                                    }
                                }
                            }
                            return true
                        }
                    } catch (_: Exception) {
                    }
                    return false
                }

                // Back runs backPressed and is then still passed on to super.onKeyDown below.
                KeyEvent.KEYCODE_BACK -> backPressed()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override
    /**
     * Outside full screen every key-up is consumed and never reaches the default handling; in full
     * screen a throwing fragment also yields true.
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (fullScreen()) {
            try {
                (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.onKeyUp(
                    keyCode, event
                )
            } catch (_: Exception) {
                true
            }
        } else true
    }

    /**
     * Silently ignored when the fragment is missing; the time-of-day setter below behaves the
     * same.
     */
    fun setCurrentlySelectedEPGDaysFilterIndex(currentlySelectedEPGDaysFilterIndex: Int) {
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.setCurrentlySelectedEPGDaysFilterIndex(
                currentlySelectedEPGDaysFilterIndex
            )
        } catch (_: Exception) {
        }
    }

    fun setCurrentlySelectedEPGTimeOfDayFilterIndex(currentlySelectedEPGTimeOfDayFilterIndex: Int) {
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.setCurrentlySelectedEPGTimeOfDayFilterIndex(
                currentlySelectedEPGTimeOfDayFilterIndex
            )
        } catch (_: Exception) {
        }
    }

    fun shouldBlockLeftRightDPADEvent(shouldBlockLeftRightEventt: Boolean) {
        shouldBlockLeftRightDPADEvent = shouldBlockLeftRightEventt
    }

    /**
     * Not guarded, like the other dialog and shadow forwarders below: each throws if the fragment
     * is missing.
     */
    fun showProgramGuideDateDialog() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.showEPGDaysDialog()
    }

    fun showProgramGuideTimeOfDayDialog() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.showEPGTimeOfDayDialog()
    }

    fun showShadowBehindDialog() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment?)!!.showShadowBehindDialog()
    }
}
