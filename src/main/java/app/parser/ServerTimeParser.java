/*
 * Reads the server time "stime" as a long into TimestampBean2; getLong throws if the key is absent
 * or not numeric.
 */
package app.parser;

import org.json.JSONObject;

import app.model.TimestampBean2;

public class ServerTimeParser extends StringParser<TimestampBean2> {
    @Override
    protected TimestampBean2 parseBody(String body) throws Exception {
        TimestampBean2 dao = new TimestampBean2();
        JSONObject json = new JSONObject(body);
        dao.setTimestamp(json.getLong("stime"));
        return dao;
    }
}
