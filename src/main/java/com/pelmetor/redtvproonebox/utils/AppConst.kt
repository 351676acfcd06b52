package com.pelmetor.redtvproonebox.utils

import com.pelmetor.redtvproonebox.pojo.XMLTVProgrammePojo

// App-wide constants, preference keys and the live-TV state shared between screens
object AppConst {
    const val LOGIN_SHARED_PREFERENCE = "loginPrefs"
    const val LOGIN_PREF_APP_TYPE = "app_type"
    const val LOGIN_PREF_STORAGE_MODE = "app_storage_mode"
    const val LOGIN_PREF_TIME_ZONE = "time_zone"
    const val LOGIN_PREF_TIME_SHIFT = "time_shift_millis"
    const val LOGIN_PREF_USER_ID = "user_id"
    const val LOGIN_PREF_SERVER_URL = "server_url"
    const val LOGIN_PREF_USERNAME = "username"
    const val LOGIN_PREF_PASSWORD = "password"
    const val LOGIN_PREF_ONESTREAM_API_URL = "onestream_api_url"

    const val TYPE_API = "api"
    const val TYPE_M3U = "m3u"
    const val APP_STORAGE_PREF_MODE_LOCAL = "local"
    const val APP_STORAGE_PREF_MODE_FIREBASE = "firebase"

    @JvmField
    var shouldAnimateFragmentOnResume = true

    // Favourite stream ids, each with the time it was added
    @JvmField
    var liveFavouritesList = ArrayList<Pair<String, Long>>()

    // The programme on air per EPG channel id
    @JvmField
    var EPGList = HashMap<String, XMLTVProgrammePojo>()
}
