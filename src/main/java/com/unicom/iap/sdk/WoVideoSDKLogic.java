/*
 * Static entry point for the SDK: registration, getting the phone number, order and unsubscribe
 * dialogs, syncing order relationships, user info, free-traffic play URLs, upload URLs, and the
 * terms and business-range texts. Shared state lives in DataManager static fields and storage,
 * plus cached strings in WoVideoSDK statics, so every method works from whatever registerSDK and
 * the number lookup last stored. The login chain runs registerSDK, then a registration call that
 * decrypts the key, then netGetNumber, then syncOrderShipSDKInit; when a number is already stored
 * it jumps straight to the sync. Most public methods first check DataManager.isInitCPinfo and
 * isGetNumber and report 1003 or 1004. Network results always come back later through
 * IWoVideoSDKCallBack.sdkCallback with a success flag, a code, a message, optional data and an int
 * tag.
 */
package com.unicom.iap.sdk;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.unicom.iap.dataengine.ServerCallback;
import com.unicom.iap.dataengine.ServerEngine;
import com.unicom.iap.dialog.UnicomOrderDialog;
import com.unicom.iap.dialog.UnicomSmsNumberDialog;
import com.unicom.iap.dialog.UnicomUnsubscribeDialog;
import com.unicom.iap.utils.AESUtil;
import com.unicom.iap.utils.DataManager;
import com.unicom.iap.utils.JsonUtil;
import com.unicom.iap.utils.UICommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, so all state it reads or changes belongs to DataManager
 * and WoVideoSDK.
 */
public final class WoVideoSDKLogic {

    /**
     * 显示短信取号对话框
     * 必须在注册成功后才能调用
     * */
    public static void showSmsNumberDialog(
            Context context,
            IWoVideoSDKCallBack back) {

        // Debug trace under the "Receiver" tag; it has no effect on the flow.
        Log.d("Receiver", "-----showSmsNumberDialog  in------");

        // Only the CP-info check guards this dialog, so a device with no stored number can still
        // open it; failure reports 1003 with tag 2.
        if (!DataManager.isInitCPinfo()) {
            back.sdkCallback(false, "1003", "请初始化sdk信息!", null, 2);
            return;
        }
        // The dialog gets the caller's callback and reports its own result through it, so this
        // method returns as soon as the dialog is shown.
        Dialog dialog = new UnicomSmsNumberDialog(context, back);
        Window window = dialog.getWindow();
        // The window type must be set before show(); an Android system-alert window needs the app
        // to hold the overlay (system alert window) permission.
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /**
     * 显示订购对话框
     * @param context activity context
     * @param map 订购参数
     * @param sdkCallBack 结果回调
     */
    public static void showOrderDialog(Context context,
                                       Map<String, String> map,
                                       IWoVideoSDKCallBack sdkCallBack) {
        // The checks run in a fixed order and the first failure wins: with no registration and a
        // null map, the caller gets 1003, not 1002.
        if (!DataManager.isInitCPinfo()) {
            sdkCallBack.sdkCallback(false, "1003", "因为注册失败导致订购失败，提示短信激活!", null,
                    3);
            return;
        }
        if (!DataManager.isGetNumber(context)) {
            sdkCallBack.sdkCallback(false, "1004",
                    "因为取号失败导致订购失败，提示短信激活!", null, 3);
            return;
        }

        // A null map is rejected only after the registration and number checks have passed.
        if (map == null) {
            sdkCallBack.sdkCallback(false, "1002", "传入的参数有错误！", null,
                    3);
            return;
        }
        // Both keys are read up front; videoid only matters when type is "0".
        String type = map.get("type");
        String videoId = map.get("videoid");
        // The type must be exactly "0" or "1"; values such as " 1", "01" or null are rejected with
        // 1002.
        if (type == null || (!type.equals("0") && !type.equals("1"))) {
            sdkCallBack.sdkCallback(false, "1002", "传入的类型必须为 0 或者 1！",
                    null, 3);
            return;

        } else if (type.equals("0") && videoId == null) {
            sdkCallBack.sdkCallback(false, "1002", "类型为包内容，请传入视频的ID！",
                    null, 3);
            return;
        }
        // The map goes to the dialog as given; the order result then comes from the dialog through
        // sdkCallBack.
        new UnicomOrderDialog(context,
                map,
                sdkCallBack).show();

    }

    /**
     * 联网获取取号，成功后保存号码并同步订购关系
     */
    public static void netGetNumber(final Context context,
                                         final IWoVideoSDKCallBack callBack) {

        // A new request map is built on each call; busiid "netNumber" selects the number-lookup
        // operation.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("busiid", "netNumber");
        map.put("version", "1.0");
        // A fresh timestamp goes into every request.
        map.put("timestamp", DataManager.getTimestamp());
        map.put("sdkversion", DataManager.SDkVersion);
        // appversion is apptype and appversion joined, the same value registerSDK sends.
        map.put("appversion", DataManager.apptype + DataManager.appversion);
        // The call is asynchronous, so this method returns before any number is saved; everything
        // below runs in the server callback.
        ServerEngine.serverCallAsync(map, new ServerCallback() {

            @Override
            public void serverCallback(boolean isSuccess, String code,
                                       String message, Map<String, Object> mapObject) {
                if (isSuccess) {
                    // The "mob" field is decoded into a string map, and that map is what saveMob
                    // stores.
                    Map<String, String> mobMap = ServerEngine
                            .decodeCmd((String) mapObject.get("mob"));
                    // 保存号码
                    DataManager.getMob(context);
                    DataManager.saveMob(mobMap, context);

                    // The IMSI is saved right after the number on the same success path; neither
                    // save runs when the request fails.
                    DataManager.saveImsi(context);

                    // On success the caller is not told yet; syncOrderShipSDKInit sends the single
                    // final callback with tag 1.
                    syncOrderShipSDKInit(context, callBack);
                } else {
                    // On failure the server's code and message are passed on with tag 1, and the
                    // order sync is skipped.
                    callBack.sdkCallback(false, code, message, null,
                            1);
                }
            }
        });
    }

    /**
     * 注册sdk，已取号则直接同步订购关系，否则联网注册后取号
     */
    public static void registerSDK(String appid,
                                        String cpid,
                                        String jiesuoKey,
                                        String version,
                                        Context context,
                                        final IWoVideoSDKCallBack callBack) {

        // If any of the four values fails checkStringIsNull, the call is rejected before any
        // static field is touched.
        if (UICommonUtils.checkStringIsNull(appid)
                || UICommonUtils.checkStringIsNull(cpid)
                || UICommonUtils.checkStringIsNull(jiesuoKey)
                || UICommonUtils.checkStringIsNull(version)) {
            callBack.sdkCallback(false, "1002", "参数格式有问题!", null,
                    1);
            return;
        }

        // Resource IDs are set up before the static fields change and before any network call is
        // made.
        UICommonUtils.initResourcesID(context);
        // These statics are overwritten on every call, and the other methods read these latest
        // values later.
        DataManager.appid = appid;
        DataManager.cpid = cpid;
        DataManager.jiesuoKey = jiesuoKey;
        DataManager.appversion = version;


        // The registration request carries appid, cpid and appversion only, with no timestamp,
        // unlike netGetNumber.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("appid", DataManager.appid);
        map.put("cpid", DataManager.cpid);
        map.put("appversion", DataManager.apptype + DataManager.appversion);

        // With a stored number, cpKey is built locally from jiesuoKey and the sync runs at once,
        // with no registration request.
        if (DataManager.isGetNumber(context)) {
            DataManager.cpKey = DataManager.getCpKey(jiesuoKey, context);
            syncOrderShipSDKInit(context, callBack);
        } else {
            // Without a number, cpKey is set from an empty seed only when none is in memory; a
            // successful registration then replaces it.
            if (DataManager.cpKey == null) {
                DataManager.cpKey = DataManager.getCpKey("", context);
            }
            // Registration result path: on success it continues to netGetNumber, and on failure it
            // reports with tag 1.
            ServerEngine.serverRegisterCallAsync(map, new ServerCallback() {
                @Override
                public void serverCallback(boolean isSuccess, String code,
                                           String message, Map<String, Object> mapObject) {

                    if (isSuccess) {

                        // The "data" entry is cast to a string map, and its "key", "messages" and
                        // "notice" entries are read from it.
                        Map<String, String> map = (Map<String, String>) mapObject
                                .get("data");
                        // Order matters here: the key is decrypted with jiesuoKey and put into
                        // cpKey first, and messages and notice are then decrypted with that new
                        // cpKey; decrypting them earlier would use the old key.
                        String keys = AESUtil.decrypt(map.get("key"),
                                DataManager.jiesuoKey);
                        DataManager.cpKey = keys;
                        // 拿到的messages
                        String messages = AESUtil
                                .decrypt(map.get("messages"), DataManager.cpKey);
                        // 公告
                        String notice = AESUtil.decrypt(map.get("notice"),
                                DataManager.cpKey);

                        // 保存cpkey
                        DataManager.saveCpKey(keys, context);
                        // The notice and messages are saved before the number lookup, so they stay
                        // stored even if netGetNumber later fails.
                        DataManager
                                .saveNoticeAndMessage(notice, messages, context);
                        // The caller's final callback comes from netGetNumber's failure branch or
                        // from syncOrderShipSDKInit.
                        netGetNumber(context, callBack);
                    } else {
                        // A registration failure passes on the server code and message; cpKey
                        // keeps whatever value it was given above.
                        callBack.sdkCallback(false, code, message, null,
                                1);
                    }
                }
            });
        }
    }

    /**
     * 获取用户信息
     */
    public static void queryUserInfo(Context context, final IWoVideoSDKCallBack callback) {

        // Both guard failures use tag 5, the same tag as the server result.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致获取用信息错误，提示短信取号!", null, 5);
            return;
        }
        if (!DataManager.isGetNumber(context)) {
            callback.sdkCallback(false, "1004", "因为取号失败导致获取用信息错误，提示短信取号!", null, 5);
            return;
        }

        // The stored userid identifies the user to the server.
        String userId = DataManager.getUserid(context);

        // getGenerateContent supplies the base request for "queryUserInfo", and the userid is
        // added to it.
        Map<String, String> map = DataManager.getGenerateContent("queryUserInfo");
        map.put("userid", userId);
        ServerEngine.serverCallAsync(map, new ServerCallback() {

            @Override
            public void serverCallback(boolean isSuccess, String code, String message, Map<String, Object> mapObject) {

                if (isSuccess) {
                    // The "userinfo" field is decoded to a string and passed as the data argument
                    // with success code 2001.
                    String userInfo = ServerEngine.decodeCmdToString((String) mapObject.get("userinfo"));
                    callback.sdkCallback(true, "2001", "查询用户信息成功!", userInfo, 5);
                } else {
                    callback.sdkCallback(false, code, message, null, 5);
                }
            }
        });

    }

    /**
     * 清除本地保存的数据
     *
     * @param context
     */
    public static void clear(Context context) {
        // Only delegates; DataManager owns all stored data.
        DataManager.clear(context);
    }

    /**
     * 同步订购关系，当天已同步过则直接返回
     */
    public static void sysGetOrderShip(final Context context, final IWoVideoSDKCallBack callback) {
        // Same guards as sysGetOrderShipFromService, both with tag 7.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致同步订购关系失败，提示短信激活!", null,
                    7);
            return;
        }
        if (!DataManager.isGetNumber(context)) {
            callback.sdkCallback(false, "1004",
                    "因为取号失败导致同步订购关系失败，提示短信激活!", null, 7);
            return;
        }

        // Dates are compared as yyyy-MM-dd strings in the device's local time, so a sync at 23:59
        // followed by a call at 00:01 gives two different strings and queries the server again.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf2.format(new Date());
        String preday = DataManager.getSynOrderHistoryDate(context);
        // If a sync already happened today, the method reports 2006 without any network call and
        // leaves the stored data as it is.
        if (today.equals(preday)) {
            // 上次同步时间和今天的时间一致，直接返回
            callback.sdkCallback(true, "2006", "同步订购关系成功!", null, 7);
            return;
        }

        // The same "queryOrders" request that the other sync methods use, keyed by the stored
        // userid.
        Map<String, String> resultMap = DataManager.getGenerateContent("queryOrders");
        resultMap.put("userid", DataManager.getUserid(context));

        ServerEngine.serverCallAsync(resultMap, new ServerCallback() {
            @SuppressWarnings({"unchecked", "unused", "static-access"})
            @Override
            public void serverCallback(boolean isSuccess, String code,
                                       String message, Map<String, Object> mapObject) {

                // 订购关系数组
                List<Map<String, String>> cmmList = isSuccess ? ServerEngine
                        .decodeCmdtoListMap((String) mapObject.get("products")) : null;
                if (cmmList != null) {

                    List<Map<String, String>> monthOrderList = new ArrayList<Map<String, String>>();
                    List<Map<String, String>> contentOrderList = new ArrayList<Map<String, String>>();

                    for (int i = 0; i < cmmList.size(); i++) {

                        Map<String, String> map = cmmList.get(i);
                        // Casting to Object makes valueOf return "null" for a missing type, so
                        // only the exact string "1" counts as monthly; for example "2", "" or an
                        // absent type all go to the content list.
                        String type = String.valueOf((Object) map.get("type"));
                        if ("1".equals(type)) {//包月
                            monthOrderList.add(map);
                        } else {//按次按条

                            contentOrderList.add(map);
                        }
                    }

                    // Both lists are serialized even when empty, so every successful sync replaces
                    // the previously stored data.
                    String monthMapString = JsonUtil.toJson(monthOrderList);
                    String contentMapString = JsonUtil.toJson(contentOrderList);

                    DataManager.saveMonthOrderInfo(context, monthMapString);
                    DataManager.saveContentOrderInfo(context, contentMapString);
                    // The sync date is saved only after both lists are stored; a failed sync
                    // leaves the old date, so the next call tries the server again.
                    DataManager.saveSynOrderHistroyDate(context);
                    callback.sdkCallback(true, "2006", "同步订购关系成功!", null, 7);
                } else {
                    // The server's code is kept, but its message is replaced with a fixed failure
                    // text.
                    callback.sdkCallback(false, code, "同步订购关系失败!", null, 7);
                }
            }
        });

    }

    /**
     * 从服务器同步订购关系
     */
    public static void sysGetOrderShipFromService(final Context context, final IWoVideoSDKCallBack callback) {
        // Same guards and processing as sysGetOrderShip but with no same-day shortcut, so it
        // always queries the server.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致同步订购关系失败，提示短信激活!", null,
                    7);
            return;
        }
        if (!DataManager.isGetNumber(context)) {
            callback.sdkCallback(false, "1004",
                    "因为取号失败导致同步订购关系失败，提示短信激活!", null, 7);
            return;
        }

        Map<String, String> resultMap = DataManager.getGenerateContent("queryOrders");
        resultMap.put("userid", DataManager.getUserid(context));

        ServerEngine.serverCallAsync(resultMap, new ServerCallback() {
            @SuppressWarnings({"unchecked", "unused", "static-access"})
            @Override
            public void serverCallback(boolean isSuccess, String code,
                                       String message, Map<String, Object> mapObject) {

                // 订购关系数组
                List<Map<String, String>> cmmList = isSuccess ? ServerEngine
                        .decodeCmdtoListMap((String) mapObject.get("products")) : null;
                if (cmmList != null) {

                    List<Map<String, String>> monthOrderList = new ArrayList<Map<String, String>>();
                    List<Map<String, String>> contentOrderList = new ArrayList<Map<String, String>>();

                    for (int i = 0; i < cmmList.size(); i++) {

                        Map<String, String> map = cmmList.get(i);
                        String type = String.valueOf((Object) map.get("type"));
                        if ("1".equals(type)) {//包月
                            monthOrderList.add(map);
                        } else {//按次按条

                            contentOrderList.add(map);
                        }
                    }

                    String monthMapString = JsonUtil.toJson(monthOrderList);
                    String contentMapString = JsonUtil.toJson(contentOrderList);

                    DataManager.saveMonthOrderInfo(context, monthMapString);
                    DataManager.saveContentOrderInfo(context, contentMapString);
                    // Saving today's date here means a later sysGetOrderShip on the same day skips
                    // the network.
                    DataManager.saveSynOrderHistroyDate(context);
                    callback.sdkCallback(true, "2006", "同步订购关系成功!", null, 7);
                } else {
                    callback.sdkCallback(false, code, "同步订购关系失败!", null, 7);
                }
            }
        });

    }


    /**
     * 点击退订
     */
    public static void showUnssbscribeDialog(Context context,
                                             final IWoVideoSDKCallBack callback) {

        // Guard failures use tag 3, the same as the order dialog.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致退订失败，提示短信激活!", null,
                    3);
            return;
        }
        if (!DataManager.isGetNumber(context)) {
            callback.sdkCallback(false, "1004",
                    "因为取号失败导致退订失败，提示短信激活!", null, 3);
            return;
        }

        // Unlike the SMS dialog, the window type is left unchanged, so the context must be able to
        // host an ordinary dialog.
        Dialog dialog = new UnicomUnsubscribeDialog(context, callback);
        dialog.show();
    }

    /**
     * 获取上传文件的地址
     *
     * @param context
     * @param params 需要的参数<br>
     *               必须有 url 和 filename，可选 modelnumber
     */
    public static void getUploadFileUrlWoVideoSDK(final Context context,
                                                  Map<String, String> params, final IWoVideoSDKCallBack callback) {

        // Guard failures use tag 6, while the server result below uses tag 11.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致获取上传地址失败，提示短信激活!", null,
                    6);
            return;
        }
        if (!DataManager.isGetNumber(context)) {
            callback.sdkCallback(false, "1004",
                    "因为取号失败导致获取上传地址失败，提示短信激活!", null,
                    6);
            return;
        }
        if (params == null) {
            callback.sdkCallback(false, "1002", "传入的参数有错误！", null,
                    6);
            return;
        }

        // The userid is read through getMob(context).getUserid(), whereas the sync methods call
        // DataManager.getUserid(context).
        String userId = DataManager.getMob(context).getUserid();

        // The base request is built before url and filename are checked, but nothing is sent if
        // the check fails.
        Map<String, String> resultMap = DataManager.getGenerateContent("fileUploadUrl");
        resultMap.put("userid", userId);
        // 填充其他参数信息
        String url = params.get("url");
        String filename = params.get("filename");
        // Both url and filename must be non-empty; either one missing gives 1002.
        if (UICommonUtils.checkStringIsNull(url)
                | UICommonUtils.checkStringIsNull(filename)) {
            callback.sdkCallback(false, "1002", "传入的参数有错误！", null,
                    6);
            return;
        }

        resultMap.put("url", url);
        resultMap.put("filename", filename);
        // modelnumber is added only when it is non-empty, so the server never gets an empty value
        // for it.
        if (!UICommonUtils.checkStringIsNull(params.get("modelnumber"))) {
            resultMap.put("modelnumber", params.get("modelnumber"));
        }

        ServerEngine.serverCallAsync(resultMap, new ServerCallback() {
            @SuppressWarnings("unused")
            @Override
            public void serverCallback(boolean isSuccess, String code,
                                       String message, Map<String, Object> mapObject) {

                if (isSuccess) {
                    // The "uploadurl" field is decoded to a string before it is returned.
                    String uploadurl = ServerEngine
                            .decodeCmdToString((String) mapObject
                                    .get("uploadurl"));

                    // The URL goes both at the end of the message and as the data argument, with
                    // code 2009 and tag 11.
                    callback.sdkCallback(true, "2009", "获取上传地址成功!"
                            + uploadurl, uploadurl, 11);
                } else {
                    callback.sdkCallback(false, code, message, null,
                            11);
                }
            }
        });

    }

    /**
     * 包月订购关系信息
     */
    public static String getMonthOrderInfo(Context context) {
        // Returns the monthly list stored by the last successful sync, with no network call.
        return DataManager.getMonthOrderInfo(context);
    }

    /**
     * 按次按条订购关系信息
     */
    public static String getContentOrderInfo(Context context) {
        // Returns the per-item list stored by the last successful sync; it holds every entry whose
        // type is not "1".
        return DataManager.getContentOrderInfo(context);
    }

    /**
     * 获取手机号码
     */
    public static String getPhoneNumber(Context context) {
        // The phone number here is the userid that DataManager stored.
        return DataManager.getUserid(context);
    }

    /**
     * 获取业务条款
     */
    public static void getTermsOfService(
            final IWoVideoSDKCallBack callback) {
        // Only registration is required; a missing number does not block this. Guard failure uses
        // tag 5, while results use tag 8.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致取得服务条款信息失败!", null,
                    5);
            return;
        }


        // The text is cached in a WoVideoSDK static; once it is non-null, later calls return it
        // without a network call.
        String temp = WoVideoSDK.termsOfService;

        if (temp != null) {
            callback.sdkCallback(true, "2222", "获取业务条款成功", temp,
                    8);
        } else {
            // "queryProduct" with type "1" returns all four product texts, so this request also
            // fills the business-range cache that sysBusirange reads.
            final Map<String, String> requestlMap = DataManager.getGenerateContent("queryProduct");
            requestlMap.put("type", "1");

            ServerEngine.serverCallAsync(requestlMap, new ServerCallback() {

                @SuppressWarnings({"unused", "unchecked"})
                @Override
                public void serverCallback(boolean isSuccess, String code,
                                           String desc, Map<String, Object> mapObject) {
                    try {
                        // Decoding runs before isSuccess is checked, inside the try, so any
                        // exception while reading or decoding "products" ends in the catch and
                        // reports 3333 with tag 8.
                        Map<String, String> map = ServerEngine
                                .decodeCmd((String) mapObject.get("products"));

                        if (isSuccess) {

                            // All four statics are set from the decoded map; a missing "busirules"
                            // entry leaves termsOfService null, so the next call queries the
                            // server again.
                            WoVideoSDK.orderMonthInfo = map.get("ordertips");
                            WoVideoSDK.orderCancletips = map.get("cancletips");
                            WoVideoSDK.busirange = map.get("busirange");
                            WoVideoSDK.termsOfService = map.get("busirules");
                            callback.sdkCallback(isSuccess, code, desc,
                                    WoVideoSDK.termsOfService,
                                    8);
                        } else {
                            // A failure passes on the server code and description, with the
                            // current value of the static as the data argument.
                            callback.sdkCallback(isSuccess, code, desc,
                                    WoVideoSDK.termsOfService,
                                    8);
                        }
                    } catch (Exception e) {
                        callback.sdkCallback(false, "3333", "获取数据异常！", null, 8);
                    }
                }
            });

        }
    }


    /**
     * 获取第三方视频URL的免流播放地址<br>
     *
     * @param context
     * @param map    必须有 videoid videourl tag，可选 videoname phoneversion
     *               phonetype modelnumber
     */
    public static void identifyWoVideoSDK(final Context context,
                                          Map<String, String> map,
                                          final IWoVideoSDKCallBack callback) {

        // Guards and the null-map check all report 1002 to 1004 with tag 6, the same tag as the
        // server result.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致获取免流地址失败，提示短信激活!", null,
                    6);
            return;
        }
        if (!DataManager.isGetNumber(context)) {
            callback.sdkCallback(false, "1004",
                    "因为取号失败导致获取免流地址失败，提示短信激活!", null,
                    6);
            return;
        }
        if (map == null) {
            callback.sdkCallback(false, "1002", "传入的参数有错误！", null,
                    6);
            return;
        }

        // The userid is read from the stored mob object, as in the upload-URL request.
        String userId = DataManager.getMob(context).getUserid();

        // The "queryPlayUrl" base request gets the userid and the video fields added to it.
        Map<String, String> resultMap = DataManager.getGenerateContent("queryPlayUrl");
        resultMap.put("userid", userId);
        // 填充其他参数信息
        String videoid = map.get("videoid");
        String videourl = map.get("videourl");
        String tag = map.get("tag");
        // videoid, videourl and tag are all required; if any one is empty, the call fails with
        // 1002 before sending.
        if (UICommonUtils.checkStringIsNull(videoid)
                | UICommonUtils.checkStringIsNull(videourl)
                | UICommonUtils.checkStringIsNull(tag)) {
            callback.sdkCallback(false, "1002", "传入的参数有错误！", null,
                    6);
            return;
        }
        resultMap.put("videoid", videoid);
        resultMap.put("videourl", videourl);
        resultMap.put("tag", tag);

        // The four optional fields are each copied only when non-empty, so absent and empty values
        // are treated the same.
        if (!UICommonUtils.checkStringIsNull(map.get("videoname"))) {
            resultMap.put("videoname", map.get("videoname"));
        }

        if (!UICommonUtils.checkStringIsNull(map.get("phoneversion"))) {
            resultMap.put("phoneversion", map.get("phoneversion"));
        }

        if (!UICommonUtils.checkStringIsNull(map.get("phonetype"))) {
            resultMap.put("phonetype", map.get("phonetype"));
        }
        if (!UICommonUtils.checkStringIsNull(map.get("modelnumber"))) {
            resultMap.put("modelnumber", map.get("modelnumber"));
        }

        ServerEngine.serverCallAsync(resultMap, new ServerCallback() {
            @SuppressWarnings("unused")
            @Override
            public void serverCallback(boolean isSuccess, String code,
                                       String message, Map<String, Object> mapObject) {

                if (isSuccess) {
                    // The "playurl" field is decoded and returned both in the message and as data,
                    // with code 2002.
                    String playurl = ServerEngine.decodeCmdToString((String) mapObject
                            .get("playurl"));
                    callback.sdkCallback(true, "2002", "获取免流地址成功!"
                            + playurl, playurl, 6);
                } else {
                    callback.sdkCallback(false, code, message, null,
                            6);
                }
            }
        });

    }

    /**
     * 登录接口初始化，取号成功后执行同步订购关系
     *
     * @param context
     * @param callback
     */
    private static void syncOrderShipSDKInit(Context context,
                                             IWoVideoSDKCallBack callback) {

        // Last step of the login chain, reached from registerSDK directly or through netGetNumber;
        // it has the same same-day shortcut as sysGetOrderShip.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf2.format(new Date());
        String preday = DataManager.getSynOrderHistoryDate(context);
        if (today.equals(preday)) {
            // 上次同步时间和今天的时间一致，直接返回
            callback.sdkCallback(true, "2006", "登陆成功，取号成功，同步订购关系成功!", null,
                    1);
            return;
        }

        // Same order query and list split as the public sync methods; only the messages and
        // failure code differ.
        Map<String, String> resultMap = DataManager.getGenerateContent("queryOrders");
        resultMap.put("userid", DataManager.getUserid(context));

        ServerEngine.serverCallAsync(resultMap, new ServerCallback() {
            @SuppressWarnings("unused")
            @Override
            public void serverCallback(boolean isSuccess, String code,
                                       String message, Map<String, Object> mapObject) {

                // 订购关系数组
                List<Map<String, String>> cmmList = isSuccess ? ServerEngine
                        .decodeCmdtoListMap((String) mapObject.get("products")) : null;
                if (cmmList != null) {

                    List<Map<String, String>> monthOrderList = new ArrayList<Map<String, String>>();
                    List<Map<String, String>> contentOrderList = new ArrayList<Map<String, String>>();

                    for (int i = 0; i < cmmList.size(); i++) {

                        Map<String, String> map = cmmList.get(i);
                        String type = String.valueOf((Object) map.get("type"));
                        if ("1".equals(type)) {//包月
                            monthOrderList.add(map);
                        } else {//按次按条

                            contentOrderList.add(map);
                        }
                    }

                    String monthMapString = JsonUtil.toJson(monthOrderList);
                    String contentMapString = JsonUtil.toJson(contentOrderList);

                    DataManager.saveMonthOrderInfo(context, monthMapString);
                    DataManager.saveContentOrderInfo(context, contentMapString);
                    DataManager.saveSynOrderHistroyDate(context);
                    callback.sdkCallback(true, "2006", "登陆成功，取号成功，同步订购关系成功!", null,
                            1);
                } else {
                    // Failure always reports the fixed code 2000 and drops the server's code,
                    // unlike sysGetOrderShip, which passes the server code on.
                    callback.sdkCallback(false, "2000", "登陆成功，网络取号成功，同步订购关系失败!", null,
                            1);
                }
            }
        });

    }

    /**
     * 查询并保存用户的订购关系
     * @param context activity context
     */
    public static void selectSigleContentOrder(Context context,
                                               final IWoVideoSDKCallBack callback) {

        // Guards report with tag 3, but the server result below uses tag 1 and the login-chain
        // messages.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致查询用户单内容订购关系失败，提示短信激活!", null,
                    3);
            return;
        }
        if (!DataManager.isGetNumber(context)) {
            callback.sdkCallback(false, "1004",
                    "因为取号失败导致查询用户单内容订购关系失败，提示短信激活!", null,
                    3);
            return;
        }


        // There is no same-day check here, so every call queries the server and then updates the
        // stored sync date.
        Map<String, String> resultMap = DataManager.getGenerateContent("queryOrders");
        resultMap.put("userid", DataManager.getUserid(context));

        ServerEngine.serverCallAsync(resultMap, new ServerCallback() {
            @SuppressWarnings({"static-access", "unused"})
            @Override
            public void serverCallback(boolean isSuccess, String code,
                                       String message, Map<String, Object> mapObject) {

                // 订购关系数组
                List<Map<String, String>> cmmList = isSuccess ? ServerEngine
                        .decodeCmdtoListMap((String) mapObject.get("products")) : null;
                if (cmmList != null) {

                    List<Map<String, String>> monthOrderList = new ArrayList<Map<String, String>>();
                    List<Map<String, String>> contentOrderList = new ArrayList<Map<String, String>>();

                    for (int i = 0; i < cmmList.size(); i++) {

                        Map<String, String> map = cmmList.get(i);
                        String type = String.valueOf((Object) map.get("type"));
                        if ("1".equals(type)) {//包月
                            monthOrderList.add(map);
                        } else {//按次按条
                            contentOrderList.add(map);
                        }
                    }

                    // The JSON is stored in the same places the sync methods use, so
                    // getMonthOrderInfo and getContentOrderInfo return this latest data.
                    String monthMapString = JsonUtil.toJson(monthOrderList);
                    String contentMapString = JsonUtil.toJson(contentOrderList);

                    DataManager.saveMonthOrderInfo(context, monthMapString);
                    DataManager.saveContentOrderInfo(context, contentMapString);
                    DataManager.saveSynOrderHistroyDate(context);
                    callback.sdkCallback(true, "2006",
                            "登陆成功，取号成功，同步订购关系成功!", null,
                            1);
                } else {
                    callback.sdkCallback(
                            false,
                            "2000",
                            "登陆成功，网络取号成功，同步订购关系失败!", null,
                            1);
                }
            }
        });
    }

    /**
     * 获取业务范围
     */
    public static void sysBusirange(
            final IWoVideoSDKCallBack callback) {
        // Mirrors getTermsOfService, but returns the business-range text with success code 2223.
        if (!DataManager.isInitCPinfo()) {
            callback.sdkCallback(false, "1003", "因为注册失败导致取得业务范围信息失败!", null,
                    5);
            return;
        }


        // Reads the cache that getTermsOfService's request also fills, so after either query
        // succeeds this returns without a network call.
        String temp = WoVideoSDK.busirange;

        if (temp != null) {
            callback.sdkCallback(true, "2223", "获取业务范围成功", temp,
                    8);
        } else {
            // The same "queryProduct" type "1" request as for the terms of service.
            final Map<String, String> requestlMap = DataManager.getGenerateContent("queryProduct");
            requestlMap.put("type", "1");

            ServerEngine.serverCallAsync(requestlMap, new ServerCallback() {

                @SuppressWarnings({"unused", "unchecked"})
                @Override
                public void serverCallback(boolean isSuccess, String code,
                                           String desc, Map<String, Object> mapObject) {
                    try {
                        // As in getTermsOfService, decoding happens inside the try before the
                        // success check.
                        Map<String, String> map = ServerEngine
                                .decodeCmd((String) mapObject.get("products"));

                        if (isSuccess) {

                            WoVideoSDK.orderMonthInfo = map.get("ordertips");
                            WoVideoSDK.orderCancletips = map.get("cancletips");
                            // All four cached texts are refreshed together; a missing "busirange"
                            // leaves the cache null, so the next call queries again.
                            WoVideoSDK.busirange = map.get("busirange");
                            WoVideoSDK.termsOfService = map.get("busirules");
                            callback.sdkCallback(isSuccess, code, desc,
                                    WoVideoSDK.busirange,
                                    8);
                        } else {
                            callback.sdkCallback(isSuccess, code, desc,
                                    WoVideoSDK.busirange,
                                    8);
                        }
                    } catch (Exception e) {
                        // Any exception during decoding or caching reports 3333 with tag 8 and no
                        // data.
                        callback.sdkCallback(false, "3333", "获取数据异常！", null, 8);
                    }
                }
            });

        }


    }
}
