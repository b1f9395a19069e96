/*
 * Builds the intent that opens the main screen on a particular tab, fragment or deep-link target.
 * Each create method writes a target selector into the base class's intent and returns this so
 * calls can chain. The selector is either a TAG naming a fragment or a numeric LaunchMode with its
 * payload extras. Most LaunchMode builders finish through setFlags, which records whether the
 * launch came from a push and reuses an already open main screen. The nested classes are plain
 * carriers for channel navigation and vip guide data.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.RedirectData;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

public class MainActivityConfig extends LeIntentConfig {


    /**
     * Extra key that createForHotFeed fills only for push type 15.
     */
    public static final String BANFAN_CHILD_PAGE_ID = "banfanPageId";


    public static final String HUYA_GID = "gid";
    public static final String TAG = "tag";
    public static final String CHILD_HOT_CHANNEL_ID = "childHotChannelId";
    public static final String CHILD_LIVE_ID = "childLiveId";
    public static final String IS_FACEBOOK_INTO_HOMEPAGE = "isFacebookIntoHomePage";

    public MainActivityConfig(Context context) {
        super(context);
    }

    /**
     * Opens the tab named by tag and passes the child live id with it. Unlike createForTab, it
     * sets no flags or request code.
     */
    public MainActivityConfig create(String tag, String childLiveId) {
        Intent intent = getIntent();
        intent.putExtra(TAG, tag);
        intent.putExtra(CHILD_LIVE_ID, childLiveId);
        return this;
    }

    /**
     * Intent.setFlags replaces every existing flag with NEW_TASK rather than adding it. The base
     * class is then told to start for a result with request code 10001, the same code
     * createForChannel uses.
     */
    public MainActivityConfig createForTab(String tag) {
        Intent intent = getIntent();
        intent.putExtra(TAG, tag);
        intent.putExtra("from_M", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(10001);
        return this;
    }

    public MainActivityConfig createForHotChannel(String tag, String childHotChannelId) {
        Intent intent = getIntent();
        intent.putExtra(TAG, tag);
        intent.putExtra(CHILD_HOT_CHANNEL_ID, childHotChannelId);
        return this;
    }

    public MainActivityConfig createForShanYinTab() {
        getIntent().putExtra(TAG, "LetvSySDKFragment");
        return this;
    }

    public MainActivityConfig createForHuyaTab(String gid) {
        Intent intent = getIntent();
        intent.putExtra(TAG, "HuyaLiveFragment");
        intent.putExtra(HUYA_GID, gid);

        return this;
    }

    public MainActivityConfig createForVip() {
        getIntent().putExtra(TAG, "VipTabFragment");
        return this;
    }

    /**
     * Plain carrier pairing home metadata with a hidden flag, both public and set by the
     * constructor.
     */
    public static class ShowVipGuide {
        public HomeMetaData homeMetaData;
        public boolean isHidden;

        public ShowVipGuide(HomeMetaData homeMetaData, boolean isHidden) {
            this.homeMetaData = homeMetaData;
            this.isHidden = isHidden;
        }

    }


    /**
     * Builds a fresh channel bean from the numbers and converts the category id to a decimal
     * string for pageid, so 12 becomes "12". Like createForTab it asks for a result with request
     * code 10001. Unlike createForTab, it adds to existing intent flags instead of replacing them.
     */
    public MainActivityConfig createForChannel(int currentChlId, int currentCategoryId, String pageName, int currentCategoryType) {
        Intent intent = getIntent();
        ChannelListBean.Channel channel = new ChannelListBean.Channel();
        channel.id = currentChlId;
        channel.pageid = currentCategoryId + "";
        channel.type = currentCategoryType;
        channel.name = pageName;
        intent.putExtra(TAG, "ChannelFragment");
        intent.putExtra("channel", channel);
        intent.putExtra("from_M", true);
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(10001);
        return this;
    }

    /**
     * Unlike createForChannel, the channel travels inside a nested Bundle under "data", together
     * with from set to 0. A receiver must unwrap that bundle rather than read a top-level channel
     * extra.
     */
    public MainActivityConfig createForChannelDetail(ChannelListBean.Channel channel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel", channel);
        bundle.putInt("from", 0);
        Intent intent = getIntent();
        intent.putExtra(TAG, "ChannelDetailFragment");
        intent.putExtra("data", bundle);
        return this;
    }

    /**
     * Intent.setFlags clears any flags added earlier and keeps only CLEAR_TOP. The exit marker is
     * the float 1, so it has to be read back as a float.
     */
    public MainActivityConfig createForExit() {
        Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("exitFlag", 1f);
        return this;
    }

    /**
     * Carrier for navigating to a channel through redirect data, with the channel identified by
     * its string cid.
     */
    public static class GoToChannel {
        public String cid;
        public RedirectData redirect;
        public String blockName;
        public int type;

        public GoToChannel(String cid, RedirectData redirect, String blockName, int type) {
            this.cid = cid;
            this.redirect = redirect;
            this.blockName = blockName;
            this.type = type;
        }
    }

    /**
     * Carrier for channel navigation by cid and page id, without redirect data.
     */
    public static class GoToChannelByCid {
        public String cid;
        public String pageid;
        public int from;
        public String blockName;

        public GoToChannelByCid(String cid, String pageid, int from, String blockName) {
            this.cid = cid;
            this.pageid = pageid;
            this.from = from;
            this.blockName = blockName;
        }
    }

    /**
     * Values written under the LaunchMode extra by the builders below; shouldShowAnimal tests a
     * mode against some of them.
     */
    public static final int LAUNCH_TO_PLAY_INTENT = 0X0001;

    public static final int LAUNCH_TO_PLAY_HUASHU = 0X0024;

    public static final int LAUNCH_TO_PLAY_LEBZ = 0X0023;

    public static final int LAUNCH_TO_PLAY_MANGO = 0X0022;

    public static final int LAUNCH_TO_TOPIC_PLAY = 0X0012;

    public static final int LAUNCH_TO_DETAIL_BOOK = 0X0020;

    public static final int LAUNCH_TO_HUYA_PLAY = 0X0021;

    public static final int LAUNCH_TO_PLAY = 0X0010;

    public static final int LAUNCH_TO_LIVE = 0X0011;

    public static final int LAUNCH_TO_LIVE_CHANNEL = 0X0014;

    public static final int LAUNCH_TO_LIVE_PUSH = 0X0013;

    public static final int LAUNCH_TO_WB_VIEW = 0X0015;

    public static final int LAUNCH_TO_HOT = 0X0016;

    public static final int LAUNCH_TO_JUMP_VER1 = 0X0017;

    public static final int LAUNCH_TO_JUMP_VER2 = 0X0018;

    public static final int LAUNCH_TO_SPORT_GAME = 0X0019;

    public static final int LAUNCH_TO_SHORTVIDEO = 0X0022;

    public static final int LAUNCH_TO_LESEACH = 0X0028;

    public static final int LAUNCH_TO_CASHIER = 0X0027;

    public static final int LAUNCH_TO_HOTFEED_CHANNEL = 0X0021;

    public static final int LAUNCH_TO_HOTFEED_BOTTOMNAVIGATION = 0X0023;

    public static final int LAUNCH_TO_MCN_BOTTOMNAVIGATION = 0X0024;
    public static final int LAUNCH_TO_SHANYIN_ROOM = 0X0025;
    public static final int LAUNCH_TO_SHANYIN_ACTION = 0X0026;

    /**
     * Returns true for any mode outside the eleven listed, including values no constant defines.
     * For example, LAUNCH_TO_CASHIER (0x27) gives true and LAUNCH_TO_PLAY (0x10) gives false.
     */
    public static boolean shouldShowAnimal(int launchMode) {
        return launchMode != LAUNCH_TO_PLAY && launchMode != LAUNCH_TO_PLAY_INTENT && launchMode != LAUNCH_TO_HOT &&
                launchMode != LAUNCH_TO_LIVE && launchMode != LAUNCH_TO_LIVE_CHANNEL && launchMode != LAUNCH_TO_LIVE_PUSH &&
                launchMode != LAUNCH_TO_TOPIC_PLAY && launchMode != LAUNCH_TO_WB_VIEW && launchMode != LAUNCH_TO_JUMP_VER1 &&
                launchMode != LAUNCH_TO_JUMP_VER2 && launchMode != LAUNCH_TO_SPORT_GAME;
    }



    public MainActivityConfig createForJumpShortVideo(String playId, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_SHORTVIDEO);
        intent.putExtra("playId", playId);
        return setFlags(isLivePush);
    }

    public MainActivityConfig createForIntentPlay(Intent data, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_PLAY_INTENT);
        // putExtras copies every extra from data after LaunchMode is set, so a LaunchMode entry
        // inside data overwrites it.
        intent.putExtras(data);
        return setFlags(isLivePush);
    }


    public MainActivityConfig createForPlay(long aid, long vid, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_PLAY);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        return setFlags(isLivePush);
    }

    public MainActivityConfig createForHot(String extra, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_HOT);
        intent.putExtra("channelId", extra);
        return setFlags(isLivePush);
    }


    /**
     * Unlike the other live builders, this uses TAG routing, with no LaunchMode and no setFlags
     * call.
     */
    public MainActivityConfig createForLive(String liveId) {
        Intent intent = getIntent();
        intent.putExtra( TAG, "LiveFragment" );
        intent.putExtra( CHILD_LIVE_ID, liveId );
        return this;
    }

    /**
     * Sets its extras and flags here instead of calling setFlags. fromPush carries the argument,
     * isLivePush is always true, and NEW_TASK is added without CLEAR_TOP or SINGLE_TOP.
     */
    public MainActivityConfig createForLiveChannel(String extra, String childid, boolean isShowToast, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_LIVE_CHANNEL);
        intent.putExtra("channel_type", extra);
        intent.putExtra("liveId", childid);
        intent.putExtra("isShowToast", isShowToast);
        intent.putExtra("fromPush", isLivePush);
        intent.putExtra("isLivePush", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public MainActivityConfig createForLivePlay(String extra, boolean isFull, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_LIVE_PUSH);
        intent.putExtra("isFull", isFull);
        intent.putExtra("channel_ename", extra);
        return setFlags(isLivePush);
    }

    public MainActivityConfig createForTopicPlay(long extra, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_TOPIC_PLAY);
        intent.putExtra("zid", extra);
        return setFlags(isLivePush);
    }

    public MainActivityConfig createForBookDetail(String extra, boolean isBack2Source, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_DETAIL_BOOK);
        intent.putExtra( "back2Source", isBack2Source );
        intent.putExtra( "channel_ename", extra );
        return setFlags( isLivePush );
    }

    public MainActivityConfig createForWebView(String extra, boolean isLivePush) {
        Intent intent = getIntent();
        // When LetvUtils.isGooglePlay reports true, this returns null with nothing written, so
        // callers must handle a null config.
        if (LetvUtils.isGooglePlay()) {
            return null;
        }
        intent.putExtra("LaunchMode", LAUNCH_TO_WB_VIEW);
        intent.putExtra("url", extra);
        return setFlags(isLivePush);
    }


    public MainActivityConfig createForJumpVer1(int type, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_JUMP_VER1);
        intent.putExtra("Type", type);
        return setFlags(isLivePush);
    }

    public MainActivityConfig createForJumpVer2(int type, String localUrl, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_JUMP_VER2);
        intent.putExtra("Type", type);
        intent.putExtra("LocalUrl", localUrl);
        return setFlags(isLivePush);
    }


    public MainActivityConfig createForHome() {
        getIntent().putExtra(TAG, "HomeFragment");
        return this;
    }

    public MainActivityConfig createForJumpSportGame(String extra, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_SPORT_GAME);
        intent.putExtra("message", extra);
        return setFlags(isLivePush);
    }

    public MainActivityConfig createForLeSearch(Uri uri, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_LESEACH);
        // uri must be non-null because toString is called on it. Only its string form is stored.
        intent.putExtra("url", uri.toString());
        return setFlags(isLivePush);
    }

    public MainActivityConfig createForJumpCashier(String extra, boolean isLivePush) {

        Intent intent = getIntent();
        intent.putExtra( "LaunchMode", LAUNCH_TO_CASHIER );
        intent.putExtra( "message", extra );
        return setFlags( isLivePush );
    }

    public MainActivityConfig createForLebz(Uri uri, boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_PLAY_LEBZ);
        intent.putExtra("url", uri.toString());
        return setFlags(isLivePush);
    }

    /**
     * The flag is stored as the string "true", not a boolean, so reading it with getBooleanExtra
     * returns the default.
     */
    public MainActivityConfig fromFaceBook() {
        getIntent().putExtra(IS_FACEBOOK_INTO_HOMEPAGE, "true");
        return this;
    }

    /**
     * Types 13 and 14 target the hot-feed channel with a fixed channel id. Type 15 targets the
     * bottom navigation with a fixed page id. Any other type writes no LaunchMode at all. In every
     * case time is stored under the vid key as a long, and the launch is flagged as non-push.
     */
    public MainActivityConfig createForHotFeed(int type, String vid, long time) {
        Intent intent = getIntent();
        LogInfo.log("pushlog", "推送 type:"+type+",vid:"+time);

        switch(type){
            case 13:
            case 14:
                intent.putExtra("LaunchMode", LAUNCH_TO_HOTFEED_CHANNEL);
                intent.putExtra( "channelId", "2036" );
                break;
            case 15:
                intent.putExtra(BANFAN_CHILD_PAGE_ID, "rec_0650");
                intent.putExtra("LaunchMode", LAUNCH_TO_HOTFEED_BOTTOMNAVIGATION);
                break;
        }
        intent.putExtra("vid", time);
        return setFlags(false);
    }

    public MainActivityConfig createForMCNBottomNavigation(int type, String vid) {
        Intent intent = getIntent();
        LogInfo.log("mcn", "推送 type:"+type+",vid:"+vid);
        intent.putExtra("LaunchMode", LAUNCH_TO_MCN_BOTTOMNAVIGATION);
        intent.putExtra("mcn_vid", vid);
        return setFlags(false);
    }

    /**
     * from is added only when non-empty, so a null or empty value leaves any earlier from extra in
     * place. No flags are set here.
     */
    public MainActivityConfig createForShanYinRoom(String extra, String from) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_SHANYIN_ROOM);
        intent.putExtra("roomid", extra);
        if(!TextUtils.isEmpty(from)){
            intent.putExtra("from", from);
        }
        return this;
    }

    public MainActivityConfig createForShanYinAction(int  extra, String roomId) {
        Intent intent = getIntent();
        intent.putExtra("LaunchMode", LAUNCH_TO_SHANYIN_ACTION);
        intent.putExtra("action", extra);
        intent.putExtra("extra", roomId);

        return this;
    }

    /**
     * Shared tail of most builders. fromPush records the argument, and CLEAR_TOP with SINGLE_TOP
     * are added to the existing flags. An already running main screen then receives the intent
     * instead of a new copy being stacked.
     */
    public MainActivityConfig setFlags(boolean isLivePush) {
        Intent intent = getIntent();
        intent.putExtra("fromPush", isLivePush);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//在已经打开的界面上重新打开
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    /**
     * Sets toHomePage and then marks the launch as a push through setFlags(true).
     */
    public MainActivityConfig createForPush() {
        getIntent().putExtra("toHomePage", true);
        return setFlags(true);
    }

    /**
     * extras are copied after the force keys, so matching keys inside extras override them.
     * setFlags runs last, so fromPush ends up false whatever extras held.
     */
    public MainActivityConfig createForForceLaunch(String forceMsg, Bundle extras) {
        Intent intent = getIntent();
        intent.putExtra("toHomePage", true);
        intent.putExtra("forceLaunch", true);
        intent.putExtra("forcemsg", forceMsg);
        intent.putExtras(extras);
        return setFlags(false);
    }

}
