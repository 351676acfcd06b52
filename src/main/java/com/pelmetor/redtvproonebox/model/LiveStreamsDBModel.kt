package com.pelmetor.redtvproonebox.model

// A live or radio channel, movie or series as stored in the database
class LiveStreamsDBModel {
    var num: String? = null
    var name: String? = null
    var streamType: String? = null
    var streamId: String? = null
    var streamIcon: String? = null
    var epgChannelId: String? = null
    var added: String? = null
    var categoryId: String? = null
}
