/*
 * Reads one ticket record into a TicketShow, copying every field as a string, numeric counts and
 * the expiry flag included.
 */
package com.letv.core.parser;

import com.letv.core.bean.TicketShowListBean;

import org.json.JSONObject;

public class TicketShowParser extends LetvMobileParser<TicketShowListBean.TicketShow> {
    @Override
    public TicketShowListBean.TicketShow parse(JSONObject json) throws Exception {
        TicketShowListBean.TicketShow next = new TicketShowListBean.TicketShow();
        // Each field is assigned only when its key is present. An absent key leaves the bean's
        // initial value in place, so a partial record never overwrites fields with empty values.
        if (has(json, "endTime")) {
            next.endTime = getString(json, "endTime");
        }
        if (has(json, "pid")) {
            next.pid = getString(json, "pid");
        }
        if (has(json, "beginTime")) {
            next.beginTime = getString(json, "beginTime");
        }
        if (has(json, "ticketName")) {
            next.ticketName = getString(json, "ticketName");
        }
        if (has(json, "ticketCode")) {
            next.ticketCode = getString(json, "ticketCode");
        }
        if (has(json, "totalNumber")) {
            next.totalNumber = getString(json, "totalNumber");
        }
        if (has(json, "ticketSource")) {
            next.ticketSource = getString(json, "ticketSource");
        }
        if (has(json, "usedNumber")) {
            next.usedNumber = getString(json, "usedNumber");
        }
        if (has(json, "isExpired")) {
            next.isExpired = getString(json, "isExpired");
        }
        return next;
    }
}
