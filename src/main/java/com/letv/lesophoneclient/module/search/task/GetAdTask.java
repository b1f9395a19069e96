package com.letv.lesophoneclient.module.search.task;

import android.content.Context;

import com.letv.lesophoneclient.module.search.model.AdBean;

import java.util.ArrayList;

/**
 * Fetches the text ads shown beside the results of a keyword. The ad server is not part of this
 * build, so no ads come back and the results are shown as the search server sent them.
 */
public class GetAdTask {

    private final String mKeyword;

    public GetAdTask(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Runs on the caller's thread; null means no ads.
     */
    public ArrayList<AdBean> getAdSynchronously(Context context) {
        return null;
    }
}
