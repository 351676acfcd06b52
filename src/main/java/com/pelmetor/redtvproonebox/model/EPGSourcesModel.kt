package com.pelmetor.redtvproonebox.model

// One EPG source of a user
class EPGSourcesModel {
    var name: String? = null
    var sourceType: String? = null
    var sourceUrl: String? = null
    var defaultSource: String? = null
}
