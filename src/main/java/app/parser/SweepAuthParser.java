/*
 * Parses a scan-authorization reply into a PageRef, with status as count, message as title and
 * errorCode as index. The whole body is logged first.
 */
package app.parser;

import org.json.JSONObject;

import util.Logger2;
import app.model.Bean;
import app.model.PageRef;

public class SweepAuthParser extends StringParser {

    @Override
    protected Bean parseBody(String body) throws Exception {
        Logger2.logWithTag("AuthoParser", "sweepAutho parse: " + body);
        PageRef info = new PageRef();
        try {
            JSONObject json = new JSONObject(body);
            info.setCount(getInt(json, "status"));
            info.setTitle(getString(json, "message"));
            info.setIndex(getInt(json, "errorCode"));
            return info;
        } catch (Exception e) {
            Logger2.log(e.getMessage());
        }
        return null;
    }
}
