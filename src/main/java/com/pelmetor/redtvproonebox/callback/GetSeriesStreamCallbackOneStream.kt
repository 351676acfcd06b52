package com.pelmetor.redtvproonebox.callback

// The series as the OneStream API returns them
class GetSeriesStreamCallbackOneStream {
    class Content(
        var id: String? = null,
        var name: String? = null,
        var cover: String? = null,
        var added: String? = null,
        var categoryId: String? = null
    )
}
