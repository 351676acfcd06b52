/*
 * Starts the app in its host: Robolectric plays a 1080p Android TV. The starter fills the
 * database with a small sample playlist (through the app's own import calls; programmes by SQL,
 * as the EPG importer is not part of this program), starts each launcher activity of the manifest,
 * lets it load, prints the texts shown and writes a PNG of the screen under target/.
 * Runs only when named: mvn -B test -Dtest=AppStart
 */
package com.pelmetor.redtvproonebox

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelmetor.redtvproonebox.callback.LiveStreamCategoriesCallback
import com.pelmetor.redtvproonebox.callback.LiveStreamsCallback
import com.pelmetor.redtvproonebox.repository.MyCustomRepositoryClass
import com.pelmetor.redtvproonebox.utils.Common
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * At xhdpi each dp is two pixels, so 960x540 dp gives a 1920x1080 pixel screen in television UI
 * mode; NATIVE graphics make draw produce real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val repo = MyCustomRepositoryClass(app)
        // Sharing the repository through Common lets the started activities read the sample rows
        // written below.
        Common.repo = repo
        repo.addLiveCategories(listOf(LiveStreamCategoriesCallback("1", "News"), LiveStreamCategoriesCallback("2", "Sports")), "api")
        repo.addAllAvailableChannel(listOf(
            LiveStreamsCallback("1", "World News 24", "live", "101", null, "news24", null, "1"),
            LiveStreamsCallback("2", "City Report", "live", "102", null, "city", null, "1"),
            LiveStreamsCallback("3", "Stadium HD", "live", "201", null, "stadium", null, "2"),
            LiveStreamsCallback("4", "Jazz Radio", "radio_streams", "301", null, "jazz", null, "2")
        ), "api")
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        // Rounds the current epoch time down to a whole hour, e.g. 10:37:12 becomes 10:00:00 when
        // the zone offset is whole hours.
        val hour = System.currentTimeMillis() / 3_600_000 * 3_600_000
        for ((channel, titles) in mapOf("news24" to listOf("Morning Headlines", "World Today", "Business Hour"),
                "city" to listOf("Local Weather", "Traffic Live", "City Talk"), "stadium" to listOf("Match Day", "Goals Review", "Tennis Open"))) {
            titles.forEachIndexed { i, title ->
                repo.writableDatabase.insert(MyCustomRepositoryClass.TABLE_EPG, null, ContentValues().apply {
                    put("channel_id", channel); put("title", title); put("description", ""); put("user_id", 0)
                    // Programme i runs from hour+(i-1)h to hour+ih, so i=0 has ended, i=1 is on
                    // air now and i=2 comes next; SimpleDateFormat writes these in the default
                    // time zone.
                    put("start", format.format(Date(hour + (i - 1) * 3_600_000L)))
                    put("stop", format.format(Date(hour + i * 3_600_000L)))
                })
            }
        }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Each activity of the app's package that answers MAIN with the LAUNCHER category gets
        // started, one after another.
        for (info in app.packageManager.queryIntentActivities(launcher, 0)) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.activityInfo.name) as Class<Activity>
            val activity = Robolectric.buildActivity(type, Intent(launcher).setClassName(app, info.activityInfo.name)).setup().get()
            // Idles the main looper 100 times with 20 ms pauses, about two seconds, so work from
            // background threads can post its results before the screen is read.
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            val root = activity.window.decorView
            println("== ${type.simpleName}")
            printTexts(root)
            // The bitmap takes the decor view's laid-out size, so the PNG matches what was
            // measured.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen-${type.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.absolutePath} (${root.width}x${root.height})")
        }
    }

    private fun printTexts(view: View) {
        // Hidden views and all their children are skipped, so only visible texts are printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
