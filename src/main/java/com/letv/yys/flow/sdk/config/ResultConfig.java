/*
 * Defines the string result codes the flow SDK reports and builds the small JSON results that
 * carry them. Every factory method passes a fixed code to createJSONObject, which returns a new
 * object with the keys "code" and "msg". The message is either fixed or supplied by the caller.
 * Callers tell outcomes apart by the code string. success accepts only "0000", while isNetError
 * and isYysGetPlayUrlFail each match exactly one failure code. No state is kept between calls.
 */
package com.letv.yys.flow.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultConfig {
    /**
     * 参数错误
     */
    public static final String CODE_FAIL_2000 = "2000";
    /**
     * 未注册
     */
    public static final String CODE_FAIL_2010 = "2010";
    /**
     * 不存在可订购产品
     */
    public static final String CODE_FAIL_2024 = "2024";
    /**
     * 不再弹出提示订购窗口
     */
    public static final String CODE_FAIL_2025 = "2025";
    /**
     * 不再弹出已存在流量产品提示窗口
     */
    public static final String CODE_FAIL_2030 = "2030";
    /**
     * 停止并关闭返回
     */
    public static final String CODE_FAIL_2027 = "2027";
    /**
     * 已存在有效的定向流量产品
     */
    public static final String CODE_FAIL_2028 = "2028";
    /**
     * 用户未登录
     */
    public static final String CODE_FAIL_2061 = "2061";
    /**
     * Wifi
     */
    public static final String CODE_FAIL_2063 = "2063";
    /**
     * 不存在可使用流量产品
     */
    public static final String CODE_FAIL_2065 = "2065";
    /**
     * 服务端控制启动APP不再弹出订购弹框
     */
    public static final String CODE_FAIL_2066 = "2066";
    /**
     * 服务端控制启动APP不再弹出已订购弹框
     */
    public static final String CODE_FAIL_2067 = "2067";
    /**
     * 检查是否存在有效订购产品出错
     */
    public static final String CODE_FAIL_2029 = "2029";
    /**
     * 系统异常
     */
    public static final String CODE_FAIL_4000 = "4000";
    /**
     * 网络异常
     */
    public static final String CODE_FAIL_4001 = "4001";
    /**
     * 操作太频繁，请稍候再试
     */
    public static final String CODE_FAIL_4002 = "4002";
    /**
     * http返回码错误
     */
    public static final String CODE_FAIL_4003 = "4003";
    /**
     * 加密或者解密使用
     */
    public static final String CODE_FAIL_4005 = "4005";
    /**
     * 获取播放域名失败
     */
    public static final String CODE_FAIL_10010 = "10010";
    /**
     * 成功 4位
     */
    public static final String CODE_SUCCESS = "0000";

    /**
     * Calls equals on the constant, so a null code gives false instead of throwing. Only the exact
     * four-character "0000" counts, so "0" or " 0000" is treated as a failure.
     */
    public static boolean success(String code) {
        if (CODE_SUCCESS.equals(code)) {
            return true;
        }
        return false;
    }

    /**
     * 网络连接异常
     *
     * @param code 返回码
     * @return
     */
    public static boolean isNetError(String code) {
        // Matches only 4001. Other failure codes, such as 4003 for a bad http return code, give
        // false.
        return CODE_FAIL_4001.equals(code);
    }

    /**
     * True only for "10010". VideoResultConfig.createVideoResultObject uses this to turn that code
     * into its own 4004 result when no needOrder flag is present.
     */
    public static boolean isYysGetPlayUrlFail(String code) {
        return CODE_FAIL_10010.equals(code);
    }

    /**
     * Each call returns a new object, so callers may add fields to it freely. The JSONException is
     * only printed, so any keys set before the failure are still returned. With org.json, a null
     * msg removes the key instead of storing null, so the result then has only "code".
     */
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
     * 参数错误
     *
     * @param msg
     */
    public static JSONObject paramsError(String msg) {
        // The message is the caller's text as given, so passing null yields an object without
        // "msg".
        return createJSONObject(CODE_FAIL_2000, msg);
    }

    /**
     * 未注册
     *
     * @return
     */
    public static JSONObject nonRegisterError() {
        return createJSONObject(CODE_FAIL_2010, "未注册");
    }

    /**
     * 停止并关闭返回
     *
     * @return
     */
    public static JSONObject closeAndReturn() {
        return createJSONObject(CODE_FAIL_2027, "停止并关闭返回");
    }

    /**
     * 加密或者解密错误
     *
     * @param msg 错误信息
     * @return
     */
    public static JSONObject encodeOrDecodeError(String msg) {
        // Like paramsError and httpCodeError, this takes its message from the caller rather than
        // using a fixed text.
        return createJSONObject(CODE_FAIL_4005, msg);
    }

    /**
     * http错误码
     *
     * @param msg 错误信息
     * @return
     */
    public static JSONObject httpCodeError(String msg) {
        return createJSONObject(CODE_FAIL_4003, msg);
    }

    /**
     * Wifi环境不可获取网络环境和手机号
     *
     * @return
     */
    public static JSONObject isWifi() {
        return createJSONObject(CODE_FAIL_2063, "wifi环境不可获取网络环境和手机号");
    }

    /**
     * 不再弹出提示订购窗口
     *
     * @return
     */
    public static JSONObject noShowOrderDialog() {
        return createJSONObject(CODE_FAIL_2025, "不再弹出提示订购窗口");
    }

    /**
     * 存在有效的定向流量产品
     *
     * @return
     */
    public static JSONObject hasValidProduct() {
        return createJSONObject(CODE_FAIL_2028, "存在有效的定向流量产品");
    }

    /**
     * 检查是否存在有效订购产品出错
     *
     * @return
     */
    public static JSONObject checkHasValidProductError() {
        return createJSONObject(CODE_FAIL_2029, "检查是否存在有效订购产品出错");
    }

    /**
     * 不再弹出已存在流量产品提示窗口
     *
     * @return
     */
    public static JSONObject noShowHasFlowDialog() {
        return createJSONObject(CODE_FAIL_2030, "不再弹出已存在流量产品提示窗口");
    }

    /**
     * 系统异常
     *
     * @return
     */
    public static JSONObject systemError(Exception e) {
        // Uses the exception's message, which may be null and then leaves no "msg" key. A null e
        // throws NullPointerException before any object is built.
        return createJSONObject(CODE_FAIL_4000, e.getMessage());
    }

    /**
     * 网络连接异常
     *
     * @return
     */
    public static JSONObject netError() {
        return createJSONObject(CODE_FAIL_4001, "网络连接异常");
    }

    /**
     * 操作太频繁
     *
     * @return
     */
    public static JSONObject tryAgainLaterError() {
        return createJSONObject(CODE_FAIL_4002, "操作太频繁，请稍候再试");
    }

    /***
     * 不存在可订购产品
     *
     * @return
     */
    public static JSONObject neverProduct() {
        return createJSONObject(CODE_FAIL_2024, "不存在可订购产品");
    }

    /***
     * APP服务端控制不再弹出订购弹框
     *
     * @return
     */
    public static JSONObject noShowOrderDialogByServer() {
        // Codes 2066 and 2067 differ from 2025 and 2030 only in that their messages name server
        // control as the reason. Callers must compare the code, not the message, to tell them
        // apart.
        return createJSONObject(CODE_FAIL_2066, "服务端控制启动APP不再弹出订购弹框");
    }

    /***
     * APP服务端控制不再弹出已订购弹框
     *
     * @return
     */
    public static JSONObject noShowHasFlowDialogByServer() {
        return createJSONObject(CODE_FAIL_2067, "服务端控制启动APP不再弹出已订购弹框");
    }

    /**
     * 用户未登录
     *
     * @return
     */
    public static JSONObject noLogin() {
        return createJSONObject(CODE_FAIL_2061, "用户未登录");
    }

    /**
     * 不存在可使用流量产品
     *
     * @return
     */
    public static JSONObject noHasUseProduct() {
        return createJSONObject(CODE_FAIL_2065, "不存在可使用流量产品");
    }


}
