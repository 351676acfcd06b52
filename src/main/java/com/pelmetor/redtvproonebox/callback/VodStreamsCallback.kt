package com.pelmetor.redtvproonebox.callback

// A movie as the standard API returns it
class VodStreamsCallback(
    var num: String? = null,
    var name: String? = null,
    var streamId: String? = null,
    var streamIcon: String? = null,
    var added: String? = null,
    var categoryId: String? = null
)
