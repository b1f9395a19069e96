/*
 * List adapter for live channels: each row shows a zero-padded channel number, the name and a
 * description line, and the selected row is highlighted. setProgramList fills two maps keyed by
 * channel id: current program titles and error messages. bindView reads both maps for the
 * description, and reads selectedIndex, or in mode 1001 selectedChannelName, for the highlight.
 * getCurrentChannelId only updates when the selected row is bound, so it reflects the last time
 * that row was drawn.
 */
package live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.HashMap;

public class LiveChannelAdapter extends LetvBaseAdapter {

    /**
     * -1 until setSelectedIndex is called, so no row is highlighted by index.
     */
    private int selectedIndex = -1;
    private HashMap<String, String> channelPrograms = new HashMap<String, String>();// 频道的正在播放节目
    private HashMap<String, String> errorMessages = new HashMap<String, String>();// 频道节目的错误信息
    /**
     * Kept from the last setProgramList call; rows read only the two maps built from it.
     */
    private LiveBeanLeChannelProgramList programList;
    private String currentChannelId;
    private int mode;
    private Context context;
    private String selectedChannelName;

    public LiveChannelAdapter(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;

    }

    /**
     * Fills a recycled or new row view using the holder stored in the view's tag; getItem must
     * return a LiveBeanLeChannel at this position.
     */
    private View bindView(View view, int position) {
        ChannelViewHolder holder = null;
        LiveBeanLeChannel channel = (LiveBeanLeChannel) getItem(position);
        if (view == null) {
            holder = new ChannelViewHolder();
            view = UIsUtils.inflate(context, R.layout.player_live_channel_listview_item, null);
            holder.numberView = (TextView) view.findViewById(R.id.player_movie_item_num);
            holder.titleView = (TextView) view.findViewById(R.id.player_movie_item_title);
            holder.descView = (TextView) view.findViewById(R.id.videos_list_item_detail);

            view.setTag(holder);
        } else {
            holder = (ChannelViewHolder) view.getTag();
        }

        // An empty channel name leaves whatever text a recycled row already had.
        if (!TextUtils.isEmpty(channel.channelName)) {
            holder.titleView.setText(channel.channelName);
        }
        // A one-digit key is padded to two digits, e.g. "7" shows as "07"; a null or empty key
        // clears the number.
        if (channel.numericKeys != null) {
            if (!TextUtils.isEmpty(channel.numericKeys)) {
                if (channel.numericKeys.length() == 1) {
                    holder.numberView.setText("0" + channel.numericKeys);
                } else {
                    holder.numberView.setText(channel.numericKeys);
                }
            } else {
                holder.numberView.setText("");
            }
        } else {
            holder.numberView.setText("");
        }
        // Before any program data exists the description is blank. Afterwards a non-empty title is
        // shown; an empty title, or no title and no error message, shows the loading string;
        // otherwise the error message is shown.
        if (channelPrograms != null && channelPrograms.size() > 0) {
            String programName = channelPrograms.get(channel.channelId);
            String errorMessage = null;
            if (programName != null) {
                if(!programName.equals("")) {
                    holder.descView.setText(programName);
                } else {
                    holder.descView.setText(context.getResources().getString(R.string.loadingPname));
                }
            } else {
                errorMessage = errorMessages.get(channel.channelId);
                if (errorMessage != null && !errorMessage.equals("")) {
                    holder.descView.setText(errorMessage);
                } else {
                    holder.descView.setText(context.getResources().getString(R.string.loadingPname));
                }
            }
        } else {
            holder.descView.setText("");
        }
        // Binding the selected row is what updates currentChannelId.
        if (selectedIndex == position) {
            currentChannelId = channel.channelId;
            LogInfo.log("wtq", "mCurrentchannel id: " + currentChannelId);
            view.setBackgroundResource(R.color.color_landscape_list_select_backgroud);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
            holder.numberView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
            holder.descView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
        } else {
            view.setBackgroundResource(R.color.transparent);
            holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.live_channel_list_selector));
            holder.numberView.setTextColor(context.getResources().getColorStateList(R.color.live_channel_list_selector));
            holder.descView.setTextColor(context.getResources().getColorStateList(R.color.live_channel_list_selector));
        }

        // 在该模式下按频道名标记选中项
        if (mode == 1001) {
            if (!TextUtils.isEmpty(selectedChannelName) && selectedChannelName.equals(channel.channelName)) {
                view.setBackgroundResource(R.color.color_landscape_list_select_backgroud);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
                holder.numberView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
                holder.descView.setTextColor(context.getResources().getColor(R.color.letv_main_red));
            } else {
                view.setBackgroundResource(R.color.transparent);
                holder.titleView.setTextColor(context.getResources().getColorStateList(R.color.live_channel_list_selector));
                holder.numberView.setTextColor(context.getResources().getColorStateList(R.color.live_channel_list_selector));
                holder.descView.setTextColor(context.getResources().getColorStateList(R.color.live_channel_list_selector));
            }
        }
        return view;
    }

    class ChannelViewHolder {
        public TextView numberView;
        public TextView titleView;
        public TextView descView;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LogInfo.log("wtq", "getView.position: " + position);
        return bindView(view, position);
    }

    /**
     * Merges program data into the maps without clearing them, so channels missing from a later
     * list keep their old values; list must be non-null, and the adapter is not notified.
     */
    public void setProgramList(LiveBeanLeChannelProgramList list) {
        programList = list;
        int count = programList.mLiveLunboProgramListBean.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Only the first program's title is stored, and only when the channel has
                // programs.
                if (programList.mLiveLunboProgramListBean.get(i).programs != null
                        && programList.mLiveLunboProgramListBean.get(i).programs.size() > 0) {
                    channelPrograms.put(programList.mLiveLunboProgramListBean.get(i).channelId,
                            programList.mLiveLunboProgramListBean.get(i).programs.get(0).title);
                }
                // The error message is stored for every channel, even if null, replacing any
                // earlier one.
                errorMessages.put(programList.mLiveLunboProgramListBean.get(i).channelId,
                        programList.mLiveLunboProgramListBean.get(i).errorMessage);
            }
        }
    }

    public String getProgramName(String channelId) {
        return channelPrograms.get(channelId);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public void setSelectedIndex(int mSelectedIndex) {
        this.selectedIndex = mSelectedIndex;
    }

    /**
     * The value is compared with each channel's channelName in bindView when mode is 1001.
     */
    public void setSelectedChannelName(String channelId) {
        this.selectedChannelName = channelId;
    }
}
