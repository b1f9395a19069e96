/*
 * Turns a barrage JSON response into a BarrageDanmakuList of items created by the context's
 * danmaku factory. parse unwraps body.result, resets the static response code and delegates to
 * parseDanmakuList. That method walks data.list, skipping entries that start before requestTime,
 * and then data.user, whose entries get the own-barrage style. parseDanmaku fills in colour,
 * density-scaled size, display time relative to requestTime, vip and role decoration, and red
 * packet handling. requestTime and responseCode are static, so every parser instance shares them.
 */
package barrage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.letv.android.client.barrage.BarrageHelper;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import danmakucontext.BarrageContext;
import model.BarrageDanmakuList;
import model.BarrageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DanmakuJsonParser {
    /**
     * Uses the same unit as each entry's start field; both are multiplied by 1000 before they are
     * compared or subtracted.
     */
    public static float requestTime;
    private BarrageContext barrageContext;
    private boolean halfScreen;
    /**
     * parse resets this to 0, and it takes the response's "code" once body.result has been
     * reached.
     */
    public static int responseCode = 0;

    public DanmakuJsonParser(BarrageContext context, boolean halfScreen) {
        this.barrageContext = context;
        this.halfScreen = halfScreen;
    }

    private BarrageDanmakuList parseDanmakuList(JSONObject jsonObject, BarrageDanmakuList danmakuList, final long timeOffset) {
        int i;
        JSONObject data;
        try {
            responseCode = jsonObject.getInt("code");
            // Without a data object the method returns null and the prepared list is discarded,
            // though responseCode has already been set.
            if (jsonObject.optJSONObject("data") == null) {
                return null;
            }
            data = jsonObject.getJSONObject("data");
            JSONArray list = data.getJSONArray("list");
            for (i = 0; i < list.length(); i++) {
                float f;
                JSONObject object = list.getJSONObject(i);
                double d = (double) (object.getDouble("start") * 1000.0d);
                // skip danmaku that start before the request time
                if (requestTime * 1000.0f > ((float) d)) {
                    f = 0.0f;
                } else {
                    f = 1.0f;
                }
                if (f != 0) {
                    BarrageItem item = parseDanmaku(object, timeOffset, i);
                    if (item != null) {
                        danmakuList.add(item);
                    }
                }
            }
            // User entries are not filtered by time, and their indexes restart at 0, so they can
            // repeat the indexes of list entries.
            if (data.has("user")) {
                JSONArray jsonArray = data.getJSONArray("user");
                i = 0;
                while (i < jsonArray.length()) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    BarrageItem item = parseDanmaku(object, timeOffset, i);
                    if (item != null) {
                        BarrageHelper.setOwnBarrageStyle(item);
                        danmakuList.add(item);
                    }
                    i++;
                }
            }
        } catch (JSONException e) {
            // A JSONException partway through keeps the items already added and returns that
            // partial list.
            e.printStackTrace();
        }
        return danmakuList;
    }

    private BarrageItem parseDanmaku(JSONObject barrage, final long timeOffset, int index) throws JSONException {
		float time = 0.0f;
        // Without a context no item can be created, so the entry is skipped.
        if (this.barrageContext == null) {
            return null;
        }
        // The factory can return null for a position it does not support; the entry is then
        // dropped.
        int position = BarrageHelper.mapPositionToType(LetvUtils.stringToInt(barrage.getString("position")));
        BarrageItem item = this.barrageContext.danmakuFactory.createDanmaku(position, this.barrageContext);
        if (item == null) {
            LogInfo.log("barrage", "parseJsonObject !!!!!!! BaseDanmaku " + position);
            return null;
        }
        String color = barrage.getString("color");
        // A colour is accepted with or without a leading '#'; an empty or unparseable value falls
        // back to -1.
        try {
            if (TextUtils.isEmpty(color)) {
                item.textColor = -1;
            } else if (color.contains("#")) {
                item.textColor = Color.parseColor(color);
            } else {
                item.textColor = Color.parseColor("#" + color);
            }
        } catch (Exception e) {
            item.textColor = -1;
        }
        String font = barrage.getString("font");
        if (this.halfScreen) {
            // Size is the helper size times (density - 0.6), cut to two thirds in half screen. For
            // example, at density 3.0 a helper size s becomes s*2.4 in full screen and s*1.6 in
            // half screen.
            item.textSize = BarrageHelper.getTextSize(font) * 2.0f / 3.0f * (BaseApplication.getInstance().getResources().getDisplayMetrics().density - 0.6f);
        } else {
            item.textSize = BarrageHelper.getTextSize(font) * (BaseApplication.getInstance().getResources().getDisplayMetrics().density - 0.6f);
        }
        // The display time is |timeOffset + start*1000 - requestTime*1000|. For example, offset
        // 5000, start 12.5 and requestTime 12 give 5500; a negative sum is made positive.
        item.time = (long) Math.abs(timeOffset + barrage.getDouble("start") * 1000.0d - requestTime * 1000.0f);
        item.text = barrage.getString("txt").trim();
        item.index = index;
        // "vip" wins over "isvip"; when both are absent, the item keeps its default.
        if (barrage.has("vip")) {
            item.vip = barrage.getInt("vip");
        } else if (barrage.has("isvip")) {
            item.vip = barrage.getInt("isvip");
        }
        item.receiveTime = System.currentTimeMillis();
        // Non-vip items get a shadow of -16777216 when the signed colour compares greater than
        // that value, and -1 otherwise.
        if (item.vip == 0) {
            if (item.textColor > -16777216) {
                time = -16777216.0f;
            } else {
                time = -1.0f;
            }
            item.textShadowColor = (int) time;
        }
        item.barrageId = barrage.getString("_id");
        item.userId = String.valueOf(barrage.getLong("uid"));
        item.zanNum = barrage.getString("zanNum");
        item.type = barrage.getString("type");
        // Red packet barrages are dropped in half screen.
        if (this.halfScreen && "redpaper".equals(item.type)) {
            LogInfo.log("barrage", " parseJsonObject halfscreen redpackage danmaku !!!!!!");
            return null;
        } else if ("redpaper".equals(item.type)) {
            double start = barrage.getDouble("start");
            LogInfo.log("barrage", "parseJsonObject newStart " + start + " requestTime : " + ((int) requestTime) + " item._id " + item.barrageId + " text : " + item.text);
            String currentRedPackageTxt = BarrageHelper.getRedPacketDanmaku(item.barrageId);
            // A full-screen red packet is dropped when start minus the truncated requestTime is
            // exactly 10 and the helper already holds the same text for its id. For example,
            // requestTime 20.7 and start 30.0 match this case; any other red packet has its text
            // recorded.
            if (start - ((double) ((int) requestTime)) == 10.0d && currentRedPackageTxt.equals(item.text)) {
                return null;
            }
            BarrageHelper.putRedPacketDanmaku(item.barrageId, item.text.toString());
        }
        BarrageHelper.setNormalMargins(item);
        // role, picture and nickname are read with throwing getters, so a missing field ends the
        // whole loop in parseDanmakuList's catch.
        if (barrage.has("extend")) {
            JSONObject extend = barrage.getJSONObject("extend");
            item.role = extend.getInt("role");
            if (item.vip != 0 && (item.role != 1 || item.role != 2)) {
                BarrageHelper.applyCompactLayout(item);
            }
            item.picture = extend.getString("picture");
            item.nickname = extend.getString("nickname");
            String txt = item.nickname + " : " + item.text.toString();
            // Role 1 or 2 gets priority 1 and a head icon over the six-character placeholder,
            // followed by "nickname : text"; half screen uses the small icon.
            if (item.role == 1 || item.role == 2) {
                LogInfo.log("barrage", "parseJsonObject role == 1 or role == 2");
                item.priority = 1;
                SpannableStringBuilder tempTxt = new SpannableStringBuilder("bitmap");
                if (this.halfScreen) {
                    BarrageHelper.applySmallHeadIcon(item, tempTxt, 0, 6);
                } else {
                    BarrageHelper.applyHeadIcon(item, tempTxt, 0, 6);
                }
                // Non-red-packet items, or any item in half screen, become "star". A full-screen
                // red packet also becomes "star" when isInHongKong is true, and otherwise gets a
                // red packet image span and type "star_redpackage".
                if (!("redpaper".equals(item.type) && !this.halfScreen)) {
                    item.type = "star";
                    tempTxt.append("  ").append(txt);
                } else if (LetvUtils.isInHongKong()) {
                    item.type = "star";
                    tempTxt.append("  ").append(txt);
                } else {
                    Bitmap bitmap = BarrageHelper.loadRedPacketBitmap();
                    tempTxt.append(" ");
                    int start2 = tempTxt.length();
                    tempTxt.append("bitmap");
                    BarrageHelper.applyImageSpan(tempTxt, bitmap, start2, tempTxt.length());
                    item.type = "star_redpackage";
                    tempTxt.append("  ").append(txt);
                }
                item.text = tempTxt;
                // Star items lose the shadow set earlier.
                item.textShadowColor = 0;
            } else if (!(!item.userId.equals(PreferencesManager.getInstance().getUserId()))) {
                BarrageHelper.setOwnBarrageStyle(item);
            }
        } else {
            // Without extend, a red packet gets its icon prepended unless isInHongKong is true,
            // and vip items get the compact layout.
            if ("redpaper".equals(item.type) && !LetvUtils.isInHongKong()) {
                BarrageHelper.prependRedPacketIcon(item);
            }
            if (item.vip != 0) {
                BarrageHelper.applyCompactLayout(item);
            }
        }
        return item;
    }

    public BarrageDanmakuList parse(String json, final long timeOffset) {
        LogInfo.log("barrage", "GetBarrageParse parse currentTime : " + timeOffset + " requestTime " + requestTime + " json : " + json);
        BarrageDanmakuList barrageDanmakuList = null;
        // Reset first, so a response that fails before "code" is read leaves 0.
        responseCode = 0;
        BarrageDanmakuList danmakuList = new BarrageDanmakuList();
        try {
            barrageDanmakuList = parseDanmakuList(new JSONObject(json).getJSONObject("body").getJSONObject("result"), danmakuList, timeOffset);
        } catch (Exception e) {
            e.printStackTrace();
            LogInfo.log("barrage", "GetBarrageParse parse exception !!!!!!!!!: " + e.getMessage());
        }
        return barrageDanmakuList;
    }
}
