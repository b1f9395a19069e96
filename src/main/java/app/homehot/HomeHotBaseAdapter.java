/*
 * Drives a list of hot-feed video rows in which a single row at a time hosts an inline player,
 * plus ad rows and refresh rows. A map from vid to an integer play state decides which row is
 * active: getItemViewType gives type 1 to a row whose vid is in state 1, 2 or 4, and
 * obtainViewHolder hands that row one shared playingView so the player surface stays in the same
 * view while the list scrolls. playItem moves the states: it resets the previous item, records the
 * new item and position, then posts the player callbacks and a list refresh to the calling
 * thread's looper. Likes are stored per title in shared preferences and reflected in bindItemView,
 * while subclasses supply title binding and data reload.
 */
package app.homehot;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.HomeHotBaseItemBean;
import com.letv.android.client.letvhomehot.bean.HomeHotListBean;
import com.letv.android.client.letvhomehot.fragment.HomeHotBaseFragment;
import com.letv.android.client.letvhomehot.fragment.HomeHotFragment;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class HomeHotBaseAdapter extends LetvBaseAdapter<LetvBaseBean> {
    /**
     * Height of a 16:9 cover spanning the narrower screen side minus 20dp, e.g. a 1080px side at
     * density 3 gives (1080 - 60) * 9 / 16 = 573 with integer division.
     */
    public static int coverHeight = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(20)) * 9 / 16;
    public String categoryId, categoryName;
    /**
     * Set through setFragment; the refresh row click reloads only when this is non-null.
     */
    HomeHotFragment fragment;
    // 是否在播放
    public boolean isPlaying = false;
    // 当前播放的索引
    public int playingPosition = -1;
    /**
     * The one convertView reused for the active row; clearData and clearConvertView drop it so the
     * next active row inflates or adopts a view again.
     */
    public View playingView;
    public HomeHotBaseFragment.PlayerCallback callback;
    public HomeHotBaseItemBean playingItem;// 当前播放的view与bean
    /**
     * Keyed by vid, and a vid that is absent reads as state 0 through getPlayState; playItem
     * writes 1 for a newly started item and 2 when it toggles the current one.
     */
    private HashMap<Long, Integer> playStates = new HashMap<Long, Integer>();//更新view的状态
    /**
     * Only cleared here, by clearData.
     */
    public ArrayList<LetvBaseBean> pendingItems = new ArrayList<>();
    public ArrayList<Integer> adPositions = new ArrayList<>();
    //tab name
    String tabName, tvName;
    public int pageIndex = 0;

    public HomeHotBaseAdapter(Context context, HomeHotBaseFragment.PlayerCallback callback) {
        super(context);
        this.callback = callback;
        // Runs in the constructor so adPositions is filled before the first bind.
        loadAdPositions();
    }

    /**
     * Reads a comma-separated list and keeps positive integers in order, e.g. "3,0,8" gives [3,
     * 8]; a token that fails to parse ends the loop and keeps only the values before it, so
     * "3,x,8" gives [3].
     */
    private void loadAdPositions() {
        String str = PreferencesManager.getInstance().getHomeHotAdPositions();
        String[] arr = TextUtils.split(str, ",");
        if (arr.length <= 0) {
            return;
        }
        try {
            for (String aStr : arr) {
                int item = Integer.parseInt(aStr);
                if (item > 0) {
                    adPositions.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the view's tag is a ViewHolder whose bound vid equals the vid currently
     * playing.
     */
    private boolean isPlayingView(View convertView) {
        return convertView != null && convertView.getTag() instanceof ViewHolder
                && isHolderPlaying((ViewHolder) convertView.getTag());
    }

    /**
     * A like is recorded once per title under the "thumbs_up" preferences; a repeated tap only
     * shows a toast, while the first one stores the flag, refreshes the list so bindItemView shows
     * the pressed icon, and reports a statistics action.
     */
    protected void supportItem(int position) {
        HomeHotBaseItemBean bean = getHomeItem(position);
        if (bean == null) {
            return;
        }
        if (SharedPreferenceUtils.contains(mContext, "thumbs_up", bean.mTitle)) {
            ToastUtils.showToast(R.string.has_supported);
        } else {
            SharedPreferenceUtils.put(mContext, "thumbs_up", bean.mTitle, true);
            notifyDataSetChanged();
            String act_id, ext_param = null;
            // The action id is 144 when the tab name equals the hot-tab label, otherwise 145 with
            // the tv name passed as an extra parameter.
            if (tabName.equals("热点")) {
                act_id = "144";
            } else {
                act_id = "145";
                ext_param = "tvname=" + tvName;
            }
            StatisticsUtils.statisticsActionInfo(mContext,act_id,"0", "tv04",
                    "点赞", 2, ext_param);
        }
    }

    /**
     * Writes the state only for the current playingItem and does nothing when no item is playing;
     * passing notify as false lets a caller update without redrawing.
     */
    public void updatePlayState(int state, boolean notify) {
        if (playingItem == null) {
            return;
        }
        playStates.put(playingItem.mVid, state);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan over home items for the first matching vid; ad and refresh beans are skipped,
     * and the result is 0 when no vid matches.
     */
    public int findPositionByVid(long vid) {
        int position = 0;
        int len = mList.size();
        for (int i = 0; i < len; i++) {
            LetvBaseBean bean = mList.get(i);
            if (bean == null || !(bean instanceof HomeHotBaseItemBean)) {
                continue;
            }
            if (vid == ((HomeHotBaseItemBean) bean).mVid) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Yields 2 for ads, 3 for refresh rows, 1 for a home item whose vid is active and 0 otherwise;
     * each value must stay below getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        LetvBaseBean bean = getItem(position);
        if (bean != null && bean instanceof HomeHotListBean.AdItemBean) {
            type = 2;
        } else if (bean instanceof HomeHotListBean.RefreshItemBean) {
            type = 3;
        } else {
            HomeHotBaseItemBean item = getHomeItem(position);
            if (item != null) {
                if (isActiveVid(item.mVid)) {
                    type = 1;
                } else {
                    type = 0;
                }
            } else {
                type = 0;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Covers the four types 0 to 3 returned by getItemViewType.
        return 4;
    }

    /**
     * The click checks the network first and shows the tip with code 1201 when offline, so no
     * reload is requested without a connection.
     */
    public View bindRefreshItem(ViewHolder holder) {
        holder.getView(R.id.home_hot_item_refresh_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
                    return;
                }
                if (fragment != null) {
                    fragment.refreshList();
                }
            }
        });
        return holder.getConvertView();
    }

    /**
     * Returns null whenever getItem gives null or a bean that is not a home item, such as an ad or
     * refresh row.
     */
    public HomeHotBaseItemBean getHomeItem(int position) {
        HomeHotBaseItemBean bean = null;
        LetvBaseBean item = getItem(position);
        if (item != null && item instanceof HomeHotBaseItemBean) {
            bean = (HomeHotBaseItemBean) item;
        }
        return bean;
    }

    /**
     * For the active row it reuses convertView when that view already shows the playing vid,
     * otherwise it forces the stored playingView, inflating and keeping a new one when none is
     * stored, so the player never moves to another recycled view.
     */
    public ViewHolder obtainViewHolder(View convertView, final int position, @LayoutRes int id) {
        ViewHolder holder;
        int type = getItemViewType(position);
        if (type == 1) {
            if (isPlayingView(convertView)) {
                holder = ViewHolder.get(mContext, convertView, id);
                playingView = convertView;
            } else {
                holder = ViewHolder.get(mContext, playingView, id);
                if (playingView == null) {
                    playingView = holder.getConvertView();
                }
            }
            // 重置playing view绑定的vid
            View view = playingView;
            if (view.getTag() instanceof ViewHolder) {
                ((ViewHolder) view.getTag()).bindObj = playingItem.mVid;
            }
            LogInfo.log(HomeHotFragment.TAG, "item type is playing type pos=", position);
        } else if (type == 2) {
            // Ad and refresh rows use fixed layouts and ignore the id argument.
            holder = ViewHolder.get(mContext, convertView, R.layout.fragment_home_hot_ad_item);
        } else if (type == 3) {
            holder = ViewHolder.get(mContext, convertView, R.layout.home_hot_list_item_refresh);
        } else {
            holder = ViewHolder.get(mContext, convertView, id);
        }
        return holder;
    }

    /**
     * The like listener is attached before the null check, so every row's button is wired even
     * without a bean; visibilities are reset on each bind because rows are recycled.
     */
    public void bindItemView(final int position, TextView support, ImageView coverView, TextView comment,
            TextView title, View playTimeView) {
        final HomeHotBaseItemBean bean = getHomeItem(position);
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportItem(position);
            }
        });
        if (bean == null) {
            return;
        }
        title.setVisibility(View.VISIBLE);
        comment.setVisibility(View.GONE);
        playTimeView.setVisibility(View.GONE);
        bindTitleView(title, bean);
        ImageDownloader.getInstance().download(coverView, bean.mCoverImageUrl, R.color.letv_color_ffd5d6d7);
        long supportCount = bean.mSupportCount;
        // A locally liked title shows the pressed icon and one more than the bean's count, e.g. 99
        // shows as 100.
        if (SharedPreferenceUtils.contains(mContext, "thumbs_up", bean.mTitle)) {
            support.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_hot_support_press, 0, 0, 0);
            supportCount++;
        } else {
            support.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_hot_support_normal, 0, 0, 0);
        }
        support.setText(StringUtils.getPlayCountsToStr(supportCount));
        long commentCount = bean.mCommentCount;
        // A zero comment count shows the comment label string instead of a number.
        comment.setText(commentCount == 0 ? mContext.getString(R.string.home_hot_comment) :
                StringUtils.getPlayCountsToStr(commentCount));

    }

    protected abstract void bindTitleView(TextView titleView, HomeHotBaseItemBean bean);

    public boolean isHolderPlaying(ViewHolder holder) {
        if (holder != null && holder.bindObj instanceof Long && playingItem != null &&
                ((Long) holder.bindObj) == playingItem.mVid) {
            return true;
        }
        return false;
    }

    /**
     * Marks the current item with the given state and redraws the list.
     */
    public void resetPlayState(int state) {
        updatePlayState(state, true);
    }

    /**
     * Resets the list, the state map, the shared view and the playing item together; a caller must
     * notify for the list to redraw.
     */
    public void clearData() {
        pendingItems.clear();
        playStates.clear();
        mList.clear();
        playingView = null;
        resetPlaying();
    }

    /**
     * Entry for starting or toggling playback of a row; showFlag and loading come from the caller
     * and loading is forwarded to setPreparing.
     */
    public void playItem(final int position, boolean showFlag, boolean loading) {
        final HomeHotBaseItemBean bean = getHomeItem(position);
        if (bean == null) {
            return;
        }
        boolean playSame = false;
        LogInfo.log(HomeHotFragment.TAG, "play vid=", bean.mVid, ",from image=" + showFlag, ",position=", position);
        // 当前视频正在播放时，只切换暂停/继续
        if (getPlayState(bean.mVid) == 1) {
            if (showFlag && playingItem != null) {
                if (callback != null) {
                    callback.pauseOrResume(callback.isPlaying());
                }
                playStates.put(playingItem.mVid, 2);
            }
            return;
        } else {
            // The same item in any state except 3 counts as the same play and is only paused or
            // resumed; any other item first sets the previous item's state to 0.
            if (playingItem != null && playingItem.mVid == bean.mVid && getPlayState(bean.mVid) != 3) {
                playSame = true;
            } else {
                playSame = false;
            }
            // 重置上一个播放的状态
            if (!playSame) {
                resetPlayState(0);
            }
        }
        if (playSame) {
            if (callback != null) {
                callback.pauseOrResume(callback.isPlaying());
            }
        } else {
            // 播放前先判断网络
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
                return;
            }
            // 设置新的播放对象
            playingItem = bean;
            playingPosition = position;
            playStates.put(playingItem.mVid, 1);
            // The Handler binds to the calling thread's looper, so the callbacks run after the
            // current message: preparing flag, player view, play requests with true then false,
            // then a redraw that turns this row into type 1.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.setPreparing(loading);
                        callback.createPlayerView(bean);
                        callback.onPlayRequest(bean, true);
                        callback.onPlayRequest(bean, false);
                    }
                    notifyDataSetChanged();
                }
            });
            // Message 801 is dispatched on a background thread through ThreadManager, not on the
            // thread that posted the callbacks.
            ThreadManager.startRun(new Runnable() {
                @Override
                public void run() {
                    LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(801));
                }
            });
        }
    }

    // 重置正在播放index
    public void resetPlaying() {
        // Leaves playStates and playingView untouched; only the index and the item are cleared.
        playingPosition = -1;
        playingItem = null;
    }

    public abstract void onRefreshData();

    public void setCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public ViewHolder getPlayingHolder() {
        return playingView != null ? (ViewHolder) playingView.getTag() : null;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * Any vid with no recorded state reads as 0.
     */
    public int getPlayState(long vid) {
        return playStates.containsKey(vid) ? playStates.get(vid) : 0;
    }

    @Override
    public LetvBaseBean getItem(int position) {
        return BaseTypeUtils.getElementFromList(mList, position);
    }

    /**
     * States 1, 2 and 4 count as active, while 0 and 3 do not, which decides type 1 in
     * getItemViewType.
     */
    public boolean isActiveVid(long vid) {
        int state = getPlayState(vid);
        return state == 1 ||
                state == 4 || state == 2;
    }

    /**
     * Drops the shared view so the next active row obtains its view again in obtainViewHolder.
     */
    public void clearConvertView() {
        playingView = null;
    }

    public void setFragment(HomeHotFragment fragment) {
        this.fragment = fragment;
    }

    public void setPageIndex(int page) {
        this.pageIndex = page;
    }
}
