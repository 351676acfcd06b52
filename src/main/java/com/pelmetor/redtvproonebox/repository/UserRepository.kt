/*
 * Moves every database and file operation of the user and playlist data layer off the caller's
 * thread. Each call to MyCustomRepositoryClass is wrapped in withContext(Dispatchers.IO), so a
 * calling coroutine suspends until the work finishes and then receives its result. Most methods
 * pass their arguments straight through. The only added behavior is normalizing nullable results:
 * a null boolean becomes false, a null count becomes 0 and a null list becomes an empty ArrayList.
 * Methods with OneStream in the name take the Content lists of the OneStream callbacks, while the
 * others take the standard callback lists, usually with an updatedFrom tag.
 */
package com.pelmetor.redtvproonebox.repository

import android.content.Context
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
import com.pelmetor.redtvproonebox.interfaces.AuthRepositoryInterface
import com.pelmetor.redtvproonebox.model.ImportStatusModel
import com.pelmetor.redtvproonebox.model.MultiUserDBModel
import com.pelmetor.redtvproonebox.model.RecentMoviesInfoModel
import com.pelmetor.redtvproonebox.model.SortingModelClass
import com.pelmetor.redtvproonebox.utils.Common
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond its constructor dependencies; the Context is used only for the playlist
 * picture check.
 */
class UserRepository(
    private val repo: MyCustomRepositoryClass,
    val authRepo: AuthRepositoryInterface,
    private val context: Context
) {
    /**
     * Returns whatever the repository returns for the given last logged-in user, with no default
     * applied, so the result may be null.
     */
    suspend fun getLoggedInUserAutoID(lastLoggedInUser: MultiUserDBModel?) = withContext(Dispatchers.IO) {
        repo.getLoggedInUserAutoID(lastLoggedInUser)
    }

    /**
     * A null result from the repository becomes false, so callers always get a non-null Boolean;
     * the series and channel variants below follow the same rule.
     */
    suspend fun addAllAvailableMoviesOneStreamAPI(vodStreamsList: ArrayList<VodStreamsCallbackOneStream.Content>?, updatedFrom: String) = withContext(Dispatchers.IO) {
        repo.addAllAvailableMoviesOneStreamAPI(vodStreamsList) ?: false
    }

    suspend fun addAllSeriesStreamsOneStreamAPI(seriesStreamsList: ArrayList<GetSeriesStreamCallbackOneStream.Content>?, updatedFrom: String) = withContext(Dispatchers.IO) {
        repo.addAllSeriesStreamsOneStreamAPI(seriesStreamsList) ?: false
    }

    suspend fun addAllAvailableChannelOneStreamAPI(liveStreamsList: ArrayList<LiveStreamsCallbackOneStreamAPI.Content>?, updatedFrom: String) = withContext(Dispatchers.IO) {
        repo.addAllAvailableChannelOneStreamAPI(liveStreamsList) ?: false
    }

    /**
     * Standard-API variant: the callback list and the updatedFrom tag are handed to the repository
     * together.
     */
    suspend fun addAllAvailableMovies(vodStreamsCallbacks: List<VodStreamsCallback>, updatedFrom: String) = withContext(Dispatchers.IO) {
        repo.addAllAvailableMovies(vodStreamsCallbacks, updatedFrom) ?: false
    }

    suspend fun addAllSeriesStreams(seriesStreamsCallbacks: List<GetSeriesStreamCallback>, updatedFrom: String) = withContext(Dispatchers.IO) {
        // The list is cast to ArrayList before the call, so callers must pass an ArrayList
        // instance; any other List implementation throws ClassCastException at this point.
        repo.addAllSeriesStreams(seriesStreamsCallbacks as ArrayList<GetSeriesStreamCallback>, updatedFrom) ?: false
    }

    suspend fun addLiveCategoriesOneStream(categoryList: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?, updatedFrom: String) = withContext(Dispatchers.IO) {
        // Unlike its movie and series siblings, this result is returned without a false default,
        // so its type is whatever the repository returns.
        repo.addLiveCategoriesOneStream(categoryList)
    }
    suspend fun addMovieCategoriesOneStream(categoryList: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?) = withContext(Dispatchers.IO) {
        repo.addMovieCategoriesOneStream(categoryList) ?: false
    }

    suspend fun addAllAvailableChannel(liveStreamsCallbacks: List<LiveStreamsCallback>, updatedFrom: String) = withContext(Dispatchers.IO) {
        repo.addAllAvailableChannel(liveStreamsCallbacks, updatedFrom) ?: false
    }

    /**
     * Parameters go to the repository in the same order; only playlistName may be null.
     */
    suspend fun addEPGSource(
        playlistName: String?,
        epgSourceTypePanel: String,
        source_url: String,
        defaultSource: String
    ) = withContext(Dispatchers.IO){
        repo.addEPGSource(playlistName, epgSourceTypePanel, source_url, defaultSource)
    }
    suspend fun deleteALLLiveRecentlyWatched() = withContext(Dispatchers.IO){
        repo.deleteALLLiveRecentlyWatched()
    }
    /**
     * Hands the status list and type to importDataStatusArrayList, whose name differs from this
     * wrapper's.
     */
    suspend fun addImportDataStatusList(importStatusList: ArrayList<ImportStatusModel>, type : String) = withContext(Dispatchers.IO) { repo.importDataStatusArrayList(importStatusList, type)  }
    /**
     * A null count from the repository becomes 0, so callers can compare it against numbers
     * without a null check.
     */
    suspend fun getImportTableCount(type : String) = withContext(Dispatchers.IO) { repo.getImportTableCount(type) ?: 0 }
    suspend fun updateImportStatus(type: String, status: String) = withContext(Dispatchers.IO) { repo.updateImportStatus(type, status)  }
    suspend fun deleteImportStatusForUser(userID: Int, currentUserLoginType: String) = withContext(Dispatchers.IO) { repo.deleteImportStatusForUser(userID, currentUserLoginType)  }
    suspend fun deleteAllEPGSources(userID: Int, currentUserLoginType: String) = withContext(Dispatchers.IO) { repo.deleteAllEPGSources(userID, currentUserLoginType)  }
    suspend fun deletePasswordDataForUser(userID: Int, currentUserLoginType: String) = withContext(Dispatchers.IO) { repo.deletePasswordDataForUser(userID, currentUserLoginType)  }
    suspend fun getPanelEPGSource(userID: Int)  = withContext(Dispatchers.IO) { repo.getPanelEPGSource(userID)  }
    suspend fun deleteDataForUser(userID: Int) = withContext(Dispatchers.IO) { repo.deleteDataForUser(userID)  }
    /**
     * Every makeEmpty call is scoped by user ID, login type and updatedFrom. The stream variants
     * also take shouldClearAllData, which the category variants lack.
     */
    suspend fun makeEmptyLiveStreams(userID: Int, currentUserLoginType: String, updatedFrom: String, shouldClearAllData: Boolean) = withContext(Dispatchers.IO) { repo.makeEmptyLiveStreams(userID, currentUserLoginType, updatedFrom, shouldClearAllData)  }
    suspend fun makeEmptyLiveCategory(userID: Int, currentUserLoginType: String, updatedFrom: String) = withContext(Dispatchers.IO) { repo.makeEmptyLiveCategory(userID, currentUserLoginType, updatedFrom)  }
    suspend fun makeEmptyVODStreams(userID: Int, currentUserLoginType: String, updatedFrom: String, shouldClearAllData: Boolean) = withContext(Dispatchers.IO) { repo.makeEmptyVODStreams(userID, currentUserLoginType, updatedFrom, shouldClearAllData)  }
    suspend fun makeEmptyMovieCategory(userID: Int, currentUserLoginType: String, updatedFrom: String) = withContext(Dispatchers.IO) { repo.makeEmptyMovieCategory(userID, currentUserLoginType, updatedFrom)  }
    suspend fun makeEmptySeriesStreams(userID: Int, currentUserLoginType: String, updatedFrom: String, shouldClearAllData: Boolean) = withContext(Dispatchers.IO) { repo.makeEmptySeriesStreams(userID, currentUserLoginType, updatedFrom, shouldClearAllData)  }
    suspend fun makeEmptySeriesCategories(userID: Int, currentUserLoginType: String, updatedFrom: String) = withContext(Dispatchers.IO) { repo.makeEmptySeriesCategories(userID, currentUserLoginType, updatedFrom)  }


    /**
     * Deletions from the recent info table are split into OneStream and standard variants, both
     * keyed by user ID.
     */
    suspend fun deleteFromRecentMoviesSeriesInfoTableOneStream(userID: Int) = withContext(Dispatchers.IO) { repo.deleteFromRecentMoviesSeriesInfoTableOneStream(userID)  }
    suspend fun deleteFromRecentMoviesSeriesInfoTable(userID: Int) = withContext(Dispatchers.IO) { repo.deleteFromRecentMoviesSeriesInfoTable(userID)  }
    suspend fun addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel: RecentMoviesInfoModel) = withContext(Dispatchers.IO) { repo.addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel)  }
    /**
     * The standard variant needs updatedFrom and the user ID alongside the model, while the
     * OneStream variant above takes only the model.
     */
    suspend fun addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel: RecentMoviesInfoModel, updatedFrom: String, userID: Int) = withContext(Dispatchers.IO) { repo.addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel, updatedFrom, userID)  }
    /**
     * A null list becomes an empty ArrayList, so callers can iterate the result directly; the
     * three getLastAdded methods below do the same.
     */
    suspend fun getLastAddedMoviesOneStreamAPI(calledFrom: String, userID: Int) = withContext(Dispatchers.IO) { repo.getLastAddedMoviesOneStreamAPI(calledFrom, userID) ?: ArrayList() }
    suspend fun getLastAddedMovies(calledFrom: String, userID: Int) = withContext(Dispatchers.IO) { repo.getLastAddedMovies(calledFrom, userID) ?: ArrayList() }
    /**
     * Delegates to getLastAddedSeriesOneStream, whose name lacks the API suffix this wrapper
     * carries.
     */
    suspend fun getLastAddedSeriesOneStreamAPI(calledFrom: String, userID: Int) = withContext(Dispatchers.IO) { repo.getLastAddedSeriesOneStream(calledFrom, userID) ?: ArrayList() }
    suspend fun getLastAddedSeries(calledFrom: String, userID: Int) = withContext(Dispatchers.IO) { repo.getLastAddedSeries(calledFrom, userID) ?: ArrayList() }
    suspend fun deleteALLRecentwatchMoviesSeries() = withContext(Dispatchers.IO) { repo.deleteALLRecentwatchMoviesSeries()  }
    suspend fun clearRecentMoviesInfoTable(updatedFrom: String) = withContext(Dispatchers.IO) { repo.clearRecentMoviesInfoTable(updatedFrom)  }
    suspend fun deleteFromParentalPasswordSkipStatus(userID: Int) = withContext(Dispatchers.IO) { repo.deleteFromParentalPasswordSkipStatus(userID)  }

    suspend fun getAllLiveCategoriesFromMainTable() = withContext(Dispatchers.IO) { repo.getAllLiveCategoriesFromMainTable() }
    suspend fun getAllMovieCategoriesFromMainTable() = withContext(Dispatchers.IO) { repo.getAllMovieCategoriesFromMainTable() }
    suspend fun getAllSeriesCategoriesFromMainTable() = withContext(Dispatchers.IO) { repo.getAllSeriesCategoriesFromMainTable()  }
    suspend fun addSortingCategories(sortingModelArray : ArrayList<SortingModelClass>) = withContext(Dispatchers.IO) { repo.addSortingCategories(sortingModelArray)  }
    /**
     * As with the import table count, a null sorting count is reported as 0.
     */
    suspend fun sortingTableCount() = withContext(Dispatchers.IO) { repo.sortingTableCount() ?: 0 }
    /**
     * The IDs arrive as a single String and are passed through unchanged; their format is whatever
     * the repository expects.
     */
    suspend fun deleteUnavailableCategoriesFromSortingTable(categoryIDsToDeleteFromDB: String) = withContext(Dispatchers.IO) { repo.deleteUnavailableCategoriesFromSortingTable(categoryIDsToDeleteFromDB)  }
    // The argument is not used; the repository is always called with true.
    suspend fun makeEmptySortingTable(shouldClearTable: Boolean) = withContext(Dispatchers.IO) { repo.makeEmptySortingTable(true) }
    /**
     * This overload forwards both the full-clear flag and the stream type filter, so it is the one
     * that lets a caller choose what gets cleared.
     */
    suspend fun makeEmptySortingTable(shouldClearFullTable: Boolean, streamTypeFilter: String) = withContext(Dispatchers.IO) { repo.makeEmptySortingTable(shouldClearFullTable, streamTypeFilter) }
    suspend fun addLiveCategories(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>,updatedFrom: String) = withContext(Dispatchers.IO) { repo.addLiveCategories(liveStreamCategoriesCallback, updatedFrom)   }
    /**
     * Only the live variant turns a null result into an empty list; the movie and series parental
     * queries return the repository result as is.
     */
    suspend fun getAllliveCategoriesForParental() = withContext(Dispatchers.IO) {repo.getAllliveCategoriesForParental() ?: ArrayList()}
    suspend fun getAllMovieCategoriesHavingParentIdZeroForParental() = withContext(Dispatchers.IO) {repo.getAllMovieCategoriesHavingParentIdZeroForParental()}
    suspend fun getAllSeriesCategoriesForParental() = withContext(Dispatchers.IO) { repo.getAllSeriesCategoriesForParental() }
    /**
     * The list is nullable in the signature but force-unwrapped before the call, so passing null
     * throws NullPointerException inside the IO block, and that exception reaches the caller.
     */
    suspend fun addSeriesCategories(seriesStreamCategoriesCallback: ArrayList<GetSeriesStreamCategoriesCallback>?,updatedFrom: String) = withContext(Dispatchers.IO){repo.addSeriesCategories(seriesStreamCategoriesCallback!!, updatedFrom) ?: false}
    /**
     * The movie category result is returned without a false default, matching addLiveCategories
     * rather than the series variant.
     */
    suspend fun addMovieCategories(vodCategoriesCallback : List<VodCategoriesCallback>,updatedFrom: String) = withContext(Dispatchers.IO){repo.addMovieCategories(vodCategoriesCallback, updatedFrom)}
    suspend fun addSeriesCategoriesOneStream(categoryList: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?) = withContext(Dispatchers.IO) { repo.addSeriesCategoriesOneStream(categoryList) ?: false }
    suspend fun deleteUserAPI(userID: Int) = withContext(Dispatchers.IO) {repo.deleteUserAPI(userID)}
    /**
     * Does not go through the repository at all. File.delete returns true only when the file was
     * removed, and returns false rather than throwing when the file is missing or cannot be
     * deleted.
     */
    suspend fun deletePlaylistPicturePath(filePath: File) = withContext(Dispatchers.IO) { filePath.delete() }
    /**
     * An empty ArrayList stands in for a null user list.
     */
    suspend fun getAllUsers() = withContext(Dispatchers.IO) { repo.getAllUsers() ?: ArrayList() }
    suspend fun checkUserExists(userID: Int) = withContext(Dispatchers.IO) { repo.checkUserExists(userID) }
    /**
     * Neither suspending nor moved to Dispatchers.IO, so the file check runs on whatever thread
     * calls it.
     */
    fun checkPlaylistPictureExists(username: String, userID: Int) =
        Common.checkPlaylistPictureFileExists(
            context,
            username,
            userID
        )
    /**
     * Clears EPG data for the given user and login type.
     */
    suspend fun makeEmptyEPGWithUserID(userID: Int, currentUserLoginType: String) = withContext(Dispatchers.IO) { repo.makeEmptyEPGWithUserID(userID, currentUserLoginType) }
}
