/*
 * Turns chat entries into barrage items and feeds them to the barrage player without blocking the
 * calling thread. sendTextBarrage filters an entry, converts it with toBarrageBean and posts it as
 * message 1212 to a private handler thread. There sendBarrage builds up to two items through
 * createDanmaku, one per player context, and adds them together. Entries at positions 5 and 6 are
 * not drawn but handed to the BarrageListener. Message 1213 on the worker is relayed as 1214 to
 * mainHandler, which dispatches message-bus message 322. The worker runs until stopHandlerThread2
 * quits its looper.
 */
package barrage.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.letv.android.client.barrage.BarrageContract;
import com.letv.android.client.barrage.BarrageHelper;
import com.letv.android.client.barrage.widget.BarrageFragment;
import com.letv.core.BaseApplication;
import com.letv.core.bean.BarrageBean;
import com.letv.core.bean.ChatEntity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import config.BarrageContext;
import model.BarrageItem;
import player.BarragePlayer;
import player.BarrageWidget;
import sender.BarrageSendListener;

public class BarrageController implements BarrageContract.Controller, BarrageWidget.OnBarrageStateListener {
    private BarrageFragment fragment;
    private BarrageSendListener barrageSender;
    private BarrageListener listener;

    private Context appContext;
    private BarragePlayer danmakuView;
    /**
     * Set after the landscape tip is shown, so each controller shows it at most once.
     */
    private boolean shownOnce = false;

    public BarrageController(BarrageFragment fragment, BarrageSendListener barrageSender) {

        this.appContext = BaseApplication.getInstance();
        this.fragment = fragment;
        this.barrageSender = barrageSender;
        danmakuView = (BarragePlayer) fragment.getDanmakuView();

        // The worker thread starts here and keeps running until stopHandlerThread2 quits its
        // looper.
        mHandlerThread = new HandlerThread("letvlivebarrage");
        mHandlerThread.start();

        // Worker thread: 1212 builds and adds a barrage, 1213 forwards to the main thread.
        mHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1212:
                        BarrageBean bean = (BarrageBean) msg.obj;
                        sendBarrage(bean);
                        break;
                    case 1213:
                        // Hops to mainHandler so the message-bus dispatch runs on that handler's
                        // thread rather than on the worker.
                        mainHandler.sendEmptyMessage(1214);

                        break;
                }
            }
        };

    }

    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the
     * controller. Field initializers run before the constructor body, so it exists before the
     * worker can post 1214.
     */
    private Handler mainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1214:
                    dispatchBarrageMessage();
                    break;
                default:
                    break;
            }
        }
    };

    public Handler getWorkerHandler() {
        return mHandler;
    }

    public void dispatchBarrageMessage() {
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(322));
    }

    /**
     * Only the string "3" maps to "redpaper"; null, empty and every other value give an empty
     * string.
     */
    private String toDanmakuType(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        if (type.equals("3")) {
            return "redpaper";
        }
        return "";
    }

    /**
     * Builds one display item from a bean for the given player context. Returns null when the
     * context is null, the factory returns null, or the position is 5 or 6. Flag b marks the
     * smaller item: its text is two thirds size and it never calls the listener.
     */
    private BarrageItem createDanmaku(boolean b, BarrageBean barrage, BarrageContext context) {
        int type;

        if (context == null)
            return null;

        // Position 3 maps to item type 4 and position 1 to type 5. Every other position except 5
        // and 6 maps to type 1, so the fallback position 4 from toBarrageBean gives type 1.
        switch (barrage.position) {
            case 3:
                type = 4;
                break;
            case 1:
                type = 5;
                break;
            case 5:
            case 6:
                LogInfo.log("barrage_dev", "直播弹幕信息" + barrage.txt);
                // sendBarrage calls with b false once per bean, so the listener hears each such
                // barrage at most once.
                if (!b) {
                    listener.onLiveBarrage(barrage);
                }
                return null;
            default:
                type = 1;
                break;
        }

        LogInfo.log("barrage_dev","sendBarrage type : "+type);
        BarrageItem item = context.factory.createDanmaku(type, context);
        if (item == null) {
            return null;
        }
        item.priority = 0;
        item.text = barrage.txt;
        float padding = BarrageHelper.getTextSize(barrage.font);
        // Example: font size 16 at density 3.0 gives 16 × 2.4 = 38.4, and the b true item then
        // gets 25.6.
        final float scaledTextSize = padding * (BarrageHelper.getScreenDensity() - 0.6f);
        item.textSize = scaledTextSize;
        item.textSize=b?item.textSize*2/3:item.textSize;
        // Scheduled 1200 past the player's current time.
        item.time = (long) (danmakuView.getCurrentTime() + 1200.0);
        item.vipFlag=barrage.vip==0?0:1;
        item.createTime = System.currentTimeMillis();
        item.zanNum =  barrage.zanNum;
        item.danmakuType = toDanmakuType(barrage.danmakuType);
        BarrageHelper.setSmallMargins(item);
        LogInfo.log("barrage_dev","chatfragment barrage.color:"+barrage.color);
        if (!TextUtils.isEmpty(barrage.color)) {
            try {
                // A missing '#' is added, so "ff0000" parses as "#ff0000". An unparseable value
                // falls back to white, as an empty one does.
                item.textColor = Color.parseColor(barrage.color.startsWith("#") ? barrage.color : "#" + barrage.color);
            } catch (Exception e) {
                item.textColor = Color.WHITE;
            }
        } else {
            item.textColor = Color.WHITE;
        }
        LogInfo.log("barrage_dev","chatfragment danmaku.textColor:"+ item.textColor);
        item.userId = barrage.uid;
        if (barrage.extend != null){
            item.nickname = barrage.extend.nickname;
            item.picture = barrage.extend.picture;
            item.role=barrage.extend.role;
            LogInfo.log("barrage_dev","获取用户头像 danmaku.picture："+ item.picture);

        }
        if(item.vipFlag==0){
            // This is a signed int comparison. Opaque colors other than black, such as white (-1),
            // are above 0xFF000000 (-16777216) and get a black shadow. Opaque black equals it and
            // gets a white shadow.
            item.shadowColor = item.textColor > 0xFF000000 ? 0xFF000000 : Color.WHITE;
        }
        // Used only by the star branch below, so only that branch shows the nickname.
        CharSequence str = item.nickname+" : "+item.text;
        if (barrage.extend != null) {
            if (item.vipFlag != 0) {
                if (1 == barrage.extend.role || 2 == barrage.extend.role) {
                    BarrageHelper.applyCompactLayout(item);
                }
            }

            // Roles 1 and 2 from other users get the head icon before their text.
            if (!item.userId.equals(PreferencesManager.getInstance().getUserId())) {
                if (1 == barrage.extend.role
                        || 2 == barrage.extend.role) {
                    item.priority = 1;
                    // The six-character placeholder "bitmap" is the range 0 to 6 that the head
                    // icon span covers.
                    SpannableStringBuilder builder = new SpannableStringBuilder("bitmap");
                    LogInfo.log("barrage_dev","获取用户头像  BarrageUtil.createStarImageSpan");
                    BarrageHelper.applyHeadIcon(item,builder,0,6);

                    // A red-packet barrage gets a second placeholder after a space, spanned with
                    // the red-packet image.
                    if ("redpaper".equalsIgnoreCase(item.danmakuType)) {
                        Bitmap bitmap = BarrageHelper.loadRedPacketBitmap();
                        builder.append(" ");
                        int s = builder.length();
                        builder.append("bitmap");
                        BarrageHelper.applyImageSpan(builder, bitmap, s, builder.length());
                        item.danmakuType = "star_redpackage";
                    } else {
                        item.danmakuType = "star";
                    }
                    // Resulting text is the icons, two spaces, then "nickname : text". The shadow
                    // is cleared and priority is 1 instead of the default 0.
                    builder.append("  ").append(str);

                    item.text = builder;
                    item.shadowColor = 0;
                    return item;
                }
            }

            // Other users with any other role get the same priority and optional red-packet icon,
            // but only the plain text, without the nickname.
            if (!item.userId.equals(PreferencesManager.getInstance().getUserId())) {
                if (1 != barrage.extend.role && 2 != barrage.extend.role) {
                    item.priority = 1;
                    SpannableStringBuilder builder;
                    if ("redpaper".equalsIgnoreCase(item.danmakuType)) {
                        builder = new SpannableStringBuilder("bitmap");
                        BarrageHelper.applyImageSpan(builder, BarrageHelper.loadRedPacketBitmap(), 0, builder.length());
                        item.danmakuType = "star_redpackage";
                    } else {
                        builder = new SpannableStringBuilder("");
                        item.danmakuType = "star";
                    }
                    builder.append("  ").append(item.text);

                    item.text = builder;
                    item.shadowColor = 0;
                    return item;
                }
            }

            // Only the current user's own barrages reach here, because the two blocks above return
            // for every other user id.
            if (item.userId.equals(
                    PreferencesManager.getInstance().getUserId())) {
                BarrageHelper.setNormalMargins(item);
            }

        } else {
            // Without extend data there is no head icon or nickname; only the red-packet icon and
            // the VIP layout apply.
            if ("redpaper".equalsIgnoreCase(item.danmakuType)) {
                BarrageHelper.prependRedPacketIcon(item);
            }

            if (item.vipFlag != 0) {
                BarrageHelper.applyCompactLayout(item);
            }
        }
        return item;

    }

    /**
     * Copies a chat entry into a new bean, filling color and font from BarrageHelper defaults when
     * they are empty. Returns null for a null entry.
     */
    private BarrageBean toBarrageBean(ChatEntity chatEntity) {
        if (chatEntity == null)
            return null;

        BarrageBean barrage = new BarrageBean();
        barrage.txt = chatEntity.message;
        if (TextUtils.isEmpty(chatEntity.color)) {
            barrage.color = BarrageHelper.getFontColorHex();
        } else {
            barrage.color = chatEntity.color;
        }
        try {
            // A non-numeric or null position falls back to 4.
            barrage.position = Integer.valueOf(chatEntity.position);
        } catch (NumberFormatException e) {
            barrage.position = 4;
        }
        if (TextUtils.isEmpty(chatEntity.font)) {
            barrage.font = BarrageHelper.getFontSize();
        } else {
            barrage.font = chatEntity.font;
        }
        barrage.type = "txt";
        barrage.uid = chatEntity.from_id;
        barrage.vip = chatEntity.vip;
        barrage.zanNum =  chatEntity.zanNum;
        barrage.danmakuType = chatEntity.mType;
        barrage.showtime = chatEntity.showtime;
        barrage.bgcolor = chatEntity.bgcolor;
        barrage.bgopacity = chatEntity.bgopacity;
        barrage.link_txt = chatEntity.link_txt;
        barrage.link_url = chatEntity.link_url;
        // Role, nickname and picture are copied only when the new bean already carries an extend
        // object.
        BarrageBean.Extend extend =  barrage.extend;
        if(extend !=null){
            extend.role = chatEntity.role;
            extend.nickname = chatEntity.from_username;
            extend.picture = chatEntity.from_photo;
            LogInfo.log("barrage_dev", "DanmakuDanmakuEngine sendBarrage barrage.extend.picture："+barrage.extend.picture);
        }
        return barrage;
    }

    @Override
    public void sendTextBarrage(ChatEntity ce) {

        LogInfo.log("barrage_dev","从聊天室来的信息 0sendTextBarrage:");
        if (ce == null || TextUtils.isEmpty(ce.message)) {
            LogInfo.log("barrage", " send content is null ");
            return;
        }
        LogInfo.log("barrage_dev","从聊天室来的信息 1sendTextBarrage:");
        if (!fragment.isOpenBarrage()) {
            return;
        }
        LogInfo.log("barrage_dev","从聊天室来的信息 2sendTextBarrage:");
        if( TextUtils.isEmpty(ce.from_id)){
            return;
        }
        LogInfo.log("barrage_dev","从聊天室来的信息 content:"+ce.message);
        Message msg = new Message();
        msg.obj = toBarrageBean(ce);
        msg.what = 1212;
        LogInfo.log("barrage_dev","chat. msg.obj:"+msg.obj);
        mHandler.sendMessage(msg);
    }

    @Override
    public void onSettingChanged() {
        if (null != listener) {
            LogInfo.log("barrage_dev","设置弹幕livebarrage onSettingInterpretBarrage");
            listener.onSettingChanged();
        }
    }


    @Override
    public void onSendBarrage(BarrageBean barrage) {
        LogInfo.log("barrage_dev","livebarrage 0000弹幕发送 onSendBarrage:" + barrage.txt);
        LogInfo.log("barrage_dev","livebarrage 1111弹幕发送 onSendBarrage:" + barrage.txt);
        barrageSender.onBarrage(barrage);
    }


    @Override
    public void onBarrageReady() {

        // Shows the tip only in landscape and only while BarrageHelper's tip count is below 5. It
        // shows at most once per controller, and never when BarrageHelper reports the feature
        // enabled by message.
        if (!UIsUtils.isLandscape(BaseApplication.getInstance())) {
            return;
        }
        if(BarrageHelper.isFeatureEnabledByMessage()){
            return;
        }
        if (!shownOnce && fragment != null) {
            if (BarrageHelper.getAnimatorTipCount() < 5) {
                LogInfo.log("barrage", " live onDanmakuShown >>>>>>>>>>> count " + BarrageHelper.getAnimatorTipCount());
                BarrageHelper.incrementAnimatorTipCount();
                shownOnce = true;
                fragment.getTipView().showTip();
            }
        }
    }

    @Override
    public boolean canShowDanmaku() {
        return false;
    }

    @Override
    public void onDanmakuHidden() {

    }

    /**
     * Drops the bean while the player isn't prepared; nothing is queued for later.
     */
    public void sendBarrage(BarrageBean barrage) {
        LogInfo.log("barrage_dev","DanmakuDanmakuEngine sendBarrage");
        if (barrage == null || !danmakuView.isPrepared()) {
            LogInfo.log("barrage_dev","barrage == null || mDanmakuView == null");
            return;
        }

        BarrageItem blackBorder = null;
        BarrageItem barrage2 = null;

        // Red-packet beans (type "3") get only the full-size item; all others get both.
        if (!"redpaper".equals(toDanmakuType(barrage.danmakuType))) {
            blackBorder = createDanmaku(true, barrage,danmakuView.getBarrageContext(true));
        }
        barrage2 = createDanmaku(false, barrage, danmakuView.getBarrageContext(false));

        LogInfo.log("barrage_dev","sendBarrage addDanmaku halfBaseDanmaku : " + blackBorder
						+ " fullBaseDanmaku : "
						+ barrage2 + " danmakuType: "
						+ barrage.danmakuType);
        // Either argument may be null; for positions 5 and 6 both are.
        danmakuView.addDanmaku(barrage2, blackBorder);
    }



    /**
     * quitSafely lets already-due messages finish but drops later ones. After it, posts to
     * getWorkerHandler are not handled.
     */
    public void stopHandlerThread2() {
        LogInfo.log("barrage_dev", "liveBarrageController 关闭消息循环 stopHandlerThread()");
        if (null != mHandlerThread && null != mHandlerThread.getLooper()) {
            LogInfo.log("barrage_dev","liveBarrageController 关闭消息循环 mHandlerThread.getLooper().quitSafely()");
            mHandlerThread.getLooper().quitSafely();
        }
    }

    @Override
    public void setListener(BarrageListener listener) {
        // Must be set before a position 5 or 6 barrage reaches createDanmaku, which calls it
        // without a null check.
        this.listener = listener;
    }


}
