package com.pelmetor.redtvproonebox.callback

// The movies as the OneStream API returns them
class VodStreamsCallbackOneStream {
    class Content(
        var id: String? = null,
        var name: String? = null,
        var cover: String? = null,
        var added: String? = null,
        var categoryId: String? = null
    )
}
