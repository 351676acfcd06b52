/*
 * Starts TVGuideActivity under Robolectric on a 960x540 dp landscape screen. Before each test, two
 * channels and four programmes for the first channel's EPG id go straight into the database. setUp
 * clears the static AppConst lists, which would otherwise carry over between tests. Helpers launch
 * the guide, wait on the main looper, press keys and choose filter items; the grid is read back as
 * "channel: programmes" text.
 */
package com.pelmetor.redtvproonebox.activity

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.KeyEvent.*
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.pelmetor.redtvproonebox.R
import com.pelmetor.redtvproonebox.callback.LiveStreamCategoriesCallback
import com.pelmetor.redtvproonebox.callback.LiveStreamsCallback
import com.pelmetor.redtvproonebox.repository.MyCustomRepositoryClass
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The guide at TV size on rows stored through the database
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class TVGuideActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance per test method, so each test gets its own repository object.
     */
    private val repo = MyCustomRepositoryClass(app)
    private lateinit var a: TVGuideActivity

    /**
     * Formats the current time plus offset milliseconds in the default time zone.
     */
    private fun date(offset: Long, pattern: String) = SimpleDateFormat(pattern, Locale.US).format(Date(System.currentTimeMillis() + offset))

    @Before
    fun setUp() {
        // With touch mode off, views that take focus only outside touch mode can be focused, as
        // when a remote drives the screen.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        Common.repo = repo
        AppConst.EPGList.clear()
        AppConst.liveFavouritesList.clear()
        repo.addAllAvailableChannel(listOf(LiveStreamsCallback("1", "BBC One", "live", "101", null, "bbc", null, "10"),
            LiveStreamsCallback("2", "Sky Sport", "live", "201", null, "sky", null, "20")), "api")
        // Today and tomorrow as yyyyMMdd strings, tomorrow being now plus 24 hours.
        val (today, tomorrow) = listOf(0, 86400000L).map { date(it, "yyyyMMdd") }
        for ((hour, title) in listOf(today + "07" to "Early show", today + "21" to "Late news", tomorrow + "19" to "Tomorrow film"))
            // Each slot is the day, a two-digit hour and fixed minutes, so "07" runs from 07:00:00
            // to 07:59:00.
            epg(hour + "0000", hour + "5900", title)
        // Spans half an hour either side of now, so this programme is on air whenever the test
        // runs.
        epg(date(-1800000, "yyyyMMddHHmmss"), date(1800000, "yyyyMMddHHmmss"), "On now")
    }

    private fun epg(start: String, stop: String, title: String) = repo.writableDatabase.insert(MyCustomRepositoryClass.TABLE_EPG, null,
        ContentValues().apply { put("channel_id", "bbc"); put("start", start); put("stop", stop); put("title", title); put("user_id", 0) })

    private fun login() = app.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()

    private fun idleUntil(done: () -> Boolean) {
        // Polls for up to five seconds; the final assert fails the test if the condition never
        // held.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Passing false leaves the category table empty, so the guide has to open without categories.
     */
    private fun launch(categories: Boolean = true) {
        if (categories) repo.addLiveCategories(listOf(LiveStreamCategoriesCallback("10", "News"), LiveStreamCategoriesCallback("20", "Sport")), "api")
        a = Robolectric.buildActivity(TVGuideActivity::class.java).setup().get()
        // Ready means the fragment tagged "epg_fragment" is attached and the loader is hidden.
        idleUntil { a.supportFragmentManager.findFragmentByTag("epg_fragment") != null && !a.checkLoaderisVisible() }
    }

    private fun <T : View> view(id: Int) = a.findViewById<T>(id)!!

    private fun click(id: Int) = view<View>(id).performClick()

    // Each grid row as "channel: programmes"
    private fun rows() = view<RecyclerView>(R.id.epg_grid).let { grid ->
        (0 until grid.childCount).map { val row = grid.getChildAt(it) as ViewGroup
            "${(row.getChildAt(0) as TextView).text}: ${(row.getChildAt(1) as TextView).text}" }
    }

    // Robolectric's activity reports only the focus a test sets
    private fun focus(id: Int) = view<View>(id).let { it.requestFocus(); shadowOf(a).setCurrentFocus(it) }

    /**
     * Returns whether the activity consumed the key-down event.
     */
    private fun key(code: Int) = a.dispatchKeyEvent(KeyEvent(ACTION_DOWN, code))

    private fun pick(filter: Int, index: Int) {
        click(filter)
        // The filter dialog shows epg_shadow while it is open; choosing an item must hide it again
        // after the reload.
        assertEquals(View.VISIBLE, view<View>(R.id.epg_shadow).visibility)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, 0)
        idleUntil { !a.checkLoaderisVisible() }
        assertEquals(View.GONE, view<View>(R.id.epg_shadow).visibility)
    }

    @Test
    fun opensOnAllWithoutCategoriesAndNotForM3u() {
        launch(false)
        assertEquals(listOf("BBC One", "Sky Sport"), rows().map { it.substringBefore(":") })
        login().putString(AppConst.LOGIN_PREF_APP_TYPE, AppConst.TYPE_M3U).commit()
        val m3u = Robolectric.buildActivity(TVGuideActivity::class.java).setup().get()
        // Waits and idles once, so any delayed work can run before the fragment is checked as
        // absent.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(m3u.supportFragmentManager.findFragmentByTag("epg_fragment"))
        m3u.dispatchKeyEvent(KeyEvent(ACTION_DOWN, KEYCODE_BACK))
        assertTrue(m3u.isFinishing)
    }

    @Test
    fun opensOnFirstRealCategoryAndCategoryClickReloadsTheGrid() {
        launch()
        // The single row must list the 07:00 and then the 21:00 programme, each time joined to its
        // title by a non-breaking space; the lookahead forbids tomorrow's programme.
        assertTrue(rows().single().matches(Regex("BBC One: .*07:00\u00A0Early show.*21:00\u00A0Late news(?!.*Tomorrow).*")))
        val list = view<ListView>(R.id.epg_categories)
        list.performItemClick(null, 3, 0) // Sport
        // The reload runs asynchronously, so the loader shows right after the click.
        assertTrue(a.checkLoaderisVisible())
        idleUntil { rows() == listOf("Sky Sport: No programme information") }
        // After stream 101 goes into the favourites list, item 1 gives a grid with only the first
        // channel.
        AppConst.liveFavouritesList.add("101" to 1L)
        list.performItemClick(null, 1, 0)
        idleUntil { rows().singleOrNull()?.startsWith("BBC One") == true }
    }

    @Test
    fun filterPicksChangeTheDayAndTimeOfDayShown() {
        launch()
        // Item 3 sets the label to "Evening" and keeps the 21:00 programme but not the 07:00 one.
        pick(R.id.programguide_time_of_day_filter, 3)
        assertEquals("Evening", view<TextView>(R.id.programguide_time_of_day_filter).text)
        assertTrue(rows().single().let { it.contains("Late news") && !it.contains("Early show") })
        pick(R.id.programguide_day_filter, 1)
        assertEquals(listOf("BBC One: 19:00\u00A0Tomorrow film"), rows())
        // The selected date moves to now plus 24 hours, written as yyyy-MM-dd.
        assertEquals(date(86400000L, "yyyy-MM-dd"), a.getProgramGuideSelectedDate())
    }

    @Test
    fun sidebarJumpToLiveAndKeys() {
        launch()
        val sidebar = view<View>(R.id.epg_sidebar)
        click(R.id.epg_options)
        // Opening the options sidebar moves focus to the jump-to-live entry.
        assertTrue(view<View>(R.id.cl_jump_to_live).isFocused)
        click(R.id.cl_jump_to_live)
        idleUntil { !a.checkLoaderisVisible() }
        assertEquals(View.GONE, sidebar.visibility)
        // Jumping to live shows the on-air programme, marked with ▶ and its start time.
        assertTrue(rows().single().matches(Regex("BBC One: ▶\u00A0..:..\u00A0On now.*")))

        focus(R.id.programguide_day_filter)
        assertTrue(key(KEYCODE_DPAD_DOWN))
        assertTrue(view<View>(R.id.epg_grid).hasFocus())
        // After this 300 ms pause the first DPAD_UP in the grid is not consumed and the second one
        // is.
        Thread.sleep(300)
        assertFalse(key(KEYCODE_DPAD_UP))
        assertTrue(key(KEYCODE_DPAD_UP))

        click(R.id.epg_options)
        focus(R.id.cl_time_of_day)
        // Left from a sidebar entry closes the sidebar and is consumed.
        assertTrue(key(KEYCODE_DPAD_LEFT))
        assertEquals(View.GONE, sidebar.visibility)
        click(R.id.epg_options)
        // With the sidebar open, the first back only closes it and the second finishes the
        // activity.
        key(KEYCODE_BACK)
        assertEquals(View.GONE, sidebar.visibility)
        key(KEYCODE_BACK)
        assertTrue(a.isFinishing)
    }

    @Test
    fun playFullScreenAndBackOutOfIt() {
        // The stream URL is the server, "/live/", username, password and stream id plus ".ts",
        // e.g. "u", "p" and 201 give ".../live/u/p/201.ts".
        login().putString(AppConst.LOGIN_PREF_SERVER_URL, "http://tv").putString(AppConst.LOGIN_PREF_USERNAME, "u")
            .putString(AppConst.LOGIN_PREF_PASSWORD, "p").commit()
        launch(false)
        // With no categories both channels are shown, so child 1 is the second channel, stream
        // 201.
        val row = view<RecyclerView>(R.id.epg_grid).getChildAt(1)
        row.performClick()
        assertEquals("http://tv/live/u/p/201.ts", shadowOf(view<VideoView>(R.id.epg_player)).videoPath)
        assertTrue(a.isChannelPlaying)
        assertFalse(a.fullScreen())
        // Clicking the row that is already playing switches to full screen.
        row.performClick()
        assertTrue(a.fullScreen())
        // In full screen left is consumed without leaving it; back returns to the guide.
        assertTrue(key(KEYCODE_DPAD_LEFT))
        assertTrue(key(KEYCODE_BACK))
        assertFalse(a.fullScreen())
    }
}
