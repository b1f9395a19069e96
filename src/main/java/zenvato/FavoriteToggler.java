/*
 * Toggles the favorite state of one album and reports the outcome to a single listener.
 * onFavoriteClick first checks the network and the album. A logged-in user then goes through add
 * or delete requests to the server, while a guest's album is saved to or removed from the local
 * favorite store. Both branches read and flip the shared favorited flag, which starts false and
 * changes nowhere else, so the first toggle always tries to add. setAlbum must be called before a
 * click, and every early return and every toggle result ends in a listener call with the current
 * flag; in the remote case that call comes after the response.
 */
package zenvato;

import com.letv.android.client.letvhomehot.R;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.db.DBManager;
import com.letv.core.db.FavoriteTraceHandler;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

public class FavoriteToggler {
	private boolean favorited = false;
	private FavoriteChangeListener listener;

	public interface FavoriteChangeListener{
		void onFavoriteChanged(boolean is);
	}
	
	private AlbumInfo album;
	
	public FavoriteToggler(FavoriteChangeListener listener) {
		this.listener = listener;
	}

	public void setAlbum(AlbumInfo album) {
		this.album = album;
	}
	
	private void toggleRemoteFavorite() {
		FavoriteTraceHandler favoriteTraceHandler = DBManager.getInstance().getFavoriteTrace();
		
		long albumId = 0;
		final long videoId = album.vid;
		// The direction comes from the cached flag rather than from asking the server, so a delete
		// is sent whenever the flag says favorited.
		if (favorited) {
			favoriteTraceHandler.requestGetDeleteFavourite(albumId, videoId, 1, "DEL_FAV_REQUEST_TAG", new SimpleResponse<CodeBean>() {
				@Override
				public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean response, DataHull rawData,
						VolleyResponse.NetworkResponseState state) {
					super.onNetworkResponse(request, response, rawData, state);
					
					// The flag flips only when both the transport and the response body report
					// success. Otherwise it stays as it was, and the listener below still receives
					// it, so a view can return to the real state.
					if (state == VolleyResponse.NetworkResponseState.SUCCESS && response.isSuccess()) {
						favorited = false;
						ToastUtils.showToast(R.string.hot_uncollect_success);
					} else{
						ToastUtils.showToast(R.string.toast_favorite_cancel_failed);
					}

					if(listener!=null)
						listener.onFavoriteChanged(favorited);
				}
			});
		} else {
			favoriteTraceHandler.requestGetAddFavourite(albumId, videoId, 1, 3, "ADD_FAV_REQUEST_TAG", new SimpleResponse<CodeBean>() {
				@Override
				public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean response, DataHull rawData,
						VolleyResponse.NetworkResponseState state) {
					super.onNetworkResponse(request, response, rawData, state);
					if (state == VolleyResponse.NetworkResponseState.SUCCESS && response.isSuccess()) {
						favorited = true;
						ToastUtils.showToast(R.string.hot_collect_success);
					} else {
						ToastUtils.showToast(R.string.toast_favorite_failed);
					}

					if(listener!=null)
						listener.onFavoriteChanged(favorited);
				}
			});
		}
	}
	
	private void toggleLocalFavorite() {
		if (!favorited) {
			favorited = true;
			// The trace time is stored in seconds.
			DBManager.getInstance().getFavoriteTrace().saveFavoriteTrace(album, System.currentTimeMillis() / 1000);
			ToastUtils.showToast(R.string.hot_collect_success);
		} else {
			favorited = false;
			DBManager.getInstance().getFavoriteTrace().remove(album);
			ToastUtils.showToast(R.string.hot_uncollect_success);
		}

		if(listener!=null)
			listener.onFavoriteChanged(favorited);
	}
	
	public void onFavoriteClick() {
		//网络判定
		if (!NetworkUtils.isNetworkAvailable()) {
			// Offline clicks are refused even when only the local store would be touched, and the
			// listener gets the unchanged flag.
			ToastUtils.showToast(TipUtils.getTipMessage("500003", R.string.network_unavailable));

			if(listener!=null)
				listener.onFavoriteChanged(favorited);

			return;
		}

		if(album == null || album.vid == 0){

			if(listener!=null)
				listener.onFavoriteChanged(favorited);

			return;
		}

		if (PreferencesManager.getInstance().isLogin()) {
				toggleRemoteFavorite();
		} else {
				toggleLocalFavorite();
		}
	}
}
