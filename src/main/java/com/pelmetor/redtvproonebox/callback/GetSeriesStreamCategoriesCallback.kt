package com.pelmetor.redtvproonebox.callback

// A category as the standard API returns it
class GetSeriesStreamCategoriesCallback(
    var categoryId: String? = null,
    var categoryName: String? = null,
    var parentId: Int = 0
)
