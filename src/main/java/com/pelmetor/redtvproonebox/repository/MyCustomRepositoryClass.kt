/*
 * The app's SQLite database: categories, streams, programmes, import status, EPG sources, recent
 * movie/series info, category sorting, parental data and users. Rows are scoped by user id and
 * login type; where a call does not pass them, the current user comes from the login preferences.
 * Rows imported from OneStream lists carry no updatedFrom tag.
 */
package com.pelmetor.redtvproonebox.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.pelmetor.redtvproonebox.callback.GetSeriesStreamCallback
import com.pelmetor.redtvproonebox.callback.GetSeriesStreamCallbackOneStream
import com.pelmetor.redtvproonebox.callback.GetSeriesStreamCategoriesCallback
import com.pelmetor.redtvproonebox.callback.LiveStreamCategoriesCallback
import com.pelmetor.redtvproonebox.callback.LiveStreamCategoriesCallbackOneStream
import com.pelmetor.redtvproonebox.callback.LiveStreamsCallback
import com.pelmetor.redtvproonebox.callback.LiveStreamsCallbackOneStreamAPI
import com.pelmetor.redtvproonebox.callback.VodCategoriesCallback
import com.pelmetor.redtvproonebox.callback.VodStreamsCallback
import com.pelmetor.redtvproonebox.callback.VodStreamsCallbackOneStream
import com.pelmetor.redtvproonebox.model.EPGSourcesModel
import com.pelmetor.redtvproonebox.model.ImportStatusModel
import com.pelmetor.redtvproonebox.model.LiveStreamCategoryIdDBModel
import com.pelmetor.redtvproonebox.model.LiveStreamsDBModel
import com.pelmetor.redtvproonebox.model.MultiUserDBModel
import com.pelmetor.redtvproonebox.model.RecentMoviesInfoModel
import com.pelmetor.redtvproonebox.model.SortingModelClass
import com.pelmetor.redtvproonebox.pojo.XMLTVProgrammePojo
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common

/**
 * Version 1 with an empty onUpgrade: the schema built in onCreate is the only one this class
 * knows.
 */
class MyCustomRepositoryClass(private val context: Context) : SQLiteOpenHelper(context, "app_data.db", null, 1) {

    companion object {
        const val TABLE_EPG = "epg"
        /**
         * Every query that uses it needs the user id and the login type as its first two
         * arguments, in that order; mine() builds them that way.
         */
        private const val MINE = "user_id = ? AND login_type = ?"
        /**
         * The column order must match the indexes that stream(c) reads.
         */
        private const val STREAM = "SELECT num, name, stream_type, stream_id, stream_icon, epg_channel_id, added, category_id FROM streams"
        /**
         * The epg table has no login_type column, so programmes are scoped by user id alone; the
         * columns follow the order programme(c) reads.
         */
        private const val PROGRAMME = "SELECT channel_id, start, stop, title, description FROM $TABLE_EPG WHERE user_id = ?"
        // A stream's category is empty or not one of the user's stored categories of its kind
        private const val UNCAT = "(IFNULL(category_id, '') = '' OR category_id NOT IN (SELECT category_id FROM categories c " +
            "WHERE c.kind = streams.kind AND c.user_id = streams.user_id AND c.login_type = streams.login_type))"
    }

    /**
     * No table has keys or indexes except users, so inserting the same row twice stores it twice;
     * each data table gets the scope columns, and epg keeps only user_id.
     */
    override fun onCreate(db: SQLiteDatabase) {
        val scope = "user_id INTEGER, login_type TEXT, updated_from TEXT"
        listOf(
            "categories (kind TEXT, category_id TEXT, name TEXT, parent_id INTEGER, $scope)",
            "streams (kind TEXT, num TEXT, name TEXT, stream_type TEXT, stream_id TEXT, stream_icon TEXT, epg_channel_id TEXT, added TEXT, category_id TEXT, $scope)",
            "$TABLE_EPG (channel_id TEXT, start TEXT, stop TEXT, title TEXT, description TEXT, user_id INTEGER)",
            "import_status (type TEXT, status TEXT, date TEXT, $scope)",
            "epg_sources (name TEXT, source_type TEXT, source_url TEXT, default_source TEXT, $scope)",
            "recent (stream_id TEXT, name TEXT, stream_type TEXT, cover TEXT, plot TEXT, $scope)",
            "sorting (category_id TEXT, name TEXT, position INTEGER, stream_type TEXT, $scope)",
            "parental (kind TEXT, value TEXT, $scope)",
            "users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, username TEXT, password TEXT, server_url TEXT, login_type TEXT)"
        ).forEach { db.execSQL("CREATE TABLE $it") }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * 0 when no user id is stored.
     */
    private fun userId() = Common.loginPrefs(context).getInt(AppConst.LOGIN_PREF_USER_ID, 0)

    // The current user's id and login type, then any further query arguments
    private fun mine(vararg more: Any?) = arrayListOf(userId(), Common.getCurrentAPPType(context), *more)

    /**
     * The login type always comes from the current app type, even when a user id is passed; a null
     * updatedFrom marks OneStream rows.
     */
    private fun scoped(updatedFrom: String?, user: Int = userId()) = ContentValues().apply {
        put("user_id", user)
        put("login_type", Common.getCurrentAPPType(context))
        put("updated_from", updatedFrom)
    }

    /**
     * One transaction per batch: all() stops at the first failed insert, the transaction is then
     * never marked successful, and endTransaction rolls back the earlier rows, so a batch lands
     * whole or not at all. An empty list commits nothing and returns true.
     */
    private fun insertAll(table: String, rows: List<ContentValues>): Boolean {
        // The first writableDatabase or readableDatabase access creates the file and runs
        // onCreate.
        val db = writableDatabase
        db.beginTransaction()
        try {
            val ok = rows.all { db.insert(table, null, it) != -1L }
            if (ok) db.setTransactionSuccessful()
            return ok
        } finally {
            db.endTransaction()
        }
    }

    private fun <T> query(sql: String, args: List<Any?>, row: (Cursor) -> T): ArrayList<T> {
        val list = ArrayList<T>()
        // Arguments are bound as text through string templates, so a null becomes the text null
        // and never matches a SQL NULL; use closes the cursor even if row throws.
        readableDatabase.rawQuery(sql, args.map { "$it" }.toTypedArray()).use { while (it.moveToNext()) list.add(row(it)) }
        return list
    }

    /**
     * Returns the first column of the first row, as a COUNT(*) query gives.
     */
    private fun count(sql: String, args: List<Any?>) =
        DatabaseUtils.longForQuery(readableDatabase, sql, args.map { "$it" }.toTypedArray()).toInt()

    /**
     * Returns the number of rows removed; arguments become text as in query.
     */
    private fun delete(table: String, where: String?, vararg args: Any?) =
        writableDatabase.delete(table, where, args.map { "$it" }.toTypedArray())

    private fun stream(c: Cursor) = LiveStreamsDBModel().apply {
        num = c.getString(0); name = c.getString(1); streamType = c.getString(2); streamId = c.getString(3)
        streamIcon = c.getString(4); epgChannelId = c.getString(5); added = c.getString(6); categoryId = c.getString(7)
    }

    private fun programme(c: Cursor) = XMLTVProgrammePojo().apply {
        channel = c.getString(0); start = c.getString(1); stop = c.getString(2); title = c.getString(3); desc = c.getString(4)
    }

    // ---- categories ----

    private fun category(kind: String, updatedFrom: String?, id: String?, name: String?, parentId: Int) =
        scoped(updatedFrom).apply {
            // kind tells live, movie and series categories apart within one table.
            put("kind", kind); put("category_id", id); put("name", name); put("parent_id", parentId)
        }

    /**
     * Standard API rows are tagged with updatedFrom, which the makeEmpty calls later match on.
     */
    fun addLiveCategories(list: List<LiveStreamCategoriesCallback>, updatedFrom: String) =
        insertAll("categories", list.map { category("live", updatedFrom, it.categoryId, it.categoryName, it.parentId) })

    fun addMovieCategories(list: List<VodCategoriesCallback>, updatedFrom: String) =
        insertAll("categories", list.map { category("movie", updatedFrom, it.categoryId, it.categoryName, it.parentId) })

    fun addSeriesCategories(list: ArrayList<GetSeriesStreamCategoriesCallback>, updatedFrom: String): Boolean? =
        insertAll("categories", list.map { category("series", updatedFrom, it.categoryId, it.categoryName, it.parentId) })

    /**
     * OneStream categories get a null updatedFrom; a null list inserts nothing and returns true.
     */
    private fun addCategoriesOneStream(kind: String, list: List<LiveStreamCategoriesCallbackOneStream.Content>?) =
        insertAll("categories", list.orEmpty().map { category(kind, null, it.id, it.name, it.parentId) })

    fun addLiveCategoriesOneStream(list: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?) = addCategoriesOneStream("live", list)

    fun addMovieCategoriesOneStream(list: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?): Boolean? = addCategoriesOneStream("movie", list)

    fun addSeriesCategoriesOneStream(list: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?): Boolean? = addCategoriesOneStream("series", list)

    // The user's categories of a kind in stored order, each with its count of streams of that type
    private fun categories(kind: String, parentIdZero: Boolean = false): ArrayList<LiveStreamCategoryIdDBModel>? =
        query(
            "SELECT category_id, name, parent_id, (SELECT COUNT(*) FROM streams s WHERE s.stream_type = c.kind AND " +
                "s.category_id = c.category_id AND s.user_id = c.user_id AND s.login_type = c.login_type) FROM categories c " +
                "WHERE $MINE AND kind = ?" + (if (parentIdZero) " AND parent_id = 0" else "") + " ORDER BY rowid",
            mine(kind)
        ) {
            // The counter only counts streams whose stream_type equals the category's kind.
            // Example: a live category holding 3 streams of type live and 2 of type radio_streams
            // gets a counter of 3.
            LiveStreamCategoryIdDBModel().apply {
                liveStreamCategoryID = it.getString(0); liveStreamCategoryName = it.getString(1)
                parentId = it.getInt(2); liveStreamCounter = it.getInt(3)
            }
        }

    /**
     * Several names share one query; ordering by rowid returns categories in insertion order.
     */
    fun getAllLiveCategories() = categories("live")
    fun getAllLiveCategoriesFromMainTable() = categories("live")
    fun getAllMovieCategoriesFromMainTable() = categories("movie")
    fun getAllSeriesCategoriesFromMainTable() = categories("series")
    fun getAllliveCategoriesForParental() = categories("live")
    /**
     * Only this variant limits the result to top-level categories, those with parent_id 0.
     */
    fun getAllMovieCategoriesHavingParentIdZeroForParental() = categories("movie", true)
    fun getAllSeriesCategoriesForParental() = categories("series")

    // ---- streams ----

    private fun stream(
        kind: String, updatedFrom: String?, num: String?, name: String?, type: String?, id: String?,
        icon: String?, epg: String?, added: String?, cat: String?
    ) = scoped(updatedFrom).apply {
        put("kind", kind); put("num", num); put("name", name); put("stream_type", type); put("stream_id", id)
        put("stream_icon", icon); put("epg_channel_id", epg); put("added", added); put("category_id", cat)
    }

    /**
     * Live rows keep the API's stream_type, which separates radio from live; movies and series get
     * a fixed type equal to their kind.
     */
    fun addAllAvailableChannel(list: List<LiveStreamsCallback>, updatedFrom: String): Boolean? = insertAll("streams", list.map {
        stream("live", updatedFrom, it.num, it.name, it.streamType, it.streamId, it.streamIcon, it.epgChannelId, it.added, it.categoryId)
    })

    fun addAllAvailableMovies(list: List<VodStreamsCallback>, updatedFrom: String): Boolean? = insertAll("streams", list.map {
        stream("movie", updatedFrom, it.num, it.name, "movie", it.streamId, it.streamIcon, null, it.added, it.categoryId)
    })

    /**
     * The series id is stored as stream_id, the cover as the icon and lastModified as added, so
     * lastAdded sorts series by it.
     */
    fun addAllSeriesStreams(list: ArrayList<GetSeriesStreamCallback>, updatedFrom: String): Boolean? = insertAll("streams", list.map {
        stream("series", updatedFrom, it.num, it.name, "series", it.seriesId, it.cover, null, it.lastModified, it.categoryId)
    })

    /**
     * OneStream rows carry no num and no updatedFrom; the logo becomes stream_icon.
     */
    fun addAllAvailableChannelOneStreamAPI(list: ArrayList<LiveStreamsCallbackOneStreamAPI.Content>?): Boolean? =
        insertAll("streams", list.orEmpty().map {
            stream("live", null, null, it.name, it.streamType, it.id, it.logo, it.epgChannelId, it.added, it.categoryId)
        })

    fun addAllAvailableMoviesOneStreamAPI(list: ArrayList<VodStreamsCallbackOneStream.Content>?): Boolean? =
        insertAll("streams", list.orEmpty().map {
            stream("movie", null, null, it.name, "movie", it.id, it.cover, null, it.added, it.categoryId)
        })

    fun addAllSeriesStreamsOneStreamAPI(list: ArrayList<GetSeriesStreamCallbackOneStream.Content>?): Boolean? =
        insertAll("streams", list.orEmpty().map {
            stream("series", null, null, it.name, "series", it.id, it.cover, null, it.added, it.categoryId)
        })

    // Counts the current user's streams of a type ("live", "radio_streams")
    fun getStreamsCount(type: String) = count("SELECT COUNT(*) FROM streams WHERE $MINE AND stream_type = ?", mine(type))

    /**
     * A type of radio is looked up as radio_streams; if several rows match, only one is returned.
     */
    fun getSingleLiveMovieInfoFromDB(id: String, type: String): LiveStreamsDBModel? =
        query("$STREAM WHERE $MINE AND stream_id = ? AND stream_type = ?", mine(id, if (type == "radio") "radio_streams" else type), ::stream)
            .firstOrNull()

    // Streams of a type with no known category, for the given login type
    fun getUncatCount(catId: String, type: String, appType: String, flag: Boolean): Int? =
        count("SELECT COUNT(*) FROM streams WHERE $MINE AND stream_type = ? AND $UNCAT", listOf(userId(), appType, type))

    // A category's channels: "0" all live, "-8" radio, "-2" uncategorized live, else that category
    fun getAllLiveStreamsByCategoryId(catId: String): ArrayList<LiveStreamsDBModel> {
        // Placeholders bind in this order: user id, login type, stream type, then the category id
        // when a specific category is asked for.
        val args = mine(if (catId == "-8") "radio_streams" else "live")
        // Example: -8 reads every radio_streams row, -2 reads live rows with no known category,
        // and 12 reads live rows of category 12. Both fragments handle -1, the favourites, before
        // calling.
        val cat = when (catId) {
            "0", "-8" -> ""
            "-2" -> " AND $UNCAT"
            else -> " AND category_id = ?".also { args.add(catId) }
        }
        // ORDER BY rowid keeps the import order.
        return query("$STREAM WHERE $MINE AND stream_type = ?$cat ORDER BY rowid", args, ::stream)
    }

    // Newest first by added time; OneStream imports are the rows without updatedFrom
    private fun lastAdded(type: String, oneStream: Boolean, userID: Int): ArrayList<LiveStreamsDBModel>? =
        query(
            "$STREAM WHERE $MINE AND stream_type = ? AND updated_from IS " + (if (oneStream) "NULL" else "NOT NULL") + " ORDER BY added DESC",
            listOf(userID, Common.getCurrentAPPType(context), type), ::stream
        )

    /**
     * The user is the userID passed in, paired with the current login type; the standard and
     * OneStream variants differ only in whether updated_from is set.
     */
    fun getLastAddedMovies(calledFrom: String, userID: Int) = lastAdded("movie", false, userID)
    fun getLastAddedMoviesOneStreamAPI(calledFrom: String, userID: Int) = lastAdded("movie", true, userID)
    fun getLastAddedSeries(calledFrom: String, userID: Int) = lastAdded("series", false, userID)
    fun getLastAddedSeriesOneStream(calledFrom: String, userID: Int) = lastAdded("series", true, userID)

    // ---- programmes ----

    fun getEPGByChannelId(epgChannelId: String): ArrayList<XMLTVProgrammePojo> =
        query("$PROGRAMME AND channel_id = ? ORDER BY start", listOf(userId(), epgChannelId), ::programme)

    // The programme on air at now, per EPG channel id
    fun getEPGTestingForLiveFragmentOnly(now: String): HashMap<String, XMLTVProgrammePojo>? =
        query("$PROGRAMME AND start <= ? AND stop > ?", listOf(userId(), now, now), ::programme)
            .associateByTo(HashMap()) { it.channel.orEmpty() }

    /**
     * Removes every programme of the user; the epg table has no login type to narrow the delete.
     */
    fun makeEmptyEPGWithUserID(userID: Int, currentUserLoginType: String) = delete(TABLE_EPG, "user_id = ?", userID)

    // ---- import status ----

    fun importDataStatusArrayList(list: ArrayList<ImportStatusModel>, type: String) = insertAll("import_status", list.map {
        // The type argument overwrites login_type, so these rows are keyed by it;
        // getImportTableCount reads them back with the same value.
        scoped(null).apply { put("login_type", type); put("type", it.type); put("status", it.status); put("date", it.date) }
    })

    fun getImportTableCount(type: String): Int? = count("SELECT COUNT(*) FROM import_status WHERE user_id = ? AND login_type = ?", listOf(userId(), type))

    /**
     * Matches the user id, the current app type and the row's type.
     */
    fun updateImportStatus(type: String, status: String) =
        writableDatabase.update("import_status", ContentValues().apply { put("status", status) }, "$MINE AND type = ?", mine(type).map { "$it" }.toTypedArray())

    /**
     * Removes the given user's import rows for the given login type.
     */
    fun deleteImportStatusForUser(userID: Int, currentUserLoginType: String) = delete("import_status", MINE, userID, currentUserLoginType)

    // ---- EPG sources ----

    fun addEPGSource(playlistName: String?, epgSourceTypePanel: String, source_url: String, defaultSource: String) =
        insertAll("epg_sources", listOf(scoped(null).apply {
            put("name", playlistName); put("source_type", epgSourceTypePanel); put("source_url", source_url); put("default_source", defaultSource)
        }))

    /**
     * Scoped by user id only, so the sources of every login type of that user come back.
     */
    fun getPanelEPGSource(userID: Int): ArrayList<EPGSourcesModel>? =
        query("SELECT name, source_type, source_url, default_source FROM epg_sources WHERE user_id = ?", listOf(userID)) {
            EPGSourcesModel().apply { name = it.getString(0); sourceType = it.getString(1); sourceUrl = it.getString(2); defaultSource = it.getString(3) }
        }

    fun deleteAllEPGSources(userID: Int, currentUserLoginType: String) = delete("epg_sources", MINE, userID, currentUserLoginType)

    // ---- emptying ----

    // A null updatedFrom clears every row of the kind for that user and login type
    private fun makeEmpty(table: String, kind: String, userID: Int, loginType: String, updatedFrom: String?) =
        if (updatedFrom == null) delete(table, "$MINE AND kind = ?", userID, loginType, kind)
        else delete(table, "$MINE AND kind = ? AND updated_from = ?", userID, loginType, kind, updatedFrom)

    /**
     * shouldClearAllData drops the tag, so every live row of the user and login type goes;
     * otherwise only rows tagged updatedFrom go. OneStream rows, whose tag is null, never match a
     * tagged delete, so only the full clear removes them.
     */
    fun makeEmptyLiveStreams(userID: Int, loginType: String, updatedFrom: String, shouldClearAllData: Boolean) =
        makeEmpty("streams", "live", userID, loginType, updatedFrom.takeUnless { shouldClearAllData })

    fun makeEmptyVODStreams(userID: Int, loginType: String, updatedFrom: String, shouldClearAllData: Boolean) =
        makeEmpty("streams", "movie", userID, loginType, updatedFrom.takeUnless { shouldClearAllData })

    fun makeEmptySeriesStreams(userID: Int, loginType: String, updatedFrom: String, shouldClearAllData: Boolean) =
        makeEmpty("streams", "series", userID, loginType, updatedFrom.takeUnless { shouldClearAllData })

    /**
     * These always pass a tag, so they leave OneStream categories in place.
     */
    fun makeEmptyLiveCategory(userID: Int, loginType: String, updatedFrom: String) = makeEmpty("categories", "live", userID, loginType, updatedFrom)
    fun makeEmptyMovieCategory(userID: Int, loginType: String, updatedFrom: String) = makeEmpty("categories", "movie", userID, loginType, updatedFrom)
    fun makeEmptySeriesCategories(userID: Int, loginType: String, updatedFrom: String) = makeEmpty("categories", "series", userID, loginType, updatedFrom)

    /**
     * Removes the user's rows from every data table across all login types; the users row stays,
     * and deleteUserAPI removes that.
     */
    fun deleteDataForUser(userID: Int) =
        listOf("categories", "streams", TABLE_EPG, "import_status", "epg_sources", "recent", "sorting", "parental")
            .forEach { delete(it, "user_id = ?", userID) }

    /**
     * Removes only the password entries for this login type; the next call removes the skip
     * entries, for every login type.
     */
    fun deletePasswordDataForUser(userID: Int, currentUserLoginType: String) =
        delete("parental", "$MINE AND kind = 'password'", userID, currentUserLoginType)

    fun deleteFromParentalPasswordSkipStatus(userID: Int) = delete("parental", "user_id = ? AND kind = 'skip'", userID)

    // ---- recent movie/series info ----

    private fun addRecent(model: RecentMoviesInfoModel, updatedFrom: String?, userID: Int) = insertAll("recent", listOf(
        scoped(updatedFrom, userID).apply {
            put("stream_id", model.streamId); put("name", model.name); put("stream_type", model.streamType)
            put("cover", model.cover); put("plot", model.plot)
        }
    ))

    /**
     * Recent rows split by updated_from: standard calls tag them, OneStream calls leave it null,
     * and each delete below keeps to one side.
     */
    fun addToRecentMoviesSeriesInfoTable(model: RecentMoviesInfoModel, updatedFrom: String, userID: Int) = addRecent(model, updatedFrom, userID)
    /**
     * The user comes from the model, not from the login preferences.
     */
    fun addToRecentMoviesSeriesInfoTableOneStream(model: RecentMoviesInfoModel) = addRecent(model, null, model.userId)
    fun deleteFromRecentMoviesSeriesInfoTable(userID: Int) = delete("recent", "user_id = ? AND updated_from IS NOT NULL", userID)
    fun deleteFromRecentMoviesSeriesInfoTableOneStream(userID: Int) = delete("recent", "user_id = ? AND updated_from IS NULL", userID)
    /**
     * mine supplies the user id, the login type and the tag in placeholder order; the spread turns
     * the list into delete's varargs.
     */
    fun clearRecentMoviesInfoTable(updatedFrom: String) = delete("recent", "$MINE AND updated_from = ?", *mine(updatedFrom).toTypedArray())

    /**
     * These two split recent rows by stream type: movies and series here, live and radio in the
     * next call.
     */
    fun deleteALLRecentwatchMoviesSeries() =
        delete("recent", "$MINE AND stream_type NOT IN ('live', 'radio_streams')", *mine().toTypedArray())

    fun deleteALLLiveRecentlyWatched() =
        delete("recent", "$MINE AND stream_type IN ('live', 'radio_streams')", *mine().toTypedArray())

    // ---- category sorting ----

    fun addSortingCategories(list: ArrayList<SortingModelClass>) = insertAll("sorting", list.map {
        // Sorting rows are stored untagged under the current user and login type.
        scoped(null).apply { put("category_id", it.categoryId); put("name", it.categoryName); put("position", it.position); put("stream_type", it.streamType) }
    })

    /**
     * Counts only the current user's rows for the current login type.
     */
    fun sortingTableCount(): Int? = count("SELECT COUNT(*) FROM sorting WHERE $MINE", mine())

    // Removes the current user's sorting rows of the given comma-separated category ids
    fun deleteUnavailableCategoriesFromSortingTable(ids: String): Int {
        // Each trimmed id gets its own placeholder. Example: 3, 7 gives IN (?, ?), bound to 3 and
        // 7 after the user id and the login type.
        val list = ids.split(",").map { it.trim() }
        return delete("sorting", "$MINE AND category_id IN (${list.joinToString { "?" }})", *mine(*list.toTypedArray()).toTypedArray())
    }

    // Full: all of the current user's rows; else only those of the stream type filter
    fun makeEmptySortingTable(shouldClearFullTable: Boolean, streamTypeFilter: String? = null) =
        if (shouldClearFullTable) delete("sorting", MINE, *mine().toTypedArray())
        else delete("sorting", "$MINE AND stream_type = ?", *mine(streamTypeFilter).toTypedArray())

    // ---- users ----

    fun getAllUsers(): ArrayList<MultiUserDBModel>? =
        query("SELECT id, name, username, password, server_url, login_type FROM users", emptyList()) {
            // Returns every stored user, whatever the current login.
            MultiUserDBModel().apply {
                id = it.getInt(0); name = it.getString(1); username = it.getString(2)
                password = it.getString(3); serverUrl = it.getString(4); loginType = it.getString(5)
            }
        }

    fun checkUserExists(userID: Int) = count("SELECT COUNT(*) FROM users WHERE id = ?", listOf(userID)) > 0

    // The id of the stored user with the same username, server and login type
    fun getLoggedInUserAutoID(user: MultiUserDBModel?): Int? = user?.let { u ->
        query("SELECT id FROM users WHERE username = ? AND server_url = ? AND login_type = ?", listOf(u.username, u.serverUrl, u.loginType)) { it.getInt(0) }
            .firstOrNull()
    }

    /**
     * Removes only the users row; the user's data stays until deleteDataForUser runs.
     */
    fun deleteUserAPI(userID: Int) = delete("users", "id = ?", userID)
}
