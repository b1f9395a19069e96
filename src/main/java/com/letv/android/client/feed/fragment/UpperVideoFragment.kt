package com.letv.android.client.feed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig
import com.letv.android.client.commonlib.fragement.LetvBaseFragment
import com.letv.android.client.feed.R
import com.letv.android.client.feed.bean.UpperVideo
import com.letv.core.download.image.ImageDownloader
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeMessage

/**
 * One page of the uploader's videos (UpperVideoPagerAdapter): the list given in the arguments
 * ("upper_video_list" or "upper_album_list"), each row its cover, title, duration, plays and upload
 * time; a row opens the video's play page. An empty list shows the no-videos tip.
 */
class UpperVideoFragment : LetvBaseFragment() {
    private var videos: List<UpperVideo> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upper_video, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = (arguments?.getSerializable("upper_video_list") ?: arguments?.getSerializable("upper_album_list")) as? List<UpperVideo>
        videos = list ?: emptyList()
        val listView = view.findViewById<ListView>(R.id.upper_video_list)!!
        listView.emptyView = view.findViewById(R.id.upper_video_empty_tips)
        listView.adapter = VideoAdapter()
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val video = videos[position]
            LeMessageManager.getInstance().dispatchMessage(LeMessage(1,
                    AlbumPlayActivityConfig(mContext).create(-1L, video.id.toLong(), 33, false)))
        }
    }

    private inner class VideoAdapter : BaseAdapter() {
        override fun getCount(): Int = videos.size

        override fun getItem(position: Int): Any = videos[position]

        override fun getItemId(position: Int): Long = videos[position].id.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(mContext).inflate(R.layout.upper_video_item, parent, false)
            val video = videos[position]
            ImageDownloader.getInstance().download(row.findViewById<ImageView>(R.id.upper_video_cover), video.pic)
            row.findViewById<TextView>(R.id.upper_video_title)!!.text = video.name
            row.findViewById<TextView>(R.id.upper_video_duration)!!.text = video.duration
            row.findViewById<TextView>(R.id.upper_video_play_count)!!.text = video.mediaPlayCount
            row.findViewById<TextView>(R.id.upper_video_upload_time)!!.text = video.createTime
            return row
        }
    }

    override fun getTagName(): String = "UpperVideoFragment"

    override fun getContainerId(): Int = 0
}
