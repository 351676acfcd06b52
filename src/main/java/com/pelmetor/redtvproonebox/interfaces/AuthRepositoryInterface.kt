package com.pelmetor.redtvproonebox.interfaces

import org.json.JSONObject

// Calls to the OneStream API that need the user's token
interface AuthRepositoryInterface {
    suspend fun vodInfoOneStream(streamID: String, token: String): JSONObject
}
