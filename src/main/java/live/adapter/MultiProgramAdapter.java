/*
 * Adapter for the branches of a multi-branch live program, each row with an image, title, a
 * playing marker and a play-state panel. setItems, setChannelId, setCurrentTime and
 * setPerspectiveMode supply the data that getView reads. getView marks the branch whose channelId
 * matches as playing and records its position, and compares currentTime with the branch's begin
 * and end times to show an upcoming time, "已结束", or the selector.
 */
package live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ChannelIconMapper;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.live.R;
import com.letv.core.bean.MultiProgramBranchBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiProgramAdapter extends BaseAdapter {

    private ArrayList<MultiProgramBranchBean> items = new ArrayList<>();

    private Context context;

    private String channelId;

    /**
     * Updated as a side effect whenever getView binds the playing branch, or set directly by
     * setCurrentPosition.
     */
    private int currentPosition;

    /**
     * Compared against ChannelIconMapper.parseTimeMillis results, so setCurrentTime must use the
     * same time scale.
     */
    private long currentTime;

    /**
     * Only changes the wording of the upcoming-start tip.
     */
    private boolean perspectiveMode;//视角模式

    public MultiProgramAdapter(Context context) {

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ViewHolder.get reuses convertView when present, so every visibility set below must cover
        // both branches to clear recycled state.
        ViewHolder mHolder = ViewHolder.get(context, convertView, R.layout.item_live_multi_program);
        ImageView iconImg = (ImageView) mHolder.getView(R.id.item_multi_program_img);
        TextView playingText = (TextView) mHolder.getView(R.id.item_multi_program_playing);
        TextView titleText = (TextView) mHolder.getView(R.id.item_multi_program_title);
        View playingBg = (View) mHolder.getView(R.id.item_multi_program_playing_bg);
        RelativeLayout playStateLayout = (RelativeLayout) mHolder
                .getView(R.id.play_state_layout);
        TextView playStateTip = (TextView) mHolder.getView(R.id.play_state_tip);
        RelativeLayout selecterLayout = (RelativeLayout) mHolder.getView(R.id.selecter);

        MultiProgramBranchBean programInfo = getItem(position);

        ImageDownloader.getInstance().download(iconImg, programInfo.viewImg, R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY, true, true);

        // An empty branch channel id never counts as playing, even if channelId is also empty.
        if (!TextUtils.isEmpty(programInfo.channelId) && TextUtils.equals(channelId, programInfo.channelId)) {
            currentPosition = position;
            playingText.setVisibility(View.VISIBLE);
            playingBg.setVisibility(View.VISIBLE);
        } else {
            playingText.setVisibility(View.GONE);
            playingBg.setVisibility(View.GONE);
        }

        titleText.setText(programInfo.title);
        // Both times are needed to judge state; otherwise the branch is treated as playable and
        // the selector is shown.
        if(!TextUtils.isEmpty(programInfo.beginTime) && !TextUtils.isEmpty(programInfo.endTime)) {
            // Before the begin time the tip shows the date name and time of day of the start,
            // worded for commentary or for perspective by perspectiveMode.
            if (currentTime < ChannelIconMapper.parseTimeMillis(programInfo.beginTime)) {
                //待播
                String textTime = StringUtils.getDateName(StringUtils.formatTime(programInfo.beginTime,
                        "yyyy-MM-dd")) + " " +
                        ChannelIconMapper.formatTimeOfDay(programInfo.beginTime);
                if(!perspectiveMode) {
                    playStateTip.setText("本解说开始时间" + "\n" + textTime);
                }else{
                    playStateTip.setText("本视角开始时间" + "\n" + textTime);
                }

                playStateLayout.setVisibility(View.VISIBLE);

                playStateTip.setVisibility(View.VISIBLE);
                selecterLayout.setVisibility(View.GONE);

            } else if (currentTime > ChannelIconMapper.parseTimeMillis(programInfo.endTime)) {
                //已结束
                playStateTip.setText("已结束");
                playStateLayout.setVisibility(View.VISIBLE);
                playStateTip.setVisibility(View.VISIBLE);

                selecterLayout.setVisibility(View.GONE);
            } else {
                //播放
                playStateLayout.setVisibility(View.GONE);
                playStateTip.setVisibility(View.GONE);

                selecterLayout.setVisibility(View.VISIBLE);
            }
        }else{
            playStateLayout.setVisibility(View.GONE);
            playStateTip.setVisibility(View.GONE);

            selecterLayout.setVisibility(View.VISIBLE);
        }

        return mHolder.getConvertView();
    }

    /**
     * A null or empty list is ignored and the previous items stay; otherwise items are copied into
     * the internal list and the view refreshes.
     */
    public void setItems(ArrayList<MultiProgramBranchBean> items) {
        if (BaseTypeUtils.isListEmpty(items)) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes through it bypass notifyDataSetChanged.
     */
    public List<MultiProgramBranchBean> getItems() {
        return items;
    }

    @Override
    public MultiProgramBranchBean getItem(int position) {
        return items.get(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCurrentTime(long time){
        this.currentTime = time;
    }
    public void setPerspectiveMode(Boolean isPerspective){
        perspectiveMode = isPerspective;
    }
}
