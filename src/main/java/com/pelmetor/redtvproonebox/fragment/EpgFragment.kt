// TV guide of a live category: channel rows with their programmes of the chosen day and time of day
package com.pelmetor.redtvproonebox.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmetor.redtvproonebox.R
import com.pelmetor.redtvproonebox.activity.TVGuideActivity
import com.pelmetor.redtvproonebox.model.LiveStreamsDBModel
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the chosen category, day offset and time-of-day index, and rebuilds the whole grid through
 * loadGrid when any of them changes; dialog picks and category clicks are handed to the hosting
 * TVGuideActivity.
 */
class EpgFragment : Fragment(R.layout.fragment_epg) {
    private var catID: String? = null
    private var daysIndex = 0
    /**
     * Indexes both HOURS and the epg_time_of_day_choices labels, so the two arrays must keep the
     * same order.
     */
    private var timeOfDayIndex = 0
    /**
     * Stream id in the preview player; clicking that channel again enlarges the player instead of
     * restarting the stream, and a category change clears it.
     */
    private var playingId: String? = null
    /**
     * The running grid load; it is cancelled before a new one starts, so a superseded load cannot
     * write its rows over newer ones.
     */
    private var loadJob: Job? = null
    /**
     * Each channel with its programmes already joined into one line; every load replaces the whole
     * list and GridAdapter reads it.
     */
    private val rows = ArrayList<Pair<LiveStreamsDBModel, String>>()
    /**
     * The player frame's params as inflated; full screen is detected by these being replaced, so
     * they must be captured before anything changes the frame.
     */
    private var previewParams: ViewGroup.LayoutParams? = null

    private val guide get() = requireActivity() as TVGuideActivity
    /**
     * Looks the view up on every access and throws once the view is gone, so the getters below
     * work only while the view exists.
     */
    private fun <T : View> find(id: Int) = requireView().findViewById<T>(id)!!
    private val grid get() = find<RecyclerView>(R.id.epg_grid)
    private val loader get() = find<View>(R.id.epg_loader)
    private val sidebar get() = find<View>(R.id.epg_sidebar)
    private val playerFrame get() = find<View>(R.id.epg_player_frame)
    private val player get() = find<VideoView>(R.id.epg_player)

    companion object {
        // Hours [from, to) of all day, morning, afternoon, evening and night
        private val HOURS = arrayOf(0 to 24, 6 to 12, 12 to 18, 18 to 24, 0 to 6)

        fun newInstance(catID: String?, catName: String?) = EpgFragment().apply {
            arguments = Bundle().apply {
                putString(TVGuideActivity.SELECTED_CATEGORY_ID, catID)
                putString(TVGuideActivity.SELECTED_CATEGORY_NAME, catName)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        previewParams = playerFrame.layoutParams
        grid.layoutManager = LinearLayoutManager(requireContext())
        grid.adapter = GridAdapter()
        // Maps each clickable control to its action; the sidebar entries close the sidebar without
        // refocusing the grid, because a dialog opens next.
        val clicks = mapOf(
            R.id.programguide_day_filter to { guide.showProgramGuideDateDialog() },
            R.id.programguide_time_of_day_filter to { guide.showProgramGuideTimeOfDayDialog() },
            R.id.epg_options to {
                sidebar.visibility = View.VISIBLE
                find<View>(R.id.cl_jump_to_live).requestFocus()
            },
            R.id.cl_jump_to_live to { guide.autoScrollToCurrentProgram() },
            R.id.cl_day_filter to { hideOptionsSidebar(false); guide.showProgramGuideDateDialog() },
            R.id.cl_time_of_day to { hideOptionsSidebar(false); guide.showProgramGuideTimeOfDayDialog() })
        for ((id, click) in clicks) find<View>(id).setOnClickListener { click() }
        // A snapshot: clicks index into this copy, so later changes to the activity's list cannot
        // shift positions.
        val categories = guide.liveListDetailAvailable?.toList() ?: listOf()
        val list = find<ListView>(R.id.epg_categories)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, categories.map { it.liveStreamCategoryName })
        list.setOnItemClickListener { _, _, i, _ ->
            guide.handleCategoryClick(categories[i].liveStreamCategoryID, categories[i].liveStreamCategoryName)
        }
        // The first load moves focus into the grid
        with(requireArguments()) { userChangedCategory(getString(TVGuideActivity.SELECTED_CATEGORY_ID), getString(TVGuideActivity.SELECTED_CATEGORY_NAME), true) }
    }

    /**
     * Stops the old category's stream and reloads with the current day and time-of-day filters
     * kept.
     */
    fun userChangedCategory(catID: String?, catName: String?, focusGrid: Boolean) {
        this.catID = catID
        find<TextView>(R.id.epg_title).text = catName
        player.stopPlayback()
        playingId = null
        loadGrid(focusGrid, daysIndex, timeOfDayIndex)
    }

    // Jump to live passes [liveFrom] (now): the rows then start at the programme on air
    private fun loadGrid(focusGrid: Boolean, days: Int, timeOfDay: Int, liveFrom: String? = null) {
        daysIndex = days
        timeOfDayIndex = timeOfDay
        find<TextView>(R.id.programguide_day_filter).text = dayLabel(daysIndex)
        find<TextView>(R.id.programguide_time_of_day_filter).text = getProgramGuideSelectedTimeOfDay()
        // The chosen day as yyyyMMdd in the app's time zone, the prefix of every programme stamp.
        val day = format("yyyyMMdd").format(day(daysIndex).time)
        // Hour 24 still sorts after the day's last second and before the next day
        val (from, to) = HOURS[timeOfDayIndex].toList().map { "%s%02d0000".format(Locale.US, day, it) }
        // Only the lower bound moves: with liveFrom the window runs from now to the end of the
        // range, so finished programmes drop out. Example: afternoon runs from the day's 120000 to
        // its 180000; a programme from 113000 to 123000 has stop after the start and start before
        // the end, so it is listed.
        val start = liveFrom ?: from
        // Taken once, before the background work, so every row's on-air mark uses the same
        // instant.
        val onAirAt = nowStamp()
        val id = catID ?: "0"
        val none = getString(R.string.epg_no_programmes)
        loader.visibility = View.VISIBLE
        loadJob?.cancel()
        // Runs in the view's lifecycle scope, so leaving the screen cancels the load along with
        // the view.
        loadJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val loaded = withContext(Dispatchers.IO) {
                // Stamps are digit strings of equal length, so string comparison orders them in
                // time; the !! calls throw if a stored programme lacks start or stop.
                channels(id).map { channel ->
                    channel to (Common.repo?.getEPGByChannelId(channel.epgChannelId ?: "") ?: listOf())
                        .filter { it.stop!! > start && it.start!! < to }
                        .joinToString("    ") {
                            // Marks the programme airing at onAirAt; characters 8-9 and 10-11 of
                            // the stamp are the hour and the minute.
                            val onAir = if (it.start!! <= onAirAt && onAirAt < it.stop!!) "▶\u00A0" else ""
                            "$onAir${it.start!!.substring(8, 10)}:${it.start!!.substring(10, 12)}\u00A0${it.title}"
                        }.ifEmpty { none }
                }
            }
            rows.clear()
            rows.addAll(loaded)
            grid.adapter!!.notifyDataSetChanged()
            grid.scrollToPosition(0)
            loader.visibility = View.GONE
            if (focusGrid) grid.requestFocus()
        }
    }

    /**
     * Favourites (-1) come from AppConst in FavouriteSortComparator order, each looked up as a
     * live stream; ids not found, or found under a different stream id, are dropped. Any other id
     * goes to the repository.
     */
    private fun channels(id: String): List<LiveStreamsDBModel> =
        if (id == "-1") AppConst.liveFavouritesList.sortedWith(FavouriteSortComparator<Any>()).mapNotNull { favourite ->
            Common.repo?.getSingleLiveMovieInfoFromDB(favourite.first, "live")?.takeIf { it.streamId == favourite.first }
        } else Common.repo?.getAllLiveStreamsByCategoryId(id) ?: listOf()

    /**
     * Every formatter and calendar here shares this zone, so the day prefix, the labels and the
     * now stamp agree.
     */
    private fun zone() = TimeZone.getTimeZone(Common.getTimeZoneName(requireContext()))

    private fun format(pattern: String, locale: Locale = Locale.US) = SimpleDateFormat(pattern, locale).apply { timeZone = zone() }

    /**
     * Clock time plus the configured time shift; every notion of now in this guide goes through
     * here.
     */
    private fun now() = System.currentTimeMillis() + Common.getTimeShiftMilliSeconds(requireContext())

    // Now as a programme's start and stop are written
    private fun nowStamp() = format("yyyyMMddHHmmss").format(Date(now()))

    // The same time of day, index days from now
    private fun day(index: Int): Calendar = Calendar.getInstance(zone()).apply {
        timeInMillis = now()
        add(Calendar.DAY_OF_YEAR, index)
    }

    /**
     * Day 0 shows the today string; other days show weekday, day and month in the device locale.
     */
    private fun dayLabel(index: Int) =
        if (index == 0) getString(R.string.epg_today) else format("EEE d MMM", Locale.getDefault()).format(day(index).time)

    private fun timeOfDayLabels(): Array<String> = resources.getStringArray(R.array.epg_time_of_day_choices)

    fun getCurrentlySelectedEPGDaysFilterIndex() = daysIndex

    fun getCurrentlySelectedEPGTimeOfDayFilterIndex() = timeOfDayIndex

    fun setCurrentlySelectedEPGDaysFilterIndex(index: Int) = loadGrid(false, index, timeOfDayIndex)

    fun setCurrentlySelectedEPGTimeOfDayFilterIndex(index: Int) = loadGrid(false, daysIndex, index)

    fun getProgramGuideSelectedDate(): String = format("yyyy-MM-dd").format(day(daysIndex).time)

    fun getProgramGuideSelectedTimeOfDay(): String = timeOfDayLabels()[timeOfDayIndex]

    fun showEPGDaysDialog() = showFilterDialog(R.string.epg_day, Array(7) { dayLabel(it) }, daysIndex) {
        guide.setCurrentlySelectedEPGDaysFilterIndex(it)
    }

    fun showEPGTimeOfDayDialog() = showFilterDialog(R.string.epg_time_of_day, timeOfDayLabels(), timeOfDayIndex) {
        guide.setCurrentlySelectedEPGTimeOfDayFilterIndex(it)
    }

    /**
     * The shadow is shown before the dialog and hidden by its dismiss listener, which also fires
     * when Back closes it; a pick dismisses first, then reports the index.
     */
    private fun showFilterDialog(titleId: Int, choices: Array<String>, checked: Int, pick: (Int) -> Unit) {
        val activity = guide
        activity.showShadowBehindDialog()
        AlertDialog.Builder(activity).setTitle(titleId)
            .setSingleChoiceItems(choices, checked) { dialog, which ->
                dialog.dismiss()
                pick(which)
            }
            .setOnDismissListener { activity.hideShadowBehindDialog() }
            .show()
    }

    fun showShadowBehindDialog() = find<View>(R.id.epg_shadow).setVisibility(View.VISIBLE)

    fun hideShadowBehindDialog() = find<View>(R.id.epg_shadow).setVisibility(View.GONE)

    /**
     * Takes the time-of-day part that holds the current hour, starting at index 1 so all day is
     * skipped; parts 1 to 4 cover hours 0 to 23, so one always matches. Example: hour 14 gives
     * index 2, hours 12 to 18, loaded for today from now.
     */
    fun autoScrollToBestProgramme() {
        val hour = format("H").format(Date(now())).toInt()
        val part = (1 until HOURS.size).first { hour >= HOURS[it].first && hour < HOURS[it].second }
        loadGrid(true, 0, part, nowStamp())
    }

    fun checkLoaderisVisible() = loader.visibility == View.VISIBLE

    fun getProgramGuideGrid(): View? = view?.findViewById(R.id.epg_grid)

    fun checkSidebarIsOpen() = sidebar.visibility == View.VISIBLE

    fun hideOptionsSidebar(requestFocus: Boolean) {
        sidebar.visibility = View.GONE
        if (requestFocus) grid.requestFocus()
    }

    /**
     * True only when a row below the first holds focus; false when no row is focused.
     */
    fun shouldResetFocusToTop() = grid.focusedChild?.let { grid.getChildAdapterPosition(it) > 0 } ?: false

    fun resetFocusToTop() {
        grid.scrollToPosition(0)
        find<View>(R.id.programguide_day_filter).requestFocus()
    }

    /**
     * A second click on the playing channel only swaps in full-screen params; they are a new
     * object, so isPlayerInFullScreen sees them differ from previewParams.
     */
    private fun play(channel: LiveStreamsDBModel) {
        if (channel.streamId == playingId) {
            playerFrame.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return
        }
        val login = Common.loginPrefs(requireContext())
        // Unset login values read as empty strings; the URL is
        // server/live/username/password/streamId.ts.
        val (server, username, password) = listOf(AppConst.LOGIN_PREF_SERVER_URL, AppConst.LOGIN_PREF_USERNAME, AppConst.LOGIN_PREF_PASSWORD)
            .map { login.getString(it, "") }
        player.setVideoPath("$server/live/$username/$password/${channel.streamId}.ts")
        player.start()
        playingId = channel.streamId
        guide.isChannelPlaying = true
    }

    /**
     * An identity check: only the params object set by play differs, and onBackPress puts the
     * original object back.
     */
    fun isPlayerInFullScreen() = playerFrame.layoutParams !== previewParams

    fun onBackPress() {
        playerFrame.layoutParams = previewParams
    }

    // In full screen Back leaves it, and the D-pad keys are used up so focus stays behind the player
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) onBackPress()
        // Both key handlers give one answer: Back and the five D-pad codes, up through center, are
        // reported as consumed.
        return onKeyUp(keyCode, event)
    }

    fun onKeyUp(keyCode: Int, @Suppress("UNUSED_PARAMETER") event: KeyEvent?) =
        keyCode == KeyEvent.KEYCODE_BACK || keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_CENTER

    /**
     * Inner so it reads rows directly; it keeps no list of its own, so every change to rows must
     * be followed by a notify call.
     */
    private inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_epg_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (channel, programmes) = rows[position]
            holder.itemView.findViewById<TextView>(R.id.epg_row_channel)!!.text = channel.name
            holder.itemView.findViewById<TextView>(R.id.epg_row_programmes)!!.text = programmes
            holder.itemView.setOnClickListener { play(channel) }
        }
    }
}
