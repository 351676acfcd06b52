/*
 * Exercises UserRepository and MyCustomRepositoryClass together on a fresh Robolectric database
 * for each test, also installed as Common.repo. The repository gets an AuthRepositoryInterface
 * whose vodInfoOneStream returns an empty JSON object, so nothing leaves the process. Tests write
 * through the repository's add and delete methods or straight into tables, then read back through
 * the database's own queries. login() stores the user id and app type in shared preferences, and
 * the scoping test switches it between calls. Helpers turn results into id lists so each check is
 * one list comparison.
 */
package com.pelmetor.redtvproonebox.repository

import android.content.ContentValues
import android.database.DatabaseUtils
import com.pelmetor.redtvproonebox.callback.*
import com.pelmetor.redtvproonebox.interfaces.AuthRepositoryInterface
import com.pelmetor.redtvproonebox.model.*
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The database through UserRepository and the reads the screens make directly
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private lateinit var db: MyCustomRepositoryClass
    private lateinit var repo: UserRepository
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        db = MyCustomRepositoryClass(app).also { Common.repo = it }
        AppConst.EPGList.clear(); AppConst.liveFavouritesList.clear()
        repo = UserRepository(db, object : AuthRepositoryInterface {
            override suspend fun vodInfoOneStream(streamID: String, token: String) = JSONObject()
        }, app)
    }

    /**
     * commit() writes synchronously, so the next repository call already sees this user id and
     * type.
     */
    private fun login(id: Int, type: String = "api") = app.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0).edit()
        .putInt(AppConst.LOGIN_PREF_USER_ID, id).putString(AppConst.LOGIN_PREF_APP_TYPE, type).commit()
    /**
     * Category defaults to 5 and type to live; only these fields and the id are set.
     */
    private fun ch(id: String, cat: String = "5", type: String = "live") = LiveStreamsCallback(streamId = id, streamType = type, categoryId = cat)
    private fun cat(id: String) = LiveStreamCategoriesCallbackOneStream.Content(id)
    /**
     * Stream ids for a category id; the tests use 0 for all live streams, -8 for radio and -2 for
     * uncategorized ones.
     */
    private fun live(cat: String) = db.getAllLiveStreamsByCategoryId(cat).map { it.streamId }
    private fun ids(l: List<LiveStreamCategoryIdDBModel>?) = l!!.map { it.liveStreamCategoryID }
    private fun count(table: String) = DatabaseUtils.queryNumEntries(db.readableDatabase, table).toInt()

    @Test
    fun liveImportAndReadsWithUncategorized() = runBlocking {
        repo.addLiveCategories(listOf(LiveStreamCategoriesCallback("5"), LiveStreamCategoriesCallback("6")), "api")
        repo.addLiveCategoriesOneStream(arrayListOf(cat("8")), "api")
        assertTrue(repo.addAllAvailableChannel(listOf(ch("1"), ch("2", type = "radio_streams"), ch("3", ""), ch("4", "99")), "api"))
        assertTrue(repo.addAllAvailableChannelOneStreamAPI(arrayListOf(LiveStreamsCallbackOneStreamAPI.Content("7", null, "live", null, "e7", null, "6")), "api"))
        // Category 5 holds stream 1, 6 holds stream 7 from the OneStream import, and 8 holds none;
        // 99 never becomes a category row.
        assertEquals(listOf("5:1", "6:1", "8:0"), db.getAllLiveCategories()!!.map { "${it.liveStreamCategoryID}:${it.liveStreamCounter}" })
        // Worked through: 0 gives every live stream but radio stream 2; -8 gives 2; -2 gives 3
        // (empty category) and 4 (category 99 unknown); 6 gives 7.
        assertEquals(listOf(listOf("1", "3", "4", "7"), listOf("2"), listOf("3", "4"), listOf("7")), listOf("0", "-8", "-2", "6").map(::live))
        // getUncatCount for -2 counts streams 3 and 4; getStreamsCount for live counts 1, 3, 4 and
        // 7 but not radio stream 2.
        assertEquals(listOf(2, 4), listOf(db.getUncatCount("-2", "live", "api", false), db.getStreamsCount("live")))
        // Radio stream 2 is found when asked for type radio although it is stored as
        // radio_streams.
        assertEquals(listOf("e7", "radio_streams"), listOf(db.getSingleLiveMovieInfoFromDB("7", "live")!!.epgChannelId, db.getSingleLiveMovieInfoFromDB("2", "radio")!!.streamType))
    }

    @Test
    fun moviesAndSeriesWithParentFilterAndLastAdded() = runBlocking {
        repo.addMovieCategories(listOf(VodCategoriesCallback("m1"), VodCategoriesCallback("m2", parentId = 3)), "api")
        repo.addMovieCategoriesOneStream(arrayListOf(cat("m3")))
        repo.addSeriesCategories(arrayListOf(GetSeriesStreamCategoriesCallback("s1")), "api")
        // m2 has parent id 3, so the parental read leaves it out, while m3 from the OneStream
        // import stays.
        assertEquals(listOf(listOf("m1", "m2", "m3"), listOf("m1", "m3"), listOf("s1")), listOf(repo.getAllMovieCategoriesFromMainTable(),
            repo.getAllMovieCategoriesHavingParentIdZeroForParental(), repo.getAllSeriesCategoriesFromMainTable()).map(::ids))
        repo.addAllAvailableMovies(listOf(VodStreamsCallback(streamId = "a", added = "100"), VodStreamsCallback(streamId = "b", added = "300")), "api")
        repo.addAllAvailableMoviesOneStreamAPI(arrayListOf(VodStreamsCallbackOneStream.Content("c")), "api")
        repo.addAllSeriesStreams(arrayListOf(GetSeriesStreamCallback(seriesId = "x")), "api")
        repo.addAllSeriesStreamsOneStreamAPI(arrayListOf(GetSeriesStreamCallbackOneStream.Content("z")), "api")
        // Movies come newest added first, so b (300) precedes a (100); each import kind shows up
        // only through its own getter.
        assertEquals(listOf(listOf("b", "a"), listOf("c"), listOf("x"), listOf("z")), listOf(repo.getLastAddedMovies("", 0),
            repo.getLastAddedMoviesOneStreamAPI("", 0), repo.getLastAddedSeries("", 0), repo.getLastAddedSeriesOneStreamAPI("", 0)).map { l -> l.map { it.streamId } })
    }

    @Test
    fun emptyingIsScopedByUserLoginTypeAndUpdatedFrom() = runBlocking {
        // Each entry is logged-in user, app type, stream id and the updated-from value passed to
        // the import. Stream 1 is user 1, api, api; 2 differs only in updated-from; 3 belongs to
        // user 2; 4 was stored under m3u.
        for ((user, type, id, from) in listOf("1 api 1 api", "1 api 2 other", "2 api 3 api", "1 m3u 4 api").map { it.split(" ") }) {
            login(user.toInt(), type); repo.addAllAvailableChannel(listOf(ch(id)), from)
        }
        login(1); repo.addLiveCategories(listOf(LiveStreamCategoriesCallback("5")), "api")
        // Removes only stream 1: stream 2 has updated-from other, and category 5 is untouched,
        // hence the expected 2 and 5.
        repo.makeEmptyLiveStreams(1, "api", "api", false)
        assertEquals(listOf("2", "5"), live("0") + ids(db.getAllLiveCategories()))
        repo.makeEmptyLiveCategory(1, "api", "api")
        // With the last argument true, stream 2 goes as well, leaving nothing for user 1 under
        // api.
        repo.makeEmptyLiveStreams(1, "api", "api", true)
        assertEquals(listOf<String>(), live("0") + ids(db.getAllLiveCategories()))
        // Switching the login brings other rows into view: stream 4 under m3u, then stream 3 for
        // user 2.
        login(1, "m3u"); assertEquals(listOf("4"), live("0"))
        login(2); assertEquals(listOf("3"), live("0"))
        repo.deleteDataForUser(2)
        assertEquals(0, live("0").size)
    }

    @Test
    fun programmeOnAirAndByChannel() = runBlocking {
        // Each row is channel, start, stop and user id; times become 14-digit stamps on one day
        // and the start doubles as title.
        for ((c, start, stop, user) in listOf("c1 1000 1100 0", "c1 0900 1000 0", "c2 0930 1030 0", "c3 0900 1100 1").map { it.split(" ") })
            db.writableDatabase.insert(MyCustomRepositoryClass.TABLE_EPG, null, ContentValues().apply {
                put("channel_id", c); put("start", "20240101${start}00"); put("stop", "20240101${stop}00"); put("title", start); put("user_id", user)
            })
        // At 10:00, c1's 1000–1100 programme is on air while its 0900 one has just stopped, and
        // c2's 0930–1030 is on air. c3 also spans 10:00 but is left out; it differs only in
        // user_id 1.
        assertEquals(mapOf("c1" to "1000", "c2" to "0930"), db.getEPGTestingForLiveFragmentOnly("20240101100000")!!.mapValues { it.value.title })
        // Every programme of the channel in start order, including ones already over.
        assertEquals(listOf("0900", "1000"), db.getEPGByChannelId("c1").map { it.title })
        repo.makeEmptyEPGWithUserID(0, "api")
        // Only user 0's rows are removed, leaving c3's.
        assertEquals(1, count(MyCustomRepositoryClass.TABLE_EPG))
    }

    @Test
    fun importStatusEpgSourcesAndRecentInfo() = runBlocking {
        repo.addImportDataStatusList(arrayListOf(ImportStatusModel("live"), ImportStatusModel("movies")), "api")
        // Two status rows stored; updateImportStatus reports 1 row changed for live.
        assertEquals(listOf(2, 1), listOf(repo.getImportTableCount("api"), repo.updateImportStatus("live", "1")))
        repo.addEPGSource("P", "panel", "u", "1")
        assertEquals("u", repo.getPanelEPGSource(0)!!.single().sourceUrl)
        repo.deleteImportStatusForUser(0, "api"); repo.deleteAllEPGSources(0, "api")
        assertEquals(listOf(0, 0), listOf(repo.getImportTableCount("api"), repo.getPanelEPGSource(0)!!.size))
        val info = RecentMoviesInfoModel().apply { streamId = "a"; streamType = "movie"; userId = 0 }
        // Two rows are written to recent, one by each insert method; the OneStream delete removes
        // one, the other delete the rest.
        repo.addToRecentMoviesSeriesInfoTable(info, "api", 0); repo.addToRecentMoviesSeriesInfoTableOneStream(info)
        repo.deleteFromRecentMoviesSeriesInfoTableOneStream(0)
        assertEquals(1, count("recent"))
        repo.deleteFromRecentMoviesSeriesInfoTable(0)
        assertEquals(0, count("recent"))
    }

    @Test
    fun sortingDeletesByIdList() = runBlocking {
        repo.addSortingCategories(ArrayList(listOf("1", "2", "3", "4").map { SortingModelClass(it) }))
        // The ids go in as one comma-separated string; removing 1 and 3 leaves 2 of the 4.
        repo.deleteUnavailableCategoriesFromSortingTable("1, 3")
        assertEquals(2, repo.sortingTableCount())
    }

    @Test
    fun users() = runBlocking {
        for (name in listOf("u1", "u2")) db.writableDatabase.insert("users", null, ContentValues().apply {
            put("username", name); put("server_url", "s"); put("login_type", "api")
        })
        val all = repo.getAllUsers()
        assertEquals(listOf("u1", "u2"), all.map { it.username })
        // The user is matched on username, server url and login type, returning u2's id.
        assertEquals(all[1].id, repo.getLoggedInUserAutoID(MultiUserDBModel().apply { username = "u2"; serverUrl = "s"; loginType = "api" }))
        repo.deleteUserAPI(all[0].id)
        // all still holds the ids read before the delete, so u1 now reports missing and u2
        // present.
        assertEquals(listOf(false, true), all.map { repo.checkUserExists(it.id) })
    }
}
