/*
 * Builds the user's electronic ticket list from values.list and records the response code when
 * present. The returned bean always has a non-null ticketsList, which is empty when "values" is
 * absent.
 */
package com.letv.core.parser;

import com.letv.core.bean.MyElectronicTicketBean;
import com.letv.core.bean.MyElectronicTicketBean.ElectronicTicket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyElectronicTicketParser extends LetvMobileParser<MyElectronicTicketBean> {

    @Override
    public MyElectronicTicketBean parse(JSONObject jSONObject) throws Exception {
        MyElectronicTicketBean ticketBean = new MyElectronicTicketBean();
        ArrayList<ElectronicTicket> ticketsList = new ArrayList<ElectronicTicket>();
        if (jSONObject.has("code")) {
            ticketBean.resultCode = getInt(jSONObject, "code");
        }
        if (jSONObject.has("values")) {
            // "values" must hold a "list" array; otherwise getJSONObject or getJSONArray throws
            // JSONException out of parse.
            JSONArray list = jSONObject.getJSONObject("values").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject itemInfo = list.getJSONObject(i);
                // Only the first item is checked. If its type is not 0, the bean's default ticket
                // is placed ahead of all parsed items. Example: types [2, 0] give [default,
                // ticket(2), ticket(0)], types [0, 2] give just the two parsed tickets, and an
                // empty list adds no default.
                if (i == 0) {
                    if (getInt(itemInfo, "type") != 0) {
                        ticketsList.add(ticketBean.getDefaultElectronicTicket());
                    }
                }
                ElectronicTicket ticket = new ElectronicTicket();
                ticket.name = getString(itemInfo, "name");
                ticket.id = getString(itemInfo, "id");
                ticket.type = getInt(itemInfo, "type");
                ticket.totalNum = getInt(itemInfo, "totalNum");
                ticket.currentNum = getInt(itemInfo, "currentNum");
                ticket.cancelTime = getLong(itemInfo, "cancelTime");
                ticket.subType = getInt(itemInfo, "subType");
                ticket.from = getString(itemInfo, "from");
                ticket.desc = getString(itemInfo, "desc");
                ticketsList.add(ticket);
            }
        }

        ticketBean.ticketsList = ticketsList;
        return ticketBean;
    }

}
