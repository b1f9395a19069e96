/*
 * Gives static entry points that open screens of the main activity. Each open method builds a
 * MainActivityConfig from the caller's context, narrows it with one of its create factories, and
 * hands the result to dispatchLaunch. dispatchLaunch sends the config through the shared
 * LeMessageManager singleton as a message with id 1. getTopActivity uses the same bus the other
 * way: it sends a message with id 225 and reads an Activity back from the response. No state is
 * kept between calls, so the methods can be called in any order.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;

import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.BaseTypeUtils;

public class ActivityNavigator {
	/**
	 * Returns null unless the bus answers with a response that passes checkResponseMessageValidity
	 * for the Activity class. Only then is its data cast and returned, so callers must handle a
	 * null result.
	 */
	public static Activity getTopActivity() {
		Activity activity = null;
		LeResponseMessage rm = LeMessageManager.getInstance().dispatchMessage(null, new LeMessage(225));
		if (LeResponseMessage.checkResponseMessageValidity(rm, Activity.class)) {
			activity = (Activity) rm.getData();
		}
		return activity;
	}

	public static void openHotFeed(Context context, String albumId, int actionUri) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		// The factory's return value replaces the config, so whatever it returns is what gets
		// dispatched. albumId is converted to a long with BaseTypeUtils.stol before it is passed.
		activityConfig = activityConfig.createForHotFeed(actionUri, null, BaseTypeUtils.stol(albumId));
		dispatchLaunch(activityConfig);
	}

	public static void openMcnNavigation(Context context, String topNavigationId, int topNavigationIndex) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForMCNBottomNavigation(topNavigationIndex, topNavigationId);
		dispatchLaunch(activityConfig);
	}

	public static void openLive(Context context) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForLive(null);
		dispatchLaunch(activityConfig);
	}

	public static void openPush(Context context) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForPush();
		dispatchLaunch(activityConfig);
	}

	public static void openCashier(Context context, String url) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForJumpCashier(url, true);
		dispatchLaunch(activityConfig);
	}

	public static void openHot(Context context, String url) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForHot(url, true);
		dispatchLaunch(activityConfig);
	}

	public static void openSportGame(Context context, String url) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForJumpSportGame(url, true);
		dispatchLaunch(activityConfig);
	}

	public static void openLiveChannel(Context context, String statId, String title, boolean islive) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForLiveChannel(statId, title, islive, true);
		dispatchLaunch(activityConfig);
	}

	public static void openLivePlay(Context context, String title) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForLivePlay(title, false, true);
		dispatchLaunch(activityConfig);
	}

	/**
	 * aid and vid go through unchanged as longs, unlike openHotFeed, which parses its id from a
	 * string.
	 */
	public static void openPlay(Context context, long aid, long vid) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForPlay(aid, vid, true);
		dispatchLaunch(activityConfig);
	}

	public static void openShortVideo(Context context, String uri) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForJumpShortVideo(uri, true);
		dispatchLaunch(activityConfig);
	}

	public static void openTopicPlay(Context context, long vid) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForTopicPlay(vid, true);
		dispatchLaunch(activityConfig);
	}

	public static void openWebView(Context context, String url) {
		MainActivityConfig activityConfig = new MainActivityConfig(context);
		activityConfig = activityConfig.createForWebView(url, true);
		dispatchLaunch(activityConfig);
	}

	/**
	 * Every open method funnels through here, so the launch message id and the dispatch path are
	 * set in one place. This call passes no context and does not use the return value of
	 * dispatchMessage.
	 */
	private static void dispatchLaunch(MainActivityConfig activityConfig) {
		LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, activityConfig));
	}
}
