/*
 * Binds the rows of one section of TV channels, in lunbo mode or not, as set by the lunbo flag.
 * Each row shows the channel icon. Once setProgramMap has supplied a schedule for the row's
 * channelId, it also shows the current and next programme and the channel name. Clicks are ignored
 * until that map is set. After that, a click plays the channel directly in Hong Kong, or elsewhere
 * logs a statistics event and dispatches a LeMessage that opens the lunbo or weishi sub-activity.
 * The lunbo flag also chooses the getType code and the default title.
 */
package live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.util.ChannelIconMapper;
import app.util.LivePlayLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LunboChannelAdapter extends LiveSectionAdapter {

    private String title;
    private boolean lunbo;

    /**
     * Keyed by channelId and null until setProgramMap is called. While it is null, rows show only
     * the icon and clicks return at once.
     */
    private HashMap<String, ArrayList<ProgramEntity>> programMap;

    public LunboChannelAdapter(Context context, List items, int sectionPosition, boolean lunbo, String title) {
        super(context, items, sectionPosition, title);
        this.lunbo = lunbo;
        this.title = title;
    }

    @Override
    public int getType() {
        // Four codes come from two conditions: Hong Kong gives 14 for lunbo and 15 otherwise, and
        // elsewhere the codes are 1 and 2.
        if (LetvUtils.isInHongKong()) {
            return lunbo ? 14 : 15;
        }
        return lunbo ? 1 : 2;
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public int getItemType(int position) {
        return 5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View result = super.getView(position, convertView, parent);
        if (result != null) {
            return result;
        }
        ViewHolder viewHolder = ViewHolder.get(context, convertView, R.layout.item_live_remen_lunbo);

        final ImageView iconImg = (ImageView) viewHolder.getView(R.id.item_live_remen_lunbo_iv_icon);//台标
        TextView nowTextView = (TextView) viewHolder.getView(R.id.item_live_remen_lunbo_tv_curname);//当前节目名称
        TextView nextTextView = (TextView) viewHolder.getView(R.id.item_live_remen_lunbo_tv_next); // 下一节目
        TextView payTextView = (TextView) viewHolder.getView(R.id.item_live_remen_lunbo_pay);
        TextView tvChanelName = (TextView) viewHolder.getView(R.id.item_live_remen_lunbo_tv_chanel_name); // 频道名称

        final LiveBeanLeChannel channel = (LiveBeanLeChannel) BaseTypeUtils.getElementFromList(items, toSectionIndex(position));
        String iconurl = channel.channelIcon;

        ImageDownloader.getInstance().download(iconImg, iconurl);
        // All text views are hidden first, so a recycled row does not keep the previous channel's
        // programme text when this channel has no schedule.
        nowTextView.setVisibility(View.GONE);
        nextTextView.setVisibility(View.GONE);
        tvChanelName.setVisibility(View.GONE);
        if (programMap != null) {
            ArrayList<ProgramEntity> entityList = programMap.get(channel.channelId);
            if (entityList != null) {
                nowTextView.setVisibility(View.VISIBLE);
                nextTextView.setVisibility(View.VISIBLE);
                tvChanelName.setVisibility(View.VISIBLE);
                // Entry 0 of the schedule is the current programme and entry 1 the next, shown as
                // its formatted play time, a space, then its title.
                nowTextView.setText(entityList.get(0).title);
                nextTextView.setText(ChannelIconMapper.formatPlayTime(entityList.get(1).playTime) + " " + entityList.get(1).title);
                tvChanelName.setText(channel.channelName);
            }
        }
        // The VIP tag appears only for paid channels in Hong Kong; elsewhere it stays hidden even
        // when mIsPay is 1.
        if (channel.mIsPay == 1 && LetvUtils.isInHongKong()) {
            payTextView.setVisibility(View.VISIBLE);
            payTextView.setText(context.getString(R.string.vip_tag));
        } else {
            payTextView.setVisibility(View.GONE);
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (programMap == null)
                    return;
                // The item is read again from items at click time through toSectionIndex rather
                // than taken from the channel captured at bind time. A null item ends the click.
                LiveBeanLeChannel item = (LiveBeanLeChannel) BaseTypeUtils.getElementFromList(items, toSectionIndex(position));
                if (item == null)
                    return;
                final String channelEname = item.channelEname;
                final String cid = item.channelId;
                if (programMap.containsKey(cid)) {
                    ArrayList<ProgramEntity> pList = programMap.get(cid);
                    String current = pList.get(0).title;
                }
                if (LetvUtils.isInHongKong()) {
                    // Hong Kong plays the channel directly with the same 14 or 15 code that
                    // getType returns, and logs no statistics event.
                    int type = lunbo ? 14 : 15;
                    LivePlayLauncher.playChannel(context, cid, type);
                } else if (lunbo) {
                    // The reported position is one-based: a group index of 0 is logged as 1.
                    // fragId 10002 marks lunbo clicks and 10003 the other mode.
                    reportClick(channelEname, getGroupIndex(position) + 1, 10002);
                    LeMessageManager.getInstance().dispatchMessage(
                            new LeMessage(1, new LiveSubActivityConfig(context)
                                    .launchLiveSubActivityForLunbo(item)));
                } else {
                    reportClick(channelEname, getGroupIndex(position) + 1, 10003);
                    LeMessageManager.getInstance().dispatchMessage(
                            new LeMessage(1, new LiveSubActivityConfig(context)
                                    .launchLiveSubActivityForWeishi(item.channelId)));
                }
            }
        });

        return viewHolder.getConvertView();
    }

    /**
     * fragId is appended to the text "fragid=", so 10002 is sent as "fragid=10002".
     */
    private void reportClick(String channelName, int pos, int fragId) {
        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "0", "l32", channelName,
                pos, "fragid=" + fragId);
    }

    @Override
    public boolean isLunboMode() {
        return lunbo;
    }

    @Override
    public boolean hasMoreEntry() {
        return true;
    }

    @Override
    public boolean isHighlighted() {
        return false;
    }

    @Override
    public String getTitle() {
        // A non-empty title from the constructor wins. Otherwise one of four strings is chosen
        // from lunbo mode and whether the app is in Hong Kong.
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            if (lunbo) {
                return (LetvUtils.isInHongKong() ? context.getResources().getString(R.string.live_page_title_hk_lunbo)
                        : context.getResources().getString(R.string.live_page_title_lunbo));
            } else {
                return (LetvUtils.isInHongKong() ? context.getResources().getString(R.string.live_page_title_hk_weishi)
                        : context.getResources().getString(R.string.live_page_title_weishi));
            }
        }

    }

    @Override
    public void setProgramMap(HashMap<String, ArrayList<ProgramEntity>> programMap) {
        this.programMap = programMap;
    }
}
