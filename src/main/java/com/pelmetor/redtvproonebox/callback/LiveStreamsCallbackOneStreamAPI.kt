package com.pelmetor.redtvproonebox.callback

// Live and radio channels as the OneStream API returns them
class LiveStreamsCallbackOneStreamAPI {
    class Content(
        var id: String? = null,
        var name: String? = null,
        var streamType: String? = null,
        var logo: String? = null,
        var epgChannelId: String? = null,
        var added: String? = null,
        var categoryId: String? = null
    )
}
