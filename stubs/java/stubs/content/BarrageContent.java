/*
 * Stand-in for the barrage server (BarrageApi's host: /danmu/list and /danmu/add), which cannot be
 * reached here. It keeps each video's barrages, starting from stubs/data/player/barrage.json
 * ({vid: [barrage, ...]}, in the fields that DanmakuJsonParser reads); a published barrage is
 * added to its video's list at its start time. A publish without a signed-in user's token is
 * refused with the server's "not logged in" code (403), one without a video or text with 400.
 */
package stubs.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BarrageContent implements HttpHandler {

    private final Map<String, List<JSONObject>> mBarrages = new HashMap<String, List<JSONObject>>();
    private int mPublished;

    public BarrageContent(File dir) throws IOException, JSONException {
        File file = new File(dir, "barrage.json");
        if (file.isFile()) {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Iterator<String> vids = all.keys();
            while (vids.hasNext()) {
                String vid = vids.next();
                JSONArray list = all.getJSONArray(vid);
                for (int i = 0; i < list.length(); i++) {
                    of(vid).add(list.getJSONObject(i));
                }
            }
        }
    }

    private List<JSONObject> of(String vid) {
        List<JSONObject> list = mBarrages.get(vid);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            mBarrages.put(vid, list);
        }
        return list;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = ContentServer.params(null, exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String answer = "";
        try {
            JSONObject result;
            if (path.endsWith("/danmu/list")) {
                result = list(params);
            } else if (path.endsWith("/danmu/add")) {
                result = add(params);
            } else {
                result = null;
            }
            if (result == null) {
                code = 404;
            } else {
                answer = ContentServer.ok(new JSONObject().put("result", result)).toString();
            }
        } catch (JSONException | NumberFormatException e) {
            code = 500;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ContentServer.reply(exchange, code, bytes);
    }

    /** The video's barrages from the play position ("duration", s) on, at most "amount", by start. */
    private synchronized JSONObject list(Map<String, String> params) throws JSONException {
        double from = parse(params.get("duration"));
        int amount = params.get("amount") == null ? Integer.MAX_VALUE : Integer.parseInt(params.get("amount"));
        List<JSONObject> due = new ArrayList<JSONObject>();
        for (JSONObject barrage : of(String.valueOf(params.get("vid")))) {
            if (barrage.getDouble("start") >= from) {
                due.add(barrage);
            }
        }
        Collections.sort(due, (a, b) -> Double.compare(a.optDouble("start"), b.optDouble("start")));
        JSONArray list = new JSONArray();
        for (int i = 0; i < due.size() && i < amount; i++) {
            list.put(due.get(i));
        }
        return new JSONObject().put("code", 200).put("data", new JSONObject().put("list", list));
    }

    private synchronized JSONObject add(Map<String, String> params) throws JSONException {
        if (isEmpty(params.get("sso_tk"))) {
            return new JSONObject().put("code", 403);
        }
        if (isEmpty(params.get("vid")) || isEmpty(params.get("txt"))) {
            return new JSONObject().put("code", 400);
        }
        mPublished++;
        of(params.get("vid")).add(new JSONObject()
                .put("_id", "sent-" + mPublished)
                .put("uid", params.get("uid") == null ? "" : params.get("uid"))
                .put("txt", params.get("txt"))
                .put("start", parse(params.get("start")))
                .put("position", params.get("position") == null ? "4" : params.get("position"))
                .put("color", params.get("color") == null ? "ffffff" : params.get("color"))
                .put("font", params.get("font") == null ? "s" : params.get("font"))
                .put("zanNum", "0")
                .put("type", "txt"));
        return new JSONObject().put("code", 200);
    }

    private static double parse(String value) {
        return isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
