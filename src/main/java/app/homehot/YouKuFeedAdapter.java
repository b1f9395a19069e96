/*
 * Binds a feed in which each item is either an ad or a video, and picks one of two layouts per
 * position from the item's type field. Binding a position sends a one-time exposure report.
 * Forward-only counters of the highest exposed position control this, and they reset when the list
 * is replaced. Clicks open a web page and send click reports. Reports go out as tagged network
 * requests that clearAll can cancel, and ads also get raw HTTP hits to their tracking URLs on
 * background threads.
 */
package app.homehot;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.LetvHeadWebViewActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.YouKuFeedListBean;
import com.letv.android.client.letvhomehot.bean.YouKuReportResultBean;
import com.letv.android.client.letvhomehot.fragment.HomeYouKuBaseFragment;
import com.letv.android.client.letvhomehot.fragment.HomeYouKuFragment;
import com.letv.android.client.letvhomehot.parser.YouKuReportParser;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Feed 流列表适配器，区分广告条目与视频条目
 */
public class YouKuFeedAdapter extends YouKuFeedBaseAdapter {

    public static final String logTag = HomeYouKuFragment.class.getSimpleName();
    private PopupWindow popupWindow;
    private int maxItems = 10;
    /**
     * Reassigned on every getView call, so it only reflects the type of the item bound most
     * recently.
     */
    private boolean isAd;
    /**
     * Recomputed on each ad bind as screen width minus 20dp, and used as the numerator when
     * deriving the ad image height from the item's ratio.
     */
    double itemWidth;

    /**
     * Only message code 1 is handled, and it dismisses the popup window; any other code is
     * ignored.
     */
    final Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    public YouKuFeedAdapter(Context context, HomeYouKuBaseFragment.PlayerCallback callback) {
        super(context,callback);
    }

    /**
     * Highest position already reported as exposed, kept separately for ads and for videos; -1
     * means none, so position 0 qualifies. A report fires only when a bound position is greater
     * than the counter, so scrolling back up never repeats a report. updateList resets both
     * counters on a full reload.
     */
    int lastAdExposePos = -1;
    int lastVideoExposePos = -1;

    /**
     * 广告曝光/点击统计
     * @param pos 条目位置
     * @param type 上报的点击类型
     */
    private void reportAdClick(int pos, String type) {
        // Without a channel there is no page category or type id to attribute the report to, so
        // nothing is sent.
        if(channel == null) {
            return;
        }

        // The channel type picks the page code: type 8 sends "158", type 7 sends "0", and any
        // other type sends "159". The position is reported 1-based, so position 0 is sent as 1.
        if (channel.type == 8) {
            LogInfo.log(logTag, "广告点击：负一屏 mTypeBean.mTitle:" + channel.mTitle + "channel_id ---> " +
                    channel.mTypeId);
            StatisticsUtils.statisticsActionInfo(mContext, "158", type, "tv02", "广告运营位", pos + 1, null);
        } else if (channel.type == 7) {
            LogInfo.log(logTag, "广告点击：频道页 mTypeBean.mTitle:" + channel.mTitle + "channel_id ---> " +
                    channel.mTypeId);
            StatisticsUtils.statisticsActionInfo(mContext,"0",type,"tv02","广告运营位",pos+1,null);
        } else {
            LogInfo.log(logTag,"广告点击：二级页 mTypeBean.mTitle:"+channel.mTitle + "channel_id ---> " + channel.mTypeId);
            // Only this fallback branch attaches the extra parameter carrying the channel type id.
            StatisticsUtils.statisticsActionInfo(mContext, "159",type,"tv02","广告运营位",pos+1,"tvname=优酷_"+channel.mTypeId);
        }
    }

    /**
     * 视频点击统计
     * @param pos 条目位置
     */
    private void reportVideoClick(int pos) {
        if(channel == null) {
            return;
        }

        // Uses the same page-code choice as ad reports, but with the "tv01" slot, action "0", and
        // a label built from the channel type id instead of a fixed ad label.
        if (channel.type == 8) {
            LogInfo.log(logTag, "视频点击：负一屏 mTypeBean.mTitle:" + channel.mTitle + "channel_id ---> " +
                    channel.mTypeId);
            StatisticsUtils.statisticsActionInfo(mContext, "158", "0",
                    "tv01", "优酷_" + channel.mTypeId, pos + 1, null);
        } else if (channel.type == 7) {
            LogInfo.log(logTag, "视频点击：频道页 mTypeBean.mTitle:" + channel.mTitle + "channel_id ---> " +
                    channel.mTypeId);
            StatisticsUtils.statisticsActionInfo(mContext, "0", "0",
                    "tv01", "优酷_" + channel.mTypeId, pos + 1, null);
        } else {
            LogInfo.log(logTag, "视频点击：二级页 mTypeBean.mTitle:" + channel.mTitle + "channel_id ---> " +
                    channel.mTypeId);
            StatisticsUtils.statisticsActionInfo(mContext, "159", "0",
                    "tv01", "优酷_" + channel.mTypeId, pos + 1, null);
        }
    }

    /**
     * Starts one new thread per URL so the blocking HTTP call stays off the UI thread; an item
     * with three tracking URLs starts three threads. Asking for the response code is what makes
     * the request, and the connection is disconnected in finally whether or not it failed. Errors
     * are only printed and nothing is retried.
     */
    private void sendExposeUrl(final String url, final YouKuFeedListBean.YouKuFeedItemBean item) {
        new Thread() {
            @Override
            public void run() {
                LogInfo.log("zhangsan", "发送曝光:  " + item.title);
                HttpURLConnection conn = null;
                try {
                    URL secondURL = new URL(url);
                    conn = (HttpURLConnection) secondURL.openConnection();
                    int responseCode = conn.getResponseCode();
                    conn.getInputStream().close();
                    if (responseCode == 200) {
                        LogInfo.log("zhangsan", "曝光返回");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Keyed by adapter position. It holds false for a position whose author avatar finished a hide
     * animation, and the entry is deleted once a show animation ends. Recycled views can then get
     * that position's state back.
     */
    private SparseArray<Boolean> visibilityMap = new SparseArray<>();

    private void animateVisibility(final boolean visible, final View view, final int position) {
        // Puts the recorded state onto the recycled view before the check below, so a view last
        // shown for another position starts GONE if this position's avatar was hidden.
        if (visibilityMap.get(position) != null) {
            int visibility = visibilityMap.get(position) ? View.VISIBLE : View.GONE;
            view.setVisibility(visibility);
        }
        // Skips the animation when the view is already in the target state, so rebinding while
        // scrolling does not replay it.
        if ((!visible && view.getVisibility() == View.GONE) || (visible && view.getVisibility() == View.VISIBLE)) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(BaseApplication.getInstance(),
                visible ? R.anim.scale_to_visiable : R.anim.scale_to_gone);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final visibility is applied only when the animation ends, so the view keeps
                // its old state while the scale runs.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);

                // Showing removes the entry, and an absent entry means no override at the check
                // above; hiding stores false.
                if (visible) {
                    visibilityMap.delete(position);
                } else {
                    visibilityMap.put(position, false);
                }
            }
        });
    }

    /**
     * Builds the report URL from the event name, the channel type id and the item's trackInfo. The
     * request is tagged "YouKuReport_" plus the position so clearAll can cancel it by prefix. With
     * no cache and network-only mode, every call actually goes to the server.
     */
    private void reportEvent(final YouKuFeedListBean.YouKuFeedItemBean item, final String event, final int pos) {
        if (channel == null) {
            return;
        }
        String TAG = "YouKuReport_" + pos;
        LetvRequest<YouKuReportResultBean> request = new LetvRequest<YouKuReportResultBean>(
                YouKuReportResultBean.class);
        request.setUrl(LetvUrlMaker.getYouKuReport(event, channel.mTypeId, item.trackInfo)).setTag(TAG)
                .setCache(new VolleyNoCache()).setParser(new YouKuReportParser())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCallback(
                new SimpleResponse<YouKuReportResultBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<YouKuReportResultBean> request,
                                                  YouKuReportResultBean result, DataHull hull,
                                                  VolleyResponse.NetworkResponseState state) {
                        // The result is only logged; a failed report is not retried.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            if(result != null) {
                                LogInfo.log(logTag, "Feed流上报成功 ---> pos: " + pos + " ,event_id --> " + event +
                                        " ,title , " + item.title + "result ---> " + result.msg);
                            }
                        } else {
                            LogInfo.log(logTag, "Feed流上报失败 ---> pos: " + pos + " ,event_id --> " + event +
                                    " ,title , " + item.title);
                        }
                    }

                });
        request.add();

        // Only "ad_expose" triggers the item's vurl tracking hits, and only "ad_click" triggers
        // its curl hits. The video events "expose" and "click" send just the main report, and
        // empty lists are skipped.
        if (!BaseTypeUtils.isListEmpty(item.vurl) && "ad_expose".equals(event)) {
            for (int i = 0; i < item.vurl.size(); i++) {
                sendExposeUrl(item.vurl.get(i), item);
            }
        }
        if (!BaseTypeUtils.isListEmpty(item.curl) && "ad_click".equals(event)) {
            for (int i = 0; i < item.curl.size(); i++) {
                sendExposeUrl(item.curl.get(i), item);
            }
        }
    }

    /**
     * Static, so every adapter instance shares it; clearAll on any instance empties it for all of
     * them.
     */
    private static ArrayList<Long> exposeTimes = new ArrayList<>();

    /**
     * A loadLastPage of 2 appends the next page. Any other value replaces the list and resets both
     * exposure counters, so new items at reused positions are reported again. Example: 10 items
     * plus a page of 10 with value 2 gives 20 items; with value 1 it gives 10 items and both
     * counters at -1. A null bean changes nothing.
     */
    public void updateList(int loadLastPage, YouKuFeedListBean t) {
        if (t == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (loadLastPage == 2) {
            mList.addAll(t.mList);
        } else {
            lastAdExposePos = -1;
            lastVideoExposePos = -1;
            mList.clear();
            mList.addAll(t.mList);
        }
        notifyDataSetChanged();
    }

    /**
     * Both maps are keyed by position: bind time in milliseconds, and true once an item was
     * clicked. Only clearRecords empties them; updateList does not.
     */
    HashMap<Integer, Long> exposeTimeMap = new HashMap<>();
    HashMap<Integer, Boolean> clickedMap = new HashMap<>();

    public void clearRecords() {
        exposeTimeMap.clear();
        clickedMap.clear();
    }

    /**
     * Only an item whose type is exactly "ad" gets the ad layout and returns early. Every other
     * case falls through to the video layout below.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final YouKuFeedListBean.YouKuFeedItemBean feedItem = getFeedItem(position);
        if (feedItem != null) {
            if (feedItem.type.equals("ad")) {
                isAd = true;
            } else {
                isAd = false;
            }
            //广告
            if (isAd) {
                ViewHolder viewHolder = ViewHolder.get(mContext, convertView, R.layout
                        .youku_feed_ad_item);
                //取屏宽，减去20dp
                itemWidth = UIsUtils.getScreenWidth() - BaseTypeUtils.dp2px(mContext, 20.0F);
                // If no holder is produced, an empty placeholder view is returned and no report is
                // sent.
                if (viewHolder == null) {
                    return new View(mContext);
                }

                // Example: with ads at positions 3 and 9, binding 3 reports and sets the counter
                // to 3, and binding 9 reports and sets it to 9. Scrolling back to 3 sends nothing.
                // The ad and video counters are independent, so an ad at 5 still reports after
                // videos up to 8 were reported.
                if(position > lastAdExposePos) {
                    LogInfo.log(logTag, "广告------曝光");
                    lastAdExposePos = position;
                    reportEvent(feedItem, "ad_expose", position);
                    // The exposure also goes to the statistics call with action "19"; an ad click
                    // sends "0".
                    reportAdClick(position, "19");
                }

                final LinearLayout adLayout = (LinearLayout) viewHolder.getView(R.id.ad_layout);
                ImageView adImage = (ImageView) viewHolder.getView(R.id.home_ad_image);
                TextView adTitle = (TextView) viewHolder.getView(R.id.home_head_ad_title);
                TextView adName = (TextView) viewHolder.getView(R.id.home_head_ad_name);
                final ImageView adDislike = (ImageView) viewHolder.getView(R.id.home_head_ad_dislike);
                ViewGroup.LayoutParams adLayoutParams = adImage.getLayoutParams();
                // The height comes from the width divided by the item ratio. Example: a 1080px
                // screen at density 3 minus 60px gives 1020, and a ratio of 2.0 gives 510px. A
                // zero ratio keeps the layout's own height, which avoids dividing by zero.
                if (feedItem.ratio != 0  && itemWidth > 0) {
                    adLayoutParams.height = (int) (itemWidth/ feedItem.ratio);
                    adImage.setLayoutParams(adLayoutParams);
                }
                ImageDownloader.getInstance().download(adImage, feedItem.image_url, R.color.letv_color_ffd5d6d7);
                adTitle.setText(feedItem.title);

                // Only removes this position's click flag when it is present.
                adDislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isClick = clickedMap.get(position) != null;
                        if(isClick) {
                            clickedMap.remove(position);
                        }
                    }
                });
                // Opens the ad landing page turl, sends the "ad_click" report (which also hits the
                // curl tracking URLs), records the statistics click, and flags the position as
                // clicked.
                adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogInfo.log("lisi", "广告------web页面");
                        LetvWebViewActivityConfig config = new LetvWebViewActivityConfig(mContext);
                        config.launch(feedItem.turl, feedItem.title);
                        reportEvent(feedItem, "ad_click", position);
                        reportAdClick(position, "0");
                        clickedMap.put(position, true);
                    }
                });
                LogInfo.log("guanggao", "名称：" + feedItem.title + ", " +
                        "广告类型 ---> " + feedItem.native_template_id + " , 落地页 ----> " + feedItem.turl +
                        ",下载地址  ---> " + feedItem.download_url);

                // For ads only the first bind time is kept; videos overwrite theirs on every bind.
                if(!exposeTimeMap.containsKey(position)) {
                    exposeTimeMap.put(position, System.currentTimeMillis());
                }
                return viewHolder.getConvertView();
            }
        }

        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, R.layout
                .fragment_youku_feed_item);
        ViewGroup videoLayout = (ViewGroup) viewHolder.getView(R.id.home_hot_item_video_layout);
        final LinearLayout replayLayout = (LinearLayout) viewHolder.getView(R.id
                .home_hot_item_replay_layout);
        RelativeLayout coverLayout = (RelativeLayout) viewHolder.getView(R.id
                .home_hot_item_cover_layout);

        // 视频作者图标
        RelativeLayout authorImageLayout = (RelativeLayout) viewHolder.getView(R.id
                .home_hot_item_author_image_layout);

        // The cover, replay layer and image all take the base class's coverHeight, so the video
        // slot keeps a consistent height.
        coverLayout.getLayoutParams().height = coverHeight;
        replayLayout.getLayoutParams().height = coverHeight;
        ImageView itemImage = (ImageView) viewHolder.getView(R.id.home_hot_item_image);
        itemImage.getLayoutParams().height = coverHeight;
        TextView textTitle = (TextView) viewHolder.getView(R.id.home_hot_item_title);
        TextView textDetail = (TextView) viewHolder.getView(R.id.home_hot_item_detail);
        TextView textAuthorName = (TextView) viewHolder.getView(R.id.home_hot_item_author_name);
        TextView textPlayCount = (TextView) viewHolder.getView(R.id.home_hot_item_play_count);
        ImageView authorImage = (ImageView) viewHolder.getView(R.id.home_hot_item_author_image);
        ImageView playIcon = (ImageView) viewHolder.getView(R.id.home_hot_item_play_icon);
        viewHolder.getView(R.id.home_hot_item_replay);

        viewHolder.getView(R.id.home_hot_item_finish_share);
        TextView durationText = (TextView) viewHolder.getView(R.id.duration_textview);

        // The duration string is taken as seconds and multiplied by 1000 to give the milliseconds
        // the formatter expects.
        durationText.setText(StringUtils.timeFormatter((StringUtils.stringToLong2(feedItem.duration) * 1000)));
        TextView supportText = (TextView) viewHolder.getView(R.id.home_hot_item_support);
        TextView commentText = (TextView) viewHolder.getView(R.id.home_hot_item_comment);
        ImageView shareIcon = (ImageView) viewHolder.getView(R.id.home_hot_item_share);
        final ImageView dislikeIcon = (ImageView) viewHolder.getView(R.id.home_hot_item_dislike);

        View topSpace = viewHolder.getView(R.id.home_hot_top_space);
        ViewGroup.LayoutParams spaceLp = topSpace.getLayoutParams();
        // The first item gets no top gap, and every later item gets 16dp.
        spaceLp.height = position == 0 ? 0 : UIsUtils.dipToPx(16.0F);
        bindItemView(position, supportText, itemImage, commentText, textTitle, shareIcon);

        // Same forward-only rule as for ads, with the "expose" event. Video exposure sends no
        // statistics call and no tracking-URL hits.
        if(position > lastVideoExposePos) {
            LogInfo.log(logTag, "视频-----曝光");
            lastVideoExposePos = position;
            reportEvent(feedItem, "expose", position);
        }

        textAuthorName.setText(feedItem.uploaderName);
        ImageDownloader.getInstance().download(authorImage, feedItem.uploaderIcon, R.drawable.bg_head_default,
                new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, UIsUtils.dipToPx(36.0F)));

        // The author avatar is shown only when the play state for this video id is 0; any other
        // state animates it away.
        animateVisibility(getPlayState(feedItem.mVid) == 0, authorImageLayout,
                position);

        // The play count is hidden on every bind.
        textPlayCount.setVisibility(View.GONE);

        // Cover and title clicks act the same way. Each dispatches message 23009, opens
        // action_extra_value in the head web view, records the statistics click, sends the "click"
        // report, and flags the position.
        coverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogInfo.log("lisi", "视频背景图------web页面");
                LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(23009));
                LetvHeadWebViewActivityConfig config = new LetvHeadWebViewActivityConfig(mContext);
                config.launch(feedItem.action_extra_value, feedItem.title);
                reportVideoClick(position);
                reportEvent(feedItem, "click", position);
                clickedMap.put(position, true);
            }
        });

        textTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogInfo.log("lisi", "标题------web页面");
                LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(23009));
                LetvHeadWebViewActivityConfig config = new LetvHeadWebViewActivityConfig(mContext);
                config.launch(feedItem.action_extra_value, feedItem.title);
                reportVideoClick(position);
                reportEvent(feedItem, "click", position);
                clickedMap.put(position, true);
            }
        });

        // The dislike control is always hidden for videos; only ads show theirs.
        dislikeIcon.setVisibility(View.GONE);

        // Overwritten on each bind, so this holds the most recent time the video was bound.
        exposeTimeMap.put(position, System.currentTimeMillis());

        return viewHolder.getConvertView();
    }

    /**
     * After the base reset, it clears the avatar overrides and the shared static list. It then
     * cancels every queued request on the global queue whose tag starts with "YouKuReport_", which
     * covers pending reportEvent calls. Tracking-URL threads that have already started are not
     * affected.
     */
    @Override
    public void clearAll() {
        super.clearAll();
        visibilityMap.clear();
        exposeTimes.clear();
        Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
            @Override
            public boolean apply(VolleyRequest<?> request) {
                return request != null && !TextUtils.isEmpty(request.getTag())
                        && request.getTag().startsWith("YouKuReport_");
            }
        });
    }

    @Override
    public void clearPlayingView() {
        // Restores the avatar to visible on the current holder before emptying its video
        // container, then lets the base class finish clearing.
        ViewHolder viewHolder = getCurrentViewHolder();
        if (viewHolder != null) {
            ViewGroup videoLayout = (ViewGroup) viewHolder.getView(R.id.home_hot_item_video_layout);
            viewHolder.getView(R.id.home_hot_item_author_image_layout).setVisibility(View.VISIBLE);
            videoLayout.removeAllViews();
        }
        super.clearPlayingView();
    }

    @Override
    public void prepareView() {
        // Empties the current holder's video container but leaves the avatar as it is, then runs
        // the base class's clearPlayingView.
        ViewHolder viewHolder = getCurrentViewHolder();
        if (viewHolder != null) {
            ViewGroup videoLayout = (ViewGroup) viewHolder.getView(R.id.home_hot_item_video_layout);
            videoLayout.removeAllViews();
        }
        super.clearPlayingView();
    }
}
