package com.pelmetor.redtvproonebox.model

// A stored login (playlist) of the app
class MultiUserDBModel {
    var id: Int = -1
    var name: String? = null
    var username: String? = null
    var password: String? = null
    var serverUrl: String? = null
    var loginType: String? = null
}
