/*
 * Implements the route interface by turning each navigation request into either an explicit Intent
 * started from the given activity or a call on the LeSoSearchListener held by LesoInitData.
 * Intent-based methods copy their arguments into extras under fixed keys that the target screens
 * read. Listener-based methods do nothing when no listener is registered, and only openWebView
 * logs that case. Apart from the empty checks on keyword and playType, arguments go through
 * unchecked.
 */
package com.letv.lesophoneclient.common.route;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.lesophoneclient.http.api.Parameters;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.model.StarAllReportBean;
import com.letv.lesophoneclient.module.search.ui.activity.GeneralizedActivity;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.ui.activity.MultipleTypesActivity;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.activity.StarAllResultActivity;
import com.letv.lesophoneclient.module.star.ui.activity.LeSoSearchSportStarActivity;
import com.letv.lesophoneclient.utils.BeanManager;
import com.letv.lesophoneclient.utils.HeadLineUtil;
import com.letv.lesophoneclient.utils.LeSoSearchListener;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.letvframework.servingBase.IdAndNameBean;

public class ActivityLauncherImpl implements Route.ActivityLauncher {

    @Override
    public void openGeneralizedActivity(Activity activity, String keyword, String aggregateType, String eid, String trigger, String experiment_id) {
        Intent intent = new Intent(activity, GeneralizedActivity.class);
        intent.putExtra(Parameters.KEYWORD, keyword);
        intent.putExtra(Parameters.AGGREGATE_TYPE, aggregateType);
        // These literal keys equal the values of IBundleTransmit.EID, EXPERIMENT_ID and TRIGGER,
        // so the receiving screen can read them through either.
        intent.putExtra("eid", eid);
        intent.putExtra("experiment_id", experiment_id);
        intent.putExtra("trigger", trigger);
        activity.startActivity(intent);
    }

    @Override
    public void openMainActivity(Activity activity, String from) {
        Intent intent = new Intent(activity,MainActivity.class);
        intent.putExtra(Parameters.FROM, from);
        activity.startActivity(intent);
    }

    @Override
    public void openMultipleTypesActivity(Activity activity, String keyword, String aggregateType, String eid, String trigger, String experimentId) {
        Intent intent = new Intent(activity, MultipleTypesActivity.class);
        intent.putExtra(Parameters.KEYWORD, keyword);
        intent.putExtra(Parameters.AGGREGATE_TYPE, aggregateType);
        intent.putExtra("eid", eid);
        intent.putExtra("experiment_id", experimentId);
        intent.putExtra("trigger", trigger);
        activity.startActivity(intent);
    }

    @Override
    public void openSearchResult(Activity activity, String keyword, boolean isTranslucent, String searchFrom) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        // An empty or null keyword leaves the extra out entirely, so the result screen sees no
        // search_word rather than an empty one.
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra("search_word", keyword);
        }
        intent.putExtra("is_translucent", isTranslucent);
        intent.putExtra("search_from", searchFrom);
        // Request code 10 is what onActivityResult in the calling activity receives when this
        // screen returns.
        activity.startActivityForResult(intent, 10);
    }

    @Override
    public void openSportStarDetailActivity(Activity activity, SearchStar searchStar) {
        // the page reads its star from BeanManager, under SEARCH_SPORT_STAR
        BeanManager.getBeanManager().putSearchStar(BeanManager.SEARCH_SPORT_STAR, searchStar);
        Intent intent = new Intent(activity, LeSoSearchSportStarActivity.class);
        // The star is also sent as an extra, so it reaches the page through both the intent and
        // BeanManager.
        intent.putExtra("star", searchStar);
        activity.startActivity(intent);
    }

    @Override
    public void openStarAllResult(Activity activity, String leId, IdAndNameBean info, int dataType, StarAllReportBean report) {
        Intent mIntent = new Intent(activity, StarAllResultActivity.class);
        mIntent.putExtra("leId", leId);
        mIntent.putExtra("dt", dataType);
        // report and info are dereferenced here, so a null for either throws before any activity
        // starts.
        mIntent.putExtra("gid", report.gid);
        mIntent.putExtra("query", report.query);
        mIntent.putExtra("eid", report.eid);
        mIntent.putExtra("id", info.getId());
        mIntent.putExtra("name", info.getName());
        activity.startActivity(mIntent);
    }

    @Override
    public void openStarDetailActivity(Activity activity, SearchStar star){
        LeSoSearchListener mSearchListener = LesoInitData.getmSearchListener();
        if (mSearchListener != null) {
            // Star navigation is handed to the host listener with only the le_id and name; with no
            // listener the call does nothing.
            mSearchListener.onJumpStar(activity, star.getLe_id(), star.getName());
        }
    }

    @Override
    public void openVideoDetail(Activity activity, String aid, String from, String trigger, String experimentId, String websiteIdList, String gid, String sub_src, String playType) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra(IBundleTransmit.AID, aid);
        // The from argument travels under the EID key, not a from key.
        intent.putExtra(IBundleTransmit.EID, from);
        intent.putExtra(IBundleTransmit.TRIGGER, trigger);
        intent.putExtra(IBundleTransmit.EXPERIMENT_ID, experimentId);
        intent.putExtra(IBundleTransmit.WEBSITE_ID_LIST, websiteIdList);
        intent.putExtra(IBundleTransmit.GID, gid);
        intent.putExtra(IBundleTransmit.SUBSRC, sub_src);
        // A null or empty playType becomes "0", so the detail screen always finds a value.
        intent.putExtra(IBundleTransmit.PLAYTYPE, TextUtils.isEmpty(playType) ? "0" : playType);
        activity.startActivity(intent);
    }

    @Override
    public void openVipActivity(Activity activity, String s, String s1, String s2) {
        LeSoSearchListener mSearchListener = LesoInitData.getmSearchListener();
        if (mSearchListener != null) {
            // The three arguments pass through unchanged and in the same order to the listener's
            // VIP jump.
            mSearchListener.onJumpToVipActivity(activity, s, s1, s2);
        }
    }

    @Override
    public void openWebView(Activity activity, String title, String playUrl, String vid, String logo) {
        LeSoSearchListener mSearchListener = LesoInitData.getmSearchListener();
        if (mSearchListener != null) {
            // The listener gets the title, vid and the headline URL built from logo, with empty
            // strings and false filling its other slots.
            mSearchListener.onPlay(activity, title, "", "", "", vid, HeadLineUtil.getHeadLineUrl(activity, logo), "", "", false);
        } else {
            System.out.println("LeSoSearchListener is null");
        }

    }
}
