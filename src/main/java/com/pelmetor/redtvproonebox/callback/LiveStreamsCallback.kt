package com.pelmetor.redtvproonebox.callback

// A live or radio channel as the standard API returns it
class LiveStreamsCallback(
    var num: String? = null,
    var name: String? = null,
    var streamType: String? = null,
    var streamId: String? = null,
    var streamIcon: String? = null,
    var epgChannelId: String? = null,
    var added: String? = null,
    var categoryId: String? = null
)
