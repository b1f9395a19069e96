/*
 * Stand-in for the live part's booking server (ctl booklive), which is not rebuilt: those requests to
 * the content stand-in (ContentServer) are answered here.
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
 * Answers ctl booklive in the mobile format: act add keeps the booking (its parameters) in
 * {@link #BOOKINGS}; act del removes the device's bookings of the programme whose start time begins
 * the key pid (time|...); act getBooklivelist lists the device's bookings. result is 1 when done, 0
 * when there was nothing to cancel. {@link #answer} gives null for the other ctls.
 */
public class LiveContent {

    /** The bookings kept, each with the add request's parameters. */
    public static final List<Map<String, String>> BOOKINGS = new CopyOnWriteArrayList<Map<String, String>>();

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        if (!"booklive".equals(params.get("ctl"))) {
            return null;
        }
        String act = params.get("act");
        String dev = params.get("dev_id");
        if ("add".equals(act)) {
            if (params.get("play_time") == null || params.get("play_time").isEmpty()) {
                return ContentServer.ok(new JSONObject().put("result", "0"));
            }
            BOOKINGS.add(new HashMap<String, String>(params));
            return ContentServer.ok(new JSONObject().put("result", "1"));
        } else if ("del".equals(act)) {
            String pid = params.get("pid") == null ? "" : params.get("pid");
            String time = pid.split("\\|")[0];
            boolean removed = false;
            for (Map<String, String> booking : BOOKINGS) {
                if (String.valueOf(dev).equals(booking.get("dev_id")) && time.equals(booking.get("play_time"))) {
                    removed |= BOOKINGS.remove(booking);
                }
            }
            return ContentServer.ok(new JSONObject().put("result", removed ? "1" : "0"));
        } else if ("getBooklivelist".equals(act)) {
            JSONArray list = new JSONArray();
            for (Map<String, String> booking : BOOKINGS) {
                if (String.valueOf(dev).equals(booking.get("dev_id"))) {
                    list.put(new JSONObject(booking));
                }
            }
            return ContentServer.ok(new JSONObject().put("list", list));
        }
        return ContentServer.error("act " + act + " not served");
    }
}
