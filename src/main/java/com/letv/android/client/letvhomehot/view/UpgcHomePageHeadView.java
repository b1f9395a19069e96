/*
 * A header view for an author page that shows the avatar, name, video and fan counts, a
 * description that can expand, and a follow button. Follow state lives in a UserFollowHelper. Its
 * callbacks refresh the button text and selected state, refetch the fan count after a successful
 * toggle, and notify an optional FollowStateCallback. Sharing looks up a ShareWindowProtocol
 * through the message bus on first use and shares a webpage link built from the author id and the
 * displayed name. setAuthorId must be called before follow or share, because both read authorId.
 */
package com.letv.android.client.letvhomehot.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareWindowProtocol;
import com.letv.android.client.commonlib.utils.UserFollowHelper;
import com.letv.android.client.letvhomehot.R;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.listener.TouchListenerUtil;

public class UpgcHomePageHeadView extends RelativeLayout implements View.OnClickListener {
    private ImageView headImage;
    private TextView nameView;
    private TextView videoCountView;
    private TextView fansCountView;
    private TextView detailView;
    private TextView detailMaxButton;
    private TextView followButton;
    private View headImageLayout;

    // 收起来的高度
    public int collapsedHeight = 0;
    // 测量时的高度
    public int measuredHeight = 0;
    private int maxHeaderHeight = UIsUtils.dipToPx(60);

    private ShareWindowProtocol shareProtocol;
    private UserFollowHelper followManager;
    private String authorId;
    private FollowStateCallback callBack;

    public UpgcHomePageHeadView(Context context) {
        this(context, null);
    }

    public UpgcHomePageHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgcHomePageHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.author_homepage_header, this);
        initViews();
    }

    /**
     * Expanding lets the description run to 4 lines, shows the collapse button and pushes the
     * follow button down with a 20dp top margin. Collapsing restores 1 line, hides the collapse
     * button and sets a 10dp margin.
     */
    private void setDetailExpanded(boolean isExpand) {
        if (isExpand) {
            // Expanding does nothing when the text fits on one line, so tapping a short
            // description never shows the collapse button.
            if (!isDetailOverflow()) return;
            detailMaxButton.setVisibility(VISIBLE);
            detailView.setMaxLines(4);
            LayoutParams layoutParams = (LayoutParams) followButton.getLayoutParams();
            layoutParams.topMargin = UIsUtils.dipToPx(20);
        } else {
            detailMaxButton.setVisibility(GONE);
            detailView.setMaxLines(1);
            LayoutParams layoutParams = (LayoutParams) followButton.getLayoutParams();
            layoutParams.topMargin = UIsUtils.dipToPx(10);
        }
    }

    private int lastScrollY = 0;

    private void initViews() {
        headImage = (ImageView) findViewById(R.id.author_homepage_header_head_image);
        nameView = (TextView) findViewById(R.id.author_homepage_header_name);
        videoCountView = (TextView) findViewById(R.id.author_homepage_header_video_cout);
        fansCountView = (TextView) findViewById(R.id.author_homepage_header_fans_count);
        detailView = (TextView) findViewById(R.id.author_homepage_header_detail);
        detailMaxButton = (TextView) findViewById(R.id.author_homepage_header_detail_max_btn);
        headImageLayout = findViewById(R.id.author_homepage_header_head_image_layout);
        followButton = (TextView) findViewById(R.id.author_homepage_header_follow);
        TouchListenerUtil.setOnTouchListener(followButton);

        // The collapsed height is 44dp, stored in pixels.
        collapsedHeight = UIsUtils.dipToPx(44f);

        followButton.setOnClickListener(this);
        // Tapping the description expands it, and the separate max button collapses it again.
        detailView.setOnClickListener(this);
        detailMaxButton.setOnClickListener(this);


        followManager = new UserFollowHelper(new UserFollowHelper.FollowListener() {
            @Override
            public void onFollowResult(String uuid, boolean isFollow, boolean success) {
                LogInfo.log("AuthorHomePageHeaderView | HomeHot", "header view follow isfollow=", isFollow, ",success=", success);
                // A successful toggle triggers a fresh fan count fetch, whose result arrives in
                // onFansNumber. The button refresh runs even on failure, so the button always
                // matches the helper's current state.
                if (followManager != null && success) {
                    followManager.fetchFansNumber(uuid);
                }
                refreshFollowState();
            }

            @Override
            public void onFansNumber(String uuid, int number) {
                // The raw count is first turned into display text by
                // StringUtils.getPlayCountsToStr and then put into the upgc_fans_num format
                // string.
                String s = String.format(getContext().getString(R.string.upgc_fans_num), StringUtils.getPlayCountsToStr(number));
                fansCountView.setText(s);
            }

            @Override
            public void onCheckResult(String uuid, boolean isFollowed) {
                refreshFollowState();
                LogInfo.log("AuthorHomePageHeaderView | HomeHot", "header view follow hasfollowed=", isFollowed);
            }
        });
    }

    private void refreshFollowState() {
        // The helper is the only source of follow state. The selected flag is set together with
        // the text so that state-based drawables follow it.
        if (followManager.isFollowed()) {
            followButton.setText(R.string.followed);
            followButton.setSelected(true);
        } else {
            followButton.setText(R.string.follow);
            followButton.setSelected(false);
        }
        if (callBack != null) {
            callBack.onFollowStateChanged(followManager.isFollowed());
        }
    }

    public void doFollow() {
        if (followManager != null) {
            // The follow toggle targets whatever authorId was last set, and passes false as its
            // third argument.
            followManager.toggleFollow(getContext(), authorId, false);
        }
    }

    /**
     * Compares the one-line text width with the view's content width. For example, width 300px
     * with 20px padding on each side leaves 260, so text measuring 275px overflows. Before layout
     * the width is 0, so the limit is zero or negative and practically any non-empty text counts
     * as overflowing.
     */
    public boolean isDetailOverflow() {
        if (TextUtils.isEmpty(detailView.getText().toString())) {
            return false;
        }
        int maxWidth = detailView.getWidth() - detailView.getPaddingLeft() - detailView.getPaddingRight();
        float width = detailView.getPaint().measureText(detailView.getText().toString());
        return width > maxWidth;
    }

    public void shareAuthorPage() {
        // The share protocol is resolved through message 103 only while it is still null, and is
        // then cached for later calls.
        if (shareProtocol == null) {
            LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(getContext(), new LeMessage(103));
            if (LeResponseMessage.checkResponseMessageValidity(message, ShareWindowProtocol.class)) {
                shareProtocol = (ShareWindowProtocol) message.getData();
            }
        }
        // The share link ends with the author id, and the title is filled with the name currently
        // shown in nameView.
        String targetUrl = "http://m.site.example/chuang/u/" + authorId;
        String titleStr = String.format(getContext().getString(R.string.upgc_share_titile), nameView.getText().toString());
        ShareStatisticInfoBean bean = new ShareStatisticInfoBean();
        bean.sharefragId = "s10";
        bean.shareCompleteFragId = "s10";
        // The image and description fields are empty strings, and the statistics bean carries the
        // fragment ids set just above.
        ShareConfig.GenericShareParam param = new ShareConfig.GenericShareParam(18, titleStr, "", targetUrl, "", "webpage", bean);
        // If the lookup returned an invalid response, shareProtocol is still null at this point
        // and nothing is shared.
        if (shareProtocol != null) {
            shareProtocol.share(this, param);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // initViews registers this listener only on the follow, description and collapse views.
        // The back and share branches use ids from the nav bar layout.
        if (id == R.id.author_homepage_header_nav_back) {
            ((Activity) getContext()).finish();
        } else if (id == R.id.author_homepage_header_follow) {
            doFollow();
        } else if (id == R.id.author_homepage_header_nav_share) {
            shareAuthorPage();
        } else if (id == R.id.author_homepage_header_detail) {
            setDetailExpanded(true);
        } else if (id == R.id.author_homepage_header_detail_max_btn) {
            setDetailExpanded(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogInfo.log("AuthorHomePageHeaderView | HomeHot", "changed ", "-", l, "-", t, "-", r, "-", b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first change from zero height is recorded. A change from 0 to 480 stores 480,
        // and a later change from 480 to 600 leaves it at 480.
        if (measuredHeight == 0 && oldh == 0 && h != 0) {
            measuredHeight = h;
        }
        LogInfo.log("AuthorHomePageHeaderView | HomeHot", "header view onSizeChanged oldh=", oldh, ",newh=", h);
    }

    public void setVideoCount(int count) {
        // The count is put into the upgc_video_num format string as it is, with no shortening.
        String s = String.format(getContext().getString(R.string.upgc_video_num), count);
        videoCountView.setText(s);
    }

    public void setCallBack(FollowStateCallback callBack) {
        this.callBack = callBack;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * Receives the new follow state after every refresh.
     */
    public interface FollowStateCallback {
        void onFollowStateChanged(boolean isFollowed);
    }
}
