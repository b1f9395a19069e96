/*
 * Callback interface that receives either a plain keyword string or a whole ad element for search
 * text views.
 */
package com.letv.ads.ex.client;

import com.letv.adlib.sdk.types.AdElementMime;

public interface SearchKeyWordCallBack {

	void updateSearchTextView(String keyword);

	void updateSearchBannerTextView(AdElementMime ad);

}
