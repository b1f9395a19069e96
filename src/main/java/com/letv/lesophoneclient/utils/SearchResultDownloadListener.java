package com.letv.lesophoneclient.utils;

import android.view.View;

import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;

/**
 * The download button of an album in the search result: reports the click and opens the album in
 * the app's player, where its videos are downloaded.
 */
public class SearchResultDownloadListener implements View.OnClickListener {

    private final SearchResultActivity mActivity;
    private final SearchAlbum mAlbum;
    private final int mPosition;
    private final SearchMixResult mSearchMixResult;

    public SearchResultDownloadListener(SearchResultActivity activity, SearchAlbum album, int position, SearchMixResult searchMixResult) {
        mActivity = activity;
        mAlbum = album;
        mPosition = position;
        mSearchMixResult = searchMixResult;
    }

    @Override
    public void onClick(View v) {
        SearchReportUtil.reportClickDownloadButton(mActivity, mAlbum, mPosition, mSearchMixResult);
        Route.openPlayer(mActivity.getActivity(), LeSoRouteParamsAdapters.wrapVideoMetaData(mAlbum));
    }
}
