/*
 * Runs VodInfoOneStreamRequest through UserRepository and AuthRepository against a local HTTP
 * server started once per class as a separate Java process. startServer picks a free port and
 * launches the server with that port, the token and a movie data file. It then retries a
 * connection every 100 ms until one is accepted. setUp stores the server URL as the OneStream API
 * URL in the login preferences. Each test then checks either the movie JSON put in the result
 * holder or the IOException raised for a 404 or 401 reply.
 */
package com.pelmetor.redtvproonebox.repository

import android.content.Context
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// VodInfoOneStreamRequest through UserRepository and AuthRepository against the stand-in server
@RunWith(RobolectricTestRunner::class)
class VodInfoOneStreamRequestTest {
    companion object {
        private const val TOKEN = "test-token"
        private var port = 0
        private lateinit var server: Process

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the system choose a free port; the socket closes at once so the server
            // process can bind it.
            port = ServerSocket(0).use { it.localPort }
            // Runs the java launcher of the current JVM in source-file mode; output is discarded
            // so nothing has to read it.
            server = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
                "stubs/server/OneStreamApiServer.java", "$port", TOKEN, "stubs/server/vod-info.json")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            val until = System.currentTimeMillis() + 60_000
            while (true) {
                try { Socket("127.0.0.1", port).close(); break } catch (e: IOException) {
                    // check throws IllegalStateException once the process has exited or the 60 s
                    // deadline has passed, ending the retry loop.
                    check(server.isAlive && System.currentTimeMillis() < until) { "stand-in server did not start" }
                    Thread.sleep(100)
                }
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() { server.destroy() }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Common.repo = MyCustomRepositoryClass(app)
        AppConst.EPGList.clear()
        AppConst.liveFavouritesList.clear()
        app.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_ONESTREAM_API_URL, "http://127.0.0.1:$port").commit()
    }

    /**
     * runBlocking waits for run to finish; a successful reply ends up in result.element.
     */
    private fun request(result: Ref.ObjectRef<Any?>, id: String, token: String) = runBlocking {
        VodInfoOneStreamRequest(result, UserRepository(Common.repo!!, AuthRepository(app), app), id, token).run()
    }

    @Test
    fun knownIdFillsResultWithMovieInfo() {
        val result = Ref.ObjectRef<Any?>()
        request(result, "102", TOKEN)
        val movie = result.element as JSONObject
        assertEquals("The General", movie.getString("name"))
        assertEquals("1926", movie.getString("year"))
        assertTrue(movie.getString("plot").contains("locomotive"))
    }

    @Test
    fun unknownIdAndWrongTokenFail() {
        val result = Ref.ObjectRef<Any?>()
        // The exception message carries the HTTP status: id 999 is not in the data file, and a
        // wrong token fails the Authorization check.
        assertTrue(assertThrows(IOException::class.java) { request(result, "999", TOKEN) }.message!!.contains("404"))
        assertTrue(assertThrows(IOException::class.java) { request(result, "101", "wrong") }.message!!.contains("401"))
        // Neither failure writes anything into the holder.
        assertNull(result.element)
    }
}
