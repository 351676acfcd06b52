package com.pelmetor.redtvproonebox.callback

// Categories (live, movie or series) as the OneStream API returns them
class LiveStreamCategoriesCallbackOneStream {
    class Content(var id: String? = null, var name: String? = null, var parentId: Int = 0)
}
