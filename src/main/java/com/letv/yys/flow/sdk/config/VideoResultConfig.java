/*
 * Turns an SDK play result into the code and message the video player expects, and builds the JSON
 * results for those codes. createVideoResultObject rewrites the given object in place. It chooses
 * a replacement first by the needOrder field and then by the code, using the small factories
 * below, which all go through createJSONObject.
 */
package com.letv.yys.flow.sdk.config;

import com.letv.yys.flow.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoResultConfig {
    /**
     * 使用非免流地址播放，不可订购
     */
    public static final String CODE_FAIL_8001 = "8001";
    /**
     * 未订购流量产品，弹窗提示订购
     */
    public static final String CODE_FAIL_8002 = "8002";
    /**
     * 系统异常
     */
    public static final String CODE_FAIL_4000 = "4000";
    /**
     * 网络异常
     */
    public static final String CODE_FAIL_4001 = "4001";
    /**
     * 运营商播放域名接口访问失败
     */
    public static final String CODE_FAIL_4004 = "4004";
    /**
     * 成功
     */
    public static final String CODE_SUCCESS = "0000";

    private void putResult() {
    }

    /**
     * 根据 needOrder 和返回码转换播放结果的 code 和 msg
     *
     * @param json
     * @return
     */
    public static JSONObject createVideoResultObject(JSONObject json) {
        // A null json is returned as null, and a "0000" code leaves the object untouched.
        // needOrder wins over code, so {"code":"4001","needOrder":"y"} becomes 8002. Without y or
        // n, 10010 becomes 4004, and codes 4001, 4004, 8001 and 8002 keep their code and msg.
        // Anything else, including a missing code read as "", becomes 4000. Only "code" and "msg"
        // are overwritten, and all other fields stay.
        if (json != null) {
            String code = json.optString("code");
            if (!success(code)) {
                //y : 8002 未订购流量产品，弹窗提示订购; n : 8001 使用非免流地址播放
                String needOrder = json.optString("needOrder");
                JSONObject resultJson = null;
                if ("y".equals(needOrder)) {
                    resultJson = VideoResultConfig.needOrder();
                } else if ("n".equals(needOrder)) {
                    resultJson = VideoResultConfig.playNotOrder();
                } else {
                    if (ResultConfig.isYysGetPlayUrlFail(code)) {
                        resultJson = yysError();
                    } else if ("4001".equals(code) || "4004".equals(code) || CODE_FAIL_8001.equals(code) || CODE_FAIL_8002.equals(code)) {
                        //这些返回码保持原样
                    } else {
                        resultJson = VideoResultConfig.systemError();//系统异常
                    }
                }
                // resultJson stays null only for codes that are kept as they are, so those results
                // skip the overwrite.
                if (resultJson != null) {
                    try {
                        json.put("code", resultJson.optString("code"));
                        json.put("msg", resultJson.optString("msg"));
                    } catch (JSONException e) {
                        LogUtil.error(e.getMessage(), e);
                    }
                }
            }
        }
        return json;
    }

    /**
     * Same rule as ResultConfig.success: only the exact string "0000" counts, and null gives
     * false.
     */
    public static boolean success(String code) {
        if (CODE_SUCCESS.equals(code)) {
            return true;
        }
        return false;
    }

    public static JSONObject createJSONObject(String code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 使用非免流地址播放，不可订购 8001
     *
     * @return
     */
    public static JSONObject playNotOrder() {
        return createJSONObject(CODE_FAIL_8001, "使用非免流地址播放,不可订购");
    }

    /**
     * 未订购流量产品，弹窗提示订购
     *
     * @return
     */
    public static JSONObject needOrder() {
        return createJSONObject(CODE_FAIL_8002, "未订购流量产品，弹窗提示订购");
    }

    /**
     * 系统异常
     *
     * @return
     */
    public static JSONObject systemError() {
        // Unlike ResultConfig.systemError, the message here is fixed. The original error text is
        // therefore lost when createVideoResultObject maps an unknown code to 4000.
        return createJSONObject(CODE_FAIL_4000, "参数或者后台错误");
    }

    /**
     * 网络异常
     *
     * @return
     */
    public static JSONObject netError() {
        return createJSONObject(CODE_FAIL_4001, "网络异常");
    }

    /**
     * 运营商播放域名接口访问失败
     *
     * @return
     */
    public static JSONObject yysError() {
        return createJSONObject(CODE_FAIL_4004, "运营商内部异常");
    }

}
