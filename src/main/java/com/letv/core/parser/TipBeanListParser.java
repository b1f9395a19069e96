/*
 * Turns a JSON object whose keys are tip ids into a TipMapBean, storing each entry's title,
 * message and TipBean in three maps keyed by that id. parse creates a fresh bean in the shared
 * tipBean field and then calls parseBean once per key, so parseBean must only run after that
 * assignment.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.TipMapBean;
import com.letv.core.db.PreferencesManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class TipBeanListParser extends LetvMobileParser<TipMapBean> {

    /**
     * Rebuilt on each parse call that gets past the three early returns; parseBean writes into it.
     */
    private TipMapBean tipBean;

    private void parseBean(String uniq, JSONObject jsonObject) {
        if (TextUtils.isEmpty(uniq)) {
            return;
        }
        if (isNull(jsonObject))
            return;

        TipMapBean.TipBean tipBean1 = new TipMapBean.TipBean();
        tipBean1.msgId = uniq;
        tipBean1.message = jsonObject.optString("message");
        tipBean1.title = jsonObject.optString("title");

        // Ids come from the JSONObject's names, so each id is written at most once per parse.
        tipBean.map.put(uniq, tipBean1);
        tipBean.titleMap.put(uniq, tipBean1.title);
        tipBean.messageMap.put(uniq, tipBean1.message);

        // 世界杯相关提示同时保存到配置中
        if (TextUtils.equals(uniq, "70012")) {
            PreferencesManager.getInstance().setWorldCupTime(tipBean1.message);
        } else if (TextUtils.equals(uniq, "70014")) {
            PreferencesManager.getInstance().setWorldCupPushText(tipBean1.message);
        }
    }

    @Override
    protected TipMapBean parse(JSONObject obj) throws Exception {
        if (isNull(obj))
            return null;
        JSONArray jsonArray = obj.names();
        if (isNull(jsonArray))
            return null;
        if (!isNewData())
            return null;
        tipBean = new TipMapBean();
        final int max = jsonArray.length();
        // Counts every key, including ones parseBean skips: {"a":{...},"b":"x"} gives max 2 but
        // only "a" in the maps.
        tipBean.max = max;
            for (int i = 0; i < max; i++) {
                parseBean(jsonArray.optString(i), obj.optJSONObject(jsonArray.optString(i)));
            }
            PreferencesManager.getInstance().saveDialogMsgInfo("");
        return tipBean;
    }
}
