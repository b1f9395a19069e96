/*
 * Reads a list of partner process entries from a JSON response into a
 * ProcessIntermodulationInfoList, one ProcessIntermodulationInfo per object in the list array.
 * Each entry holds the partner's name, package, service, action, class and period, plus one extra
 * key and value.
 */
package com.letv.core.parser;

import com.letv.core.bean.ProcessIntermodulation.ProcessIntermodulationInfo;
import com.letv.core.bean.ProcessIntermodulation.ProcessIntermodulationInfoList;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcessIntermodulationInfoListParser extends LetvMobileParser<ProcessIntermodulationInfoList> {

    @Override
    public ProcessIntermodulationInfoList parse(JSONObject jsonObject) throws Exception {
        LogInfo.log("keepalive", "开始解析...");
        ProcessIntermodulationInfoList pii;
        // Null input or a response without a list key gives null, while a list key whose value is
        // not an array gives a result with an empty list.
        if (jsonObject != null && jsonObject.has("list")) {
            pii = new ProcessIntermodulationInfoList();
            pii.processIntermodulationInfoList = new ArrayList<ProcessIntermodulationInfo>();
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                final int len = array.length();
                JSONObject obj = null;
                for (int i = 0; i < len; i++) {
                    obj = array.optJSONObject(i);
                    // Non-object array elements are skipped.
                    if (obj != null) {
                        ProcessIntermodulationInfo info = new ProcessIntermodulationInfo();
                        // optString fills absent fields with an empty string and optInt sets
                        // periodic to 0 when it is missing, so each entry is complete even from
                        // sparse JSON.
                        info.partnerName = obj.optString("partner");
                        info.partnerPkgName = obj.optString("package");
                        info.partnerServiceName = obj.optString("service");
                        info.partnerActionName = obj.optString("action");
                        info.partnerClass = obj.optString("class");
                        info.periodic = obj.optInt("periodic");
                        info.extraKey = obj.optString("extra_key");
                        info.extraValue = obj.optString("extra_value");
                        pii.processIntermodulationInfoList.add(info);
                    }
                }
            }
        } else {
            pii = null;
        }
        return pii;
    }
}
