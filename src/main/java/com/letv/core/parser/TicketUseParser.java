/*
 * Parses the raw string reply to a ticket-use request into a TicketUseBean holding a code and a
 * message. canParse refuses empty input, and getData hands the string to parse unchanged.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.TicketUseBean;

import org.json.JSONObject;

public class TicketUseParser extends LetvBaseParser<TicketUseBean, String> {
    public TicketUseParser() {
        super(0);
    }

    @Override
    protected boolean canParse(String json) {
        return !TextUtils.isEmpty(json);
    }

    @Override
    protected String getData(String json) throws Exception {
        return json;
    }

    @Override
    protected TicketUseBean parse(String datastr) throws Exception {
        TicketUseBean ticketUseBean = new TicketUseBean();
        // values is first read as a nested JSON string with a msg field: values of {"msg":"ok"}
        // give msg ok. When that throws, as for values "expired", the catch re-parses and keeps
        // the raw values text as msg. Non-JSON input still throws from the catch.
        try {
            JSONObject json = new JSONObject(datastr);
            int code = getInt(json, "code");
            String values = json.getString("values");
            String msg = getString(new JSONObject(values), "msg");
            ticketUseBean.code = code;
            ticketUseBean.msg = msg;
        } catch (Exception e) {
            JSONObject json = new JSONObject(datastr);
            int code = getInt(json, "code");
            String values = getString(json, "values");
            ticketUseBean.code = code;
            ticketUseBean.msg = values;
        }
        return ticketUseBean;
    }

}
