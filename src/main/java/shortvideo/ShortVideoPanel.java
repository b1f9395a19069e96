/*
 * Loads pages of recommended short videos and appends them to the fragment's video adapter. The
 * constructor attaches a footer with a loading view to the fragment's active list. refresh cancels
 * any pending request, shows the footer loading and sends a new one; a successful response appends
 * the videos and records the anchor for the next request. onDestroy cancels by the same request
 * tag. A handler message hides the header's top and bottom areas and shows its foot view.
 */
package shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import album.adapter.AlbumHalfAdapter;
import ui.RefreshableAdCard;
import album.half.controller.AlbumHalfController;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.widget.HSlowListView;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.view.ChannelListFootView;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.ShortVideoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.ShortVideoParser;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

/**
 * 短剧面板，负责请求并追加短视频推荐列表
 *
 */
public class ShortVideoPanel extends AlbumHalfController implements RefreshableAdCard {

    public AlbumHalfFragment fragment;
    public Context context;

    private ShortVideoHeaderView headerView;
    private AlbumHalfAdapter adapter;
    public ChannelListFootView footView;

    private AlbumPlayManager player;
    private LinearLayout footContainer;
    private HSlowListView listView;

    private int[] viewLocation = new int[2];
    private int[] parentLocation = new int[2];

    private int pageIndex = 1;
    private int pageCount = 0;
    private boolean canLoadMore = true;
    private TextView titleView;
    public boolean isRefreshing = false;
    private String requestKey = "";
    private String requestTag = "";

    public MoreState moreState = MoreState.NULL;
    private ImageView bgImage = null;
    ShortVideoBean shortVideo = null;

    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * panel. Only messages with what 1235 are acted on, and setHeaderView must have run before one
     * arrives, because headerView is used unchecked.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 隐藏头部上下区域，显示底部视图
            if (msg.what == 1235) {
                headerView.setBottomVisibility(View.GONE);
                headerView.setTopVisibility(View.GONE);
                if (headerView.footView != null) {
                    headerView.footView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public enum MoreState {
        NULL, HASMORE, NOMORE
    }

    public ShortVideoPanel(Context context, AlbumHalfFragment fragment, AlbumPlayManager player) {
        super(context, fragment);
        this.fragment = fragment;
        this.context = context;
        this.player = player;
        // This runs in the constructor, so the fragment's active list view, loading controller and
        // video adapter must already exist.
        initViews();
    }

    private void initViews() {
        listView = fragment.getActiveListView();
        bgImage = fragment.getLoadingController().getBgImageView();
        titleView = fragment.getLoadingController().getTitleView();
        footView = new ChannelListFootView(context);
        footContainer = new LinearLayout(context);
        // Hidden until a request starts loading.
        footView.setVisibility(View.GONE);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footContainer.setLayoutParams(params);
        footContainer.addView(footView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adapter = fragment.getVideoAdapter();
        // The list holds the wrapper, so toggling footView's visibility never adds or removes the
        // footer row itself.
        listView.addFooterView(footContainer);
    }

    private void requestShortVideos() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Without a network only a toast is shown; any pending request and the footer are left
            // as they are.
            ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
            return;
        }
        // Cancelling before the new request is built means only the latest request can append,
        // even when this call then sends nothing.
        Volley.getQueue().cancelWithTag("request_shortvideo_data_tag");
        String cid = "";
        String pid = "";
        String vid = "";
        VideoBean currentVideo = fragment.getCurrentVideo();
        // Before any successful load the current video supplies cid, pid and vid; afterwards the
        // video recorded in onShortVideoLoaded does. Concatenating onto empty strings turns the
        // numbers into text, and the strings stay empty when no anchor exists.
        if (shortVideo == null) {
            if (currentVideo != null) {
                cid += currentVideo.cid;
                pid += currentVideo.pid;
                vid += currentVideo.vid;
            }
        } else {
            cid += shortVideo.cid;
            vid += shortVideo.vid;
            pid += shortVideo.pid;
        }
        // 列表中最后一个视频的信息
        String curCid = "";
        String curPid = "";
        String curVid = "";
        // The adapter's last item fills the cur values separately from the anchor; an empty
        // adapter leaves them empty.
        if (adapter != null && adapter.getLastVideo() != null) {
            ShortVideoBean video = adapter.getLastVideo();
            curCid = String.valueOf(video.cid);
            curPid = String.valueOf(video.pid);
            curVid = String.valueOf(video.vid);
        }
        String lastAdId = "";
        if (adapter != null) {
            lastAdId = adapter.getLastAdId();
        }
        // A request is sent only while a current video exists, even if an anchor from an earlier
        // page is available.
        if (currentVideo != null) {
            footView.showLoading();
            new LetvRequest<AlbumCardList.ShortVideoListBean>(AlbumCardList.ShortVideoListBean.class)
                    .setTag("request_shortvideo_data_tag")
                    .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                    .setUrl(MediaAssetApi.getInstance().requestShortVideoListUrl(curPid,
                            curVid, curCid, pid, vid, cid, lastAdId))
                    .setParser(new ShortVideoParser())
                    .setCallback(new SimpleResponse<AlbumCardList.ShortVideoListBean>() {
                        @Override
                        public void onNetworkResponse(VolleyRequest<AlbumCardList.ShortVideoListBean> request, AlbumCardList.ShortVideoListBean response, DataHull hull, VolleyResponse.NetworkResponseState state) {
                            // The footer is hidden on every response state, so a failed load
                            // removes the loading view without appending anything.
                            footView.setVisibility(View.GONE);
                            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                                onShortVideoLoaded(response);
                            }
                        }
                    }).add();
        }
    }

    private void onShortVideoLoaded(AlbumCardList.ShortVideoListBean result) {
        // Network availability is checked again on delivery, and a response that arrives after the
        // connection drops is discarded.
        if (adapter == null || result == null || !NetworkUtils.isNetworkAvailable()) {
            return;
        }
        // This is read before addVideos, so the next anchor is the last video as it stood before
        // this page. If A was last and B to E arrive, the next request anchors on A.
        shortVideo = adapter.getLastVideo();
        adapter.addVideos(result.videoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAd() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (footView != null) {
            footView.destroy();
        }
        // Uses the same tag as requestShortVideos, so any request still pending is cancelled.
        Volley.getQueue().cancelWithTag("request_shortvideo_data_tag");
    }

    public void refresh() {
        // Each call replaces any pending request, subject to the network and current-video checks.
        requestShortVideos();
    }

    public void setHeaderView(ShortVideoHeaderView header) {
        headerView = header;
    }
}
