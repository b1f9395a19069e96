/*
 * Central static launcher for the pad client's screens: each goto method fills an Intent with
 * extras under the shared INTENT_PARAM keys and starts the target activity. Most of them then
 * apply Utils.overridePendingTransition. Play requests go through a public gotoPlayActivity that
 * may first show a confirm dialog when Utils.getNetWorkType returns 0. The matching private
 * gotoPlayActivityAlert then builds the PlayActivity intent. Methods that accept a plain Context
 * add FLAG_ACTIVITY_NEW_TASK and apply the transition only when the context is an Activity. One
 * static slot tracks the active activity, and the play and share paths write shared values in
 * AppSetting.
 */
package com.letv.android.client.pad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.client.pad.activity.AlbumDetailActivity;
import com.letv.android.client.pad.activity.ChannelActivity;
import com.letv.android.client.pad.activity.DownloadActivity;
import com.letv.android.client.pad.activity.LocalMediaActivity;
import com.letv.android.client.pad.activity.LocalPlayActivity;
import com.letv.android.client.pad.activity.MainActivity;
import com.letv.android.client.pad.activity.PaymentFrameActivity;
import com.letv.android.client.pad.activity.SearchActivity;
import com.letv.android.client.pad.activity.SearchResultNewActivity;
import com.letv.android.client.pad.activity.ShareTabActivity;
import com.letv.android.client.pad.activity.WebViewActivity;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.HomePageData;
import com.letv.android.client.pad.domain.PlayHistoryInfo;
import com.letv.android.client.pad.domain.PushData;
import com.letv.android.client.pad.domain.Video;
import com.letv.android.client.pad.play.PlayActivity;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.StatisticsUtils;
import com.letv.android.client.pad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
	public static List<Activity> unFinishActivitys = new ArrayList<Activity>();
	/**
	 * A single shared slot; setmActiveActivity replaces it and clearActiveActivity empties it.
	 */
	private static Activity mActiveActivity;

	public static final String INTENT_PARAM_IS_PAY = "pay";
	public static final String INTENT_PARAM_ALBUM_ID = "album_id";
	public static final String INTENT_PARAM_ALBUM_TITLE = "album_title";
	public static final String INTENT_PARAM_ALBUM_TYPE = "album_type";
	public static final String INTENT_PARAM_ALBUM_STYLE = "album_style";
	public static final String INTENT_PARAM_ALBUM_CID = "cid";
	public static final String INTENT_PARAM_ALBUM_AT = "album_at";
	public static final String INTENT_PARAM_EPISODE_ID = "episode_id";
	public static final String INTENT_PARAM_HISTORYITEM = "historyitem";
	public static final String INTENT_PARAM_IS_VIP = "isvip";
	public static final String INTENT_PARAM_PF = "pf";

	public static final String INTENT_PARAM_FROM = "from";
	
	public static final String INTENT_PARAM_ACTION = "action";

	public static Activity getmActiveActivity() {
		return mActiveActivity;
	}

	/**
	 * Storing a different activity finishes the previous one only if it is a ChannelActivity, so
	 * at most one such screen stays behind a newer one. Storing the same activity again changes
	 * nothing. Passing null also finishes a stored ChannelActivity and empties the slot.
	 */
	public static void setmActiveActivity(Activity activity) {
		if (mActiveActivity != null) {
			if (activity != mActiveActivity) {
				if (mActiveActivity instanceof ChannelActivity) {
					mActiveActivity.finish();
				}
				mActiveActivity = activity;
			}
		} else {
			mActiveActivity = activity;
		}
	}

	public static void clearActiveActivity(Activity activity) {
		// Clears only when the caller is still the one stored, so a late call from an older
		// activity cannot wipe a newer one.
		if (mActiveActivity == activity) {
			mActiveActivity = null;
		}
	}

	/**
	 * 跳转到MainActivity
	 * 
	 * @param context
	 * @param homeData
	 * @param data
	 *            Push返回的对象
	 */
	public static void gotoMainActivity(final Activity context,
			HomePageData homeData, PushData data) {
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		intent.putExtra("homedata", homeData);
		intent.putExtra("pushData", data);
		// CLEAR_TOP drops any screens above an existing MainActivity. The caller is then finished,
		// so back does not return to it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		Utils.overridePendingTransition(context);
		context.finish();
	}

	public static void gotoMainActivity(final Activity context,
			HomePageData homeData, String action, String id, String title,
			String episodeId, String type, String style, String pf, boolean isVip) {
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		intent.putExtra("homedata", homeData);
		// Carries the target the caller gives (action, album, episode) for MainActivity to read
		// under the shared keys.
		intent.putExtra(INTENT_PARAM_ACTION, action);
		intent.putExtra(INTENT_PARAM_ALBUM_ID, id);
		intent.putExtra(INTENT_PARAM_ALBUM_TITLE, title);
		intent.putExtra(INTENT_PARAM_EPISODE_ID, episodeId);
		intent.putExtra(INTENT_PARAM_ALBUM_TYPE, type);
		intent.putExtra(INTENT_PARAM_ALBUM_STYLE, style);
		intent.putExtra(INTENT_PARAM_PF, pf);
		intent.putExtra(INTENT_PARAM_IS_VIP, isVip);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		Utils.overridePendingTransition(context);
		context.finish();
	}

	/**
	 * 
	 * 描述： 跳转到ChannelActivity 方法描述：
	 * 
	 * @param context
	 * @param id
	 *            页签id 返回类型： void
	 */
	public static void gotoChannelActivity(final Activity context, int id) {
		Intent intent = new Intent();
		intent.putExtra("tabid", id);
		intent.setClass(context, ChannelActivity.class);
		// Unlike gotoMainActivity, the caller is not finished here; CLEAR_TOP only removes screens
		// stacked above an existing ChannelActivity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		Utils.overridePendingTransition(context);
	}

	/**
	 * 
	 * 方法：gotoDetailActivity <br/>
	 * 功能描述: 跳转到专辑详情页
	 * 
	 * @param context
	 *            上下文
	 * @param albumId
	 *            专辑ID
	 * @param albumTitle
	 * @param albumType
	 * @param pf
	 * @param style
	 * @param isVip
	 * @param isPay
	 */
	public static void gotoDetailActivity(Context context, String albumId,
			String albumTitle, String albumType, String pf, String style,
			boolean isVip, String isPay) {
		Intent intent = new Intent();
		intent.setClass(context, AlbumDetailActivity.class);
		intent.putExtra(INTENT_PARAM_ALBUM_ID, albumId);
		intent.putExtra(INTENT_PARAM_ALBUM_TITLE, albumTitle);
		intent.putExtra(INTENT_PARAM_ALBUM_TYPE, albumType);
		intent.putExtra(INTENT_PARAM_ALBUM_STYLE, style);
		intent.putExtra(INTENT_PARAM_PF, pf);
		intent.putExtra(INTENT_PARAM_IS_VIP, isVip);
		intent.putExtra(INTENT_PARAM_IS_PAY, isPay);
		// NEW_TASK is added because context may not be an Activity, and the Android framework
		// requires that flag when starting an activity from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		if (context instanceof Activity) {
			Utils.overridePendingTransition((Activity) context);
		}
	}

	public static void gotoDetialActivity(Activity context, Album mAlbum) {
		// The numeric aid and type become strings through + "", and isVip is fixed to false in
		// this overload.
		gotoDetailActivity(context, mAlbum.getAid() + "", mAlbum.getTitle(),
				mAlbum.getType() + "", mAlbum.getAssign_pf(), mAlbum.getStyle(),
				false, mAlbum.getPay());
	}

	public static void gotoDetialActivity(Context context, Album mAlbum,
			boolean isVip) {
		gotoDetailActivity(context, mAlbum.getAid() + "", mAlbum.getTitle(),
				mAlbum.getType() + "", mAlbum.getAssign_pf(), mAlbum.getStyle(),
				isVip, mAlbum.getPay());
	}

	/**
	 * 
	 * 描述： 跳转到PaymentFrameActivity
	 * 
	 * @param context
	 * @param ptype
	 * @param pid
	 * @param commodity
	 * @param price
	 * @param validityTime
	 * @param service
	 * @param buytype
	 *            购买类型
	 * @param isdetail
	 *            是否从详情页跳转
	 */
	public static void gotoPaymentFrameActivity(Context context, String ptype,
			String pid, String commodity, int price, long validityTime,
			AppSetting.Payment_Service service, String buytype, boolean isdetail) {

		Bundle bundle = new Bundle();
		// All values go into one nested Bundle under "paymentBundle", so PaymentFrameActivity must
		// unwrap that bundle instead of reading top-level extras. The service enum travels as a
		// Serializable.
		bundle.putString("ptype", ptype);
		bundle.putString("pid", pid);
		bundle.putString("commodity", commodity);
		bundle.putInt("price", price);
		bundle.putLong("validityTime", validityTime);
		bundle.putSerializable("service", service);
		bundle.putString("buytype", buytype);
		bundle.putBoolean("isdetail", isdetail);

		Intent intent = new Intent(context, PaymentFrameActivity.class);
		intent.putExtra("paymentBundle", bundle);
		context.startActivity(intent);
	}

	/**
	 * 
	 * 描述： 跳转到搜索结果页
	 * 
	 * @param activity
	 * @param keyword
	 *            返回类型： void
	 */
	public static void gotoSearchResult(Activity activity, String keyword) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchResultNewActivity.class);
		intent.putExtra("keyword", keyword);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		Utils.overridePendingTransition(activity);
	}

	/**
	 * 
	 * 方法：gotoPlayActivity <br/>
	 * 功能描述: 非wifi网络下先提示确认再播放
	 * 
	 * @param activity
	 * @param album
	 * @param cid
	 * @param from
	 * @param order
	 * @param isPay
	 */

	public static void gotoPlayActivity(Activity activity, Album album,
			int cid, String from, int order, boolean isPay) {
		// A from value of "4" skips the network check and starts playback at once. For example,
		// from="4" on network type 0 shows no dialog, while from="1" on type 0 waits for the user
		// to press OK.
		if (from.equals("4")) {
			gotoPlayActivityAlert(activity, album, cid, from, order, isPay);
		} else {
			// Only network type 0 asks first; pressing cancel just closes the dialog and nothing
			// is played.
			if (Utils.getNetWorkType(activity) == 0) {
				new AlertDialog.Builder(activity)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(R.string.exit_msg_title)
						.setMessage(R.string.play_with_3g)
						.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										gotoPlayActivityAlert(activity, album,
												cid, from, order, isPay);
									}
								})
						.setNegativeButton(R.string.cancle,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
			} else {
				gotoPlayActivityAlert(activity, album, cid, from, order, isPay);
			}
		}
	}

	private static void gotoPlayActivityAlert(Activity activity, Album album,
			int cid, String from, int order, boolean isPay) {
		// Runs once while the flag is unset: the flag is set first, then the event is reported
		// twice, with true and then false, and later plays skip the block.
		if(!StatisticsUtils.isFirstPlay()){
			StatisticsUtils.setFirstPlay(true);
			StatisticsUtils.statisticsLoginAndEnv(activity,4,true);
			StatisticsUtils.statisticsLoginAndEnv(activity,4,false);
		}
		// 确保同一时间只有一个player在播放
		PlayActivity playActivity = PlayActivity.getInstance();
		if (playActivity != null)
			playActivity.finish();
		// Resets the shared play position to 0 before the new player starts.
		AppSetting.PLAY_POSITION = 0;
		// Looks up this album's saved play record and passes it along as the history item.
		PlayHistoryInfo obj = DBUtils.getPlayRecordRow(activity, album);

		Intent intent = new Intent();
		intent.setClass(activity, PlayActivity.class);

		String title = album.getTitle();

		// The album's at code chooses the id sent: AT_PLAY ("2") sends getId() and AT_DETIAL ("1")
		// sends getAid(). Any other code, such as AT_ZHIBO ("3"), sends no album id extra.
		if (album.getAt().equals(AppSetting.AT_PLAY)) {
			intent.putExtra(INTENT_PARAM_ALBUM_ID, album.getId() + "");
		} else if (album.getAt().equals(AppSetting.AT_DETIAL)) {
			intent.putExtra(INTENT_PARAM_ALBUM_ID, album.getAid() + "");
		}
		intent.putExtra(INTENT_PARAM_ALBUM_TITLE, title);
		intent.putExtra(INTENT_PARAM_ALBUM_TYPE, album.getType());
		intent.putExtra(INTENT_PARAM_ALBUM_STYLE, album.getStyle());
		intent.putExtra(INTENT_PARAM_EPISODE_ID, order);
		intent.putExtra(INTENT_PARAM_HISTORYITEM, obj);
		// The isvip extra carries the isPay argument in this path.
		intent.putExtra(INTENT_PARAM_IS_VIP, isPay);
		intent.putExtra(INTENT_PARAM_ALBUM_CID, cid);
		intent.putExtra(INTENT_PARAM_ALBUM_AT, album.getAt());
		intent.putExtra(INTENT_PARAM_FROM, from);
		String assign_pf = "";
		// The platform string is sent only for paid playback; otherwise pf is sent as an empty
		// string.
		if (isPay)
			assign_pf = album.getAssign_pf();
		intent.putExtra(INTENT_PARAM_PF, assign_pf);
		activity.startActivity(intent);

		Utils.overridePendingTransition(activity);
	}

	/**
	 * 
	 * 方法：gotoPlayActivity <br/>
	 * 功能描述: 非wifi网络下先提示确认再播放
	 * 
	 * @param context
	 * @param albumId
	 * @param albumTitle
	 * @param albumType
	 * @param albumStyle
	 * @param episodeId
	 * @param pf
	 * @param isVip
	 */

	public static void gotoPlayActivity(Context context, String albumId,
			String albumTitle, String albumType, String albumStyle,
			int episodeId, String pf, boolean isVip) {
		// This overload has no from value, so every request on network type 0 goes through the
		// confirm dialog.
		if (Utils.getNetWorkType(context) == 0) {
			new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(R.string.play_with_3g)
					.setTitle(R.string.exit_msg_title)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									gotoPlayActivityAlert(context, albumId,
											albumTitle, albumType, albumStyle,
											episodeId, pf, isVip);
								}
							})
					.setNegativeButton(R.string.cancle,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		} else {
			gotoPlayActivityAlert(context, albumId, albumTitle, albumType,
					albumStyle, episodeId, pf, isVip);
		}
	}

	private static void gotoPlayActivityAlert(Context context, String albumId,
			String albumTitle, String albumType, String albumStyle,
			int episodeId, String pf, boolean isVip) {

		Intent intent = new Intent();
		intent.setClass(context, PlayActivity.class);
		// No history item is looked up here; a null extra is put under the history key.
		PlayHistoryInfo obj = null;

		intent.putExtra(INTENT_PARAM_ALBUM_ID, albumId);
		intent.putExtra(INTENT_PARAM_ALBUM_TITLE, albumTitle);
		// The type string is parsed here, so a non-numeric albumType throws NumberFormatException
		// before anything is started.
		intent.putExtra(INTENT_PARAM_ALBUM_TYPE, Integer.parseInt(albumType));
		intent.putExtra(INTENT_PARAM_ALBUM_STYLE, albumStyle);
		intent.putExtra(INTENT_PARAM_EPISODE_ID, episodeId);
		intent.putExtra(INTENT_PARAM_HISTORYITEM, obj);
		intent.putExtra(INTENT_PARAM_PF, pf);
		intent.putExtra(INTENT_PARAM_IS_VIP, isVip);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		if (context instanceof Activity) {
			Utils.overridePendingTransition((Activity) context);
		}

	}

	public static void gotoMainSearchActivity(Activity activity) {
		// The search visit is recorded in statistics before the screen opens.
		StatisticsUtil.goToSearch(activity);
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		activity.startActivity(intent);
		Utils.overridePendingTransition(activity);
	}

	public static void gotoWebViewActivity(Activity activity, String loadingurl) {
		Intent intent = new Intent();
		intent.setClass(activity, WebViewActivity.class);
		intent.putExtra("mUrl", loadingurl);
		activity.startActivity(intent);
		Utils.overridePendingTransition(activity);
	}

	public static void gotoDownloadActivity(Activity activity,
			boolean notNet) {
		Intent intent = new Intent();
		intent.putExtra("notNet", notNet);
		intent.setClass(activity, DownloadActivity.class);
		activity.startActivity(intent);
		Utils.overridePendingTransition(activity);
	}

	public static void gotoShareTabActivity(Activity activity, Album mAlbum,
			boolean isFromPlay, String playUrl, String title, String order) {
		// The episode order goes into the shared AppSetting.shareOrder instead of an intent extra,
		// so ShareTabActivity reads whichever value was set last.
		AppSetting.shareOrder = order;
		Intent intent = new Intent();
		intent.setClass(activity, ShareTabActivity.class);
		intent.putExtra("album", mAlbum);
		intent.putExtra("isFromPlay", isFromPlay);
		intent.putExtra("playUrl", playUrl);
		intent.putExtra("title", title);
		activity.startActivity(intent);
		Utils.overridePendingTransition(activity);
	}

	public static void gotoShareTabActivity(Activity activity, Video mVideo,
			boolean isFromPlay, String playUrl, String title, String order) {
		AppSetting.shareOrder = order;
		Intent intent = new Intent();
		intent.setClass(activity, ShareTabActivity.class);
		// Builds an Album from the video so ShareTabActivity gets the same extra type as the album
		// overload. With at set to AT_PLAY, its id is the video's vid.
		Album mAlbum = new Album();
		mAlbum.setId(mVideo.getVid());
		mAlbum.setIcon(mVideo.getIcon());
		mAlbum.setCid(mVideo.getCid());
		mAlbum.setTitle(mVideo.getTitle());
		mAlbum.setAt(AppSetting.AT_PLAY);
		// A non-numeric video type throws NumberFormatException here, before the share screen
		// opens.
		mAlbum.setType(Integer.parseInt(mVideo.getVideotype()));
		intent.putExtra("album", mAlbum);
		intent.putExtra("isFromPlay", isFromPlay);
		intent.putExtra("playUrl", playUrl);
		intent.putExtra("title", title);
		activity.startActivity(intent);
		Utils.overridePendingTransition(activity);
	}

	public static void gotoWelcomeActivity(Context context, PushData pushData) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		intent.putExtra("pushData", pushData);
		// NEW_TASK lets this run from any Context, for example when a push message arrives outside
		// an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void gotoLocalMediaActivity(Activity activity) {
		Intent intent = new Intent(activity, LocalMediaActivity.class);
		activity.startActivity(intent);
		Utils.overridePendingTransition(activity);
	}

	public static final String INTENT_PARAM_LOCAL_NAME = "local_name";
	public static final String INTENT_PARAM_LOCAL_PATH = "local_path";

	public static void gotoLocalPlayActivity(Activity activity, String path, String name) {
		// Local playback also starts from position 0.
		AppSetting.PLAY_POSITION = 0;
		Intent intent = new Intent(activity, LocalPlayActivity.class);
		intent.putExtra(INTENT_PARAM_LOCAL_NAME, name);
		intent.putExtra(INTENT_PARAM_LOCAL_PATH, path);
		activity.startActivity(intent);
		Utils.overridePendingTransition(activity);
	}

	public static void gotoPlayActivity(Context context, String albumId,
			String albumTitle, String albumType, String albumStyle,
			int episodeId, String pf, boolean isVip, int at) {
		// Same confirm-then-play flow as the overload without at; only the extra at code differs.
		if (Utils.getNetWorkType(context) == 0) {
			new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(R.string.play_with_3g)
					.setTitle(R.string.exit_msg_title)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									gotoPlayActivityAlert(context, albumId,
											albumTitle, albumType, albumStyle,
											episodeId, pf, isVip, at);
								}
							})
					.setNegativeButton(R.string.cancle,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		} else {
			gotoPlayActivityAlert(context, albumId, albumTitle, albumType,
					albumStyle, episodeId, pf, isVip, at);
		}
	}

	private static void gotoPlayActivityAlert(Context context, String albumId,
			String albumTitle, String albumType, String albumStyle,
			int episodeId, String pf, boolean isVip, int at) {

		Intent intent = new Intent();
		intent.setClass(context, PlayActivity.class);
		PlayHistoryInfo obj = null;

		intent.putExtra(INTENT_PARAM_ALBUM_ID, albumId);
		intent.putExtra(INTENT_PARAM_ALBUM_TITLE, albumTitle);
		intent.putExtra(INTENT_PARAM_ALBUM_TYPE, Integer.parseInt(albumType));
		intent.putExtra(INTENT_PARAM_ALBUM_STYLE, albumStyle);
		intent.putExtra(INTENT_PARAM_EPISODE_ID, episodeId);
		intent.putExtra(INTENT_PARAM_HISTORYITEM, obj);
		intent.putExtra(INTENT_PARAM_PF, pf);
		intent.putExtra(INTENT_PARAM_IS_VIP, isVip);
		// The int code is sent as a string, so 2 becomes "2", the same form as AppSetting.AT_PLAY.
		intent.putExtra(INTENT_PARAM_ALBUM_AT, at + "");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		if (context instanceof Activity) {
			Utils.overridePendingTransition((Activity) context);
		}

	}
}
