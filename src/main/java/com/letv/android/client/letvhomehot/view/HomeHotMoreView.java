/*
 * Pop-up of extra actions for one recommended item: not interested, collect, follow the author,
 * and report. Clicks go through onClick, which sends a statistic and then hands the work to the
 * follow helper, the favourite toggler or the listener. For report, it swaps the action panel for
 * the ComplainReasonView instead. The follow helper and the toggler call back when done, refresh
 * their button and close the pop-up through listener.onDone. setItem must run before any button is
 * used, because the follow text and requests read the item's author fields.
 */
package com.letv.android.client.letvhomehot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.utils.UserFollowHelper;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.HomeHotBaseItemBean;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.utils.StatisticsUtils;

/**
 * 推荐页内容的更多操作弹出页
 */
public class HomeHotMoreView extends RelativeLayout implements View.OnClickListener {
    private UserFollowHelper followHelper;
    private zenvato.FavoriteToggler collectHelper;

    private TextView followView;
    private TextView collectView;

    private View contentView;
    private ComplainReasonView complainView;

    private HomeHotMoreListener listener;

    private String pageId;
    private HomeHotBaseItemBean item;

    public HomeHotMoreView(Context context) {
        this(context, null);
    }

    public HomeHotMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.home_hot_window_layout, this);
        initViews();
    }

    private void initViews() {
        collectView = (TextView) findViewById(R.id.home_hot_window_collect);
        followView = (TextView) findViewById(R.id.home_hot_window_follow);

        contentView = findViewById(R.id.home_hot_window_content);
        complainView = (ComplainReasonView) findViewById(R.id.home_hot_complain_reason_view);

        View notInterestView = findViewById(R.id.home_hot_window_no_interest);
        View complainButton = findViewById(R.id.home_hot_window_complain);
        View shadowView = findViewById(R.id.home_hot_window_shadow);

        notInterestView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        followView.setOnClickListener(this);
        complainButton.setOnClickListener(this);

        // Any touch on the shadow, starting with the first down event, closes the pop-up.
        // Returning true makes the shadow consume the whole gesture.
        shadowView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.onDone();
                }
                return true;
            }
        });

        followHelper = new UserFollowHelper(new UserFollowHelper.FollowListenerAdapter() {
            @Override
            public void onFollowResult(String s, boolean b, boolean b1) {
                updateFollowView();
                if (listener != null) {
                    listener.onDone();
                }
            }

            @Override
            public void onCheckResult(String s, boolean b) {
                updateFollowView();
            }
        });
        collectHelper = new zenvato.FavoriteToggler(new zenvato.FavoriteToggler.FavoriteChangeListener() {
            @Override
            public void onFavoriteChanged(boolean favored) {
                // Favouring is logged as 3 and unfavouring as 5, next to the values 1, 2 and 4
                // used in onClick.
                sendStatistics("collect", favored ? 3 : 5);
                setCollectView(favored);
                if (listener != null) {
                    listener.onDone();
                }
            }
        });
    }

    private void updateFollowView() {
        int textId = followHelper.isFollowed() ? R.string.hot_unfollow_people : R.string.hot_follow_people;
        // Reads item.mAuthorName, so setItem must have run before any follow callback arrives. The
        // author name is the format argument of the chosen string.
        followView.setText(String.format(getContext().getString(textId), item.mAuthorName));
        followView.setCompoundDrawablesWithIntrinsicBounds(followHelper.isFollowed() ?
                R.drawable.hot_unfollow : R.drawable.hot_follow, 0, 0, 0);
    }

    /**
     * Showing the report list hides the action panel, and hiding it shows the panel again, so only
     * one of the two is visible at a time.
     */
    private void showComplainView(boolean showComplain) {
        complainView.setVisibility(showComplain ? VISIBLE : GONE);
        contentView.setVisibility(showComplain ? GONE : VISIBLE);
    }

    private void setCollectView(boolean isCollect) {
        collectView.setText(getContext().getString(isCollect ? R.string.hot_uncollect : R.string.hot_collect));
        collectView.setCompoundDrawablesWithIntrinsicBounds(isCollect ?
                R.drawable.hot_collected : R.drawable.hot_collect, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_hot_window_follow) {
            sendStatistics("attention", 4);
            followHelper.toggleFollow(getContext(), item.mAuthorId, false);
        } else if (id == R.id.home_hot_window_collect) {
            collectHelper.onFavoriteClick();
        } else if (id == R.id.home_hot_window_complain) {
            sendStatistics("comp", 2);
            // The report view gets the current page id and item each time it opens, so it reports
            // whichever item this pop-up was last given.
            complainView.setPageId(pageId);
            complainView.setItem(item);
            showComplainView(true);
        } else if (listener != null && id == R.id.home_hot_window_no_interest) {
            sendStatistics("liin", 1);
            listener.onNotInterested();
        }
    }

    /**
     * 回到页面时刷新关注状态
     */
    public void onResume() {
        // Skipped until setItem has run. Otherwise the follow state is checked again, and the
        // answer arrives in onCheckResult, which refreshes the button.
        if (followHelper != null && item != null) {
            followHelper.resumeFollow(getContext(), item.mAuthorId);
        }
    }

    private void sendStatistics(String action, int value) {
        StatisticsUtils.statisticsActionInfo(getContext(), pageId, "0", "sv03", action, value, null);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setListener(HomeHotMoreListener listener) {
        this.listener = listener;
    }

    public void setItem(HomeHotBaseItemBean item) {
        this.item = item;
        // The item's video is what the collect button favours.
        AlbumInfo album = new AlbumInfo();
        album.vid = item.mVid;
        collectHelper.setAlbum(album);
    }

    public interface HomeHotMoreListener {
        /**
         * 完成了点击事件，这时需要退出整个弹出页
         */
        void onDone();

        void onNotInterested();
    }

    public interface HomeHotComplainCallback {
        /**
         * 提交举报请求的结果
         *
         * @param success 是否成功
         */
        void onResult(boolean success);

        void cancel();
    }
}
