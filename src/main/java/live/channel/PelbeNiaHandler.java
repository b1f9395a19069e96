/*
 * Drives carrier free-data playback for one live flow. The constructor obtains the carrier
 * protocol through message 2501, passing this handler as the async response callback.
 * requestFreeUrl and requestPlayUrl ask for the network environment the first time, and afterwards
 * go straight to a free-URL query. callback routes each async result by messageId: an environment
 * result triggers a free-URL query, a free-URL result chooses between free playback, ordering and
 * non-free playback, and an order result retries or falls back. Results whose flowId differs from
 * this handler's are dropped. An RxBus subscription reports carrier play errors for the free URL
 * until release is called.
 */
package live.channel;

import android.text.TextUtils;

import com.letv.ads.wo.WoSDKFunction;
import com.letv.android.client.commonlib.messagemodel.LeCarrierProtocol;
import com.letv.core.bean.flowsdk.LePelbeNiaBaseBean;
import com.letv.core.bean.flowsdk.LePelbeNiaOrderFlowBean;
import com.letv.core.bean.flowsdk.LePelbeNiaVideoIdentifyBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import liveevent.BaseEvent;
import liveevent.FreeUrlEmptyEvent;
import liveevent.FreeUrlErrorEvent;
import liveevent.Show3gDialogEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PelbeNiaHandler implements LeMessageTask.AsyncResponseCallback {

	/**
	 * Stays null if message 2501 returns no valid protocol, and is nulled by release. While it is
	 * null the request methods do nothing and isReleased returns true.
	 */
	private LeCarrierProtocol carrierProtocol;
	private LivePlayerFlow player;

	/** 已获取的免流播放地址 */
	private String realUrl;
	/** 非免流播放地址 */
	private String nonFreeUrl;
	private CompositeSubscription subscriptions;
	/**
	 * Identifies this playback flow. Async results and error events carrying another flow id are
	 * ignored.
	 */
	private long flowId;

	public PelbeNiaHandler(LivePlayerFlow player, final long flowId) {
		this.player = player;
		this.flowId = flowId;
		LeResponseMessage result = LeMessageManager.getInstance().dispatchMessage(new LeMessage(2501, this));
		if (LeResponseMessage.checkResponseMessageValidity(result, LeCarrierProtocol.class)) {
			carrierProtocol = (LeCarrierProtocol) result.getData();
		}
		if (carrierProtocol != null) {
			carrierProtocol.setFlowId(flowId);
		}
		subscriptions = new CompositeSubscription();
		// Runs on the main thread. It reports an error only when the player is in local (free-URL)
		// playback, the event belongs to this flow, and a free URL was recorded. The error code is
		// sent as a decimal string.
		subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
			@Override
			public void call(Object event) {
				if (event instanceof CarrierErrorEvent) {
					CarrierErrorEvent errorEvent = (CarrierErrorEvent) event;
					if (PelbeNiaHandler.this.player != null && PelbeNiaHandler.this.player.isLocalPlay) {
						if (errorEvent.liveId == flowId && carrierProtocol != null && !TextUtils.isEmpty(realUrl)) {
							int errorCode = errorEvent.errorCode;
							carrierProtocol.doSendPlayError(errorCode + "", "0", realUrl);
						}
					}
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable arg0) {
				LogInfo.log("RxBus", "onError :" + arg0.getMessage());
			}
		}));
	}

	/**
	 * 当前的播放等级
	 */
	private int currentPlayLevel() {
		// Falls back to level 0 when the player or its live stream is missing.
		return player != null && player.getLiveStream() != null ? player.getLiveStream().getPlayLevel() : 0;
	}

	/**
	 * 请求免流地址后事件回调
	 */
	private void handleFreeUrlResult(final LeCarrierProtocol.CarrierResult result) {
		LePelbeNiaVideoIdentifyBean freeBean = (LePelbeNiaVideoIdentifyBean) result.bean;
		// The bean is stored on the player even when it is null.
		player.pelbeNiaIdentifyBean = freeBean;
		String freeUrl;
		if (freeBean == null) {
			RxBus.getInstance().send(new FreeUrlEmptyEvent());
			return;
		} else if (freeBean.isFetchFreeUrlError()) {
			RxBus.getInstance().send(new FreeUrlErrorEvent());
			return;
		}
		freeUrl = freeBean.object;
		// The bean's non-free URL wins, and the request's original URL is the fallback when it is
		// empty.
		nonFreeUrl = TextUtils.isEmpty(freeBean.nonFreeFlowVideoUrl) ? ((result).url) : freeBean.nonFreeFlowVideoUrl;
		if (freeBean.showNeedOrder()) {
			PreferencesManager.getInstance().setCarrierSDKOpenedLiveSwitch(true);
		}
		LivePlayerFlow.logDebug("免流量地址", freeUrl);
		LivePlayerFlow.logDebug("非免流量地址", nonFreeUrl);
		player.isWo3GUser = true;
		// When an ad callback is present, it receives the free URL and nothing else happens.
		// Otherwise playback starts on it and isLocalPlay plus realUrl are set, which lets carrier
		// error events be reported.
		if (!TextUtils.isEmpty(freeUrl)) {
			final WoSDKFunction.IFreeWoPlayUrlCallback adCallback = (result).adCallback;
			if (adCallback != null) {
				adCallback.getWoFreeUrl(freeUrl, null);
			} else {
				player.playType = carrierProtocol.getCarrierIcon(freeBean);
				LeMessageManager.getInstance().dispatchMessage(player.context, new LeMessage(1302, freeUrl));
				if (player.statsSession != null) {
					player.statsSession.stats.carrierStats.freeFlow = 1;
				}
				player.isLocalPlay = true;
				realUrl = freeUrl;
				player.startPlayback(freeUrl);
				LivePlayerFlow.logDebug("开始请求播放地址 已订购获取免流量地址", "mRealUrl=" + freeUrl);
			}
		} else { // 无免流量地址
			player.playType = -1;
			if (TextUtils.isEmpty(nonFreeUrl)) { // 无免、非免访问
				LivePlayerFlow.logDebug("没有可播放的地址", "");
				RxBus.getInstance().send(new FreeUrlEmptyEvent());
			} else {
				// pendingStart limits ordering to one request per player. A later result without a
				// free URL plays the non-free URL instead.
				if (freeBean.showNeedOrder() && !player.pendingStart) {
					player.pendingStart = true;
					LivePlayerFlow.logDebug("免流量,请求订购", "");
					carrierProtocol.doOrder("play", "", "", "", "", (result).url, (result).adCallback);
				} else {
					LivePlayerFlow.logDebug("开始请求播放地址 未订购免流量 开始播放", "liveStream.getLiveUrl()=" + nonFreeUrl);

					final WoSDKFunction.IFreeWoPlayUrlCallback adCallback = (result).adCallback;
					if (adCallback != null) {
						adCallback.getWoFreeUrl(null, nonFreeUrl);
					} else {
						LeMessageManager.getInstance().dispatchMessage(player.context, new LeMessage(1302, nonFreeUrl));
						player.isWo3GUser = false;
						player.realPlayUrl = nonFreeUrl;
						// When the 3G dialog preference is on, an event is sent instead of
						// starting playback. By then realPlayUrl already holds the non-free URL.
						if (PreferencesManager.getInstance().isShow3gDialog()) {
							RxBus.getInstance().send(new Show3gDialogEvent());
						} else {
							player.startPlayback(nonFreeUrl);
						}
					}
				}
			}
		}
	}

	/**
	 * 请求订购后的事件回调
	 */
	private void handleOrderResult(final LeCarrierProtocol.CarrierResult result) {
		// A missing order bean is ignored, so neither a retry nor a fallback happens.
		LePelbeNiaOrderFlowBean orderBean = (LePelbeNiaOrderFlowBean) result.bean;
		if (orderBean == null) {
			return;
		}
		final boolean isOrdered = LePelbeNiaBaseBean.isOrderSuccess(orderBean);
		if (isOrdered) {
			LivePlayerFlow.logDebug("订购成功，重新请求播放地址", "");
			// A successful order restarts from the CDN URL, which leads to a new free-URL query.
			player.playCdnUrl((result).url);
		} else { // 未订购
			// Mirrors the non-free branch of handleFreeUrlResult, except that no ad callback is
			// consulted.
			LivePlayerFlow.logDebug("开始请求播放地址 未订购免流量 开始播放", "liveStream.getLiveUrl()=" + nonFreeUrl);

			LeMessageManager.getInstance().dispatchMessage(player.context, new LeMessage(1302, nonFreeUrl));
			player.isWo3GUser = false;
			player.realPlayUrl = nonFreeUrl;
			if (PreferencesManager.getInstance().isShow3gDialog()) {
				RxBus.getInstance().send(new Show3gDialogEvent());
			} else {
				player.startPlayback(nonFreeUrl);
			}
		}
	}

	@Override
	public void callback(LeResponseMessage message) {
		// Messages whose data is not a CarrierResult are ignored.
		if (!LeResponseMessage.checkResponseMessageValidity(message, LeCarrierProtocol.CarrierResult.class)) {
			return;
		}
		LeCarrierProtocol.CarrierResult result = (LeCarrierProtocol.CarrierResult) message.getData();
		if (result.messageId == "le_carrier_get_network_env") {
			// The switch is set before the flow check, so even a stale environment result makes
			// later requests skip the environment step.
			PreferencesManager.getInstance().setCarrierEvnSwitch(true);
			if (flowId != result.flowId) {
				LivePlayerFlow.logDebug("免流量,流程不符合", "LE_CARRIER_GET_NETWORK_ENV");
				PreferencesManager.getInstance().setCarrierSDKOpenedLiveSwitch(true);
				return;
			}
			// The request URL is passed both as the play URL and as the domain argument.
			carrierProtocol.getFreeUrl(player.videoSelectId, player.videoName, (result).url, "0", false, (result).url, currentPlayLevel(), (result).adCallback);
		} else if (result.messageId == "le_carrier_get_free_url") {
			if (flowId != result.flowId) {
				LivePlayerFlow.logDebug("免流量,流程不符合", "LE_CARRIER_GET_FREE_URL");
				PreferencesManager.getInstance().setCarrierSDKOpenedLiveSwitch(true);
				return;
			}
			handleFreeUrlResult(result);
		} else if (result.messageId == "le_carrier_order") {
			if (flowId != result.flowId) {
				LivePlayerFlow.logDebug("免流量,流程不符合", "LE_CARRIER_ORDER");
				PreferencesManager.getInstance().setCarrierSDKOpenedLiveSwitch(true);
				return;
			}
			handleOrderResult(result);
		}
	}

	/**
	 * 开始请求免流视频地址
	 */
	public void requestFreeUrl(String playUrl, WoSDKFunction.IFreeWoPlayUrlCallback adCallback) {
		if (carrierProtocol == null) {
			return;
		}
		// Clears the previous free URL so error events are not reported against it until a new one
		// is played.
		realUrl = null;
		if (!PreferencesManager.getInstance().getCarrierEvnSwitch()) {
			carrierProtocol.getNetworkEnv(playUrl, adCallback);
		} else {
			carrierProtocol.getFreeUrl(player.videoSelectId, player.videoName, playUrl, "0", false, playUrl, currentPlayLevel(), adCallback);
		}
	}

	/**
	 * 开始请求免流播放地址
	 */
	public void requestPlayUrl(String playUrl, String livePlayDomain) {
		if (carrierProtocol == null) {
			return;
		}
		// Unlike requestFreeUrl, this queries the environment with the domain and passes no ad
		// callback.
		if (!PreferencesManager.getInstance().getCarrierEvnSwitch()) {
			carrierProtocol.getNetworkEnv(livePlayDomain, null);
		} else {
			carrierProtocol.getFreeUrl(player.videoSelectId, player.videoName, playUrl, "0", false, livePlayDomain, currentPlayLevel(), null);
		}
	}

	/**
	 * Unregisters the protocol and drops the subscription. After that, isReleased returns true.
	 */
	public void release() {
		if (carrierProtocol != null) {
			carrierProtocol.unregister();
		}
		if (subscriptions != null && subscriptions.hasSubscriptions()) {
			subscriptions.unsubscribe();
		}
		subscriptions = null;
		carrierProtocol = null;
		player = null;
	}

	public boolean isReleased() {
		return carrierProtocol == null;
	}

	/**
	 * Carries a flow id to BaseEvent; the subscriber compares the event's liveId with its own
	 * flowId.
	 */
	public static class CarrierErrorEvent extends BaseEvent {
		public int errorCode;

		public CarrierErrorEvent(long flowId, int errorCode) {
			super(flowId);
			this.errorCode = errorCode;
		}

	}
}
