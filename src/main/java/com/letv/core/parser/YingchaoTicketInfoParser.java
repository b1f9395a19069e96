/*
 * Reads the result status into a YingchaoTicketInfo and, from the package array, the count and
 * status of the first entry whose type is "1". Without a result key, the bean keeps its defaults.
 */
package com.letv.core.parser;

import com.letv.core.bean.YingchaoTicketInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class YingchaoTicketInfoParser extends LetvMobileParser<YingchaoTicketInfo> {
    @Override
    public YingchaoTicketInfo parse(JSONObject object) throws Exception {
        YingchaoTicketInfo yingchaoTicketInfo = new YingchaoTicketInfo();
        if (object.has("result")) {
            JSONObject values = object.getJSONObject("result");
            yingchaoTicketInfo.status = getString(values, "status");
            if (values.has("package")) {
                JSONArray arrys = values.getJSONArray("package");
                for (int i = 0; i < arrys.length(); i++) {
                    JSONObject jsonObject = arrys.getJSONObject(i);
                    String type = getString(jsonObject, "type");
                    // The loop breaks at the first match, so later type "1" entries are ignored.
                    // Example: [{type:"2"},{type:"1",count:"3",status:"0"}] sets count to "3" and
                    // ticketStatus to "0".
                    if (type.equals("1")) {
                        yingchaoTicketInfo.count = getString(jsonObject, "count");
                        yingchaoTicketInfo.ticketStatus = getString(jsonObject, "status");
                        break;
                    }
                }
            }
        }
        return yingchaoTicketInfo;
    }
}
