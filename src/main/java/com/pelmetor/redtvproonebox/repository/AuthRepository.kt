/*
 * The app's AuthRepositoryInterface: asks the OneStream API, whose base URL is a login preference,
 * with the user's token.
 */
package com.pelmetor.redtvproonebox.repository

import android.content.Context
import com.pelmetor.redtvproonebox.interfaces.AuthRepositoryInterface
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AuthRepository(private val context: Context) : AuthRepositoryInterface {
    /**
     * GETs <base>/vod/info/<streamID>; a status outside 2xx throws an IOException naming it.
     */
    override suspend fun vodInfoOneStream(streamID: String, token: String): JSONObject = withContext(Dispatchers.IO) {
        val base = Common.loginPrefs(context).getString(AppConst.LOGIN_PREF_ONESTREAM_API_URL, "") ?: ""
        val conn = URL(base.trimEnd('/') + "/vod/info/" + streamID).openConnection() as HttpURLConnection
        try {
            conn.setRequestProperty("Authorization", "Bearer $token")
            val status = conn.responseCode
            if (status !in 200..299) throw IOException("OneStream API answered HTTP $status")
            JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
        } finally {
            conn.disconnect()
        }
    }
}
