package com.pelmetor.redtvproonebox.pojo

// One XMLTV programme; start and stop are yyyyMMddHHmmss strings
class XMLTVProgrammePojo {
    var start: String? = null
    var stop: String? = null
    var channel: String? = null
    var title: String? = null
    var desc: String? = null
}
