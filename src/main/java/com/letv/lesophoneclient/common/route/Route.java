/*
 * Gives the rest of the module one static entry point for navigation. Each public method forwards
 * to one of two implementations held in static fields: an ActivityLauncher for screens and an
 * OpenPlayer for playback. Both are created when the class loads, so callers need no setup.
 * openAggregateActivity picks the launcher method from src, and changeFragment is a standalone
 * helper that swaps a fragment into a container.
 */
package com.letv.lesophoneclient.common.route;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.model.StarAllReportBean;
import com.letv.letvframework.servingBase.IdAndNameBean;

public class Route {
    public static final String AGGREGATE_TYPE_GENERALIZED = "2";
    public static final String AGGREGATE_TYPE_MULTIPLE_TYPES = "3";

    /**
     * Screen-opening contract, implemented by the ActivityLauncherImpl assigned below. Being
     * package-private, it can be referenced only from this package.
     */
    interface ActivityLauncher {

        void openSearchResult(Activity activity, String search, boolean fromVoiceSearch, String platform);

        void openVideoDetail(Activity activity, String keyword, String search, String keyWordEid, String fromVoiceSearch, String stringListToString, String gid, String platform, String src);

        void openStarDetailActivity(Activity activity, SearchStar star);

        void openStarAllResult(Activity activity, String title, IdAndNameBean data, int starDataType, StarAllReportBean bean);

        void openWebView(Activity activity, String typeName, String extra, String show, String ref);

        void openGeneralizedActivity(Activity activity, String title, String src, String id, String desc, String sub_source);

        void openMultipleTypesActivity(Activity activity, String title, String src, String id, String desc, String sub_source);

        void openMainActivity(Activity activity, String extra);

        void openSportStarDetailActivity(Activity activity, SearchStar actor);

        void openVipActivity(Activity activity, String from_source, String intentUrl, String business_type);
    }

    /**
     * Playback contract; OpenPlayerImpl decides from the params whether to play, show a detail
     * page or open a web view.
     */
    interface OpenPlayer {
        void openPlayer(Activity activity, LeSoRouteParams params);
    }

    /**
     * Fixed at class load and never reassigned in this class, so every call goes through these two
     * instances.
     */
    private static ActivityLauncher mActivityLauncher = new ActivityLauncherImpl();
    private static OpenPlayer mOpenPlayer = new OpenPlayerImpl();
    /**
     * 跳转至搜索结果页面
     *
     * @param activity  当前Activity
     * @param keyWord   需要搜索的字符串
     */
    public static void openSearchResult(Activity activity, String keyWord, boolean isTrigger, String extra) {
        // Arguments are passed by position, so isTrigger fills the launcher's fromVoiceSearch
        // parameter and extra fills platform.
        mActivityLauncher.openSearchResult(activity, keyWord, isTrigger, extra);
    }

    public static void openVideoDetail(Activity activity, String avid, String keywordEid, String isTrigger,
                                       String experimentId, String swids, String gid, String platform, String src) {
        // Pure pass-through in the same argument order; no argument is checked here.
        mActivityLauncher.openVideoDetail(activity, avid, keywordEid, isTrigger, experimentId, swids, gid, platform, src);
    }

    /**
     * 跳转至播放页面
     *
     * @param activity     当前Activity
     */
    public static void openPlayer(Activity activity, LeSoRouteParams params) {
        mOpenPlayer.openPlayer(activity, params);
    }

    public static void openStarDetailActivity(Activity activity, SearchStar actor) {
        mActivityLauncher.openStarDetailActivity(activity, actor);
    }

    public static void openSportStarDetailActivity(Activity activity, SearchStar actor) {
        mActivityLauncher.openSportStarDetailActivity(activity, actor);
    }

    public static void openStarAllResult(Activity activity, String tag, IdAndNameBean data, int starDataType,
                                         StarAllReportBean starAllReportBean) {
        mActivityLauncher.openStarAllResult(activity, tag, data, starDataType, starAllReportBean);
    }

    public static void openWebView(Activity activity, String typeName, String extra, String show, String ref) {
        mActivityLauncher.openWebView(activity, typeName, extra, show, ref);
    }

    public static void openAggregateActivity(Activity activity, String title, String src, String subSource, String desc, String id) {
        // Only src "2" and "3" open a screen; any other src, including null, does nothing. The
        // constants are on the left of equals, so a null src does not throw.
        if (Route.AGGREGATE_TYPE_GENERALIZED.equals(src)) {
            mActivityLauncher.openGeneralizedActivity(activity, title, src, subSource, desc, id);
        } else if (Route.AGGREGATE_TYPE_MULTIPLE_TYPES.equals(src)) {
            mActivityLauncher.openMultipleTypesActivity(activity, title, src, subSource, desc, id);
        }
    }

    public static void changeFragment(FragmentManager fm, Fragment showfragment, int frameLayoutId) {
        // replace removes whatever fragment is in frameLayoutId before adding showfragment, and
        // commit applies the change asynchronously. It throws IllegalStateException if called
        // after the activity's state has been saved.
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(frameLayoutId, showfragment);
        ft.commit();
    }

    public static void openMainActivity(Activity activity, String extra) {
        mActivityLauncher.openMainActivity(activity, extra);
    }

    public static void openVipActivity(Activity activity, String from_source, String intentUrl, String business_type) {
        mActivityLauncher.openVipActivity(activity, from_source, intentUrl, business_type);
    }
}
