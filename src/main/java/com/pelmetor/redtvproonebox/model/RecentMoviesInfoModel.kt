package com.pelmetor.redtvproonebox.model

// Details of a recently opened movie or series
class RecentMoviesInfoModel {
    var streamId: String? = null
    var name: String? = null
    var streamType: String? = null
    var cover: String? = null
    var plot: String? = null
    var userId: Int = -1
}
