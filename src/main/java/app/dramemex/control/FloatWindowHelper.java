/*
 * Moves playback from the current album player into a floating window. showFloatWindowDialog
 * checks the overlay permission and either starts the window or shows a dialog that leads to the
 * system permission screen. startFloatWindow stops or signals the current player, then builds a
 * Bundle from the manager's current VideoPlayInfo and dispatches it as message 800 for the
 * floating player to read. The bundle carries album and video ids, launch mode, seek position,
 * device values, the card list, and audio and subtitle codes. All methods are static and keep no
 * state of their own.
 */
package app.dramemex.control;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.VideoBean;
import com.letv.core.constant.LetvConstant;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import playinfo.VideoPlayInfo;

public class FloatWindowHelper {

    /**
     * 把音轨和字幕设置传给小窗播放器
     *
     * @param bundle
     * @param minfo
     */
    private static void putLanguageSettings(Bundle bundle, AlbumPlayManager minfo) {
        AudioTrackManager audioTrackManager = AudioTrackManager.getInstance();
        SubtitleInfoManager subtitleInfoManager = SubtitleInfoManager.getInstance();
        // Settings are passed only when at least one of the two managers has a code list; when
        // both lists are null the bundle gets no "languageSettings" key at all.
        if (audioTrackManager.getCodeList() == null && subtitleInfoManager.getCodeList() == null) {
            //小窗播放器获取不到此设置
            LogInfo.log("lihua", "没有向小窗播放器传递语言参数");
        } else {
            // Reuses the current player's own LanguageSettings object when it has one, so the
            // fields set below are also written onto that object; a new one is made only when it
            // is null. getCurrentPlayer() must be non-null here, which buildFloatWindowBundle
            // checks before calling.
            LanguageSettings languageSettings = minfo.getCurrentPlayer().languageSettings;
            if (languageSettings == null) {
                languageSettings = new LanguageSettings();
            }

            if (minfo.getCurrentPlayer().videoBean != null) {
                // pid falls back to vid when it is not positive: a video with pid 0 and vid 123
                // gives 123.
                languageSettings.pid = minfo.getCurrentPlayer().videoBean.pid > 0 ? minfo.getCurrentPlayer().videoBean.pid : minfo
                        .getCurrentPlayer().videoBean.vid;
            }
            languageSettings.audioTrackCode = audioTrackManager.getCode();
            languageSettings.subtitleCode = subtitleInfoManager.getCode();

            //小窗播放器获取到了此设置
            bundle.putSerializable("languageSettings", languageSettings);
            LogInfo.log("lihua", "向小窗播放器传递语言参数  | " + languageSettings.pid + " | " + languageSettings.audioTrackCode + " | " + languageSettings.subtitleCode);
        }
    }

    private static boolean canDrawOverlays(Context context) {
        // Before API 23 the overlay permission is granted at install time, so there is nothing to
        // check at run time and true is returned.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        } else {
            return true;
        }
    }

    /**
     * When the permission is missing, nothing in this method starts the window after the user
     * comes back from the settings screen; the caller has to invoke it again.
     */
    public static void showFloatWindowDialog(final Activity activity, final AlbumPlayManager minfo) {
        if (canDrawOverlays(activity)) {
            startFloatWindow(activity, minfo);
        } else {
            DialogUtil
                    .showDialog(activity,
                            activity.getString(R.string.window_permission_apply),
                            activity.getString(R.string.window_permission_float_window),
                            LetvUtils.getString(R.string.cancel),
                            LetvUtils.getString(R.string.window_permission_go_settings),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            },
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(
                                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:"
                                                    + activity.getPackageName()));
                                    // The NEW_TASK flag is left off only for SDK 25, 26 and 27
                                    // (above N = 24, below P = 28); on every other level it is
                                    // added before the settings screen starts.
                                    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P){

                                    }else{
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    // Any exception from starting the settings screen, such as no
                                    // activity handling the action, is printed and swallowed,
                                    // leaving the dialog closed.
                                    try{
                                        activity.startActivity(intent);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }).setOnKeyListener(new DialogInterface.OnKeyListener() {

                // Returning true for the back key consumes it, so back does not close the dialog;
                // other keys go on to default handling.
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    /**
     * Description: 构建小窗bundle参数
     */
    private static Bundle buildFloatWindowBundle(final Activity activity, AlbumPlayManager minfo) {
        // A null result still reaches startFloatWindow, which then dispatches message 800 with a
        // null bundle.
        if (minfo.getCurrentPlayer() == null) {
            return null;
        }
        VideoPlayInfo currentPlayerInfo = minfo.getCurrentPlayer();
        Bundle bundle = new Bundle();
        AlbumInfo album = currentPlayerInfo.albumInfo;
        VideoBean video = currentPlayerInfo.videoBean;

        bundle.putBoolean("isLive", false);
        bundle.putString("albumtitle", album == null ? "" : album.nameCn);
        // Without an album the order is "-1" and aid is 0; otherwise the order comes from the
        // album's cid.
        bundle.putString("order", album == null ? "-1" : LetvUtils.getOrder(album.cid));
        bundle.putLong("aid", album == null ? 0 : album.pid);
        if (video != null) {
            bundle.putLong("vid", video.vid);
        }
        bundle.putBoolean("isDolby", album == null ? false : album.isDolby);
        // Card launches always use mode 3. Otherwise mode 1 becomes 2 when there is no album or
        // its pid is not positive: no album and launchMode 1 give 2, while an album with pid 50
        // and launchMode 1 keeps 1.
        if (currentPlayerInfo.fromCard) {
            bundle.putInt("launch_mode", 3);
        } else {
            bundle.putInt("launch_mode",
                    (album == null ? 0 : album.pid) <= 0 && currentPlayerInfo.launchMode == 1 ?
                            2 : currentPlayerInfo.launchMode);
        }
        bundle.putSerializable("album", album);
        if (video != null) {
            bundle.putString("mid", video.mid);
        }
        bundle.putBoolean("isFromLocal", currentPlayerInfo.isFromLocal());
        bundle.putInt("curPage", currentPlayerInfo.curPage);
        bundle.putString("url", currentPlayerInfo.playUrl);
        bundle.putLong("lastvid", currentPlayerInfo.getLastVid());
        // Launch mode 0 takes the stored seek value; every other mode takes the live playback
        // position.
        if (currentPlayerInfo.launchMode == 0) {
            bundle.putLong("seek", currentPlayerInfo.seek);
        } else {
            bundle.putLong("seek", currentPlayerInfo.playProgress.position);
        }
        LogInfo.log("lihua", "seek = " + bundle.getLong("seek"));
        bundle.putString("pcode", LetvConstant.Global.PCODE);
        bundle.putString("version", LetvConstant.Global.VERSION);
        bundle.putString("video_format", BaseApplication.getInstance().getVideoFormat());
        bundle.putString("deviceId", LetvConstant.Global.DEVICEID);
        bundle.putBoolean("isWo3GUser", currentPlayerInfo.isWo3GUser);
        // The card list, page card and play record are added only when the activity passed in is
        // an AlbumPlayActivity whose half fragment has a card list; the three keys are set
        // together or not at all.
        if (activity instanceof AlbumPlayActivity) {
            AlbumHalfFragment halfFragment = ((AlbumPlayActivity) activity).getHalfFragment();
            if (halfFragment != null && halfFragment.getCardList() != null) {
                AlbumCardList cardList = halfFragment.getCardList();
                // Replaces cmsOperateList with an empty list on the object returned by getCardList
                // before it is serialized into the bundle.
                cardList.cmsOperateList = new AlbumCardList.CardArrayList<>();
                bundle.putSerializable("album_card_list", cardList);
                bundle.putSerializable("album_page_card", halfFragment.getPageCard());
                bundle.putSerializable("playRecord", minfo.getCurrentPlayer().playRecord);
            }
        }
        putLanguageSettings(bundle, minfo);
        return bundle;
    }

    private static void startFloatWindow(final Activity activity, final AlbumPlayManager minfo) {
        LogInfo.LogStatistics("点播--小窗--点击");
        StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c65", "0014", 9, null);
        // In an AlbumPlayActivity the show broadcast is sent first, then playback is stopped and
        // the activity finished.
        if (minfo.activity instanceof AlbumPlayActivity) {
            minfo.activity.sendBroadcast(new Intent("com.letv.android.client.floatingwindow.show"));
            ((AlbumPlayActivity) minfo.activity).stopPlayback(true, true);
            minfo.activity.finish();
        } else {
            // Outside an AlbumPlayActivity the player is not stopped here; only Rx message 233 is
            // sent.
            LeMessageManager.getInstance().sendMessageByRx(233);
        }
        // The bundle is built after stopPlayback and finish, so it reads the player state as they
        // left it. It uses the activity argument, not minfo.activity, for the card list check.
        Bundle bundle = buildFloatWindowBundle(activity, minfo);
        LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(800, bundle));
    }

}
