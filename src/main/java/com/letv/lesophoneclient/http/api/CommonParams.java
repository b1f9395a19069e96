/*
 * Builds the device and session parameters that every HttpApi request merges in. They are kept in
 * a single static map. The first call, or any call that finds the map empty, fills in fixed device
 * values such as IMEI, version, resolution, OS, model, brand, region and app name. Every call then
 * rewrites the per-call values: language, uid, and the from, displayAppId and displayPlatformId
 * taken from the entry route of the activity's task. Callers receive this shared map itself, not a
 * copy.
 */
package com.letv.lesophoneclient.http.api;

import app.log.DeviceInfoUtil;
import app.log.ScreenUtil;
import app.log.StringUtil2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.common.route.OuterRouteLeSo;
import com.letv.lesophoneclient.common.route.OuterRouteLeSoUtil;
import com.letv.lesophoneclient.http.NetParamsUtil;
import com.letv.letvframework.util.LetvSystemUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CommonParams {


    /**
     * Shared by every caller and rebuilt only when null or empty. Keys written on one call stay in
     * the map for later calls unless they are overwritten.
     */
    private static Map<String, String> commonParams;


    public static Map getCommonParams(Activity activity) {
        try {
            // The device values are collected once. The per-call values below are refreshed on
            // every request.
            if (commonParams == null || commonParams != null && commonParams.size() < 1) {
                initCommonParams(activity);
            }
            // The task id picks which recorded entry route applies, so two tasks of the same app
            // can report different "from" values.
            int taskId = activity.getTaskId();
            commonParams.put("lang", NetParamsUtil.getDeviceLang());
            commonParams.put("uid", getUid(activity));


            String from = "";
            String displayAppId = "";
            String displayPlatformId = "";

            // When no entrance is recorded for this task, from, displayAppId and displayPlatformId
            // are all written as "", which replaces any values left by an earlier call.
            OuterRouteLeSo entrance = OuterRouteLeSoUtil.getEntrance(taskId);
            if (entrance != null) {
                if (!TextUtils.isEmpty(entrance.from)) {
                    from = entrance.from;
                } else {
                    if (ConfigFile.isCoolpadSystem()) {
                        from = "mobile_leadlesokp";
                    } else {
                        // Example: with no entrance "from", the config check false and a sales
                        // area of "ZH", the match is case-insensitive, so from becomes
                        // "mobile_07". Any other area, including "", gives "mobile_31".
                        if (getSalesArea().equalsIgnoreCase("zh")) {
                            from = "mobile_07";
                        } else {
                            from = "mobile_31";
                        }
                    }
                }

                if (!TextUtils.isEmpty(entrance.displayAppId)) {
                    displayAppId = entrance.displayAppId;
                }

                if (!TextUtils.isEmpty(entrance.displayPlatformId)) {
                    displayPlatformId = entrance.displayPlatformId;
                }
            }
            commonParams.put("from", from);
            commonParams.put("displayAppId", displayAppId);
            commonParams.put("displayPlatformId", displayPlatformId);

            String cityInfo = NetParamsUtil.getCityInfo(activity);
            // city_info is only written when present. A value stored on an earlier call stays in
            // the shared map even if the preference has since been cleared.
            if (!TextUtils.isEmpty(cityInfo)) {
                commonParams.put("city_info", cityInfo);
            }
        } catch (Exception e) {
            // return whatever has been collected so far
        }
        // Any exception stops the filling, and the map is returned with whatever had been written
        // up to that point.
        return commonParams;
    }


    /**
     * 初始化通用参数
     */
    private static void initCommonParams(Activity activity) {
        Context context = activity.getApplicationContext();
        commonParams = new HashMap<>();
        commonParams.put("device_id", DeviceInfoUtil.getImei(context));
        commonParams.put("version", NetParamsUtil.getVersionName(context));
        commonParams.put("resolution", getResolution());
        commonParams.put("clientos", getOSVersion());
        commonParams.put("model", getModel());
        commonParams.put("brand", getBrand());
        // An empty sales area or user-set country is sent as "CN" so the key is never blank.
        commonParams.put("sales_area", !TextUtils.isEmpty(getSalesArea()) ? getSalesArea() : "CN");
        commonParams.put("user_setting_country", !TextUtils.isEmpty(getUserSettingCountry(context)) ? getUserSettingCountry(context) : "CN");
        commonParams.put("appname", getAppName(context));
        // pcode is only added when a listener supplies one. An empty code leaves the key absent
        // rather than sending "".
        if (!TextUtils.isEmpty(NetParamsUtil.getPcode())) {
            commonParams.put("pcode", NetParamsUtil.getPcode());
        }
    }

    public static String getAppName(Context context) {
        return "PanoSearch";
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        String model = DeviceInfoUtil.getModel();
        try {
            // URL-encoded before use, so a model such as "Le X620" becomes "Le+X620". If encoding
            // fails, the raw value is kept.
            model = URLEncoder.encode(model, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A value that is blank after encoding is sent as "".
        model = StringUtil2.emptyIfBlank(model);
        return model;
    }

    public static String getBrand() {
        String brand = DeviceInfoUtil.getBrand();
        try {
            brand = URLEncoder.encode(brand, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        brand = StringUtil2.emptyIfBlank(brand);
        return brand;
    }

    /**
     * 操作系统版本
     */
    public static String getOSVersion() {
        return StringUtil2.emptyIfBlank(DeviceInfoUtil.getOsVersion());
    }

    /**
     * 分辨率
     */
    public static String getResolution() {
        return StringUtil2.emptyIfBlank(ScreenUtil.getScreenSize());
    }

    public static String getLanguage() {
        return StringUtil2.emptyIfBlank(DeviceInfoUtil.getLocale());
    }


    public static String getSalesArea() {
        return StringUtil2.emptyIfBlank(LetvSystemUtil.getSalesArea());
    }

    public static String getUserSettingCountry(Context context) {
        return StringUtil2.emptyIfBlank(LetvSystemUtil.getUserSettingCountry(context));
    }

    public static String getUid(Activity activity) {
        return NetParamsUtil.getUid(activity);
    }
}
