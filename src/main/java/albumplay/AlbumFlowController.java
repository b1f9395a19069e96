/*
 * Runs one playback session from ids to a started player. It loads the local play record, fetches
 * the episode list (skipped when playSource is 4), then queries a proxy endpoint that says how to
 * resolve a playable address: one final request (generic JSON or XML) or a chain of JSONP step
 * requests. The resolved URI and headers go into mediaSource, and startOrInterceptPlay either
 * plays or stops at the mobile-data prompt. Steps share the inherited fields (albumId, videoId,
 * closureVideoId, playRecord, seekPosition, playbackState, mediaSource), each reading what the
 * previous one wrote. flowListener, observable, player and listManager come in through the
 * overridden callbacks and must be set before the flow starts; releasePlayer cancels any pending
 * request of the chain by tag.
 */
package albumplay;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.android.client.commonlib.messagemodel.LetvPlayRecordConfig;
import com.letv.android.client.simpleplayer.R;
import com.letv.core.bean.ClosureBiLiJsonVideoBean;
import com.letv.core.bean.ClosureXMlVideoBean;
import com.letv.android.client.simpleplayer.bean.StealProxyBean;
import com.letv.android.client.simpleplayer.bean.StealVideoPlayerBean;
import com.letv.android.client.simpleplayer.parser.StealProxyParser;
import com.letv.android.client.simpleplayer.parser.StealVideoListParser;
import com.letv.android.client.simpleplayer.parser.StealVideoPlayerParser;
import com.letv.android.client.simpleplayer.utils.ClosureBiliPlayUrlJsonParser;
import com.letv.android.client.simpleplayer.utils.ClosureBiliPlayUrlParser;
import com.letv.android.client.simpleplayer.utils.ClosurePlayHelper;
import com.letv.android.client.simpleplayer.view.ClosurePlayFragment;
import com.letv.core.api.LetvRequest;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.CommonParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import api.urls.VideoUrlMaker;
import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import app.player.stats.PlaybackStats;
import app.view.PlayLoadCallback;
import app.view.PlayerControl;
import observe.AccountObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumFlowController extends BasePlayer{

	/**
	 * Parsed JSON of each step response, in step order; startStepRequests clears it before a chain
	 * and the last step clears it after reading all entries together.
	 */
	private ArrayList<JSONObject> jsonResponses = new ArrayList<JSONObject>();
	/**
	 * Step URLs and their JSONP prefixes are parallel lists indexed by the same step index,
	 * replaced wholesale by startStepRequests.
	 */
	ArrayList<String> stepApiUrls = new ArrayList<String>();
	ArrayList<String> stepJsonpHeads = new ArrayList<String>();
	public PlayLoadCallback flowListener;
	/**
	 * Notified from applyVideoInfo through a handler post, not synchronously.
	 */
	public FlowReadyListener readyListener;
	/**
	 * Set by onDecodeResult; requestEpisodeList dereferences it on success, so it must be set
	 * before that response arrives.
	 */
	private AlbumMediaController2 listManager;
	public AccountObservable observable;
	public PlayerControl player;

	public static interface FlowReadyListener {
		void onFlowReady();
	}
	/**
	 * Dot-separated JSON path taken from the proxy response field out; it locates the final URL in
	 * the last step or final response and, in getHeaderMap, the object holding "header".
	 */
	private String outKey;

	public AlbumFlowController(Context context, int playerType, Bundle bundle,
							   ClosurePlayPresenter playerHost){
		super(context, playerType, bundle, playerHost);

	}


	/**
	 * Looks the record up synchronously through message 1202; when videoId > 0 the album id is
	 * passed as 0, so a known video wins over the album (videoId 0, albumId 55 gives lookup (55,
	 * 0)). An invalid response leaves playRecord at its previous value rather than clearing it.
	 */
	private void fetchPlayRecord() {
		logPlayAction("检查播放记录-开始", "");
		LeMessage message = new LeMessage(1202,
				new LetvPlayRecordConfig.PlayRecordFetch(videoId > 0 ? 0 : (int) albumId, (int) videoId, false));
		LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage((message));
		if (LeResponseMessage.checkResponseMessageValidity(response, PlayRecord.class)) {
			playRecord = (PlayRecord) response.getData();
		}
		if (playRecord != null) {
			logPlayAction("检查播放记录-结束：有播放记录", "");
			// Same segment marker that updatePlayRecord writes, so records from either path agree.
			if (playRecord.segmentVideo != 2) {
				playRecord.segmentVideo = 2;
			}
			title2 = playRecord.title;
			// An explicit seekPosition (ms) wins and is written back as seconds; otherwise the
			// stored seconds become the seek, e.g. seekPosition 0 and playedDuration 42 gives
			// seekPosition 42000.
			if (seekPosition > 0) {
				playRecord.playedDuration = seekPosition / 1000;
			} else if (playRecord.playedDuration > 0) { // 如果播放器里有历史记录,而本地没有,则设置
				seekPosition = playRecord.playedDuration * 1000;
			}
			// Ids from the record replace the current ones, so the proxy and episode requests
			// issued afterwards use them.
			videoId = playRecord.videoId;
			closureVideoId = "" + playRecord.closureVid;
		} else {
			logPlayAction("检查播放记录-结束：无播放记录", "");
		}
	}



	// 逐步请求接口，最后一步解析出播放地址
	public void requestStepUrl(final String apiUrl, final String jsonpHead, final Boolean isLast, int index) {
		// An empty URL ends the chain silently, with no error callback.
		if (TextUtils.isEmpty(apiUrl)) {
			return;
		}
		 new LetvRequest<StealVideoPlayerBean>()
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(apiUrl)
                .setPriority(VolleyRequest.RequestPriority.IMMEDIATE)
				 .setUserDefaultUA(false)
                .setCache(new VolleyNoCache())
				.setTag("albumFlowTag_stealStepUrl")
				.setShowTag(true)
			.setCallback(new SimpleResponse<StealVideoPlayerBean>() {
				@Override
				public void onNetworkResponse(
						VolleyRequest<StealVideoPlayerBean> request,
						StealVideoPlayerBean result, DataHull hull,
						VolleyResponse.NetworkResponseState state) {
					// 要判断数据为空的错误
					if (hull == null || hull.sourceData == null) {
						flowListener.onErrorInPlayFlow(TipUtils.getTipMessage("0302",
								R.string.data_request_error), "0302", "");
						reportPlayError("0302","0002-8");
						return;
					}
					// Responses are JSONP: every occurrence of jsonpHead plus "(" is removed and
					// then the last character dropped, e.g. head cb and body cb({"a":1}) become
					// {"a":1}. The last character is dropped even if it is not ")".
					String resultData = hull.sourceData.replace(jsonpHead + "(", "");
					if (resultData.length() > 0) {
						String data = resultData.substring(0,resultData.length()-1);
						try {
							JSONObject json = new JSONObject(data);
							jsonResponses.add(json);
							// Only the last step turns the accumulated responses plus outKey into
							// a URL; earlier steps just store their JSON.
							if (isLast) {
								String tencentFinalUrl = StealProxyParser.getTencentFinalUrl(jsonResponses, outKey);
								LogInfo.log("ClosureFlow", "腾讯finalUrl：" + tencentFinalUrl);
								// Cleared before the emptiness check so a failed chain does not
								// leak responses into the next one.
								jsonResponses.clear();
								if(!TextUtils.isEmpty(tencentFinalUrl)){
									mediaSource.uri = tencentFinalUrl;
									startOrInterceptPlay();
								}else{
									flowListener.onErrorInPlayFlow(TipUtils.getTipMessage("0302",
											R.string.data_request_error), "0302", "");
									reportPlayError("0302","0002-8");
								}
							} else {
								// Recurses into the next step from inside this callback; with
								// three URLs the calls are index 0 (not last), 1 (not last), 2
								// (last). If no next URL exists, nothing further happens.
								if (index + 1 < stepApiUrls.size()) {
									String nextApi = BaseTypeUtils.getElementFromList(stepApiUrls, index + 1);
									String nextJsonp = BaseTypeUtils.getElementFromList(stepJsonpHeads, index + 1);
									Boolean nextIsLast = (index + 1 == stepApiUrls.size() - 1);
									requestStepUrl(nextApi, nextJsonp, nextIsLast, index + 1);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							flowListener.onErrorInPlayFlow(TipUtils.getTipMessage("0302",
									R.string.data_request_error), "0302", "");
							reportPlayError("0302","0002-8");
						}
					}else{
						flowListener.onErrorInPlayFlow(TipUtils.getTipMessage("0302",
								R.string.data_request_error), "0302", "");
						reportPlayError("0302","0002-8");
					}
				}
			}).add();
	}



	public void resetFlags() {
		isDrmPlaying = false;
		isPrepared = false;
	}

	/**
	 * Stores the bean and category, then posts the ready notice; albumId and closureVideoId are
	 * adopted from the bean's pid only when no album id is known yet.
	 */
	protected void applyVideoInfo(VideoBean dataVideoBean) {
		if (dataVideoBean == null) {
			return;
		}
		this.videoBean = dataVideoBean;
		categoryId = dataVideoBean.cid;
		if (readyListener != null) {
			// post到消息队列，等待其他控制逻辑数据绑定结束后再反馈，否则可能存在先反馈，后绑定数据，覆盖反馈结果。
			handler.post(new Runnable() {
				@Override
				public void run() {
					readyListener.onFlowReady();
				}
			});
		}

		if (playRecord != null) {
			playRecord.videoTypeKey = videoBean.videoTypeKey;
		}
		// Uses videoBean, which was just assigned from dataVideoBean, so both names refer to the
		// same object here.
		if (albumId <= 0 && videoBean.pid > 0) {
			albumId = dataVideoBean.pid;
			closureVideoId = dataVideoBean.closureVid;
		}
		// For videos with duration below 180 the record's resume position is zeroed, so they
		// restart from the beginning.
		if (videoBean.duration < 180) {
			if (playRecord != null) {
				playRecord.playedDuration = 0;
			}
		}
	}

	public boolean showMobileDataDialog() {
		// Set before the check, so even when the prompt is shown the address counts as resolved
		// and startPlayback can play directly instead of rerunning the flow.
		isPrepared = true;
		// When the prompt applies it stops loading, clears the top error, pauses and logs a
		// statistic; returning true tells startOrInterceptPlay to skip playback.
		if (shouldShow3gDialog()) {
			flowListener.finish();
			showTopError(null, null);
			observable.notifyObservers("PlayClosureFlowObservable10");
			player.pause();
			StatisticsUtils.statisticsActionInfo(context, (UIsUtils.isLandscape(context) ? PageIdConstant.fullPlayPage
							: PageIdConstant.brateNixPage), "19", "c68", "0015", 4, null);
			return true;
		}
		return false;
	}

	/**
	 * Shows the code with flag true, whereas showTopError passes false; both do nothing without a
	 * host and errorTopController.
	 */
	public void reportPlayError(String errCode, String details) {
		if (playerHost != null && playerHost.errorTopController != null) {
			playerHost.errorTopController.showErrorCode(errCode, true, details);
		}
	}


	//内部类，辅助获取视频信息
	public class RequestHelper {

		public void requestProxy(){
          // A null URL from buildPlayParams makes requestSteal return at once, so the error
          // reported inside buildPlayParams is the only feedback.
          String proxyUrl = buildPlayParams();
          requestSteal(proxyUrl);
		}

		private String buildPlayParams(){
			String proxyUrl = null;
			// Needs either closureAlbumId or a closureVideoId other than "0" or empty; otherwise
			// the error is delivered on the main thread, directly if already there, else posted to
			// handler.
			if (TextUtils.isEmpty(closureAlbumId) &&
					("0".equals(closureVideoId) || TextUtils.isEmpty(closureVideoId))) {
				if (LetvUtils.isMainThread()) {
					flowListener.onErrorInPlayFlow(TipUtils.getTipMessage("100077",
							R.string.commit_error_info), "1505", "");
					reportPlayError("1505", null );
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							flowListener.onErrorInPlayFlow(TipUtils.getTipMessage("100077",
									R.string.commit_error_info), "1505", "");
							reportPlayError("1505", null );
						}
					});
				}
				logPlayAction("请求截流接口结束：失败，播放参数错误，无id", "");
				LogInfo.log("ClosureFlow", "请求截流接口结束：失败，播放参数错误，无id");
				return proxyUrl;
			}
			proxyUrl = VideoUrlMaker.getInstance().getQueryUrl(""+closureAlbumId,""+closureVideoId,""+playSource);
			logPlayAction("请求截流接口开始", proxyUrl);
			return proxyUrl;
		}
			/**
			 * On success outKey is stored before branching, so both the single-request path and
			 * the step chain use the same path. An empty step list means one final request via
			 * handleProxyBean.
			 */
			public void requestSteal(final String requestURL) {
				if (TextUtils.isEmpty(requestURL)) {
					return;
				}
					new LetvRequest<StealProxyBean>()
						.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
						.setUrl(requestURL)
						.setPriority(VolleyRequest.RequestPriority.IMMEDIATE)
						.setCache(new VolleyNoCache())
						.setParser(new StealProxyParser())
						.setTag("albumFlowTag_stealVideoPlayUrl")
						.setShowTag(true)
						.setCallback(new SimpleResponse<StealProxyBean>() {
							@Override
							public void onNetworkResponse(
									VolleyRequest<StealProxyBean> request,
									StealProxyBean data, DataHull hull,
									VolleyResponse.NetworkResponseState state) {
								if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
									logPlayAction("请求截流接口结束：成功", "data = " + data.stealproxyDataBean);
									outKey = data.stealproxyDataBean.out;
									if (BaseTypeUtils.isListEmpty(data.stealproxyDataBean.stepsApiArrayList)) {
										handleProxyBean(data);
									} else {
										ArrayList<String> ulrs = data.stealproxyDataBean.stepsApiArrayList;
										ArrayList<String> jsonps = data.stealproxyDataBean.stepJsonpHeadArrayList;
										startStepRequests(ulrs, jsonps);
									}
								} else {
									logPlayAction("请求截流接口结束：失败", "state = " + state);
									flowListener.onErrorInPlayFlow(
											TipUtils.getTipMessage("0302", R.string.data_request_error),
											"0302", "");
										reportPlayError("0302","0002-8");
								}
							}
						}).add();
			}

		//请求截流播放地址接口
		public void requestByType(final String requestURL, final Map<String, String> headMap, final Map<String,String> playerHeaders, String out) {
				// Only "json" is parsed as a list of URL blocks; any other value goes to
				// requestXmlUrl. Calls from requestFinalPlayUrl always carry "xml" and so take the
				// XML route.
				if(out.equals("json")){
				new LetvRequest<ClosureBiLiJsonVideoBean>()
						.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
						.addHeads(headMap)
						.setUserDefaultUA(false)
						.setUrl(requestURL)
						.setPriority(VolleyRequest.RequestPriority.IMMEDIATE)
						.setParser(new ClosureBiliPlayUrlJsonParser())
						.setTag("albumFlowTag_stealJsonPlayUrl")
						.setShowTag(true)
						.setCache(new VolleyNoCache())
						.setCallback(new SimpleResponse<ClosureBiLiJsonVideoBean>() {
							@Override
							public void onNetworkResponse(VolleyRequest<ClosureBiLiJsonVideoBean> request,
														  ClosureBiLiJsonVideoBean result,
														  DataHull hull, VolleyResponse.NetworkResponseState state) {
								if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
									ArrayList<ClosureBiLiJsonVideoBean.FinalUrlBlock> urlBlocks = result.urlBlockList;
									// The first URL block must exist and be non-null; its url
									// becomes the play address, and playerHeaders (not headMap,
									// which was for this request) go to the player.
									if(urlBlocks!=null&&BaseTypeUtils.getElementFromList(urlBlocks, 0)!=null){
										String finalUrl = BaseTypeUtils.getElementFromList(urlBlocks, 0).url;
										logPlayAction("请求截流B站JSON播放地址接口结束：成功", "request = " + request + " finalUrl =" + finalUrl);
										mediaSource.uri = finalUrl;
										mediaSource.headers = playerHeaders;
										startOrInterceptPlay();
									}else{
										flowListener.onErrorInPlayFlow(
												TipUtils.getTipMessage("0302", R.string.data_request_error),
												"0302", "");
										reportPlayError("0302","0002-8");
									}

								} else {
									logPlayAction("请求截流B站JSON播放地址接口结束：失败", "state = " + state);
									flowListener.onErrorInPlayFlow(
											TipUtils.getTipMessage("0302", R.string.data_request_error),
											"0302", "");
									reportPlayError("0302","0002-8");
								}
							}
						}).add();
			}else{
				requestXmlUrl(requestURL, headMap, playerHeaders);
			}
		}

		/**
		 * XML variant of the final lookup: success requires result.video.durl, whose url becomes
		 * the play address with playerHeaders attached.
		 */
		public void requestXmlUrl(final String requestURL, final Map<String, String> headMap, final Map<String, String> playerHeaders) {
			new LetvRequest<ClosureXMlVideoBean>()
					.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
					.addHeads(headMap)
					.setUserDefaultUA(false)
					.setUrl(requestURL)
					.setPriority(VolleyRequest.RequestPriority.IMMEDIATE)
					.setParser(new ClosureBiliPlayUrlParser(false))
					.setTag("albumFlowTag_stealXmlPlayUrl")
					.setShowTag(true)
					.setCache(new VolleyNoCache())
					.setCallback(new SimpleResponse<ClosureXMlVideoBean>() {
						@Override
						public void onNetworkResponse(
								VolleyRequest<ClosureXMlVideoBean> request,
								ClosureXMlVideoBean result, DataHull hull,
								VolleyResponse.NetworkResponseState state) {
							if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
								if(result.video!=null&&result.video.durl!=null){
									String finalUrl = result.video.durl.url;
									logPlayAction("请求截流XML播放地址接口结束：成功", "request = " + request + " finalUrl =" + finalUrl);
									LogInfo.log("ClosureFlow","请求截流XML播放地址接口结束：成功"+"request = " + request + " finalUrl =" + finalUrl);
									mediaSource.uri = finalUrl;
									mediaSource.headers = playerHeaders;
									startOrInterceptPlay();
								}else{
									flowListener.onErrorInPlayFlow(
											TipUtils.getTipMessage("0302", R.string.data_request_error),
											"0302", "");
									reportPlayError("0302","0002-8");
								}
							} else {
								logPlayAction("请求截流XML播放地址接口结束：失败", "state = " + state);
								LogInfo.log("ClosureFlow","请求截流XML播放地址接口结束：失败"+"requestURL = " + "state = "+state);
								flowListener.onErrorInPlayFlow(
										TipUtils.getTipMessage("0302", R.string.data_request_error),
										"0302", "");
								reportPlayError("0302","0002-8");
							}
						}
					}).add();
		}

		/**
		 * Uses the caller's callback and returns the queued request. Its tag lacks the
		 * albumFlowTag_ prefix, which is why releasePlayer's filter names it separately.
		 */
		public VolleyRequest<VideoListBean> requestVideoList(final long aid, SimpleResponse response) {
			return new LetvRequest<VideoListBean>(VideoListBean.class)
					.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
					.setPriority(VolleyRequest.RequestPriority.IMMEDIATE)
					.setUrl(VideoUrlMaker.getInstance().getVideoListUrl(aid + "", playSource))
					.setParser(new StealVideoListParser())
					.setTag("requestEpisodeVideolist_steal")
					.setShowTag(true)
					.setCallback(response).add();
		}

		/**
		 * out is the proxy's outType; "xml" is delegated, anything else is read as generic JSON
		 * where outKey locates the URL inside result.dataObject.
		 */
		public void requestFinalPlayUrl(final String requestURL, final Map<String, String> headMap, final Map<String,String> playerHeaders, String out) {
			if (Boolean.valueOf(out.equals("xml"))) {
					requestByType(requestURL, headMap, playerHeaders, out);
				return;
			}
			new LetvRequest<StealVideoPlayerBean>()
					.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
					.addHeads(headMap)
					.setUserDefaultUA(false)
					.setUrl(requestURL)
					.setPriority(VolleyRequest.RequestPriority.IMMEDIATE)
					.setCache(new VolleyNoCache())
					.setParser(new StealVideoPlayerParser())
					.setTag("albumFlowTag_stealFinalVideoPlayUrl")
					.setShowTag(true)
					.setCallback(new SimpleResponse<StealVideoPlayerBean>() {
						@Override
						public void onNetworkResponse(
								VolleyRequest<StealVideoPlayerBean> request,
								StealVideoPlayerBean result, DataHull hull,
								VolleyResponse.NetworkResponseState state) {
							if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
								logPlayAction("请求截流播放地址接口结束：成功", "state = " + state);
								String finalUrl = getJsonValueByPath(result.dataObject, outKey);
								 // The literal string "null" is treated the same as a missing URL.
								 if (!TextUtils.isEmpty(finalUrl) && !TextUtils.equals(finalUrl, "null")) {
									mediaSource.uri = finalUrl;
									mediaSource.headers = playerHeaders;
									 // Headers found under the "header" object at the outKey path
									 // replace playerHeaders when non-empty; an empty map keeps
									 // the proxy-supplied ones.
									 Map<String, String> headMaps = getHeaderMap(result.dataObject, outKey);
									 if (!BaseTypeUtils.isMapEmpty(headMaps)) {
										 mediaSource.headers = headMaps;
									 }
									startOrInterceptPlay();
								} else {
									//使用webUrl再次请求接口
									String webUrl = result.stealVideoDataBean.m3u8Bean.webUrl;
									if (!TextUtils.isEmpty(webUrl)) {
										String encode = buildWebUrl(webUrl);
										RequestHelper req = new RequestHelper();
										req.requestSteal(encode);
									} else {
										flowListener.onErrorInPlayFlow(
												TipUtils.getTipMessage("0302", R.string.data_request_error),
												"0302", "");
										reportPlayError("0302","0002-8");
									}
								}
							} else {
								logPlayAction("请求截流播放地址接口结束：失败", "state = " + state);
								flowListener.onErrorInPlayFlow(
										TipUtils.getTipMessage("0302", R.string.data_request_error),
										"0302", "");
										reportPlayError("0302","0002-8");
								}
							}

				}).add();
		}

		/**
		 * Appends "url=" and the percent-encoded webUrl to VideoUrlMaker's base URL, so the
		 * original address travels as one query value.
		 */
		private String buildWebUrl(String webUrl){
			return VideoUrlMaker.getInstance().getBaseUrl() + "url=" + Uri.encode(webUrl);
	    }

		// 查询剧集列表
		public void requestEpisodeList() {
	        requestVideoList(albumId, new SimpleResponse<VideoListBean>() {
				@Override
				public void onNetworkResponse(VolleyRequest<VideoListBean> request,
											  VideoListBean reslut, DataHull hull, VolleyResponse.NetworkResponseState state) {
					super.onNetworkResponse(request, reslut, hull, state);
					if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
						int currIndex = 0;
						if (!TextUtils.isEmpty(closureVideoId)) {
							currIndex = reslut.getCurrentVideoIndex(reslut, closureVideoId);
						}
						// Out-of-range indexes fall back to the first episode, e.g. with five
						// episodes an index of -1 or 7 becomes 0.
						if (currIndex < 0 || currIndex > reslut.size() - 1) {
							currIndex = 0;
						}
						// An already known videoBean is kept; the list entry is used only when
						// none was set.
						if (videoBean == null) {
							videoBean = BaseTypeUtils.getElementFromList(reslut, currIndex);
						}
						videoList = reslut;
						AlbumCardList.VideoListCardBean videoListCard = reslut.convertToListCard(reslut);
						listManager.getPlayController().getEpisodeController().setVideoList(videoListCard, albumInfo, null, false);
						applyVideoBean(videoBean);
						updateVideoInfo(videoBean);

						RequestHelper.this.requestProxy();
					} else {
						flowListener.onErrorInPlayFlow(
								TipUtils.getTipMessage("0302", R.string.data_request_error),
								"0302", "");
						reportPlayError("0302", null);
					}
					LogInfo.log("ClosureFlow", "请求截流剧集列表结束，state = " + state);
				}
	        });
	    }

		/**
		 * Collects the final request URL, its request headers and player headers, then hands them
		 * to requestFinalPlayUrl with outType as the format. Player headers stay an empty map when
		 * playHeader is absent; otherwise only User-Agent and Referer are set.
		 */
		private void handleProxyBean(StealProxyBean data) {
			if (data == null) {
				logPlayAction("请求截流接口relsut：null", "");
				LogInfo.log("ClosureFlow","请求截流接口relsut：null");
				return;
			}
			StealProxyBean.StealDataBean stealProxyDataBean = data.stealproxyDataBean;
			String out = stealProxyDataBean.out;
			String outType = stealProxyDataBean.outType;
			String urlKeyValueString = stealProxyDataBean.urlKeyValueString;
			StealProxyBean.StealDataHeadBean stealDataHead = stealProxyDataBean.header;
			Map<String, String> headMap = stealProxyDataBean.headerMap;
			logPlayAction("开始拼接截流播放请求地址：", "requestURL = " + urlKeyValueString + "头headMap =" + headMap);
			StealProxyBean.PlayHeader playHeader = data.stealproxyDataBean.playHeader;
			Map<String, String> playerHeaders = new HashMap<String, String>();
			if(playHeader!=null){
				playerHeaders.put("User-Agent",playHeader.userAgent);
				playerHeaders.put("Referer", playHeader.referer);
				logPlayAction("playerHeader:", "" + playerHeaders);
				}
			requestFinalPlayUrl(urlKeyValueString, headMap, playerHeaders,outType);
		}
	}

	/**
	 * Releases only when paused and the position has reached the buffered end, computed as buffer
	 * percent times duration / 100; e.g. duration 600000 and buffer 50 give 300000, so a paused
	 * position of 310000 triggers onPlayerRelease.
	 */
	private void onNoNetwork() {
		observable.notifyObservers("PlayClosureFlowObservable11");
		if (!TextUtils.isEmpty(mediaSource.uri)) {
			if (player.getCurrentPosition() >= player
					.getBufferPercentage() * player.getDuration() / 100 && player.isPaused()) {
				onPlayerRelease();
			}
		}
	}

	/**
	 * Pauses and reruns the flow through onNetworkChanged(true, false), which stops and
	 * re-resolves the current video.
	 */
	private void onSwitchToWifi() {
		UIsUtils.showToast(TipUtils.getTipMessage("100007", R.string.play_net_iswifi_tag));
		observable.notifyObservers("PlayClosureFlowObservable11");
		player.pause();
		logPlayAction("重走播放流程", "切换到wifi环境");
		onNetworkChanged(true, false);
	}

	protected void onNetworkTypeChanged() {
		int networkType = NetworkUtils.getNetworkType();
		// Repeated reports of the same type are ignored; the new type is stored only after
		// handling, and unknown values are stored without any action.
		if (this.networkType == networkType) {
			return;
		}
		// 0: 无网络, 1: wifi, 2-4: 移动网络
		if (networkType == 0) {
			onNoNetwork();
		} else if (networkType == 1) {
			onSwitchToWifi();
		} else if (networkType == 2 || networkType == 3 || networkType == 4) {
			onMobileNetworkChanged();
		}
		this.networkType = networkType;
	}

	/**
	 * Resets the carrier preference; with a known video it replays unless playerType is 3, and
	 * without one it runs the whole flow.
	 */
	protected void onMobileNetworkChanged() {
		PreferencesManager.getInstance().setCarrierEvnSwitch(false);
		if (videoBean != null) {
			if (playerType != 3) {
				logPlayAction("重走播放流程", "切换到非wifi环境");
				onNetworkChanged(true, false);
			}
		} else {
			refreshPlayFlow();
		}
	}

	@Override
	public void startPlayback() {
		// Turning the preference off first makes shouldShow3gDialog return false, so
		// startOrInterceptPlay now plays instead of prompting again.
		PreferencesManager.getInstance().setShow3gDialog(false);
		LogInfo.log("PlayFlow", "---onChange---star3g");
		observable.notifyObservers("PlayClosureFlowObservable11");
		flowListener.loading();
		// isPrepared is set by showMobileDataDialog, so a resolved address is played directly;
		// otherwise the flow reruns from the record lookup.
		if (isPrepared) {
			showMobileNetworkTip();
			LogInfo.log("PelbeNia", "AlbumPlayFLow  startPlayWith3g");
			startOrInterceptPlay();
		} else {
			refreshPlayFlow();
		}
	}

	public boolean shouldShow3gDialog() {
		if (!PreferencesManager.getInstance().isShow3gDialog()) {
			return false;
		}
		return NetworkUtils.isMobileNetwork();
	}

	/**
	 * Creates an empty record even when the video has no closureVid and then stops, leaving that
	 * record unfilled.
	 */
	protected void updatePlayRecord() {
		if (videoBean == null) {
			return;
		}
		if (playRecord == null) {
			playRecord = new PlayRecord();
		}
		if (TextUtils.isEmpty(videoBean.closureVid)) {
			return;
		}

		// Requires albumInfo to be non-null, since its cover and title are read below.
		playRecord.segmentVideo = 2;
		playRecord.from = playSource;
		playRecord.img = iconUrl;
		playRecord.albumId = (int) albumId;

		if (videoBean != null) {
			playRecord.videoType = videoBean.type;
			playRecord.img300 = albumInfo.cover;
			playRecord.title = buildPlayTitle(videoBean);
			LogInfo.log("PlayRecord","------final-----创建播放记录 videotypekey = " + videoBean.videoTypeKey);
			// The key is fixed to "180001" whatever value the bean carries, which is only logged.
			playRecord.videoTypeKey = "180001";
			playRecord.channelId = videoBean.cid;
			if (!TextUtils.isEmpty(videoBean.pic120_90)) {
				playRecord.img = videoBean.pic120_90;
			}

			playRecord.curEpsoid = BaseTypeUtils.stof(videoBean.episode);
			playRecord.totalDuration = videoBean.duration;
			playRecord.upgc = videoBean.upgc;
			playRecord.closurePid = videoBean.closurePid;
			playRecord.closureVid = videoBean.closureVid;
			playRecord.closureAlbumTitle = albumInfo.title;
			playRecord.closureSource = playSource;
			playRecord.pay = videoBean.pay;
		}

		// Overwrites the playSource value written to from above.
		playRecord.from = 2;
		// seekPosition is in milliseconds and the record in seconds, e.g. 95500 is stored as 95;
		// updateTime is also in seconds.
		if (seekPosition > 0) {
			playRecord.playedDuration = seekPosition / 1000;
		} else {
			playRecord.playedDuration = 0;
		}

		playRecord.videoId = (int) videoId;
		playRecord.updateTime = System.currentTimeMillis() / 1000;
	}

	/**
	 * Returns the resume position in seconds, or 0 without a record.
	 */
	public long getPlayRecordStep() {
		if (playRecord == null) {
			LogInfo.log("ClosureFlow", "getPlayRecordStep=0");
			return 0;
		}
		LogInfo.log("ClosureFlow", "getPlayRecordStep=" + playRecord.playedDuration);
		return playRecord.playedDuration;
	}

	public void showTopError(String errorCode, String details) {
		if (playerHost != null && playerHost.errorTopController != null) {
			playerHost.errorTopController.showErrorCode(errorCode, false, details);
		}
	}

	/**
	 * The bean is stored even when vid, cid and pid are all zero, but then nothing else is copied.
	 */
	protected void applyVideoBean(VideoBean bean) {
		if (bean == null) {
			return;
		}
		videoBean = bean;
		if (bean.vid == 0 && bean.cid == 0 && bean.pid == 0) {
			return;
		}

		applyVideoInfo(bean);

		// Unlike applyVideoInfo, this overwrites all ids from the bean unconditionally, after
		// applyVideoInfo has run.
		albumId = videoBean.pid;
		videoId = videoBean.vid;
		categoryId = videoBean.cid;
		closureAlbumId = videoBean.closurePid;
		closureVideoId = videoBean.closureVid;
		if (playRecord != null) {
			playRecord.albumId = (int) albumId;
		}

		title2 = buildPlayTitle(videoBean);
		updatePlayRecord();
		if (playRecord != null) {
			playRecord.totalDuration = videoBean.duration;
		}
	}

	/**
	 * Plays the given URL without headers from position 0, after cancelling pending requests and
	 * clearing the resume state.
	 */
	public void playWithUrl(String url) {
		playbackState = -1;
		seekPosition = 0;
		releasePlayer();
		player.setControlsVisible(false, isPlaying);
		player.play(url, null, 0, isPlaying, false);
		isPlaying = false;
	}

	@Override
	public void onVisibilityChanged(boolean landscape) {

		releasePlayer();
		handler.removeCallbacksAndMessages(null);
		player.pause();
		player.stopPlayback();
		player.setMuted(landscape);
		observable.notifyObservers("PlayClosureFlowObservable11");
		title2 = "";
		isPush = false;
		playRecord = null;
		playInfo.playTotalTime = 0;
		isPlaying = false;
		videoType = PlayConstant.VideoType.restoreType(videoType);
		isPlayStarted = false;
		isDrmPlaying = false;
		isReplay = false;
		isPrepared = false;
		isPush = false;
		playRecord = null;
		isPlaying = false;
		videoType = PlayConstant.VideoType.restoreType(videoType);

	}

	@Override
	public void onPlayerReady() {
		showTopError(null, null);
		switch (errorType) {
            case VIDEO_INFO_API_ERROR:
                refreshPlayFlow();
                break;
            case COMBILE_API_ERROR:
                refreshPlayFlow();
                break;
            case WO_REAL_URL_API_ERROR:
            case DATA_ERROR:
            case CND_API_ERROR:
                refreshPlayFlow();
                break;
            case PLAY_ERROR:
                if (TextUtils.isEmpty(mediaSource.uri) || albumId > 0 || videoId > 0) {
                    refreshPlayFlow();
                }
                break;
            case LISTEN_TRY_WATCH:
                PreferencesManager.getInstance().setListenMode(false);
                refreshPlayFlow();
                break;
            default:
                refreshPlayFlow();
                break;
		}
	}

	@Override
	public void onNetworkChanged(boolean resolutionChanged, boolean isPlaying) {
		isReplay = true;
		playbackState = -1;
		this.isPlaying = isPlaying;

		if (fromSource == 22) {
			fromSource = 1;
		}
		playbackState = (int) playInfo.playTotalTime;
		releasePlayer();
		if (!isDoublePlayer() && !isSmoothSinglePlayer()) {
			player.pause();
			player.stopPlayback();
			showTopError(null, null);
		}
		// playRate records why playback restarts: 2 when it was playing, 3 otherwise; errorCode
		// counts these restarts.
		if (this.isPlaying) {
			reportPlayInfo("tg", -1L, null);
			playInfo.playRate = 2;
		} else {
			playInfo.playRate = 3;
		}
		playInfo.errorCode += 1;
		reportPlayStartAsync();
		updatePlayRecord();

		player.setSeekEnabled(isPlaying);
		refreshPlayFlow();
	}

	@Override
	public boolean isAdPlaying() {
		isReplay = true;
		player.stopPlayback();
		flowListener.loading();
		refreshPlayFlow();

		return true;
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof String) {
			final String event = (String) data;
			if (TextUtils.equals(FlowEvents.NETWORK_TYPE_CHANGED, event)) {          //网络类型切换了
				onNetworkTypeChanged();
			} else if (TextUtils.equals(FlowEvents.REPORT_PLAY_START, event)) {
				reportPlayStartAsync();
			}
		}
	}

	/**
	 * Every address-resolving path ends here, so the mobile-data prompt is checked right before
	 * playback.
	 */
	public void startOrInterceptPlay() {
		if (!showMobileDataDialog()) {
			startPlayerPlayback();
		}
	}

	private void startPlayByVid(String vid) {
		// Resets playbackState before the same-vid check, so even a no-op call discards a pending
		// resume position.
		playbackState = -1;
		if (TextUtils.equals(vid, closureVideoId)) {
			return;
		}
		isAutoPlay = false;
		// Tears the session down first; passing true mutes the player.
		onVisibilityChanged(true);

		this.closureVideoId = vid;
		if (!StatisticsUtils.sPlayFromCard) {
			StatisticsUtils.setActionProperty("-", -1, PageIdConstant.fullPlayPage, fragmentId, "-");
		}
		playInfo = new PlaybackStats();
		StatisticsUtils.mClickImageForPlayTime = 0;
		// downloadSpeed holds the start time here and becomes the elapsed time in
		// startPlayerPlayback.
		playInfo.videoBytes = System.currentTimeMillis();
		seekPosition = 0;
		updatePlayRecord();
		reportPlayStartAsync();
		flowListener.loading();
		playInfo.downloadSpeed = System.currentTimeMillis();
		if (!TextUtils.isEmpty(closureVideoId)) {
			reportInit();
		}
		// Goes straight to the proxy query, skipping the record lookup and episode list that
		// refreshPlayFlow runs.
		new RequestHelper().requestProxy();
	}

	private void startPlayerPlayback() {
		if (playInfo != null) {
			// Turns the start timestamp stored by refreshPlayFlow or startPlayByVid into elapsed
			// milliseconds up to playback.
			playInfo.downloadSpeed = System.currentTimeMillis() - playInfo.downloadSpeed;
		}
		boolean seekEnabled = false;
		int playPosition = 0;
		// Start position comes from the record's seconds times 1000; a positive playbackState
		// overrides it once and enables seeking, e.g. record 30 s gives 30000, playbackState
		// 120000 gives 120000 and stores 120.
		if (playRecord != null) {
			// The returned value is not used; the call only logs the step.
			getPlayRecordStep();
			playPosition = (int) playRecord.playedDuration * 1000;
			if (playbackState > 0) {
				playRecord.playedDuration = playbackState / 1000;
				playPosition = playbackState;
				seekEnabled = true;
				playbackState = -1;
			}
		} else {
			if (albumInfo != null && videoBean != null && playSource != 4) {
				title2 = albumInfo.title + " " + videoBean.episode;
			}
		}
		if (payInfo == null) {
			payInfo = new AlbumPayInfoBean();
			payInfo.status = 1;
		}

		player.setControlsVisible(false, isPlaying);
		player.play(mediaSource.uri, mediaSource.headers, playPosition, isPlaying, seekEnabled);
		// isPlaying is consumed by this play call and reset, so it only affects one start.
		isPlaying = false;
		AudioTrackManager.getInstance().setAutoSelected(true);
	}

	private void refreshPlayFlow() {
		// Runs first so record ids and seek are in place before any request is built.
		fetchPlayRecord();
		if (!isSmoothSinglePlayer() && !isDoublePlayer()) {
			flowListener.loading();
		}
		if (!isSmoothSinglePlayer() && !isDoublePlayer()) {
			resetFlags();
		}
		if (playInfo != null) {
			playInfo.downloadSpeed = System.currentTimeMillis();
		}
		// For playSource 4 the episode list is skipped and albumId fills in a missing
		// closureAlbumId; otherwise requestEpisodeList calls requestProxy when it succeeds.
		if (playSource == 4){
			if (TextUtils.isEmpty(closureAlbumId) && albumId > 0) {
				closureAlbumId = albumId + "";
			}
			new RequestHelper().requestProxy();
		}else{
			new RequestHelper().requestEpisodeList();
		}
		// Runs right after the requests are queued, so it sees the closureVideoId as it is now,
		// not as a later response may set it.
		if (!TextUtils.isEmpty(closureVideoId)) {
			reportInit();
		}
	}

	private void startStepRequests(ArrayList<String> stepsUrls, ArrayList<String> stepJsonpHeads) {

		if (stepsUrls.size() <= 0) {
			return;
		}
		this.stepApiUrls = stepsUrls;
		this.stepJsonpHeads = stepJsonpHeads;
		jsonResponses.clear();
		// With a single URL the first step is already the last, e.g. size 1 gives isLast true at
		// index 0.
		requestStepUrl(BaseTypeUtils.getElementFromList(stepsUrls, 0),
				BaseTypeUtils.getElementFromList(stepJsonpHeads, 0), stepsUrls.size() - 1 == 0, 0);
	}

	@Override
	public void releasePlayer() {
		LogInfo.log("PlayFlow", "清除请求");
		// Cancels only this flow's requests: tags starting with albumFlowTag_ plus the episode
		// list tag; then dispatches message 2203 and unregisters 2202.
		Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
			@Override
			public boolean apply(VolleyRequest<?> request) {
				return request != null && !TextUtils.isEmpty(request.getTag()) && (request.getTag().startsWith("albumFlowTag_")
						|| "requestEpisodeVideolist_steal".equals(request.getTag()));
			}
		});
		LeMessageManager.getInstance().dispatchMessage(new LeMessage(2203));
		LeMessageManager.getInstance().unRegister(2202);

	}


	/**
	 * Walks the dot path: each segment but the last descends with optJSONObject, and the last is
	 * read with optString, e.g. data.video.url reads url from data.video. A missing intermediate
	 * object yields "".
	 */
	private String getJsonValueByPath(JSONObject dataObject, String outKey){
		String finalUrl = "";
		JSONObject jsonObject = dataObject;
		if(jsonObject == null){
			return "";
		}
		String[] outKeys = outKey.split("\\.");
		if(outKeys!=null&&outKeys.length>0){
			for(int i=0; i<outKeys.length; i++){
				String key = outKeys[i];
				if (jsonObject == null) {
					return "";
				}
				//若是最后一项，则value为finalUrl
				if(i==outKeys.length-1){
					finalUrl = jsonObject.optString(key);
					break;
				}
				if(jsonObject!=null){
					jsonObject = jsonObject.optJSONObject(key);
				}
			}
		}
		return finalUrl;
	}
    /**
     * Walks the same path but, at the last segment, reads the "header" object from the parent and
     * ignores the segment itself, e.g. data.video.url takes header from data.video. Key names come
     * from CommonParser.analyzeJsonToArray under "key"; without a header object an empty map is
     * returned.
     */
    private Map<String,String> getHeaderMap(JSONObject dataObject, String outKey){
		JSONObject jsonObject = dataObject;
		if(jsonObject == null){
			return null;
		}
		String[] outKeys = outKey.split("\\.");
		Map<String,String> headMap = new HashMap<String, String>();
		if(outKeys!=null&&outKeys.length>0){
			for(int i=0; i<outKeys.length; i++){
				String key = outKeys[i];
				//若是最后一项，获取header参数
				if(i==outKeys.length-1){
					JSONObject stealHeaderObject = jsonObject.optJSONObject("header");
					if(stealHeaderObject!=null){
						String[] keys = CommonParser.analyzeJsonToArray(stealHeaderObject, "key");
						for(String headKey : keys){
							String value = stealHeaderObject.optString(headKey);
							headMap.put(headKey, value);
						}
					}
					break;
				}
				if(jsonObject!=null){
					jsonObject = jsonObject.optJSONObject(key);
				}
			}
		}
		return headMap;
	}

	/**
	 * Title is the album title plus a space and the episode, or the album title alone for
	 * playSource 4; albumInfo must be non-null.
	 */
	private String buildPlayTitle(VideoBean videoBean) {


		if (videoBean == null) {
			return "";
		}
		LetvUtils.getChannelName(videoBean.cid);
		String title = albumInfo.title + " " + videoBean.episode;
		if (playSource == 4) {
			title = albumInfo.title;
		}
		return title;
	}

	/**
	 * Pushes the current list and video to the host's player support when there is one.
	 */
	private void updateVideoInfo(VideoBean videoBean) {
		if (playerHost.getPlayerSupport() != null) {
			playerHost.getPlayerSupport().updateVideoList(videoList, videoBean, null, null);
		}
	}

	@Override
	public void onPlayerRelease() {
		// Runs only when an address was resolved, and reports the network error to flowListener,
		// the top error bar, the status controller and the fragment's play helper.
		if (!TextUtils.isEmpty(mediaSource.uri)) {
			flowListener.requestError(TipUtils.getTipMessage("100075", R.string.network_cannot_use_try_later), "", "");
			showTopError("0028", null);
			playerHost.statusController.showNetworkError();
			ClosurePlayFragment playFragment = playerHost.playFragment;
			if (playFragment != null) {
				ClosurePlayHelper playHelper = playFragment.playHelper;
				if (playHelper != null) {
					playHelper.onNetworkError();
				}
			}
		}
	}

	@Override
	public void onPlayerPause() {
		// Entry point of the flow: all four collaborators must be set; debug builds throw, release
		// builds return without starting.
		if (context == null || observable == null ||player==null || flowListener==null) {
			if (LetvConfig.isDebug()) {
				throw new NullPointerException("album flow param is null!");
			} else {
				return;
			}
		}
		logPlayAction("启动播放","aid:" + albumId + ",vid:" + videoId + ",cid:" + categoryId + ",启动模式:" + playerType);
		// playRate 1 marks a first start, in contrast to the 2 and 3 set by onNetworkChanged.
		playInfo.playRate = 1;
		isAutoPlay = true;
		flowListener.loading();
		player.setMuted(true);
		reportPlayStartAsync();
		refreshPlayFlow();
	}

	@Override
	public  void onVideoBound(VideoBean videoBean) {

		if (videoBean == null) {
			return;
		}

		// A web jump is only signalled to flowListener; the method then continues and starts the
		// bound video anyway.
		if (!videoBean.canPlay() && videoBean.needJump()) {
			if (TextUtils.equals(videoBean.jumptype, "WEB_JUMP")) {
				if (!TextUtils.isEmpty(videoBean.jumpLink)) {
					flowListener.autoJumpWeb(videoBean);
				}
			}
		}
		this.videoBean = videoBean;
		// startPlayByVid runs before the title is set, and it returns early when the vid equals
		// closureVideoId.
		startPlayByVid(videoBean.closureVid);
		title2 = albumInfo.title + " " + videoBean.episode;
		updateVideoInfo(videoBean);
	}
	@Override
	public void onDecodeResult(AlbumMediaController2 playerControl) {
		// The next four overrides only store collaborators that the rest of the flow dereferences
		// without further checks.
		this.listManager = playerControl;
	}

	@Override
	public void onPlayerError(AccountObservable callback) {
		this.observable = callback;
	}

	@Override
	public void onVideoInfoResult(PlayLoadCallback ch) {
		this.flowListener = ch;
	}

	@Override
	public void onStreamSwitch(PlayerControl playerControl) {
		this.player = playerControl;
	}
}
