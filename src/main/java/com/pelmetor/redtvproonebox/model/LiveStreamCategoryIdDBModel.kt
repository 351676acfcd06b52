package com.pelmetor.redtvproonebox.model

// A live, movie or series category as stored in the database, with its stream count
class LiveStreamCategoryIdDBModel {
    var liveStreamCategoryID: String? = null
    var liveStreamCategoryName: String? = null
    var parentId: Int = 0
    var liveStreamCounter: Int = 0
}
