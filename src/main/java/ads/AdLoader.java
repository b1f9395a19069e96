/*
 * Loads and shows three kinds of ads through the TTAdSdk: a feed video shown in a caller's
 * container under a TTFrontAdStyle overlay, a reward video shown full screen, and a splash ad
 * shown in a caller's container. Each path reports its progress through the caller's
 * AdBanner.AdListener (request, request success, show, click, finish) and forwards clicks to the
 * AdClickHandler. The front and splash paths store the container and listener in fields so that
 * finishAd and the RxJava timers can end the ad later. Only the front path watches connectivity
 * changes. An instance handles one front or splash ad at a time, because each load overwrites
 * these fields.
 */
package ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.letv.android.client.letvadthird.tt.TTFrontAdStyle;
import com.letv.android.client.letvadthird.tt.TTSplashAdStyle;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.syrenex.AdBanner;
import app.melratia.AdClickHandler;

/**
 * 广告加载实现类
 */
public class AdLoader {

	/**
	 * Set in onRewardVideoAdLoad and read in onRewardVideoCached, which shows the stored ad rather
	 * than the one passed to it.
	 */
	private TTRewardVideoAd rewardAd;

	private Context context;
	/**
	 * Five-second fallback for the front ad. It is cancelled when the video starts playing or when
	 * finishAd runs.
	 */
	private Subscription autoCloseTimer = null;
	/**
	 * Three-second limit for the splash ad. onSplashRenderSuccess reads its state to tell whether
	 * the limit has already passed.
	 */
	private Subscription splashTimer = null;
	/**
	 * Set by loadFrontAd and loadSplashAd and read only by finishAd. A second load replaces the
	 * earlier values.
	 */
	private ViewGroup adContainer = null;
	private AdBanner.AdListener adCallback = null;
	/**
	 * A new overlay is created for each loaded front ad. The network receiver can close it through
	 * dismissFrontAd.
	 */
	private TTFrontAdStyle frontAdView = null;

	public AdLoader(Context context) {
		this.context = context;
	}

	/**
	 * Shared teardown for the front and splash paths. It removes every view in the container (the
	 * ad view and overlay, or the splash style) and reports the finish. It then stops the fallback
	 * timer so that it cannot fire finishAd a second time. Errors, video completion and both
	 * timers lead here.
	 */
	private void finishAd() {
		if (adContainer != null) {
			adContainer.removeAllViews();
		}

		if (adCallback != null) {
			adCallback.onAdFinish();
		}

		cancelFallbackTimer();
		unregisterNetworkReceiver();
	}

	/**
	 * Only closes the overlay; the views stay in the container until finishAd clears it.
	 */
	private void dismissFrontAd() {
		if (frontAdView != null) {
			frontAdView.close();
		}
	}

	/**
	 * Last network type seen, -1 until loadFrontAd records the current type just before it
	 * registers the receiver.
	 */
	protected int networkType = -1;
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
					.getAction())) {
				int type = NetworkUtils.getNetworkType();
				// Any broadcast whose type matches the recorded one is ignored, including one that
				// arrives right after registration. So only a real change updates networkType, and
				// only a change to type 0 closes the overlay.
				if (AdLoader.this.networkType == type) {
					return;
				}

				AdLoader.this.networkType = type;
				if (type == 0) {
					// 关闭广告
					dismissFrontAd();
				}
			}
		}
	};

	/**
	 * A registration failure is swallowed, and the front ad then loads without the network watch.
	 */
	private void registerNetworkReceiver() {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(networkReceiver, filter);
		} catch (Exception e) {

		}
	}

	/**
	 * Cancels any pending splash timer first, so only one is ever live. The callback runs on the
	 * main thread because finishAd touches views.
	 */
	private void scheduleSplashTimeout() {
		cancelSplashTimer();
		splashTimer = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						finishAd();
					}
				});
	}

	/**
	 * Same pattern as the splash timer but five seconds long. If the feed video has not started by
	 * then, finishAd ends the ad.
	 */
	private void scheduleFallbackTimeout() {
		cancelFallbackTimer();
		autoCloseTimer = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						finishAd();
					}
				});
	}

	private void cancelSplashTimer() {
		// The null check covers a cancel before any timer was scheduled. Once the timer has fired
		// and completed, RxJava already reports it as unsubscribed.
		if (splashTimer != null && !splashTimer.isUnsubscribed()) {
			splashTimer.unsubscribe();
		}
	}

	private void cancelFallbackTimer() {
		if (autoCloseTimer != null && !autoCloseTimer.isUnsubscribed()) {
			autoCloseTimer.unsubscribe();
		}
	}

	/**
	 * The splash path never registers the receiver, yet finishAd still calls this. The exception
	 * that unregisterReceiver throws for an unregistered receiver is swallowed here.
	 */
	private void unregisterNetworkReceiver() {
		try {
			context.unregisterReceiver(networkReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Requests one feed ad, then stacks its video view and the countdown overlay in the container.
	 * The 5-second fallback timer and the network receiver are armed before the request. They stay
	 * active until finishAd runs.
	 */
	public void loadFrontAd(final ViewGroup container, final AdBanner.AdListener callback, final AdClickHandler clickHandler) {
		adContainer = container;
		adCallback = callback;

		// The code id depends only on LetvUtils.isLeading().
		String ADID = LetvUtils.isLeading() ? "<FEED_AD_CODE_ID_LEADING>" : "<FEED_AD_CODE_ID>";

		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(ADID)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(1280, 720)
				.setImageAcceptedSize(640, 320)
				.build();


		// The request callback and the "start" statistic are sent before the SDK call. The "end"
		// statistic is sent only once an ad is in hand.
		callback.onAdRequest();
		StatisticsUtils.statisticsActionInfo(context, "031", "30", "h57", "广告运营位", 2, "requesttype=start");

		// The type is recorded before registering, so the receiver only reacts to later changes.
		networkType = NetworkUtils.getNetworkType();
		registerNetworkReceiver();
		scheduleFallbackTimeout();

		TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
			@Override
			public void onError(int code, String msg) {
				// A load error ends the ad at once instead of waiting for the fallback timer.
				finishAd();
			}

			@Override
			public void onFeedAdLoad(List<TTFeedAd> list) {
				LogInfo.log("jdoe", "广告数：" + list.size());
				// If no ad comes out of the list, nothing more happens here, and the fallback
				// timer calls finishAd after 5 seconds.
				TTFeedAd ttAd = BaseTypeUtils.getElementFromList(list, 0);
				if(ttAd != null) {
					callback.onAdRequestSuccess();
					StatisticsUtils.statisticsActionInfo(context, "031", "30", "h57", "广告运营位", 2, "adfrom=tt&adgetway=sdk&requesttype=end");

					frontAdView = new TTFrontAdStyle(context);
					frontAdView.setListeners(callback, clickHandler);

					ttAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
						@Override
						public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
							LogInfo.log("jdoe", "onVideoAdStartPlay");

							// Once playback starts, the ad ends through completion or a video
							// error, not by the fallback timer.
							cancelFallbackTimer();
						}

						@Override
						public void onVideoAdPaused(TTFeedAd ttFeedAd) {
							LogInfo.log("jdoe", "onVideoAdPaused");
						}

						@Override
						public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
							LogInfo.log("jdoe", "onVideoAdContinuePlay");
						}

						@Override
						public void onProgressUpdate(long current, long duration) {
							//计算剩余时长
							if(frontAdView != null) {
								// The cast applies to the difference before the division, so the
								// result is whole seconds rounded down. For example, duration
								// 15000 and current 4200 give 10800 / 1000 = 10.
								int delta = (int) (duration - current) / 1000;
								frontAdView.setCountdown(delta);
							}
						}

						@Override
						public void onVideoLoad(TTFeedAd ttFeedAd) {
							LogInfo.log("jdoe", "onVideoLoad: " + ttFeedAd.getInteractionType());
						}

						@Override
						public void onVideoError(int i, int i1) {
							LogInfo.log("jdoe", "onVideoError");

							finishAd();
						}

						@Override
						public void onVideoAdComplete(TTFeedAd ttFeedAd) {
							LogInfo.log("jdoe", "onVideoAdComplete");

							finishAd();
						}
					});

					// The overlay is bound before the views are added. The overlay is added last
					// so that it is drawn above the ad view.
					frontAdView.bindAd(container, ttAd);
					container.addView(ttAd.getAdView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					container.addView(frontAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}
		});
	}

	public void loadRewardAd(final AdBanner.AdListener callback, final AdClickHandler clickHandler) {
		// The code id is the leading one if isLeading() is true. Otherwise a specific id is used
		// for one particular pcode, and the default id for all others.
		String ADID = LetvUtils.isLeading() ? "<REWARD_AD_CODE_ID_LEADING>" : LetvConfig.getPcode().equals("010114048") ? "<REWARD_AD_CODE_ID_PCODE>" : "<REWARD_AD_CODE_ID>";
		LogInfo.log("TTFrontAdImpl", "getRewardAd ADID==" + ADID);
		AdSlot slot = new AdSlot.Builder()
				.setCodeId(ADID)
				.setSupportDeepLink(true)
				.setAdCount(4)
				.setExpressViewAcceptedSize(640, 360)
				.setImageAcceptedSize(1920, 1080)
				.setUserID("")
				.setOrientation(2)
				.build();

		TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(context);
		// There is no timer on this path, so the ad ends only through onAdFinish from an error, a
		// close or a skip.
		callback.onAdRequest();
		ttan.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String msg) {
				LogInfo.log("jdoe", "ttad onError: " + code + "  " + msg);

				callback.onAdFinish();
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
				LogInfo.log("jdoe", "onRewardVideoAdLoad");

				callback.onAdRequestSuccess();
				// Stored so that onRewardVideoCached can show it once the video is cached.
				rewardAd = ttRewardVideoAd;
				rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					@Override
					public void onAdShow() {
						LogInfo.log("jdoe", "onAdShow");

						callback.onAdShow();
					}

					@Override
					public void onAdVideoBarClick() {
						LogInfo.log("jdoe", "onAdVideoBarClick");

						// The click handler runs before the listener's onAdClick, the same order
						// as in the splash path.
						clickHandler.onClicked();
						callback.onAdClick();
					}

					@Override
					public void onAdClose() {
						LogInfo.log("jdoe", "onAdClose");

						callback.onAdFinish();
					}

					@Override
					public void onVideoComplete() {
						LogInfo.log("jdoe", "onVideoComplete");

						// Message 3406 is dispatched only when the preference flag is set.
						// onAdFinish is not called here; it waits for onAdClose or onSkippedVideo.
						if (PreferencesManager.getInstance().getJiliAutoClose()) {
							LeMessageManager.getInstance().dispatchMessage(new LeMessage(3406));
						}
					}

					@Override
					public void onVideoError() {
						LogInfo.log("jdoe", "onVideoError");
					}

					@Override
					public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
						LogInfo.log("jdoe", "onRewardVerify");
					}

					@Override
					public void onRewardArrived(boolean b, int i, Bundle bundle) {
						LogInfo.log("jdoe", "onRewardArrived");
					}

					@Override
					public void onSkippedVideo() {
						LogInfo.log("jdoe", "onSkippedVideo");

						callback.onAdFinish();
					}
				});
			}

			@Override
			public void onRewardVideoCached() {

			}

			@Override
			public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
				// The video is shown only when the context is an Activity. With any other context
				// the ad loads and caches but never appears.
				if(context instanceof Activity) {
					rewardAd.showRewardVideoAd((Activity) context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
				}
			}
		});
	}

	/**
	 * Requests a splash ad inside a TTSplashAdStyle that is added to the container at once. A
	 * 3-second timer ends the attempt through finishAd unless rendering succeeds first; the SDK
	 * call also gets the 3500 argument.
	 */
	public void loadSplashAd(final ViewGroup container, final AdBanner.AdListener callback, final AdClickHandler clickHandler) {
		adContainer = container;
		adCallback = callback;

		String ADID = LetvUtils.isLeading() ? "<SPLASH_AD_CODE_ID_LEADING>" : LetvConfig.getPcode().equals("010114048") ? "<SPLASH_AD_CODE_ID_PCODE>" : "<SPLASH_AD_CODE_ID>";
		LogInfo.log("TTFrontAdImpl", "getSplashAd ADID==" + ADID);

		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(ADID)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setImageAcceptedSize(1080, 1920)
				.build();

		TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(context);
		callback.onAdRequest();
		scheduleSplashTimeout();

		// The style view goes into the container before the load, so finishAd's removeAllViews
		// also clears it on timeout.
		TTSplashAdStyle splashStyle = new TTSplashAdStyle(context);
		container.addView(splashStyle);
		ttan.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
			@Override
			public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
			}

			@Override
			public void onSplashLoadFail(CSJAdError csjAdError) {
				LogInfo.log("jdoe", "onSplashLoadFail：" + csjAdError.getCode() + csjAdError.getMsg());

				// The timer is cancelled first so that it cannot call finishAd after the finish
				// has already been reported.
				cancelSplashTimer();
				callback.onAdFinish();
			}

			@Override
			public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
				LogInfo.log("jdoe", "onSplashAdLoad");

				// After the 3-second timer has fired, or after a failure cancelled it, the
				// subscription reports unsubscribed. A late render is then dropped and no success
				// is reported.
				if (splashTimer != null && splashTimer.isUnsubscribed()) {
					return;
				}

				callback.onAdRequestSuccess();
				splashStyle.addView(csjSplashAd.getSplashView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

				csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
					@Override
					public void onSplashAdShow(CSJSplashAd csjSplashAd) {
						callback.onAdShow();
					}

					@Override
					public void onSplashAdClick(CSJSplashAd csjSplashAd) {
						clickHandler.onClicked();
						callback.onAdClick();
					}

					@Override
					public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
						callback.onAdFinish();
					}
				});

				// The timer is cancelled only after the view and listener are in place. From then
				// on, the ad ends through onSplashAdClose.
				cancelSplashTimer();
			}

			@Override
			public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
				LogInfo.log("jdoe", "onSplashLoadFail：" + csjAdError.getCode() + csjAdError.getMsg());

				cancelSplashTimer();
				callback.onAdFinish();
			}
		}, 3500);
	}

}
