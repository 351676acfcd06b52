/*
 * For each favourite id, looks up both a live stream and a radio stream and appends each one whose
 * streamId equals the id. One id can therefore add zero, one or two entries to tempFavList, in
 * favList order.
 */
package com.pelmetor.redtvproonebox.fragment

import com.pelmetor.redtvproonebox.model.LiveStreamsDBModel
import com.pelmetor.redtvproonebox.utils.Common

fun LiveFragment.collectFavouriteStreams(
    favList: ArrayList<String>,
    tempFavList: ArrayList<LiveStreamsDBModel>
) {
    if (favList.isNotEmpty()) {
        for (id in favList) {
            val favStream = Common.repo?.getSingleLiveMovieInfoFromDB(id, "live") ?: LiveStreamsDBModel()
            if (favStream.streamId == id) tempFavList.add(favStream)
            val favRadioStream = Common.repo?.getSingleLiveMovieInfoFromDB(id, "radio")
            if (favRadioStream != null && favRadioStream.streamId == id) tempFavList.add(favRadioStream)
        }
    }
}
