/*
 * Lists live program items, each row with a title, an optional commentary language, a channel
 * name, an online user count, a pay or VIP tag, a channel logo and a cover sized to the screen
 * width. Items on the sports channel can show a home-versus-guest title. Tapping the cover calls
 * openDetail, which either routes Hong Kong sports items to the message bus or a dialog, or starts
 * the live player. Scroll state works as in the played list: cover downloads get the inverted
 * scrolling flag, and the list is bound again when scrolling stops.
 */
package live.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveRemenListBean.LiveRemenBaseBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.UIsUtils;
import app.util.LivePlayLauncher;
import app.util.ChannelIconMapper;

public class LiveAllPlayingAdapter extends LetvBaseAdapter<LiveRemenBaseBean> implements OnScrollListener {
    // 滑动不重新载入
    boolean scrolling = false;

    public LiveAllPlayingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, R.layout.live_allplaying_item);
        TextView name = (TextView) holder.getView(R.id.live_allplaying_item_title);
        TextView description = (TextView) holder.getView(R.id.live_allplaying_item_commentary);
        TextView time = (TextView) holder.getView(R.id.live_allplaying_item_channel);
        TextView playci = (TextView) holder.getView(R.id.live_allplaying_item_user_count);
        ImageView logo = (ImageView) holder.getView(R.id.live_allplaying_item_icon);
        ImageView livePic = (ImageView) holder.getView(R.id.live_allplaying_item_cover);
        TextView ttPay = (TextView) holder.getView(R.id.tag);

        final LiveRemenBaseBean item = getItem(position);
        // The cover height keeps a 204:355 ratio to the screen width in integer math, e.g. a width
        // of 1080 gives 1080*204/355 = 620. It is set before the null check, so every row gets it.
        livePic.getLayoutParams().height = UIsUtils.getScreenWidth() * 204 / 355;
        if (item != null) {
            // Cleared first so that a recycled row does not keep the commentary of a previous
            // item.
            description.setText("");
            if (TextUtils.equals(item.ch, "letv_live_sports")) {

                String liveTitle = "";
                if ("1".equals(item.isVS)) { // 1代表 赛事是vs形式，显示主队vs客队样式。其他标准直播话title都需要显示
                    // The pieces are joined without spaces, e.g. level2 "Final", home "A" and
                    // guest "B" give "FinalAVSB".
                    liveTitle = item.level2 + item.home + "VS" + item.guest;
                    name.setText(liveTitle);
                } else {
                    name.setText(item.title);
                }
                if (!TextUtils.isEmpty(item.commentaryLanguage)) {
                    // The commentary language is shortened by ellipsizeString with 12 as the limit
                    // and wrapped in square brackets.
                    String commentreyValue = "[" + LetvUtils.ellipsizeString(item.commentaryLanguage, 12) + "]";
                    description.setText(commentreyValue);
                }
            } else {
                name.setText(item.title);
            }
            time.setText(item.getChannelName(mContext.getString(R.string.channel)));

            // The tag starts hidden because rows are recycled. vipFree "1" takes priority over
            // isPay "1", and an item with neither keeps the tag hidden.
            ttPay.setVisibility(View.GONE);
            if (item.vipFree.equals("1")) {
                ttPay.setVisibility(View.VISIBLE);
                ttPay.setText(mContext.getString(R.string.vip_tag));
            } else if ("1".equals(item.isPay)) {
                ttPay.setVisibility(View.VISIBLE);
                ttPay.setText(mContext.getString(R.string.pay));
            }

            // A zero or negative online count is shown as 0.
            playci.setText(String.valueOf(item.userOnlineNum > 0 ? item.userOnlineNum : 0));
            // As in the played list, the downloader receives the inverted scrolling flag and the
            // default poster resource.
            ImageDownloader.getInstance().download(livePic, item.focusPic, R.drawable.poster_defualt_pic4, ScaleType.FIT_XY, !scrolling, true);

            logo.setImageResource(ChannelIconMapper.getIconResId(item.ch));
            // Only the cover image is clickable, not the whole row.
            livePic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(item);
                }
            });

        }
        return holder.getConvertView();
    }

    /**
     * mContext must be an Activity for the dialog branch, because it is cast to one before the
     * dialog is shown.
     */
    private void openDetail(LiveRemenBaseBean item) {
        // 港澳体育直播且已开启体育SDK时：Google Play 版交给消息总线打开，否则弹框提示；
        // 其他直播直接打开直播页
        if (!TextUtils.isEmpty(item.at) && item.at.equals(LiveRemenBaseBean.AT_HK_SPORT)
                && PreferencesManager.getInstance().isSportSDKEnable()) {
            if (LetvUtils.isGooglePlay()) {
                // Message id 10001 carries the item id.
                LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(10001, item.id));
            } else {
                DialogUtil.showDialog((Activity) mContext, mContext.getString(R.string.hk_sport_go_googleplay), mContext.getString(R.string.dialog_default_ok), null);
            }
        } else {
            String pid = item.id;// 主页直播直播直接赋值id
           // Passes the item id as pid together with the panoramic flag; the remaining arguments
           // are fixed.
           LivePlayLauncher.launch(mContext,pid, item.isPanoramicView(), true, null);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 滑动停止
            scrolling = false;
            // notifyDataSetChanged binds the rows again so their covers are downloaded with
            // scrolling false.
            this.notifyDataSetChanged();
        } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {// 滑动
            scrolling = true;
        } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {// 开始滚屏
            scrolling = true;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
