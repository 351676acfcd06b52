package com.pelmetor.redtvproonebox.fragment

import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import java.util.TimeZone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.joda.time.LocalDateTime

internal fun LiveFragment.fetchLatestEpgFromDb() {
    try {
        AppConst.EPGList.clear()
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(requireContext()))
        val currentTime = sdf.format(Date(LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(requireContext())))
        AppConst.EPGList = Common.repo?.getEPGTestingForLiveFragmentOnly(currentTime) ?: HashMap()
    }catch (_:Exception){}
}
