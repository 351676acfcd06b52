/*
 * Checks Common's readers of login settings, its adult-content test and its right-to-left check
 * under Robolectric. The first test reads defaults from empty preferences, writes new values with
 * commit and reads them back. The adult-content test seeds three live categories in a fresh
 * database set as Common.repo and asks about each category id.
 */
package com.pelmetor.redtvproonebox.utils

import android.content.Context
import com.pelmetor.redtvproonebox.callback.LiveStreamCategoriesCallback
import com.pelmetor.redtvproonebox.repository.MyCustomRepositoryClass
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun loginSettingsHaveDefaultsAndAreRead() {
        // With nothing stored, app type is API, storage is local, the time zone is the JVM default
        // and the time shift is 0.
        assertEquals(AppConst.TYPE_API, Common.getCurrentAPPType(app))
        assertEquals(AppConst.APP_STORAGE_PREF_MODE_LOCAL, Common.getAppStoragePreferenceMode(app))
        assertEquals(TimeZone.getDefault().id, Common.getTimeZoneName(app))
        assertEquals(0L, Common.getTimeShiftMilliSeconds(app))
        // commit() writes synchronously, so the following reads see the new values.
        app.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_APP_TYPE, AppConst.TYPE_M3U)
            .putString(AppConst.LOGIN_PREF_TIME_ZONE, "Asia/Tokyo")
            .putLong(AppConst.LOGIN_PREF_TIME_SHIFT, 3_600_000L).commit()
        assertEquals(AppConst.TYPE_M3U, Common.getCurrentAPPType(app))
        assertEquals("Asia/Tokyo", Common.getTimeZoneName(app))
        assertEquals(3_600_000L, Common.getTimeShiftMilliSeconds(app))
    }

    @Test
    fun adultContentIsTheCategoryName() {
        Common.repo = MyCustomRepositoryClass(app)
        Common.repo!!.addLiveCategories(
            listOf(LiveStreamCategoriesCallback("1", "News"), LiveStreamCategoriesCallback("2", "XXX Night"),
                LiveStreamCategoriesCallback("3", "For Adults")), "api"
        )
        // Decided from the category name: XXX Night and For Adults count as adult, News does not,
        // and id 9, with no category, gives false.
        assertFalse(Common.isAdultContent("1"))
        assertTrue(Common.isAdultContent("2"))
        assertTrue(Common.isAdultContent("3"))
        assertFalse(Common.isAdultContent("9"))
    }

    @Test
    fun rightToLeftFollowsTheLocale() {
        assertFalse(Common.isSelectedLocaleRTL(app))
        // setQualifiers switches the app's configuration to Arabic, which is then reported as
        // right-to-left.
        RuntimeEnvironment.setQualifiers("ar")
        assertTrue(Common.isSelectedLocaleRTL(app))
    }
}
