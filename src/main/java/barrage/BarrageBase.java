/*
 * Loads the barrage list for the current video and hands it to a player view. A subclass supplies
 * the polling strategy through start2, isRunning and the request-strategy methods. attach must
 * give it a PlaybackCallback and a player before loadBarrageList runs. loadBarrageList builds the
 * list address from the callback's channel, video, album and duration values, reads the JSON
 * through one loader, and parses it separately for the half-screen and full-screen contexts. It
 * saves both results on the player, then pushes items for the current orientation only.
 */
package barrage;

import android.net.Uri;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.letv.android.client.barrage.BarrageHelper;
import com.letv.android.client.barrage.BarragePlayer;
import com.letv.core.BaseApplication;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.api.UrlConstdata;
import com.letv.core.config.LetvConfig;
import com.letv.core.network.volley.Volley;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.Collection;

import app.danmaku.BarrageCallback;
import danmakucontext.BarrageContext;
import model.BarrageDanmakuList;
import model.BarrageItem;
import json.source.JsonArrayLoader;

public abstract class BarrageBase {
    protected PlaybackCallback callback;

    protected BarragePlayer danmakuView;

    /**
     * start2 is the subclass hook and runs here, inside the base constructor, before the
     * subclass's own field initializers, so it must not rely on them.
     */
    public BarrageBase(){
        start2();
    }

    /**
     * loadBarrageList throws if either argument is null. It also casts the player to
     * app.danmaku.BarragePlayer and to BarrageCallback, so the player must be both.
     */
    protected void attach(PlaybackCallback callback,BarragePlayer danMuView) {
        this.callback = callback;
        this.danmakuView = danMuView;
    }

    public abstract void start2();

    public abstract boolean isRunning();

    public abstract void startRequestStrategy();

    public abstract void stopRequestStrategy();

    protected boolean loadBarrageList() {
        if (this.callback == null || this.danmakuView == null) {
            throw new AndroidRuntimeException(" mCallBack == null or DanmakuView == null !!!!! ");
        }
        // An empty album ID ends the load with false, which a polling subclass counts as a failed
        // attempt.
        if (TextUtils.isEmpty(this.callback.getAlbumId())) {
            return false;
        }
        // The duration goes in as the float's string form, e.g. 125.0f becomes "125.0".
        String url = MediaAssetApi.getInstance().getBarrageListByTime(this.callback.getPlayCid(), this.callback.getVideoId(), this.callback.getAlbumId(), "1500",
                String.valueOf(this.callback.getDuration()));
        if (LetvConfig.isLeading())
            url = UrlConstdata.replaceLeadingHost(url);
        // The list is read straight from its address, not through the request queue, so the
        // content server setting is applied here as the queue's stacks apply it.
        url = Volley.toServerUrl(url);
        LogInfo.log("barrage", "PlayAlbumBarrage RequestAlbumBarrage url : " + url);
        Collection<BarrageItem> halfResult = null;
        Collection<BarrageItem> fullResult = null;
        try {
            JsonArrayLoader jsonLoader = new JsonArrayLoader(Uri.parse(url));
            // Sets a static request time shared by every parser; the polling subclass's
            // stopRequestStrategy resets it to 0.
            DanmakuJsonParser.requestTime = this.callback.getDuration();
            long currentTime = ((app.danmaku.BarragePlayer) danmakuView).getCurrentTime();

            LogInfo.log("barrage", " requestDanmuList currentTime " + currentTime);
            // true selects the half-screen context; a null context skips that mode without failing
            // the load.
            BarrageContext context = ((app.danmaku.BarragePlayer) danmakuView).getDanmakuContext(true);
            if (context != null) {
                // A null parse result ends the whole load with false. A null half-screen result
                // means the full-screen pass never runs.
                halfResult = fetchDanmuList(true, jsonLoader.getJsonText(), currentTime, context);
                if (halfResult == null) {
                    return false;
                }
                LogInfo.log("wto", " 请求完 弹幕list =" + halfResult.size() + " 将半屏解析结果保存 ");
                ((app.danmaku.BarragePlayer) danmakuView).saveHalfScreenDanmakus(halfResult);
            }


            // Second pass: false selects the full-screen context, and the loader's text is parsed
            // again.
            context = ((app.danmaku.BarragePlayer) danmakuView).getDanmakuContext(false);
            if (context != null) {
                fullResult = fetchDanmuList(false, jsonLoader.getJsonText(), currentTime, context);
                if (fullResult == null) {
                    return false;
                }
                LogInfo.log("wto", " 请求完 弹幕list =" + fullResult.size() + "将全屏解析结果保存 ");
                ((app.danmaku.BarragePlayer) danmakuView).saveFullScreenDanmakus(fullResult);
            }

        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError does not return false. After the application is notified,
            // control falls through to the dispatch below and the method returns true, with any
            // list not yet parsed left null.
            BaseApplication.getInstance().onAppMemoryLow();

        } catch (Exception e) {
            // Any other failure is logged and reported as false, including a failed cast of the
            // player inside the try.
            LogInfo.log("barrage", " !!!!!!!!!!!! getMessage : " + e.getMessage());
            BarrageHelper.saveBarrageLog("Barrage", "Barrage paser Exception=" + e.getMessage());
            return false;
        }
        // Only the current orientation's list is pushed now. Landscape sends full-screen items
        // flagged false, and portrait sends half-screen items flagged true; both lists were
        // already saved above.
        if (UIsUtils.isLandscape()) {
            LogInfo.log("wto", " 请求完 弹幕list 添加到全屏 ");
            if (fullResult != null) {
                BarrageHelper.saveBarrageLog("全屏弹幕解析结果", "list size = " + fullResult.size());
                for (BarrageItem item : fullResult) {
                    ((BarrageCallback) danmakuView).onItemUpdated(false, item);
                }
            }
        } else {
            LogInfo.log("wto", " 请求完 弹幕list 添加到半屏 ");
            if (halfResult != null) {
                BarrageHelper.saveBarrageLog("半屏弹幕解析结果", "list size = " + halfResult.size());

                for (BarrageItem item : halfResult) {
                    ((BarrageCallback) danmakuView).onItemUpdated(true, item);
                }
            }
        }
        return true;
    }

    /**
     * Returns null when the parser returns null, otherwise the parsed list's danmakus collection;
     * the caller treats null as a failed load.
     */
    private Collection<BarrageItem> fetchDanmuList(boolean bLandscape,String content,long currentTime,BarrageContext context){
        BarrageDanmakuList list = new DanmakuJsonParser(context,bLandscape).parse(content, currentTime);
        if (list == null) {
            return null;
        }
        return list.danmakus;
    }
}
