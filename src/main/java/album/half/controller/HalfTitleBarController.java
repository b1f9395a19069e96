/*
 * Drives the uploader title bar of the half-screen page, using child views looked up in a root
 * view supplied by the caller. setTitleInfo fills the avatar, name and follow button from a
 * TitleBarInfoBean and decides whether the bar is visible. A main-thread subscription to message
 * 255 keeps the button and titleInfo.isFollow in step with follow changes for the same user. A
 * follow tap calls FollowManager.follow when the user is logged in. Otherwise it dispatches a
 * login request (message 1904) and subscribes once to message 1923, and the fragment reloads when
 * code 10003 comes back. onDestroy unregisters both subscriptions and releases the follow manager.
 */
package album.half.controller;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.FeedUpperActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.bean.TitleBarInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import rx.functions.Action1;

import app.syrenex.LoginParams;
import follow.FollowCallback;
import follow.FollowManager;
import followevent.FollowStatus;

/**
 * 半屏页title bar
 */
public class HalfTitleBarController extends AlbumHalfController implements View.OnClickListener {
    private AlbumPlayActivity activity;
    private AlbumHalfFragment fragment;
    private AlbumPlayManager playManager;
    private View rootView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView subscribeButton;
    private TitleBarInfoBean titleInfo;
    private LeSubject updateSubject;
    private LeSubject loginSubject;
    private FollowManager followManager;

    /**
     * The superclass gets the application context, while the activity is kept for follow and login
     * calls. initView runs here, so rootView must already contain the upper_head, upper_name and
     * subscribe views, or the listener setup fails.
     */
    public HalfTitleBarController(AlbumPlayActivity activity, AlbumHalfFragment fragment,
                                  AlbumPlayManager playManager, View rootView) {
        super(BaseApplication.getInstance().getApplicationContext(), fragment);
        this.activity = activity;
        this.fragment = fragment;
        this.playManager = playManager;
        this.rootView = rootView;
        initView();
    }

    /**
     * Handlers are wired before any title data exists. Every handler therefore reads titleInfo
     * when it fires and checks it for null.
     */
    private void initView() {
        avatarView = (ImageView) rootView.findViewById(R.id.upper_head);
        nameView = (TextView) rootView.findViewById(R.id.upper_name);
        subscribeButton = (TextView) rootView.findViewById(R.id.subscribe);
        subscribeButton.setOnClickListener(this);
        // Follow-state updates arrive on the main thread. Only updates for the shown uploader are
        // applied, and both branches write titleInfo.isFollow along with the button.
        updateSubject = LeMessageManager.getInstance().registerRxOnMainThread(255).subscribe(
                new Action1<LeResponseMessage>() {
                    @Override
                    public void call(LeResponseMessage tLeResponseMessage) {
                        FollowStatus f = (FollowStatus) tLeResponseMessage.getData();
                        // String.valueOf turns the status id into text for comparison with
                        // titleInfo.user_id. An id of 123 matches only "123", not "0123" or "
                        // 123".
                        if (f != null && titleInfo != null && String.valueOf(f.getId()).equals(titleInfo.user_id)) {
                            LogInfo.log("follow_state", "半屏更新关注状态" + f.getId() + "," + f.isFollow());
                            if (f.isFollow()) {
                                titleInfo.isFollow = true;
                                subscribeButton.setText("已关注");
                                subscribeButton.setBackgroundResource(R.drawable.subscribe_bg);
                                subscribeButton.setTextColor(BaseApplication.getInstance().getApplicationContext().getResources().getColor(R.color.letv_color_ff666666));
                            } else {
                                titleInfo.isFollow = false;
                                subscribeButton.setText("关注");
                                subscribeButton.setBackgroundResource(R.drawable.unsubscribe_bg);
                                subscribeButton.setTextColor(BaseApplication.getInstance().getApplicationContext().getResources().getColor(R.color.letv_color_ffffffff));
                            }
                        }
                    }
                }
        );
        // Dispatches message 1 with the config that FeedUpperActivityConfig.create builds for the
        // uploader's user_id, but only when titleInfo is set. The statistics action is logged even
        // when titleInfo is null.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleInfo != null) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new FeedUpperActivityConfig(BaseApplication.getInstance().getApplicationContext()).create(titleInfo.user_id, 0)));
                }
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance().getApplicationContext(), PageIdConstant.brateNixPage, "0", "h22", "up主", 1, null);
            }
        });
        // Matches the avatar handler line for line, so both entry points behave the same.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleInfo != null) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new FeedUpperActivityConfig(BaseApplication.getInstance().getApplicationContext()).create(titleInfo.user_id, 0)));
                }
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance().getApplicationContext(), PageIdConstant.brateNixPage, "0", "h22", "up主", 1, null);
            }
        });
        // onResult ignores its boolean and always calls changeFollowState with false for the
        // current user_id when titleInfo is set. The callback reads the followManager field when
        // it runs, not when it is created.
        followManager = new FollowManager(new FollowCallback() {
            @Override
            public void onResult(boolean b) {
                if (titleInfo != null) {
                    followManager.changeFollowState(activity, titleInfo.user_id, false);
                }
            }
        });
    }

    /**
     * When logged in, this follows titleInfo.user_id and does nothing if titleInfo is null. When
     * logged out, the login subscription is registered only on the first such tap, because of the
     * loginSubject null check, so repeated taps do not add duplicate handlers. The LoginParams
     * code 10003 is sent with message 1904, and the 1923 handler reloads the fragment only when
     * that same code returns.
     */
    public void onSubscribeClick() {
        if (PreferencesManager.getInstance().isLogin()) {
            // 关注
            if (titleInfo != null) {
                followManager.follow(activity, titleInfo.user_id);
            }
        } else {
            if (loginSubject == null) {
                loginSubject = LeMessageManager.getInstance().registerRxOnMainThread(1923).subscribe(
                        new Action1<LeResponseMessage>() {
                            @Override
                            public void call(LeResponseMessage tLeResponseMessage) {
                                LoginParams loginParams = (LoginParams) tLeResponseMessage.getData();
                                if (loginParams != null && loginParams.code == 10003) {
                                    LogInfo.log("follow_state", "返回码是------》 " + loginParams.code);
                                    fragment.reloadData();
                                }
                            }
                        }
                );
            }

            LoginParams params = new LoginParams(10003);
            LeMessage m = new LeMessage(1904, params);
            LeMessageManager.getInstance().dispatchMessage(activity, m);

        }
    }

    /**
     * Null hides the root view. Otherwise the avatar downloads as a round image with a default
     * placeholder, the button style follows isFollow, and the name is set. The view is then made
     * visible, but is hidden again when user_id or user_name is empty. For example, a bean with a
     * name but an empty user_id has its views filled yet ends up GONE.
     */
    public void setTitleInfo(TitleBarInfoBean titleInfo) {
        this.titleInfo = titleInfo;
        if (titleInfo != null) {
            ImageDownloader.getInstance().download(avatarView, this.titleInfo.user_picture, R.drawable.bg_head_default,
                    new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
            if (this.titleInfo.isFollow) {
                subscribeButton.setText("已关注");
                subscribeButton.setBackgroundResource(R.drawable.subscribe_bg);
                subscribeButton.setTextColor(BaseApplication.getInstance().getApplicationContext().getResources().getColor(R.color.letv_color_ff666666));
            } else {
                subscribeButton.setText("关注");
                subscribeButton.setBackgroundResource(R.drawable.unsubscribe_bg);
                subscribeButton.setTextColor(BaseApplication.getInstance().getApplicationContext().getResources().getColor(R.color.letv_color_ffffffff));
            }
            nameView.setText(this.titleInfo.user_name);
            getRootView().setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(this.titleInfo.user_id) || TextUtils.isEmpty(this.titleInfo.user_name)) {
                getRootView().setVisibility(View.GONE);
            }
        } else {
            getRootView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetChange() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogInfo.log("follow_state", "AlbumHalfTitleBarController  onDestroy !!!!");
        LeMessageManager.getInstance().unregisterRx(updateSubject);
        LeMessageManager.getInstance().unregisterRx(loginSubject);
        if (followManager != null) {
            followManager.release();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.subscribe) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance().getApplicationContext(), PageIdConstant.brateNixPage, "0", "h22", "关注", 2, null);
            onSubscribeClick();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public TitleBarInfoBean getTitleInfo() {
        return titleInfo;
    }

    @Override
    public View createView(int viewType, View convertView, ViewGroup parent) {
        return getRootView();
    }

    /**
     * Hides the bar without clearing titleInfo, so a later setTitleInfo with a complete bean shows
     * it again.
     */
    public void hide() {
        rootView.setVisibility(View.GONE);
    }
}
