/*
 * Turns a search result into an Android Intent that opens another app at the matching content. The
 * two private buildLetvScheme overloads turn a LeSoRouteParams or a VideoMetaData into a
 * letvclient msiteAction URI. The URI carries the from and back markers, this process id, an
 * action type, content ids and an optional jump-out value looked up by the activity's task id.
 * jumpToLe, jumpToLetv and jumpToLetvHorizontal start that URI in a new task with no transition
 * animation. The live jumps build a superLiveClient URI whose back value comes from getLiveBack,
 * the levidi jumps target one fixed package, and jumpToLeJian hands the ids to the listener from
 * LesoJumpUtil.
 */
package com.letv.lesophoneclient.common.route;

import app.log.AppInfoUtil;
import app.log.LogUtil2;
import app.log.StringUtil2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.utils.LaunchAppUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.letvframework.letvInstalledApp.LetvInstalledApp;
import com.letv.letvframework.servingBase.VideoMetaData;

public class LeSoRouteOuter {
	private static final String TAG = "LeSoRouteOuter";

	/**
	 * The action type is chosen in this order: extraPlayType equal to "1" in any case gives 20
	 * with no zid or aid; otherwise a non-empty actionType is used as given; otherwise 9. In the
	 * last two branches zid wins over album_id, so only one of them is sent. For example,
	 * actionType "0", an empty zid, album_id "123" and video_id "45" yield
	 * ...&actionType=0&aid=123&vid=45. Because LeSoRouteParams defaults actionType to "9", the
	 * third branch runs only when a caller has emptied it. Any exception, such as a null info, is
	 * printed and null is returned.
	 */
	private static String buildLetvScheme(Activity context, String path, LeSoRouteParams info){
		try {
			StringBuffer sb = new StringBuffer();
			String appPid = android.os.Process.myPid()+"";//进程号
			sb.append(path + "://msiteAction?from=leso&back=1");//来自leso标记
			sb.append("&&processId=" + appPid);
			if (!TextUtils.isEmpty(info.extraPlayType) && info.extraPlayType.equalsIgnoreCase("1")) {
				sb.append("&actionType=");
				sb.append("20");
			} else if (!StringUtil2.isEmpty(info.actionType)) {
				sb.append("&actionType=");
				sb.append(info.actionType);
				if(!StringUtil2.isEmpty(info.zid)){
					sb.append("&zid=");
					sb.append(info.zid);
				}else if(!StringUtil2.isEmpty(info.album_id)){
					sb.append("&aid=");
					sb.append(info.album_id);
				}
			} else {
				sb.append("&actionType=");
				sb.append("9");
				if(!StringUtil2.isEmpty(info.zid)){
					sb.append("&zid=");
					sb.append(info.zid);
				}else if(!StringUtil2.isEmpty(info.album_id)){
					sb.append("&aid=");
					sb.append(info.album_id);
				}
			}
			if(!StringUtil2.isEmpty(info.video_id)){
				sb.append("&vid=");
				sb.append(info.video_id);
			}
			if(!StringUtil2.isEmpty(info.is_pay)){
				sb.append("&ispay=");
				sb.append(info.is_pay);
			}
			// The jump-out value is stored per task, so the activity's task id selects it. It is
			// appended exactly as it comes back, without URL encoding, and left out when empty.
			String jumpOutCommonParam = OuterRouteLeSoUtil.getOuterumpOutCommonParam(context.getTaskId());
			if(!StringUtil2.isEmpty(jumpOutCommonParam)){
				sb.append("&jumpOutCommonParam=");
				sb.append(jumpOutCommonParam);
			}

			LogUtil2.debug("jump", sb.toString());
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Here the action type is 20 only for sub source "imgo" with ext_data.playType "1", and 9
	 * otherwise. The album id is sent as zid when data_type is 4 and as aid for every other type;
	 * for example, data_type 4 with album id "77" gives &zid=77. A null sub source makes
	 * equalsIgnoreCase throw, which is caught, so null is returned.
	 */
	private static String buildLetvScheme(Activity context, String path, VideoMetaData data){
		try {
			StringBuffer sb = new StringBuffer();
			String appPid = android.os.Process.myPid()+"";//进程号
			sb.append(path + "://msiteAction?from=leso&back=1");//来自leso标记
			sb.append("&&processId=" + appPid);
            if (data.getSub_src().equalsIgnoreCase("imgo") && data.ext_data != null
                    && !TextUtils.isEmpty(data.ext_data.playType) && data.ext_data.playType.equalsIgnoreCase("1")) {
                sb.append("&actionType=");
                sb.append("20");
            } else {
                sb.append("&actionType=");
                sb.append("9");
            }
            if(!TextUtils.isEmpty(data.getVideo_id())){
				sb.append("&vid=");
				sb.append(data.getVideo_id());
			}
			if (data.getData_type() == 4){//data_type==4 专题
				if(!TextUtils.isEmpty(data.getAlbum_id())){
					sb.append("&zid=");
					sb.append(data.getAlbum_id());
				}
			}else{
				if(!TextUtils.isEmpty(data.getAlbum_id())){
					sb.append("&aid=");
					sb.append(data.getAlbum_id());
				}
			}
			if(!TextUtils.isEmpty(data.getIs_pay())){
				sb.append("&ispay=");
				sb.append(data.getIs_pay());
			}
			String jumpOutCommonParam = OuterRouteLeSoUtil.getOuterumpOutCommonParam(context.getTaskId());
			if(!TextUtils.isEmpty(jumpOutCommonParam)){
				sb.append("&jumpOutCommonParam=");
				sb.append(jumpOutCommonParam);
			}

			LogUtil2.debug("jump", sb.toString());
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns "2" only when the entrance recorded for the activity's task has from equal to
	 * "mobile_live08". A null activity, no entrance or an empty from all give "1".
	 */
	private static String getLiveBack(Activity context){
		String live_back="1";
		String from="";
		if(context!=null){
			OuterRouteLeSo routeJump = OuterRouteLeSoUtil.getEntrance(context.getTaskId());
			if(routeJump != null && !TextUtils.isEmpty(routeJump.from)){
				from = routeJump.from;
			}
		}
		if("mobile_live08".equals(from)){
			live_back = "2";
		}
		return live_back;
	}




	/**
	 * isSecVip is true when is_pay is non-empty and not "0": "1" gives true, while null, "" or "0"
	 * give false. Only the album id, video id and URL are passed on with that flag.
	 */
	public static void jumpToLeJian(Activity context, LeSoRouteParams leSoRouteParams) {
		LogUtil2.info("jumpToLeJian", leSoRouteParams.album_id+ "----"+ leSoRouteParams.video_id+"----"+leSoRouteParams.url+"----"+leSoRouteParams.is_pay);
		boolean isSecVip = !StringUtil2.isEmpty(leSoRouteParams.is_pay) ? !"0".equals(leSoRouteParams.is_pay) : false;
		LesoJumpUtil.getLesoJumpListener().jumpToPlay(context, leSoRouteParams.album_id, leSoRouteParams.video_id, leSoRouteParams.url, false, isSecVip);
	}


	/**
	 * Picks the builder by the runtime type of object; any other type leaves the scheme empty. An
	 * empty or null scheme returns without starting anything. A missing handler for the URI shows
	 * the install hint toast instead of throwing.
	 */
	public static void jumpToLetv(Activity context, Object object){
		String letvScheme = "";
		if (object instanceof VideoMetaData) {
			letvScheme = buildLetvScheme(context ,"letvclient", (VideoMetaData)object);
		}else if (object instanceof LeSoRouteParams) {
			letvScheme = buildLetvScheme(context ,"letvclient", (LeSoRouteParams)object);
		}
		if(StringUtil2.isEmpty(letvScheme)) return;
		LogUtil2.info("LeSoJumpHelper", "scheme:"+letvScheme);
		Intent intent = new Intent();
		intent.setData(Uri.parse(letvScheme));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			context.overridePendingTransition(0, 0);
		}catch(ActivityNotFoundException e){
			UIs.showToast(context.getString(R.string.leso_install_tip), context.getApplicationContext());
		}

	}

	/**
	 * Unlike jumpToLetv, nothing here checks the scheme or catches exceptions from building the
	 * Intent or starting it, so those exceptions reach the caller.
	 */
	public static void jumpToLe(Activity context, VideoMetaData data){
		String letvScheme = buildLetvScheme(context, "letvclient", data);
		LogUtil2.info("LeSoJumpHelper", "scheme:"+letvScheme);
		Intent intent = new Intent();
		intent.setData(Uri.parse(letvScheme));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		context.overridePendingTransition(0, 0);
	}

	/**
	 * Swaps actionType=9 for actionType=0 in the built string. When the builder chose 20, the text
	 * has no 9 to replace and stays as built. A null from the builder makes replace throw here.
	 */
	public static void jumpToLetvHorizontal(Activity context, VideoMetaData data){
		String letvScheme = buildLetvScheme(context, "letvclient", data).replace("actionType=9", "actionType=0");
		LogUtil2.info("LeSoJumpHelper", "scheme:"+ letvScheme);
		Intent intent = new Intent();
		intent.setData(Uri.parse(letvScheme));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		context.overridePendingTransition(0, 0);
	}

	/**
	 * Below version code 7 of the target package, the app is only launched from its launch intent
	 * with FLAG_ACTIVITY_CLEAR_TASK, and no content is passed. From 7 on, a URI naming source,
	 * original id, video id and name is sent with a custom action. Any exception in either path is
	 * only printed.
	 */
	public static void jumpToLevidi(Activity context, VideoMetaData data) {
		if (AppInfoUtil.getVersionCode(context, "com.letv.internationalsarrs") < 7) {
			try {
				Intent intent = LaunchAppUtil.getLaunchIntentForPackage(context, "com.letv.internationalsarrs");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			String vid = "";
			// External ids that are empty or the literal text "null" are sent as an empty vid.
			if (!TextUtils.isEmpty(data.getExternal_id()) && !data.getExternal_id().equals("null")) {vid = data.getExternal_id();}
			// The values are URL encoded, so a name containing "&" or "#" stays inside its
			// parameter.
			String letvScheme ="intlsarrs://msiteAction?actionType=0&from=leso" + "&source=" + Uri.encode(data.getSub_src()) + "&detailid=" + Uri.encode(data.getLetv_original_id()) + "&vid=" + Uri.encode(vid) + "&name=" + Uri.encode(data.getName());
			try {
				// setPackage keeps the custom action from resolving to any other app.
				Intent intent = new Intent("android.intent.action.levidi", Uri.parse(letvScheme));
				intent.setPackage("com.letv.internationalsarrs");
				LogUtil2.debug("sarrsIntent", intent.toString());
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same launch as the VideoMetaData overload but built from route params, with the same
	 * unguarded start.
	 */
	@SuppressWarnings("deprecation")
	public static void jumpToLe(Activity context, LeSoRouteParams param){
		String letvScheme = buildLetvScheme(context, "letvclient", param);
		LogUtil2.info("LeSoJumpHelper", "scheme:"+letvScheme);
		Intent intent = new Intent();
		intent.setData(Uri.parse(letvScheme));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		context.overridePendingTransition(0, 0);
	}

	/**
	 * Checks installation first and shows the not-installed toast instead of launching. live_type
	 * and live_id are concatenated without encoding. A start failure after a positive check is
	 * only printed.
	 */
	public static void jumpToLive(Activity context,String live_type,String live_id){
		if(LetvInstalledApp.isLiveInstalled(context)){
			String appPid = android.os.Process.myPid()+"";//进程号
			String letvScheme = "superLiveClient://mSuperLiveSiteAction?actionType=" + 0+ "&livetype="+ live_type + "&id=" + live_id + "&from=" + "leso" + "&back=" + getLiveBack(context) + "&processId=" + appPid;
			Intent intent = new Intent();
			intent.setData(Uri.parse(letvScheme));
			try{
				context.startActivity(intent);
				context.overridePendingTransition(0, 0);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			UIs.showToast(context.getApplicationContext().getString(R.string.leso_live_not_installed), context.getApplicationContext());
		}
	}

	/**
	 * Skips the install check and relies on ActivityNotFoundException to show the same
	 * not-installed toast; other exceptions reach the caller.
	 */
	@SuppressWarnings("deprecation")
	public static void jumpToLive(Activity context, LeSoRouteParams leSoRouteParams){
		String appPid = android.os.Process.myPid()+"";//进程号
		String letvScheme = "superLiveClient://mSuperLiveSiteAction?actionType=" + 0+ "&livetype="+ leSoRouteParams.live_type + "&id=" + leSoRouteParams.live_id + "&from=" + "leso" + "&back=" + getLiveBack(context) + "&processId=" + appPid;
		Intent intent = new Intent();
		intent.setData(Uri.parse(letvScheme));
		try{
			context.startActivity(intent);
			context.overridePendingTransition(0, 0);
		}catch(ActivityNotFoundException e){
			UIs.showToast(context.getApplicationContext().getString(R.string.leso_live_not_installed), context.getApplicationContext());
		}
	}

	/**
	 * Same two paths as the VideoMetaData overload. Here vid is video_id when it is non-empty,
	 * with no check for the text "null".
	 */
	public static void jumpToLevidi(Activity context, LeSoRouteParams leSoRouteParams) {
		if (AppInfoUtil.getVersionCode(context, "com.letv.internationalsarrs") < 7) {
			try {
				Intent intent = LaunchAppUtil.getLaunchIntentForPackage(context, "com.letv.internationalsarrs");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			String vid = "";
			if(!StringUtil2.isEmpty(leSoRouteParams.video_id)){
				vid = leSoRouteParams.video_id;
			}
			String letvScheme ="intlsarrs://msiteAction?actionType=0&from=leso" + "&source=" + Uri.encode(leSoRouteParams.sub_source) + "&detailid=" + Uri.encode(leSoRouteParams.letv_original_id) + "&vid=" + Uri.encode(vid) + "&name=" + Uri.encode(leSoRouteParams.name);
			try {
				Intent intent = new Intent("android.intent.action.levidi", Uri.parse(letvScheme));
				intent.setPackage("com.letv.internationalsarrs");
				LogUtil2.debug("sarrsIntent", intent.toString());
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
