/*
 * Loads the EPG map for one channel into the caller's reference, so the caller can read it after
 * this returns.
 */
package com.pelmetor.redtvproonebox.fragment

import com.pelmetor.redtvproonebox.pojo.XMLTVProgrammePojo
import java.util.HashMap
import kotlin.jvm.internal.Ref

internal fun LiveFragment.fetchEpgFromDb(
    map: Ref.ObjectRef<HashMap<String, XMLTVProgrammePojo>>,
    currentEpgChannelId: String
) {
    map.element = try {
        showEPGAsync(currentEpgChannelId)
    } catch (e: Exception) {
        // Any failure leaves an empty map rather than the previous value.
        HashMap()
    }
}
