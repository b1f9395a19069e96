/*
 * Feeds a list of video and ad beans and tracks the one item playing inline. Each vid's play state
 * lives in playStates, while playingItem, playingPosition and playingView point at the current
 * item. playItem chooses between ignoring a tap, toggling the player, resuming or starting anew. A
 * new start records the item, marks it 1 and hands it to the PlayerCallback on a posted Runnable
 * that then redraws the list. Subclasses supply prepareView and may override setTitle, which
 * bindItemView uses.
 */
package app.homehot;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.YouKuChannelListBean;
import com.letv.android.client.letvhomehot.bean.YouKuFeedListBean;
import com.letv.android.client.letvhomehot.fragment.HomeYouKuBaseFragment;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class YouKuFeedBaseAdapter extends LetvBaseAdapter<LetvBaseBean> {

    public HomeYouKuBaseFragment.PlayerCallback listener;

    /**
     * Play state keyed by vid; a vid never stored reads as 0. playItem writes 1 on start and 2
     * after an image tap on a state-1 item, and a stored 3 stops the same vid from counting as a
     * resume.
     */
    private HashMap<Long, Integer> playStates = new HashMap<Long, Integer>();
    public YouKuChannelListBean.YouKuChannelBean channel;
    public YouKuFeedListBean.YouKuFeedItemBean playingItem;
    /**
     * Height of a 16:9 cover spanning the short screen side minus 20dp, in integer math; e.g. a
     * 1080px side with 20dp = 60px gives 1020 * 9 / 16 = 573.
     */
    public static int coverHeight = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(20.0F)) * 9 / 16;
    /**
     * -1 while nothing plays; set together with playingItem in playItem and reset with it in
     * resetPlaying.
     */
    public int playingPosition = -1;
    public boolean needRefresh;
    public View playingView;

    public ArrayList<Integer> adPositions = new ArrayList<Integer>();
    public boolean adLoaded = false;
    public int adIndex = 0;

    public YouKuFeedBaseAdapter(Context context, HomeYouKuBaseFragment.PlayerCallback listener) {
        super(context);
        this.listener = listener;
        loadAdPositions();
    }

    /**
     * Splits the comma-separated preference and keeps only entries above 0, in order and with
     * duplicates. One unparsable entry ends the loop, so "3,0,x,7" keeps only 3: the 0 is skipped
     * and 7 is never reached. An empty preference splits into no items and returns early.
     */
    private void loadAdPositions(){
        String positions = PreferencesManager.getInstance().getHomeHotAdPositions();
        String[] items = TextUtils.split(positions, ",");
        if(items.length <= 0){
            return ;
        }
        try{
            int position;
            for(String p : items){
                position = Integer.parseInt(p);
                if(position > 0){
                    adPositions.add(position);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public abstract void prepareView();

    /**
     * Linear scan returning the index of the first feed item whose mVid equals vid; non-feed beans
     * are skipped, and 0 is returned when nothing matches.
     */
    public int getPositionByVid(long vid) {
        int size = mList.size();
        int position;
        LetvBaseBean bean;
        for (int i = 0; i < size; i++) {
            bean = mList.get(i);
            if (bean != null && bean instanceof YouKuFeedListBean.YouKuFeedItemBean) {
                position = i;
                if (vid == ((YouKuFeedListBean.YouKuFeedItemBean) bean).mVid) {
                    return position;
                }
            }
        }
        return 0;
    }

    /**
     * ListView keeps one recycle pool per type, so this count must cover both values
     * getItemViewType returns, 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        LetvBaseBean bean = getItem(position);
        if(bean !=null && (bean instanceof YouKuFeedListBean.YouKuFeedItemBean)){
            String type = ((YouKuFeedListBean.YouKuFeedItemBean)bean).type;
            if(type.equals("ad")){
                return 1;
            }
        }
        return 0;
    }

    @Override
    public LetvBaseBean getItem(int position) {
        return BaseTypeUtils.getElementFromList(mList, position);
    }

    public YouKuFeedListBean.YouKuFeedItemBean getFeedItem(int position) {
        final LetvBaseBean bean = getItem(position);
        final YouKuFeedListBean.YouKuFeedItemBean item;
        if (bean != null && bean instanceof YouKuFeedListBean.YouKuFeedItemBean) {
            item = (YouKuFeedListBean.YouKuFeedItemBean) bean;
            return item;
        }
        return null;
    }

    public ViewHolder getCurrentViewHolder() {
        if (playingView != null) {
            return (ViewHolder) playingView.getTag();
        }
        return null;
    }

    public int getPlayState(long vid) {
        if (playStates.containsKey(vid)) {
            return playStates.get(vid);
        }
        return 0;
    }

    public void clearPlayingView(){
        playingView = null;
    }

    /**
     * Always hides title; for a feed item it shows playCount filled through setTitle, hides length
     * and itemView, and loads the cover with a placeholder colour. With no feed item, only title
     * changes.
     */
    public void bindItemView(int position, TextView title, ImageView image, TextView length, TextView playCount, View itemView) {
        YouKuFeedListBean.YouKuFeedItemBean item = getFeedItem(position);
        title.setVisibility(View.GONE);
        if (item != null) {
            playCount.setVisibility(View.VISIBLE);
            length.setVisibility(View.GONE);
            itemView.setVisibility(View.GONE);
            setTitle(playCount, item);
            ImageDownloader.getInstance().download(image, item.video_cover_url, R.color.letv_color_ffd5d6d7);
        }
    }

    protected void setTitle(TextView title, YouKuFeedListBean.YouKuFeedItemBean item) {
        title.setText(item.title);
    }

    public void setChannel(YouKuChannelListBean.YouKuChannelBean channel) {
        this.channel = channel;
    }

    public void clearAll() {
        playStates.clear();
        mList.clear();
        playingView = null;
        resetPlaying();
    }

    /**
     * Example: with A playing in state 1, a tap on B finds B at 0, resets A to 0 and redraws, then
     * starts B. An image tap on A instead toggles the player and sets A to 2, and a later tap on A
     * sees state 2 with the same vid and resumes by toggling again.
     */
    public void playItem(final int position, boolean fromImage, final boolean autoPlay) {
        final YouKuFeedListBean.YouKuFeedItemBean item = getFeedItem(position);
        if (item == null) {
            return;
        }
        LogInfo.log(HomeYouKuBaseFragment.TAG, "play vid=", item.mVid, ",from image=" + fromImage, ",position=", position);

        // state 1 is stored when playback of an item starts
        int state = getPlayState(item.mVid);
        if (state == 1) {
            // Only an image tap while something plays reacts here; it toggles using the current
            // isPlaying value and stores 2 under playingItem's vid, which may differ from item.
            // Any other tap on a state-1 item is ignored.
            if (fromImage && playingItem != null) {
                if (listener != null) {
                    listener.pauseOrResumePlay(listener.isPlaying());
                }
                playStates.put(playingItem.mVid, 2);
            }
            return;
        }

        boolean isResume = false;
        if (playingItem != null) {
            isResume = playingItem.mVid == item.mVid && getPlayState(item.mVid) != 3;
            if(!isResume) {
                setPlayStateAndRefresh(0);
            }
        }
        if (isResume) {
            if (listener != null) {
                listener.pauseOrResumePlay(listener.isPlaying());
            }
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
        } else {
            playingItem = item;
            playingPosition = position;
            playStates.put(item.mVid, 1);
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread; the callback runs after the current message, then sends playItem with true
            // and then false before the list redraws.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.setAutoPlaying(autoPlay);
                        listener.createPlayerView(item);
                        listener.playItem(item, true);
                        listener.playItem(item, false);
                    }
                    notifyDataSetChanged();
                }
            });

            ThreadManager.startRun(new Runnable(){
                @Override
                public void run() {
                    LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(801));
                }
            });
        }
    }

    public void resetPlaying() {
        playingPosition = -1;
        playingItem = null;
    }

    public void setPlayStateAndRefresh(int state) {
        setPlayState(state, true);
    }

    /**
     * Writes state under playingItem's vid only and does nothing when playingItem is null; refresh
     * false skips the redraw.
     */
    public void setPlayState(int state, boolean refresh) {
        if (playingItem == null) {
            return ;
        }
        playStates.put(playingItem.mVid, state);
        if (refresh) {
            notifyDataSetChanged();
        }
    }

}
