/*
 * Fetches the detail block for one card id and hands the caller the first block, or null, through
 * the DetailCallback. Each id gets its own request tag, made of the instance prefix plus the oid,
 * so a new request for an id replaces only that id's earlier one. The network callback strips the
 * prefix back off to tell the callback which id it answers, and cancel() uses the same prefix to
 * stop every request this instance started.
 */
package app.home.page;

import android.text.TextUtils;

import com.letv.android.home.parse.HomePageBeanParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.HomePageBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.utils.BaseTypeUtils;

import homecard.DetailCallback;

public class ChangeDetailTask {
	private String tag = getClass().getName();
	private DetailCallback callback;

	public ChangeDetailTask(DetailCallback callback, String tag) {
		this.callback = callback;
		// The caller's tag goes in front of the class name, so two instances built with different
		// tags never cancel each other's requests.
		this.tag = tag + this.tag;
	}

	public void requestChangeDetail(PageCardListBean cache, final String oid, String pageId) {
		// Only the earlier request for this same oid is dropped, so details for other ids keep
		// loading side by side.
		Volley.getQueue().cancelWithTag(tag + oid);// 只取消上一次
		new LetvRequest<HomePageBean>(HomePageBean.class).setRequestType(VolleyRequest.RequestManner.CACHE_THEN_NETROWK).setUrl(MediaAssetApi.getInstance().getChangeDetailListUrl(oid, pageId)).setTag(tag + oid).setCache(new VolleyDiskCache()).setParser(new HomePageBeanParser(cache, false)).setCallback(new SimpleResponse<HomePageBean>() {

			@Override
			public void onNetworkResponse(VolleyRequest<HomePageBean> request, HomePageBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
				if (callback == null) {
					return;
				}
				// Gets the oid back by removing the prefix from the request tag: with prefix P,
				// the tag "P123" gives "123".
				String id = request.getTag().replace(tag, "");
				// A network result with blocks wins. Otherwise the cached entry is used, but only
				// if the cache read was flagged a success. Failing both, null is sent, so the
				// caller still hears back for this id.
				if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && !BaseTypeUtils.isListEmpty(result.block)) {
					callback.onDetailLoaded(id, result.block.get(0));
				} else if (request.isCacheSuccess() && request.getCacheEntry() != null && !BaseTypeUtils.isListEmpty(request.getCacheEntry().block)) {
					callback.onDetailLoaded(id, request.getCacheEntry().block.get(0));
				} else {
					callback.onDetailLoaded(id, null);
				}
			}

			@Override
			public void onCacheResponse(VolleyRequest<HomePageBean> request, HomePageBean result, DataHull hull, VolleyResponse.CacheResponseState state) {
				// Only records the cache outcome. Nothing is delivered from the cache here, so the
				// network callback decides between the fresh and the cached data.
				request.setCacheSuccess(state == VolleyResponse.CacheResponseState.SUCCESS);
			}
		}).add();
	}

	public void cancel() {
		Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
			@Override
			public boolean apply(VolleyRequest<?> request) {
				// A prefix match catches the tag for every oid this instance has requested.
				return request != null && !TextUtils.isEmpty(request.getTag()) && request.getTag().startsWith(tag);
			}
		});
	}
}
