/*
 * Builds the live-TV category list from the repository and adds fixed entries: All "0", Favourites
 * "-1", Recently watched "-6" and Radio "-8", plus an uncategorized "-2" entry when such streams
 * exist. It then picks the category to open first and its index, writing these into shared
 * fragment fields (catID, catName, opened_cat_id, currentCategoryIndex and related ids). The
 * stream counts go back through the caller's IntRefs. An exception skips the rest of the setup,
 * but fetchLatestEpgFromDb still runs because it sits outside the try.
 */
package com.pelmetor.redtvproonebox.fragment

import com.pelmetor.redtvproonebox.R
import com.pelmetor.redtvproonebox.model.LiveStreamCategoryIdDBModel
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import kotlin.jvm.internal.Ref

internal fun LiveFragment.fetchLiveTvCategoriesFromDb(
    countAll: Ref.IntRef,
    countRadio: Ref.IntRef
) {
    try{

        // Appends to whatever allLiveCategories already holds; a null repo adds nothing.
        allLiveCategories.addAll(Common.repo?.getAllLiveCategories() ?: ArrayList())

        // Stored in the caller's refs so they stay readable after return; a missing source gives
        // 0.
        countAll.element = Common.repo?.getStreamsCount("live") ?: 0
        countRadio.element =  Common.repo?.getStreamsCount("radio_streams") ?: 0
        val allChannelsCategory = LiveStreamCategoryIdDBModel()
        val categoryRadioModel = LiveStreamCategoryIdDBModel()
        val uncategorized = LiveStreamCategoryIdDBModel()
        val favourite = LiveStreamCategoryIdDBModel()
        val recentlyModel = LiveStreamCategoryIdDBModel()
        allChannelsCategory.liveStreamCategoryID = "0"
        allChannelsCategory.liveStreamCategoryName = resources.getString(R.string.all)
        allChannelsCategory.liveStreamCounter = countAll.element

        categoryRadioModel.liveStreamCategoryID = "-8"
        categoryRadioModel.liveStreamCategoryName = resources.getString(R.string.radio)
        categoryRadioModel.liveStreamCounter = countRadio.element

        favourite.liveStreamCategoryID = "-1"
        favourite.liveStreamCategoryName = resources.getString(R.string.favourites)
        // The "-2" entry is appended only when the count is positive. Because it is appended
        // before the four fixed inserts below, it stays last in the list.
        if (!isUncatCategoryAlreadyExists) {
            countUncat =
                Common.repo?.getUncatCount("-2", "live", currentAPPType, false) ?: 0
            if (countUncat != 0 && countUncat > 0) {
                uncategorized.liveStreamCategoryID = "-2"
                uncategorized.liveStreamCategoryName = resources.getString(R.string.uncategories)
                uncategorized.liveStreamCounter = countUncat
                allLiveCategories.add(allLiveCategories.size, uncategorized)
            }
        }
        recentlyModel.liveStreamCategoryID = "-6"
        recentlyModel.liveStreamCategoryName = resources.getString(R.string.recently_watched)

        // Inserting at 0, 1, 2 and 3 in this order turns repository categories [A, B] into [All,
        // Favourites, Recently, Radio, A, B].
        allLiveCategories.add(
            0,
            allChannelsCategory
        )
        allLiveCategories.add(
            1,
            favourite
        )
        allLiveCategories.add(
            2,
            recentlyModel
        )
        allLiveCategories.add(
            3,
            categoryRadioModel
        )

        // This copy is what the index lookup below searches.
        liveListDetailAvailableCategories.addAll(allLiveCategories)

        if (allLiveCategories.size < 4) {
            opened_cat_id = "0"
            catID = opened_cat_id
            selectedCatID = catID
            choosedCatFromLeftList = catID
            firstplayedCatNumber = catID
        } else {
            val tempCatLockingList: ArrayList<String?> = ArrayList()
            if (allLiveCategories.size >= 4) {
                // Scanning starts at index 3, the Radio entry. Each category Common.isAdultContent
                // flags is recorded as "locked", and the first unflagged one becomes the opened
                // category. For example, an unflagged Radio opens "-8".
                for (k in 3 until allLiveCategories.size) {
                    opened_cat_id = allLiveCategories[k].liveStreamCategoryID ?: ""
                    catID = opened_cat_id
                    catName = allLiveCategories[k].liveStreamCategoryName ?: ""
                    if (Common.isAdultContent(catID)) {
                        tempCatLockingList.add("locked")
                    } else {
                        tempCatLockingList.add("unlocked")
                        opened_cat_id = allLiveCategories[k].liveStreamCategoryID ?: ""
                        catName = allLiveCategories[k].liveStreamCategoryName ?: ""
                        catID = opened_cat_id
                        firstplayedCatNumber = catID
                        selectedCatID = catID
                        choosedCatFromLeftList = catID
                        break
                    }
                }
            }
            // Every category from index 3 on was flagged, so fall back to All.
            if (!tempCatLockingList.contains("unlocked")) {
                tempCatLockingList.clear()
                opened_cat_id = "0"
                catID = opened_cat_id
                selectedCatID = catID
                choosedCatFromLeftList = catID
                firstplayedCatNumber = catID
            }
            tempCatLockingList.clear()
        }
        // The fixed ids map to the positions they were inserted at: 0, 1 and 2.
        when (opened_cat_id) {
            "0" -> {
                catID = "0"
                catName = resources.getString(R.string.all)
                currentCategoryIndex = 0
            }
            "-1" -> {
                catID = "-1"
                catName = resources.getString(R.string.favourites)
                currentCategoryIndex = 1
            }
            "-6" -> {
                catID = "-6"
                catName = resources.getString(R.string.recently_watched)
                currentCategoryIndex = 2
            }
            "", "-2" -> {
                // M3U playlists use an empty id for uncategorized. The index points at the last
                // element because the "-2" entry was appended last.
                catID = if (currentAPPType == AppConst.TYPE_M3U) "" else "-2"
                catName = resources.getString(R.string.uncategories)
                if (allLiveCategories.size > 0) currentCategoryIndex = allLiveCategories.size - 1
            }
            else -> {
                // For other ids, including "-8", this is a linear search by id. If nothing
                // matches, currentCategoryIndex keeps its previous value.
                for (i in liveListDetailAvailableCategories.indices) {
                    val tempCatID =
                        liveListDetailAvailableCategories[i].liveStreamCategoryID ?: ""
                    if (tempCatID == catID) {
                        currentCategoryIndex = i
                        break
                    }
                }
            }
        }

        // Publishes the finished list through Common for use outside this fragment.
        Common.setLiveCategoriesList(liveListDetailAvailableCategories)
    }catch (_:Exception){}
    fetchLatestEpgFromDb()
}
