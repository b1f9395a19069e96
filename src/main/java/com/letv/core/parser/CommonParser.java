package com.letv.core.parser;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用解析：移动接口格式的解析器基类，以及几个静态的小解析方法。
 */
public class CommonParser extends LetvMobileParser<Object> {

    /** 文本按类映射为对象 */
    public static <T> T getJsonObj(Class<T> clz, String json) {
        return JSON.parseObject(json, clz);
    }

    /** key 的值（数组，或以逗号分隔的文本）拆成字符串数组；没有时为空数组 */
    public static String[] analyzeJsonToArray(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return new String[0];
        }
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            String[] result = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                result[i] = array.optString(i);
            }
            return result;
        }
        String value = json.optString(key);
        return value.length() == 0 ? new String[0] : value.split(",");
    }
}
