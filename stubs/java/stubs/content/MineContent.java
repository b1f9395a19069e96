/*
 * Stand-in for the user-centre servers of the "mine" screens (reports and feedback), which are not
 * rebuilt: those requests to the content stand-in (ContentServer) are answered here.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the mine part's ctls in the mobile format: a report sent from the report centre
 * (report/submit) is kept in {@link #REPORTS}, and needs a report type. {@link #answer} gives null
 * for a request that is not the mine part's.
 */
public class MineContent {

    /** The reports received, each with the request's parameters. */
    public static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<Map<String, String>>();

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("report".equals(ctl) && "submit".equals(params.get("act"))) {
            if (params.get("typeid") == null || params.get("typeid").isEmpty()) {
                return ContentServer.error("no report type");
            }
            REPORTS.add(new HashMap<String, String>(params));
            return ContentServer.ok(new JSONObject().put("result", 1));
        }
        return null;
    }
}
