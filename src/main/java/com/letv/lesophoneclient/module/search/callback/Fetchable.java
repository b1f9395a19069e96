package com.letv.lesophoneclient.module.search.callback;

import com.letv.lesophoneclient.module.search.model.Category;
import com.letv.lesophoneclient.module.search.model.SearchStar;

/**
 * Fetches the works of one category of a star; the callback gets the tab it was asked for and
 * how many results the server has.
 */
public interface Fetchable {

    void fetchData(int fragmentPosition, Callback callback, Category category, SearchStar star);

    interface Callback {
        void done(int tagId, int remoteResultCount);
    }
}
