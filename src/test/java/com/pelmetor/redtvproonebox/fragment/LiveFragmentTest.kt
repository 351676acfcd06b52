/*
 * Drives LiveTVActivity under Robolectric against a seeded database and checks the live screen's
 * category list, channel list and programme text. setUp clears the static AppConst lists and
 * installs a fresh MyCustomRepositoryClass as Common.repo. It then seeds two categories, four
 * streams and two programmes on one.tv, one on air now and one starting an hour later. Each test
 * opens the activity through start(), which pumps the main looper until the channel list has an
 * adapter. Tests then click rows and wait again with waitFor, because the lists fill
 * asynchronously, and compare the RowAdapter's rows strings.
 */
package com.pelmetor.redtvproonebox.fragment

import android.content.ContentValues
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetor.redtvproonebox.R
import com.pelmetor.redtvproonebox.activity.LiveTVActivity
import com.pelmetor.redtvproonebox.callback.LiveStreamCategoriesCallback
import com.pelmetor.redtvproonebox.callback.LiveStreamsCallback
import com.pelmetor.redtvproonebox.repository.MyCustomRepositoryClass
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LiveFragmentTest {
    /**
     * Programme start and stop are stored as 14-digit stamps such as 20240101100000, in the
     * default time zone because none is set on the formatter.
     */
    private val fmt = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
    private val hour = 3_600_000L
    /**
     * Read once per test instance, so the seeded programmes and the expected HH:mm text in
     * channelClickShowsItsProgrammes come from the same clock.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        // These lists are static and outlive a test, so they are cleared to keep one test's EPG
        // entries and favourites out of the next.
        AppConst.EPGList.clear()
        AppConst.liveFavouritesList.clear()
        val repo = MyCustomRepositoryClass(RuntimeEnvironment.getApplication())
        Common.repo = repo
        repo.addLiveCategories(listOf(LiveStreamCategoriesCallback("10", "News"), LiveStreamCategoriesCallback("20", "Sports")), "api")
        // Stream 3 has an empty category, and stream 4 is radio with a category 30 that is not in
        // the category list. The opening test expects All (3), Radio (1) and Uncategorized (1)
        // from these four.
        repo.addAllAvailableChannel(listOf(
            LiveStreamsCallback("1", "One", "live", "1", epgChannelId = "one.tv", categoryId = "10"),
            LiveStreamsCallback("2", "Two", "live", "2", epgChannelId = "two.tv", categoryId = "20"),
            LiveStreamsCallback("3", "Three", "live", "3", categoryId = ""),
            LiveStreamsCallback("4", "Radio Four", "radio_streams", "4", categoryId = "30")
        ), "api")
        // Only one.tv gets programmes: Morning News spans now, so it is the one shown beside
        // channel One, and Late News begins when it ends.
        programme(now - hour, now + hour, "Morning News")
        programme(now + hour, now + 2 * hour, "Late News")
    }

    private fun programme(start: Long, stop: Long, title: String) {
        Common.repo!!.writableDatabase.insert(MyCustomRepositoryClass.TABLE_EPG, null, ContentValues().apply {
            put("channel_id", "one.tv"); put("start", fmt.format(Date(start))); put("stop", fmt.format(Date(stop)))
            put("title", title); put("description", ""); put("user_id", 0)
        })
    }

    /**
     * Polls done for up to five seconds, running queued main-looper tasks and sleeping 20 ms
     * between checks. On timeout it returns quietly and the following assertion reports the
     * failure. The last idle runs work posted after done became true.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null while the list has no adapter yet, which is what start() waits on.
     */
    private fun rows(list: RecyclerView) = (list.adapter as LiveFragment.RowAdapter?)?.rows

    private fun click(list: RecyclerView, position: Int) {
        // Works only for rows already laid out; a position with no view holder throws
        // NullPointerException here.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun start(): LiveTVActivity {
        val activity = Robolectric.buildActivity(LiveTVActivity::class.java).setup().get()
        waitFor { rows(activity.findViewById(R.id.rv_live_channels)) != null }
        return activity
    }

    @Test
    fun openingListsCategoriesAndOpensRadio() {
        val activity = start()
        val categories = activity.findViewById<RecyclerView>(R.id.rv_live_categories)
        assertEquals(
            listOf("All (3)", "Favourites", "Recently watched", "Radio (1)", "News (1)", "Sports (1)", "Uncategorized (1)"),
            rows(categories)
        )
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LiveFragment
        // Opening lands on Radio, whose id is -8 and which sits at index 3 of the category rows
        // asserted above.
        assertEquals("-8", fragment.catID)
        assertEquals(3, fragment.currentCategoryIndex)
        assertEquals(3, (categories.adapter as LiveFragment.RowAdapter).selected)
        assertEquals(7, Common.liveCategoriesList.size)
        // The programme on air for one.tv is in AppConst.EPGList once the screen is open.
        assertEquals("Morning News", AppConst.EPGList["one.tv"]?.title)
        assertEquals(listOf("Radio Four"), rows(activity.findViewById(R.id.rv_live_channels)))
    }

    @Test
    fun categoryClickListsItsChannelsAndFavourites() {
        // Each pair is a stream id and a number; id 9 has no stream, and the expected Favourites
        // rows hold only One and Radio Four.
        AppConst.liveFavouritesList.addAll(listOf("4" to 20L, "9" to 5L, "1" to 10L))
        val activity = start()
        val categories = activity.findViewById<RecyclerView>(R.id.rv_live_categories)
        val channels = activity.findViewById<RecyclerView>(R.id.rv_live_channels)
        // Index 0 is All, so the three live streams are expected, with One showing its current
        // programme on a second line.
        click(categories, 0)
        waitFor { rows(channels)?.size == 3 }
        assertEquals(listOf("One\nMorning News", "Two", "Three"), rows(channels))
        click(categories, 1)
        waitFor { rows(channels)?.size == 2 }
        assertEquals(listOf("One\nMorning News", "Radio Four"), rows(channels))
    }

    @Test
    fun channelClickShowsItsProgrammes() {
        val activity = start()
        // Index 4 is News, which holds only channel One.
        click(activity.findViewById(R.id.rv_live_categories), 4)
        val channels = activity.findViewById<RecyclerView>(R.id.rv_live_channels)
        waitFor { rows(channels) == listOf("One\nMorning News") }
        click(channels, 0)
        val text = activity.findViewById<TextView>(R.id.tv_live_programmes)
        waitFor { text.text.isNotEmpty() }
        val hm = SimpleDateFormat("HH:mm", Locale.US)
        // Each line is the start time as HH:mm, two spaces and the title, earliest first; the same
        // hm formatter and now make the expected text match.
        assertEquals("${hm.format(Date(now - hour))}  Morning News\n${hm.format(Date(now + hour))}  Late News", text.text.toString())
    }
}
