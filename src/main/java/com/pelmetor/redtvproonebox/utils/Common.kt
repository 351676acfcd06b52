/*
 * Common holds the database handle and the cached live-category list that the screens share. It
 * also reads login settings from one private SharedPreferences file. Each getter falls back to a
 * default when its key is absent: the API app type, local storage, the device's time-zone id, or a
 * zero time shift. isAdultContent finds its category through repo, so repo must be set before it
 * can return true.
 */
package com.pelmetor.redtvproonebox.utils

import android.content.Context
import android.view.View
import com.pelmetor.redtvproonebox.model.LiveStreamCategoryIdDBModel
import com.pelmetor.redtvproonebox.repository.MyCustomRepositoryClass
import java.io.File
import java.util.TimeZone

// Helpers shared by the screens: the database, the login settings and a few content rules
object Common {
    @JvmField
    var repo: MyCustomRepositoryClass? = null

    @JvmField
    var liveCategoriesList = ArrayList<LiveStreamCategoryIdDBModel>()

    fun loginPrefs(context: Context) =
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    fun getCurrentAPPType(context: Context): String =
        loginPrefs(context).getString(AppConst.LOGIN_PREF_APP_TYPE, AppConst.TYPE_API) ?: AppConst.TYPE_API

    fun getAppStoragePreferenceMode(context: Context): String =
        loginPrefs(context).getString(AppConst.LOGIN_PREF_STORAGE_MODE, AppConst.APP_STORAGE_PREF_MODE_LOCAL)
            ?: AppConst.APP_STORAGE_PREF_MODE_LOCAL

    fun getTimeZoneName(context: Context): String =
        loginPrefs(context).getString(AppConst.LOGIN_PREF_TIME_ZONE, null) ?: TimeZone.getDefault().id

    fun getTimeShiftMilliSeconds(context: Context): Long =
        loginPrefs(context).getLong(AppConst.LOGIN_PREF_TIME_SHIFT, 0L)

    /**
     * Follows the layout direction of the current resource configuration, not any stored login
     * setting.
     */
    fun isSelectedLocaleRTL(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    // True when the live category with this id has a name that marks adult content
    fun isAdultContent(catID: String?): Boolean {
        // With repo null, no matching id or a null name, the elvis return gives false; a null
        // catID matches only a category whose id is also null.
        val name = repo?.getAllLiveCategories()?.firstOrNull { it.liveStreamCategoryID == catID }
            ?.liveStreamCategoryName?.lowercase() ?: return false
        // The name is lowercased first, so the substring checks ignore case.
        return name.contains("adult") || name.contains("xxx")
    }

    fun setLiveCategoriesList(list: ArrayList<LiveStreamCategoryIdDBModel>) {
        // Replaces the shared reference; later changes to the passed list show through
        // liveCategoriesList.
        liveCategoriesList = list
    }

    /**
     * The picture is named from both values, e.g. username "u" and userID 7 give "u_7.png" in the
     * app's files directory.
     */
    fun checkPlaylistPictureFileExists(context: Context, username: String, userID: Int): Boolean =
        File(context.filesDir, "${username}_$userID.png").exists()
}
