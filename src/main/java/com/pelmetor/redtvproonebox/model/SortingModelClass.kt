package com.pelmetor.redtvproonebox.model

// The position the user gave one category in the category sorting screen
class SortingModelClass(
    var categoryId: String? = null,
    var categoryName: String? = null,
    var position: Int = 0,
    var streamType: String? = null
)
