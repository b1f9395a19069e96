package com.letv.android.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.home.HomePopupManager;
import app.syrenex.AdBanner;
import app.syrenex.DetailFragmentHost;
import app.syrenex.FindDetailHost;
import app.syrenex.FragmentController;

import com.letv.android.client.R;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.ConsumeRecordActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.commonlib.config.MyCollectActivityConfig;
import com.letv.android.client.commonlib.config.MyDownloadActivityConfig;
import com.letv.android.client.commonlib.config.MyPlayRecordActivityConfig;
import com.letv.android.client.view.MainBottomNavigationView;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.TipMapBean;
import com.letv.core.constant.MLetvJumpProcessVersion1;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.TipBeanListParser;
import com.letv.core.utils.TipUtils;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * The launcher: the bottom tabs (home, hot, VIP, mine), whose fragments the modules build on the
 * message bus, and the home popups.
 */
public class MainActivity extends LetvBaseActivity {
    /** Message ids that build each tab's fragment, in the order of MainTab. */
    private static final int[] TAB_MESSAGE_IDS = {215, 210, 216, 212};

    private static MainActivity sInstance;

    public MainBottomNavigationView bottomBar;
    private final Object[] mTabHosts = new Object[MainTab.values().length];
    private HomePopupManager mHomePopupManager;
    private boolean mIsQuickStart;

    public static MainActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        mIsQuickStart = savedInstanceState != null;
        setContentView(R.layout.activity_main);
        bottomBar = (MainBottomNavigationView) findViewById(R.id.main_bottom_bar);
        bottomBar.setOnTabChangedListener(new MainBottomNavigationView.OnTabChangedListener() {
            @Override
            public void onTabChanged(MainTab tab) {
                showTab(tab);
            }
        });
        mHomePopupManager = new HomePopupManager(this);
        if (!mIsQuickStart) {
            showSplashAd();
        }
        handleIntent(getIntent());
        // the float balls of all pages (task 500): the home's shows when they come, the other screens read them later
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(500, new LeMessageTask.AsyncResponseCallback() {
            @Override
            public void callback(LeResponseMessage responseMessage) {
                mHomePopupManager.onFloatBallDataLoaded(responseMessage == null ? null : (LetvBaseBean) responseMessage.getData());
            }
        }));
        // the server's tips (TipUtils), texts and switches by id, such as 80003 for the play page's float ball; the
        // popups start once they have answered, as the comment guide's texts and thresholds are tips
        new LetvRequest<TipMapBean>().setUrl(LetvUrlMaker.getDialogMsgUrl())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new TipBeanListParser())
                .setCallback(new SimpleResponse<TipMapBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<TipMapBean> request, TipMapBean result,
                            DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                            TipUtils.setTipMapBean(result);
                        }
                        mHomePopupManager.showPopupChain();
                    }
                }).add();
    }

    /**
     * Covers the home page with the splash ad of the ad client (task 3400) until the ad ends.
     */
    private void showSplashAd() {
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(3400));
        if (!LeResponseMessage.checkResponseMessageValidity(response, AdBanner.class)) {
            return;
        }
        final FrameLayout splash = new FrameLayout(this);
        addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((AdBanner) response.getData()).showAdIn(splash, new AdBanner.AdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onClickView(int index) {
            }

            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdRequest() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFinish() {
                if (splash.getParent() != null) {
                    ((ViewGroup) splash.getParent()).removeView(splash);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Goes where MainActivityConfig's intent asks: out of the app, a tab, or a channel page of the
     * home tab.
     */
    private void handleIntent(Intent intent) {
        if (intent.hasExtra("exitFlag")) {
            finish();
            return;
        }
        String tag = intent.getStringExtra(MainActivityConfig.TAG);
        int launchMode = intent.getIntExtra("LaunchMode", 0);
        if ("VipTabFragment".equals(tag)) {
            bottomBar.check(MainTab.VIP);
        } else if (launchMode == MainActivityConfig.LAUNCH_TO_HOTFEED_BOTTOMNAVIGATION) {
            bottomBar.check(MainTab.HOT);
        } else if (launchMode == MainActivityConfig.LAUNCH_TO_HOTFEED_CHANNEL || launchMode == MainActivityConfig.LAUNCH_TO_HOT) {
            gotoPage(intent.getStringExtra("channelId"));
        } else if ("ChannelDetailFragment".equals(tag) && intent.getBundleExtra("data") != null) {
            ChannelListBean.Channel channel = (ChannelListBean.Channel) intent.getBundleExtra("data").getSerializable("channel");
            gotoPage(channel == null ? null : String.valueOf(channel.id));
        } else if (launchMode == MainActivityConfig.LAUNCH_TO_JUMP_VER1) {
            jumpVer1(intent.getIntExtra("Type", 0));
        } else {
            bottomBar.check(MainTab.HOME);
            if (launchMode == MainActivityConfig.LAUNCH_TO_PLAY) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(this)
                        .create(intent.getLongExtra("aid", 0), intent.getLongExtra("vid", 0), 0, false)));
            } else if (launchMode == MainActivityConfig.LAUNCH_TO_WB_VIEW) {
                new LetvWebViewActivityConfig(this).launch(intent.getStringExtra("url"), false, false, 25);
            }
        }
    }

    /**
     * Opens the module of an MLetvJumpProcessVersion1 type over the home tab; the user centre is the mine tab.
     */
    private void jumpVer1(int type) {
        LeIntentConfig config = null;
        switch (type) {
            case MLetvJumpProcessVersion1.LT_MSITE_ACTION_TYPE_USERCENTER:
                bottomBar.check(MainTab.MINE);
                return;
            case MLetvJumpProcessVersion1.LT_MSITE_ACTION_TYPE_CONSUMERECORD:
                config = new ConsumeRecordActivityConfig(this);
                break;
            case MLetvJumpProcessVersion1.LT_MSITE_ACTION_TYPE_PLAY_RECORD:
                config = new MyPlayRecordActivityConfig(this);
                break;
            case MLetvJumpProcessVersion1.LT_MSITE_ACTION_TYPE_FAVORITE:
                config = new MyCollectActivityConfig(this);
                break;
            case MLetvJumpProcessVersion1.LT_MSITE_ACTION_TYPE_DOWNLOAD_PAGE:
                config = new MyDownloadActivityConfig(this);
                break;
            case MLetvJumpProcessVersion1.LT_MSITE_ACTION_TYPE_DOWNLOAD_COMPLETE_TAB:
                config = new MyDownloadActivityConfig(this).create(0);
                break;
        }
        bottomBar.check(MainTab.HOME);
        if (config != null) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
        }
    }

    /**
     * Shows the tab's fragment, asking its module for it on first use, and hides the others.
     */
    private void showTab(MainTab tab) {
        Fragment fragment = getTabFragment(tab);
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.main_fragment_container, fragment, tab.name());
        }
        for (MainTab other : MainTab.values()) {
            Fragment otherFragment = other == tab ? null : getTabFragment(other, false);
            if (otherFragment != null && otherFragment.isAdded()) {
                transaction.hide(otherFragment);
            }
        }
        transaction.show(fragment).commitAllowingStateLoss();
        mHomePopupManager.onTabChanged(tab);
    }

    private Fragment getTabFragment(MainTab tab) {
        return getTabFragment(tab, true);
    }

    private Fragment getTabFragment(MainTab tab, boolean create) {
        Object host = mTabHosts[tab.ordinal()];
        if (host == null && create) {
            LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(this,
                    new LeMessage(TAB_MESSAGE_IDS[tab.ordinal()], tab.ordinal()));
            host = response == null ? null : response.getData();
            mTabHosts[tab.ordinal()] = host;
        }
        if (host instanceof DetailFragmentHost) {
            return ((DetailFragmentHost) host).getFragment();
        } else if (host instanceof FindDetailHost) {
            return ((FindDetailHost) host).getFragment();
        } else if (host instanceof FragmentController) {
            return ((FragmentController) host).getFragment();
        } else if (host instanceof Fragment) {
            return (Fragment) host;
        }
        return null;
    }

    public HomePopupManager getHomePopupManager() {
        return mHomePopupManager;
    }

    public MainBottomNavigationView getBottomNavigationView() {
        return bottomBar;
    }

    public View getFragmentContainer() {
        return findViewById(R.id.main_fragment_container);
    }

    /**
     * Goes to the home tab's channel page of the given channel id.
     */
    public void gotoPage(String channelId) {
        bottomBar.check(MainTab.HOME);
        if (mTabHosts[MainTab.HOME.ordinal()] instanceof DetailFragmentHost) {
            ((DetailFragmentHost) mTabHosts[MainTab.HOME.ordinal()]).setUrl(channelId);
        }
    }

    /**
     * Goes to the hot tab; with refresh, its list is loaded again.
     */
    public void gotoRetList(boolean refresh) {
        bottomBar.check(MainTab.HOT);
        if (refresh && mTabHosts[MainTab.HOT.ordinal()] instanceof FindDetailHost) {
            ((FindDetailHost) mTabHosts[MainTab.HOT.ordinal()]).refresh();
        }
    }

    /**
     * Goes to the home tab; with reset, back to its first channel page.
     */
    public void selectInterest(boolean reset) {
        bottomBar.check(MainTab.HOME);
        if (reset && mTabHosts[MainTab.HOME.ordinal()] instanceof DetailFragmentHost) {
            ((DetailFragmentHost) mTabHosts[MainTab.HOME.ordinal()]).release();
        }
    }

    public boolean isQuickStart() {
        return mIsQuickStart;
    }

    public void continueHomePopup(boolean show) {
        mHomePopupManager.showPopupChain(!show);
    }

    public String getCurrentPageId() {
        switch (bottomBar.getCheckedCurrentType()) {
            case VIP:
                return PageIdConstant.vipPage;
            case MINE:
                return PageIdConstant.myHomePage;
            default:
                return PageIdConstant.index;
        }
    }

    public String getPageId() {
        return getCurrentPageId();
    }

    public void setRecordVisible(boolean visible) {
        setFragmentRecordVisible(visible);
    }

    /**
     * Shows or hides the home page's continue-play tip (HomeFragment.setLoading).
     */
    public void setFragmentRecordVisible(boolean visible) {
        if (mTabHosts[MainTab.HOME.ordinal()] instanceof DetailFragmentHost) {
            ((DetailFragmentHost) mTabHosts[MainTab.HOME.ordinal()]).setLoading(visible);
        }
    }

    public void onProtocolUpdateDisagreed() {
        finish();
    }

    @Override
    public void onBackPressed() {
        Object host = mTabHosts[bottomBar.getCheckedCurrentType().ordinal()];
        if (host instanceof DetailFragmentHost && ((DetailFragmentHost) host).onBackPressed()) {
            return;
        }
        if (mHomePopupManager.isRetainPopupShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHomePopupManager.onPause();
    }

    @Override
    protected void onDestroy() {
        mHomePopupManager.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return MainActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return null;
    }
}
