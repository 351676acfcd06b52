package com.pelmetor.redtvproonebox.callback

// A series as the standard API returns it
class GetSeriesStreamCallback(
    var num: String? = null,
    var name: String? = null,
    var seriesId: String? = null,
    var cover: String? = null,
    var lastModified: String? = null,
    var categoryId: String? = null
)
