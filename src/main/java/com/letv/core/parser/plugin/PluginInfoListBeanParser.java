/*
 * Builds a PluginLoadInfoList from a JSON object whose "list" array holds plugin descriptions,
 * with one PluginInfo per non-null element in array order. It returns null when the input is null
 * or has no "list" key.
 */
package com.letv.core.parser.plugin;

import com.letv.core.bean.plugin.PluginInfo;
import com.letv.core.bean.plugin.PluginLoadInfoList;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插件信息bean解析类
 */
public class PluginInfoListBeanParser extends LetvMobileParser<PluginLoadInfoList> {

    @Override
    public PluginLoadInfoList parse(JSONObject obj) throws Exception {
        PluginLoadInfoList pluginList = null;
        // Null, not an empty list, signals a missing input or a missing "list" key; an empty array
        // gives a list with no entries.
        if (obj != null && obj.has("list")) {
            pluginList = new PluginLoadInfoList();
            pluginList.loadInfoList = new ArrayList<>();
            // getJSONArray throws if "list" is present but is not an array, and parse then fails
            // with that exception.
            JSONArray infoArr = obj.getJSONArray("list");
            if (infoArr != null) {
                int arrLength = infoArr.length();
                for (int i = 0; i < arrLength; i++) {
                    JSONObject objBean = infoArr.getJSONObject(i);
                    if (objBean != null) {
                        PluginInfo info = new PluginInfo();
                        info.id = objBean.optString("id");
                        info.version = objBean.optString("version");
                        // size is read as text and converted by BaseTypeUtils.stol, so a quoted or
                        // an unquoted number both pass through the same string form.
                        info.size = BaseTypeUtils.stol(objBean.optString("size"));
                        info.wifiPolicy = objBean.optString("wifi_update_policy");
                        info.operatorsPolicy = objBean.optString("operators_update_policy");
                        info.updateCondition = objBean.optString("update_condition");
                        // JSON key names differ from field names here: apk_name goes to name,
                        // plugin_url to url, and plugin_md5 to md5.
                        info.name = objBean.optString("apk_name");
                        info.url = objBean.optString("plugin_url");
                        info.pluginUpdate = objBean.optString("plugin_update");
                        info.md5 = objBean.optString("plugin_md5");
                        info.createTime = objBean.optString("create_time");
                        info.updateTime = objBean.optString("update_time");
                        pluginList.loadInfoList.add(info);
                    }
                }
            }
        }
        return pluginList;
    }
}
