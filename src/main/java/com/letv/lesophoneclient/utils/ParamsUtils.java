/*
 * Holds helpers for search-result list items. showDownLoad decides whether an album's download
 * button is visible. If so, it styles the button as a VIP save or a normal download and attaches a
 * click listener that carries the activity, the album, the item position and the search data.
 * hasDownloadPlatform supports it by looking for PLATFORM_ID among the album's download platforms.
 * isLiveReviewCanNotPlay checks whether a live item has a recording to replay.
 */
package com.letv.lesophoneclient.utils;

import app.log.StringUtil2;

import android.view.View;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.model.LiveGame;
import com.letv.lesophoneclient.module.search.model.LiveInnerBean;
import com.letv.lesophoneclient.module.search.model.LivePlay;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.letvframework.servingBase.IdAndNameBean;

import java.util.List;

public class ParamsUtils {
    /**
     * A null list gives false. The loop stops at the first entry whose id equals PLATFORM_ID, so
     * duplicate entries make no difference.
     */
    private static boolean hasDownloadPlatform(List<IdAndNameBean> list) {
        boolean hasDownloadPlatform = false;
        if (list != null) {
            for (IdAndNameBean idAndNameBean : list) {
                if (PLATFORM_ID.equals(idAndNameBean.getId())) {
                    hasDownloadPlatform = true;
                    break;
                }
            }
        }
        return hasDownloadPlatform;
    }

    public static final String PLATFORM_ID = "290003";

    public static void showDownLoad(SearchAlbum mSearchObj, TextView item_download, SearchResultActivity mActivity, int position, SearchMixResult searchData) {
        // Both conditions must hold: client caching must be enabled, and the platform list must
        // contain PLATFORM_ID. If either fails, the button is hidden.
        if (mSearchObj.isEnable_client_cache() && hasDownloadPlatform(mSearchObj.getDownload_platform())) {
            item_download.setVisibility(View.VISIBLE);
            // VIP albums get the gold text color, the save selector background and the VIP save
            // label. Other albums get dark text and the plain download label.
            if (mSearchObj.is_vip_download()) {
                item_download.setTextColor(mActivity.getResources().getColor(R.color.color_dba176));
                item_download.setBackgroundResource(R.drawable.leso_btn_save_selector);
                item_download.setText(R.string.leso_search_result_album_save_vip);
            } else {
                item_download.setTextColor(mActivity.getResources().getColor(R.color.color_BF000000));
                item_download.setBackgroundResource(R.drawable.leso_btn_save_black);
                item_download.setText(R.string.leso_download);
            }
            // A new listener is created on each call, so the button always acts on the album and
            // position passed in this time.
            item_download.setOnClickListener(new SearchResultDownloadListener(mActivity, mSearchObj, position, searchData));
        } else {
            // No listener is attached in this branch.
            item_download.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for a LiveGame or LivePlay whose recording id is empty. A null bean or any
     * other subtype gives false.
     */
    public static boolean isLiveReviewCanNotPlay(LiveInnerBean liveInnerBean) {
        if (liveInnerBean == null) return false;
        boolean isLiveReviewCanNotPlay = false;
        if (liveInnerBean instanceof LiveGame) {
            isLiveReviewCanNotPlay = StringUtil2.isEmpty(((LiveGame) liveInnerBean).getRecording_id());
        } else if (liveInnerBean instanceof LivePlay) {
            isLiveReviewCanNotPlay = StringUtil2.isEmpty(((LivePlay) liveInnerBean).getRecording_id());
        }
        return isLiveReviewCanNotPlay;
    }
}
