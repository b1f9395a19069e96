/*
 * Binds live channels to list rows that show a numbered channel name, the current and next
 * program, a poster, a pay tag and a highlighted selected row. getView reads each channel by
 * position and also records it in the shared LiveLunboUtils.mChannelQueue, capped at 10, with
 * queuedChannelIds tracking what this adapter put there. Program details from the map given to
 * setChannelInfoMap override what the channel bean carries, and setSelectedChannel decides which
 * row is highlighted and left without a click handler. Clicking any other row posts a
 * ChannelChangeEvent on RxBus.
 */
package live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.live.R;
import com.letv.android.client.live.bean.ChannelProgramInfo;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import liveevent.ChannelChangeEvent;

/**
 * 直播列表适配器
 */
public class ChannelAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LiveBeanLeChannel> channels;
    /**
     * Ids this adapter has offered to mChannelQueue, so a row that scrolls back into view is not
     * queued twice; ids are removed here when their channel is polled out.
     */
    private Set<String> queuedChannelIds = new HashSet<String>();
    private LiveBeanLeChannel selectedChannel;
    /**
     * Keyed by channelId and empty at first; setChannelInfoMap may replace it, and a null map
     * skips the whole override block in getView, the pay tag included.
     */
    private Map<String, ChannelProgramInfo> channelInfoMap = new HashMap<String, ChannelProgramInfo>();


    public ChannelAdapter(Context context, ArrayList<LiveBeanLeChannel> channels) {
        super();
        this.context = context;
        this.channels = channels;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, R.layout.half_lunbo_adapter_hk);
        //正在播放的电台
        TextView itemTitle = (TextView) holder.getView(R.id.itemTitle);
        TextView itemDescPlayNameTitle = (TextView) holder.getView(R.id.itemDescPlayNameTitle);
        TextView itemDescNextPlayTitle = (TextView) holder.getView(R.id.itemDescNextPlayTitle);
        ImageView programImg = (ImageView) holder.getView(R.id.programImg);
        TextView payIcon = (TextView) holder.getView(R.id.half_lunbo_pay);

        final LiveBeanLeChannel channel = BaseTypeUtils.getElementFromList(channels, position);
        //保留10个频道信息
        if (!queuedChannelIds.contains(channel.channelId)) {
            // At 10 entries the oldest channel is polled and its id dropped before the new one is
            // offered, so the queue never grows past 10; showing an 11th new channel evicts the
            // first.
            if (LiveLunboUtils.mChannelQueue.size() == 10) {
                LiveBeanLeChannel oldChannel = LiveLunboUtils.mChannelQueue.poll();
                queuedChannelIds.remove(oldChannel.channelId);
            }
            LiveLunboUtils.mChannelQueue.offer(channel);
            queuedChannelIds.add(channel.channelId);
        }
        String numbers = channel.numericKeys; //频道号
        String channelName = channel.channelName; //频道名称 
        if (!TextUtils.isEmpty(numbers)) {
            //频道号 + 频道名称，频道号小于10时补0
            channelName = channel.channelName;
            // numericKeys must parse as an int; "7" gives "07\tName" and "12" gives "12\tName".
            if (Integer.valueOf(numbers) < 10) {
                channelName = "0" + numbers + "\t" + channelName;
            } else {
                channelName = numbers + "\t" + channelName;
            }
        }
        itemTitle.setText(channelName);

        //当前节目
        if (channel.cur != null) {
            if (!TextUtils.isEmpty(channel.cur.title)) {
                itemDescPlayNameTitle.setText(channel.cur.title);
                itemDescPlayNameTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xiaobofang_normal, 0, 0, 0);
            } else {
                itemDescPlayNameTitle.setText(context.getResources().getString(R.string.loadingPname));
                itemDescPlayNameTitle.setCompoundDrawables(null, null, null, null);
            }
            // The channel icon wins over the current program's viewPic; with neither, the default
            // poster is shown centered.
            if (!TextUtils.isEmpty(channel.channelIcon)) {
                ImageDownloader.getInstance().download(programImg, channel.channelIcon, R.drawable.poster_defualt_pic4);
            } else {
                if (!TextUtils.isEmpty(channel.cur.viewPic)) {
                    ImageDownloader.getInstance().download(programImg, channel.cur.viewPic, R.drawable.poster_defualt_pic4);
                } else {
                    programImg.setScaleType(ImageView.ScaleType.CENTER);
                    programImg.setImageResource(R.drawable.poster_defualt_pic4);
                }
            }
        }
        //下一个节目
        if (channel.next != null) {
            itemDescNextPlayTitle.setText(channel.next.title);
            String itemDescNextPlayTitleValue = channel.next.title;
            if (!TextUtils.isEmpty(channel.next.playTime)) {
                // The time is cut between the first space and the last colon, so "day 20:30:00"
                // (space at 3, last colon at 9) gives substring(4, 9) = "20:30" and the row reads
                // "20:30  Title"; without both marks in that order the title stands alone.
                int startIndex = channel.next.playTime.indexOf(" ");
                int endIndex = channel.next.playTime.lastIndexOf(":");
                if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
                    itemDescNextPlayTitleValue = channel.next.playTime.substring(startIndex + 1, endIndex) + "  " + channel.next.title;
                }
            }
            itemDescNextPlayTitle.setText(itemDescNextPlayTitleValue);
        }

        // When program info is present it overrides every field set above from channel.cur and
        // channel.next; a missing entry uses an empty ChannelProgramInfo, so the loading text is
        // shown unless channel.cur gave a title.
        if (channelInfoMap != null) {
            ChannelProgramInfo info = channelInfoMap.get(channel.channelId);
            if (info == null) {
                info = new ChannelProgramInfo();
            }
            // A title from the map also clears the play icon; the selected branch below adds it
            // back for the selected row only.
            if (!TextUtils.isEmpty(info.currentTitle)) {
                itemDescPlayNameTitle.setText(info.currentTitle);
                itemDescPlayNameTitle.setCompoundDrawables(null, null, null, null);
            } else if (channel.cur == null || TextUtils.isEmpty(channel.cur.title)) {
                itemDescPlayNameTitle.setText(context.getResources().getString(R.string.loadingPname));
            }
            itemDescNextPlayTitle.setText(info.nextTitle);
            if (!TextUtils.isEmpty(channel.channelIcon)) {
                ImageDownloader.getInstance().download(programImg, channel.channelIcon, R.drawable.poster_defualt_pic4);
            } else {
                if (!TextUtils.isEmpty(info.picUrl)) {
                    ImageDownloader.getInstance().download(programImg, info.picUrl, R.drawable.poster_defualt_pic4);
                } else {
                    programImg.setScaleType(ImageView.ScaleType.CENTER);
                    programImg.setImageResource(R.drawable.poster_defualt_pic4);
                }
            }
            String itemDescNextPlayTitleValue = info.nextTitle;
            if (!TextUtils.isEmpty(info.nextPlayTime)) {
                int startIndex = info.nextPlayTime.indexOf(" ");
                int endIndex = info.nextPlayTime.lastIndexOf(":");
                if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
                    itemDescNextPlayTitleValue = info.nextPlayTime.substring(startIndex + 1, endIndex) + "  " + info.nextTitle;
                }
            }
            itemDescNextPlayTitle.setText(itemDescNextPlayTitleValue);
            //付费直播 mIsPay是否付费 1表示付费
            if (channel.mIsPay == 1 && LetvUtils.isInHongKong()) {
                payIcon.setVisibility(View.VISIBLE);
                payIcon.setText(context.getString(R.string.vip_tag));
            } else {
                payIcon.setVisibility(View.GONE);
            }
        }

        // 选中状态
        if (null != selectedChannel && channel.channelId.equals(selectedChannel.channelId)) {
            itemDescPlayNameTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            itemTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ef534e));
            itemDescPlayNameTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xiaobofang_normal, 0, 0, 0);
            // Clears any listener a recycled row carried, so tapping the channel already selected
            // posts no event.
            holder.getConvertView().setOnClickListener(null);
        } else {
            itemDescPlayNameTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
            itemTitle.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
            // A new listener per bind captures this row's channel, so a recycled view never posts
            // the channel it showed before.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RxBus.getInstance().send(new ChannelChangeEvent(channel, false));
                }
            });
        }

        return holder.getConvertView();
    }

    /**
     * Only stores the map; rows change on their next getView.
     */
    public void setChannelInfoMap(Map<String, ChannelProgramInfo> channelInfoMap) {
        this.channelInfoMap = channelInfoMap;
    }

    /**
     * Only stores the channel; rows change on their next getView.
     */
    public void setSelectedChannel(LiveBeanLeChannel selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    @Override
    public int getCount() {
        // A null channel list yields zero rows.
        return channels != null ? channels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; callers read channels only through getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
