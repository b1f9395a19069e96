/*
 * Holds the string constants the plugin code uses to find plugins: plugin file names, their
 * package names, and the names of activities, services, receivers and helpers inside them.
 * PluginLauncher combines a file name, a package name and a class name, either into proxy-activity
 * intent extras or into JarLoader.loadClass calls. It also uses the window player's method names
 * for reflective static calls. All values are compile-time constants, so getSpecialIntent can use
 * them as switch case labels.
 */
package com.letv.plugin.pluginconfig.commom;

/**
 * Interface holding only constants; every field is implicitly public static final, so any class
 * can read these values without implementing the interface.
 */
public interface JarConstant {

	/**
	 * 通用
	 */
	String PROXY_ACTION = "com.letv.plugin.pluginloader.proxyactivity.VIEW";

	/**
	 * 测试加法插件
	 */
	String PLUS_TEST_NAME = "AddFunc.jar";
	/**
	 * Package name paired with the test plugin's file name; this plugin is a .jar, while the
	 * others here are .apk files.
	 */
	String PLUS_TEST_PACKAGNAME = "com.demo.jar";

	/**
	 * 在线视频播放插件
	 */
	String LITE_PLUGIN_APK_NAME = "LetvLitePlayer.apk";
	/**
	 * A simple class name without a package; startSpecialActivityWithBundle passes it as a
	 * separate extra next to LITE_PLUGIN_PACKAGE_NAME.
	 */
	String LITE_PLUGIN_CLASS_NAME = "AlbumPlayActivity";
	String LITE_PLUGIN_PACKAGE_NAME = "com.letv.android.lite";

	/**
	 * 画中画播放插件
	 */
	String PLUGIN_APK_NAME_WINDOW_PLAYER = "LetvWindowPlayer.apk";
	/**
	 * Package and helper class that PluginLauncher passes to JarLoader.loadClass for both starting
	 * and stopping the window player.
	 */
	String PLUGIN_PACKAGE_NAME_WINDOW_PLAYER = "com.letv.windowplayer";
	String PLUGIN_CLASS_NAME_WINDOW_PLAYER_HELPER = "WindowPlayerHelper";
	String PLUGIN_CLASS_NAME_WINDOW_PLAYER_SERVICE = "WindowPlayerService";
	/**
	 * Method names looked up reflectively on WindowPlayerHelper: start is called with (Context,
	 * Bundle) and stop with (Context), so renaming either value changes which plugin method is
	 * found.
	 */
	String PLUGIN_WINDOW_PLAYER_STATIC_METHOD_NAME_START = "start";
	String PLUGIN_WINDOW_PLAYER_STATIC_METHOD_NAME_STOP = "stop";

	/**
	 * 搜索 详细
	 */
	String LETV_LESO_NAME = "LetvLeso.apk";
	String LETV_LESO_PACKAGENAME = "com.letv.lesophoneclient";
	/**
	 * These activity values are fully qualified names, unlike the simple class names used for the
	 * game center and lite player.
	 */
	String LESO_ACTION_LeSoDetailActivity = "com.letv.lesophoneclient.ex.LeSoDetailActivity";
	String LESO_ACTION_LeSoMainActivity = "com.letv.lesophoneclient.ex.LeSoMainActivity";
	String LESO_ACTION_LeSoSearchResultActivity = "com.letv.lesophoneclient.ex.LeSoSearchResultActivity";
	String LESO_ACTION_LeSoSearchSportStarActivity = "com.letv.lesophoneclient.ex.LeSoSearchSportStarActivity";
	String LESO_ACTION_LeSoSearchStarActivity = "com.letv.lesophoneclient.ex.LeSoSearchStarActivity";
	String LESO_ACTION_LeSoStarAllResultActivity = "com.letv.lesophoneclient.ex.LeSoStarAllResultActivity";
	String LESO_ACTION_LeSoWebView = "com.letv.lesophoneclient.ex.LeSoWebView";

	/**
	 * Also a fully qualified activity name, paired with the plugin file and package names on the
	 * next two lines.
	 */
	String LEZXING_ACTION_CAPTUREACTIVITY = "com.letv.zxing.ex.CaptureActivity";
	String LETV_ZXING_NAME = "LetvZxing.apk";
	String LETV_ZXING_PACKAGENAME = "com.letv.zxing";

	/**
	 * 游戏中心
	 */
	// apk文件名
	String LETV_GAME_CENTER_JAR_NAME = "LetvGameCenter.apk";
	// 包名
	String LETV_GAME_CENTER_PACKAGENAME = "com.letv.gamecenter";
	// 主类名
	String LETV_GAME_CENTER_CLASS_NAME_ACTIVITY_MAIN = "GameCenterActivity";  //游戏主页

	/**
	 * Simple activity names inside the game-center plugin, with no package prefix.
	 */
	String LETV_GAME_CLASS_NAME_ACTIVITY_MINE_GAME = "MineGameActivity";	//我的游戏
	String LETV_GAME_CLASS_NAME_ACTIVITY_MINE_GIFT = "MineGiftActivity";	//我的礼包
	String LETV_GAME_CLASS_NAME_ACTIVITY_MINE_MSG = "MineMsgActivity";		//我的消息

	
	/**
	 * jar包
	 */
	String LETV_JARLIBS_PACKAGENAME = "com.letv.jarlibs";
	// apk文件名
	String LETV_JARLIBS_NAME = "LetvJarLibs.apk";

	/**
	 * 开放平台
	 */
	String LETV_WO_PACKAGENAME = "com.letv.android.wo";
	// apk文件名
	String LETV_WO_NAME = "LetvWo.apk";

	/**
	 * 分享
	 */
	String LETV_SHARE_PACKAGENAME = "com.letv.share";
	// apk文件名
	String LETV_SHARE_NAME = "LetvShare.apk";

	/**
	 * Simple class names of sport-game activities; like the game-center names, they carry no
	 * package.
	 */
	String LETV_SPORT_GAME_CLASS_NAME_ACTVIITY_WEB = "SportGameWebViewActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_LIST = "SportGameCategoryGameListActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_MAIN = "SportGameMainActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_RANK = "RankActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_POP = "SportGamePopGamesActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_MEW_GAME = "NewGameActivity";

	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_SEARCJ = "SearchActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_DETAIL = "SportGameDetailActivity";

	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_UNINSTALL = "SportGameManageUninstallActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_UPDATE = "SportGameManageUpdateActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_DONWLOAD = "SportGameManageDownloadActivity";

	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_RATING = "SportGameRatingActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_SEND_COMMENT = "DetailsSendCommentActivity";

	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_DETAIL_GIFT = "DetailGiftActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_DETAIL_GAME = "DetailGameActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_ALL_GIFTGROUP = "DetailGiftGroupActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_ALL_GIFT = "AllGiftActivity";

	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_HTML5 = "Html5Activity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_ZT = "ZTActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_APP_IMG = "AppImageDisplayActivity";
	String LETV_SPORT_GAME_CALSS_NAME_ACTIVITY_SEARCH = "SportGameSearchMainActivity";
	String LETV_SPORT_GAME_CLASS_NAME_ACTIVITY_CATEGORY = "CategoryActivity";

	/**
	 * The topic file name is also a switch label in getSpecialIntent, so changing its value
	 * changes which input name opens the topic proxy.
	 */
	String LETV_PLUGIN_NAME_TOPIC = "LetvTopic.apk";
	String LETV_CLASS_NAME_TOPIC = "LetvTopicActivity";
	String LETV_PACKAGE_NAME_TOPIC = "com.letv.topic";

	/*游戏中心receiver*/
	String LETV_GAME_CENTER_RECEIVER_GAMECENTER = "GameCenterReceiver";
	/**
	 * For receivers and services, the package is kept in a separate constant; the download
	 * receiver and the download service share the same package value.
	 */
	String LETV_GAME_CENTER_RECEIVER_GAMECENTER_PACKAGENAME = "com.letv.gamecenter.receiver";

	String LETV_GAME_CENTER_RECEIVER_DOWNLOAD = "DownloadReceiver";
	String LETV_GAME_CENTER_RECEIVER_DOWNLOAD_PACKAGENAME = "com.letv.app.downloadprovider.download";

    /*游戏中心service*/
	String LETV_GAME_CENTER_SERVICE_PACKAGE_UPDATE_INFO = "PackageUpdateInfoService";
	String LETV_GAME_CENTER_SERVICE_INSTALLED_INFO = "InstalledPackageInfoService";
	String LETV_GAME_CENTER_SERVICE_DOWNLOAD = "DownloadService";
	String LETV_GAME_CENTER_SERVICE_DOWNLOAD_PACKAGENAME = "com.letv.app.downloadprovider.download";
	String LETV_GAME_CENTER_SERVICE_INSTALL_PACKAGENAME = "com.letv.gamecenter.service";

	/**
	 * 专题
	 */
	String LETV_TOPIC_WEBVIEW_ACTIVITY_CLASS_NAME = "webview.LetvWebViewActivity";

	/**
	 * 广告
	 */
	String LETV_ADS_PLAYFRAGMENT_CLASS = "ui.fragment.ADPlayFragment";
	String LETV_ADS_VIEW_CLASS = "ui.view.AdView";
	String LETV_ADS_WEB_ACTIVITY_CLASS = "ui.activity.LetvWebViewActivity";

}
