/*
 * Live TV: the categories the helpers in this package build, the opened category's channels with
 * the programme on air, and the programmes of the channel picked.
 */
package com.pelmetor.redtvproonebox.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelmetor.redtvproonebox.R
import com.pelmetor.redtvproonebox.activity.CategoriesLayoutListener
import com.pelmetor.redtvproonebox.activity.ChannelsLayoutListener
import com.pelmetor.redtvproonebox.activity.ChannelsSmoothScrollConfig
import com.pelmetor.redtvproonebox.model.LiveStreamCategoryIdDBModel
import com.pelmetor.redtvproonebox.model.LiveStreamsDBModel
import com.pelmetor.redtvproonebox.pojo.XMLTVProgrammePojo
import com.pelmetor.redtvproonebox.utils.AppConst
import com.pelmetor.redtvproonebox.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The fields are internal so the helpers in this package can fill them;
 * fetchLiveTvCategoriesFromDb runs on the IO dispatcher, and its results are read on the main
 * thread only after it returns.
 */
class LiveFragment : Fragment(R.layout.fragment_live) {
    /**
     * Category rows in list order; a click position indexes straight into this list.
     */
    internal var allLiveCategories = ArrayList<LiveStreamCategoryIdDBModel>()
    internal var liveListDetailAvailableCategories = ArrayList<LiveStreamCategoryIdDBModel>()
    internal var isUncatCategoryAlreadyExists = false
    internal var countUncat = 0
    internal var currentAPPType = AppConst.TYPE_API
    internal var opened_cat_id = ""
    internal var catID = ""
    internal var catName = ""
    internal var selectedCatID = ""
    internal var choosedCatFromLeftList = ""
    internal var firstplayedCatNumber = ""
    /**
     * The row marked and scrolled to when the categories first show; each click updates it.
     */
    internal var currentCategoryIndex = 0

    private lateinit var channelsList: DpadRecyclerView
    private lateinit var programmesText: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentAPPType = Common.getCurrentAPPType(requireContext())
        val categoriesList = view.findViewById<DpadRecyclerView>(R.id.rv_live_categories)
        channelsList = view.findViewById(R.id.rv_live_channels)
        programmesText = view.findViewById(R.id.tv_live_programmes)
        categoriesList.addOnLayoutCompletedListener(CategoriesLayoutListener())
        channelsList.addOnLayoutCompletedListener(ChannelsLayoutListener())
        channelsList.setSmoothScrollBehavior(ChannelsSmoothScrollConfig(LinearInterpolator()))
        // Launched in the view's lifecycle scope, so it stops along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) { fetchLiveTvCategoriesFromDb(Ref.IntRef(), Ref.IntRef()) }
            // A count shows where the helper set one (Favourites and Recently watched have none)
            categoriesList.adapter = RowAdapter(allLiveCategories.map {
                // Example: a category named News with a counter of 12 shows as News (12); a
                // counter of 0 shows the bare name.
                if (it.liveStreamCounter > 0) "${it.liveStreamCategoryName} (${it.liveStreamCounter})"
                else it.liveStreamCategoryName ?: ""
            }, currentCategoryIndex) {
                currentCategoryIndex = it
                catID = allLiveCategories[it].liveStreamCategoryID ?: ""
                catName = allLiveCategories[it].liveStreamCategoryName ?: ""
                showChannels(catID)
            }
            categoriesList.scrollToPosition(currentCategoryIndex)
            // Loads the channels of whatever catID the helper left, without waiting for a click.
            showChannels(catID)
        }
    }

    // "-1" lists the favourite ids oldest first; other ids are read from the database
    private fun showChannels(categoryId: String) {
        // Each call launches its own read and replaces the channel adapter when the read is done;
        // the click handler indexes that same channels list.
        viewLifecycleOwner.lifecycleScope.launch {
            val channels = withContext(Dispatchers.IO) {
                if (categoryId == "-1") {
                    // Favourite ids are put in FavouriteSortComparator order, and
                    // collectFavouriteStreams fills the list with their stream models.
                    val favList = ArrayList(AppConst.liveFavouritesList
                        .sortedWith(FavouriteSortComparator<Any>()).map { it.first })
                    ArrayList<LiveStreamsDBModel>().also { collectFavouriteStreams(favList, it) }
                } else Common.repo?.getAllLiveStreamsByCategoryId(categoryId) ?: ArrayList()
            }
            // The second line is the programme on air from AppConst.EPGList when that map has the
            // channel's EPG id; -1 leaves no row marked.
            channelsList.adapter = RowAdapter(channels.map {
                val onAir = AppConst.EPGList[it.epgChannelId ?: ""]?.title
                if (onAir == null) it.name ?: "" else "${it.name}\n$onAir"
            }, -1) { showProgrammes(channels[it].epgChannelId ?: "") }
        }
    }

    /**
     * fetchEpgFromDb must set map.element, because the sort below reads it without a null check.
     */
    private fun showProgrammes(epgChannelId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val map = Ref.ObjectRef<HashMap<String, XMLTVProgrammePojo>>()
            withContext(Dispatchers.IO) { fetchEpgFromDb(map, epgChannelId) }
            // Sorted by key, which is the start stamp, so programmes list in time order; each line
            // shows HH:mm from characters 8 to 11 of the stamp, then the title.
            programmesText.text = map.element.toSortedMap().values.joinToString("\n") {
                val start = it.start!!
                "${start.substring(8, 10)}:${start.substring(10, 12)}  ${it.title}"
            }
        }
    }

    // The channel's programmes keyed by start time
    fun showEPGAsync(epgChannelId: String): HashMap<String, XMLTVProgrammePojo> =
        HashMap(Common.repo?.getEPGByChannelId(epgChannelId)?.associateBy { it.start ?: "" } ?: emptyMap())

    // Focusable text rows; a click marks the row selected and reports its position
    internal class RowAdapter(val rows: List<String>, var selected: Int, val onPick: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        // Rows are plain TextViews built in code; they are focusable so the D-pad can move between
        // them.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The padding is in pixels and the text size in sp.
                setPadding(24, 14, 24, 14)
                textSize = 18f
                setTextColor(Color.WHITE)
                isFocusable = true
                setBackgroundResource(R.drawable.live_row_bg)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position]
            // Only the row at selected carries the selected state, which the background can show.
            holder.itemView.isSelected = position == selected
            holder.itemView.setOnClickListener {
                // The new selection is stored and every row is rebound, so the old mark clears
                // before the click is reported.
                selected = position
                notifyDataSetChanged()
                onPick(position)
            }
        }
    }
}
