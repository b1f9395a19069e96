/*
 * Stand-in for the user-centre servers of the "mine" screens (the personal centre's blocks, reports
 * and feedback), which are not rebuilt: those requests to the content stand-in (ContentServer) are
 * answered here.
 */
package stubs.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the mine part's ctls in the mobile format: a report sent from the report centre
 * (report/submit) is kept in {@link #REPORTS}, and needs a report type; a feedback (ctl=feedback)
 * is kept in {@link #FEEDBACKS}, and needs its text. The kinds of feedback (feedbackreason) are the
 * file stubs/data/mine/feedback_reasons.json, the activity centre's activities (findact) the file
 * stubs/data/mine/find_act.json, a user's orders (mod passport, act sale, by uname) the file
 * stubs/data/mine/consume_records.json. {@link #answer} gives null
 * for a request that is not the mine part's. The personal centre's blocks (minepage) are the file
 * stubs/data/mine/blocks.json. The signed-in users' play history in the cloud (ctl=cloud: get, import,
 * del) starts from stubs/data/mine/play_records.json and is kept in {@link #CLOUD_RECORDS}; the
 * session token (sso_tk) must be signed in with the account stand-in. My messages (/listmessage/, {@link MessageHandler}) are
 * pages of stubs/data/mine/messages.json.
 */
public class MineContent {

    /** The reports received, each with the request's parameters. */
    public static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<Map<String, String>>();

    /** The feedbacks received, each with the request's parameters. */
    public static final List<Map<String, String>> FEEDBACKS = new CopyOnWriteArrayList<Map<String, String>>();

    /** The play history in the cloud: per user id, the records by "albumId_videoId". */
    public static final Map<String, Map<String, JSONObject>> CLOUD_RECORDS = new HashMap<String, Map<String, JSONObject>>();

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("cloud".equals(ctl)) {
            return cloud(params, videos);
        }
        if ("passport".equals(params.get("mod")) && "sale".equals(params.get("act"))) {
            return sales(params.get("uname"));
        }
        if ("minepage".equals(ctl) || "feedbackreason".equals(ctl) || "findact".equals(ctl)) {
            File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
            String name = "minepage".equals(ctl) ? "mine/blocks.json"
                    : "findact".equals(ctl) ? "mine/find_act.json" : "mine/feedback_reasons.json";
            try {
                String data = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
                return ContentServer.ok(new JSONObject().put("data", new JSONArray(data)));
            } catch (IOException e) {
                return ContentServer.error("no " + name + ": " + e.getMessage());
            }
        }
        if ("feedback".equals(ctl)) {
            if (params.get("feedback") == null || params.get("feedback").isEmpty()) {
                return ContentServer.error("no feedback text");
            }
            FEEDBACKS.add(new HashMap<String, String>(params));
            return ContentServer.ok(new JSONObject().put("content", "ok"));
        }
        if ("report".equals(ctl) && "submit".equals(params.get("act"))) {
            if (params.get("typeid") == null || params.get("typeid").isEmpty()) {
                return ContentServer.error("no report type");
            }
            REPORTS.add(new HashMap<String, String>(params));
            return ContentServer.ok(new JSONObject().put("result", 1));
        }
        return null;
    }

    private static JSONObject cloud(Map<String, String> params, JSONArray videos) throws JSONException {
        String act = params.get("act");
        String uid = params.get("uid");
        if (uid == null || uid.isEmpty() || !ContentServer.sAccount.isSignedIn(params.get("sso_tk"))) {
            return "get".equals(act) ? ContentServer.error("not signed in")
                    : new JSONObject().put("status", 1).put("errorCode", 5).put("message", "not signed in");
        }
        synchronized (CLOUD_RECORDS) {
            Map<String, JSONObject> records = cloudRecords(uid);
            if ("get".equals(act)) {
                List<JSONObject> sorted = new ArrayList<JSONObject>(records.values());
                Collections.sort(sorted, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Long.compare(b.optLong("updateTime"), a.optLong("updateTime"));
                    }
                });
                JSONArray all = new JSONArray(sorted);
                return ContentServer.ok(new JSONObject().put("total", all.length()).put("page", ContentServer.parse(params.get("page"), 1))
                        .put("pagesize", ContentServer.parse(params.get("pagesize"), all.length()))
                        .put("list", ContentServer.page(all, params.get("page"), params.get("pagesize"))));
            }
            if ("import".equals(act)) {
                JSONArray data = new JSONArray(params.get("data") == null ? "[]" : params.get("data"));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject video = findVideo(videos, item.optLong("vid"));
                    JSONObject record = new JSONObject().put("albumId", item.optLong("pid")).put("videoId", item.optLong("vid"))
                            .put("playedDuration", item.optLong("htime")).put("videoNextId", item.optLong("nvid"))
                            .put("channelId", item.optInt("cid")).put("videoType", item.optInt("vtype"))
                            .put("updateTime", System.currentTimeMillis());
                    if (video != null) {
                        record.put("title", video.optString("nameCn")).put("totalDuration", video.optLong("duration"))
                                .put("curEpsoid", video.optString("episode"));
                    }
                    records.put(item.optLong("pid") + "_" + item.optLong("vid"), record);
                }
            } else if ("del".equals(act)) {
                if ("1".equals(params.get("flush"))) {
                    records.clear();
                } else if (params.get("idstr") != null) {
                    for (String id : params.get("idstr").split(",")) {
                        records.remove(id);
                    }
                }
            } else {
                return null;
            }
            return new JSONObject().put("status", 1).put("errorCode", 0).put("bean", new JSONObject().put("code", 200));
        }
    }

    /** Answers the messages host's /listmessage/ (the query as the app sends it) with {@link #messages}. */
    public static class MessageHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] bytes;
            try {
                bytes = messages(ContentServer.params(null, exchange.getRequestURI().getRawQuery())).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    /**
     * A page (20 a page) of the messages of stubs/data/mine/messages.json: everyone's system_message, and the
     * user_message of the user when the token is signed in; countnum counts the list the user gets.
     */
    private static JSONObject messages(Map<String, String> params) throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        JSONObject all;
        try {
            all = new JSONObject(new String(Files.readAllBytes(new File(dir, "mine/messages.json").toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return ContentServer.error("no mine/messages.json: " + e.getMessage());
        }
        String uid = params.get("uid");
        boolean signedIn = uid != null && !uid.isEmpty() && ContentServer.sAccount.isSignedIn(params.get("sso_tk"));
        JSONArray system = all.optJSONArray("system_message");
        JSONArray user = signedIn ? all.getJSONObject("user_message").optJSONArray(uid) : null;
        if (system == null) {
            system = new JSONArray();
        }
        if (user == null) {
            user = new JSONArray();
        }
        String pageSize = "20";
        JSONObject data = new JSONObject().put("page", ContentServer.parse(params.get("page"), 1)).put("pagesize", 20)
                .put("countnum", String.valueOf(signedIn ? user.length() : system.length()))
                .put("system_message", ContentServer.page(system, params.get("page"), pageSize))
                .put("user_message", ContentServer.page(user, params.get("page"), pageSize));
        return ContentServer.ok(new JSONObject().put("code", 200).put("data", data));
    }

    /** The user's orders (stubs/data/mine/consume_records.json by user name), all of them; none for another name. */
    private static JSONObject sales(String uname) throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        JSONArray orders;
        try {
            orders = new JSONObject(new String(Files.readAllBytes(new File(dir, "mine/consume_records.json").toPath()),
                    StandardCharsets.UTF_8)).optJSONArray(uname == null ? "" : uname);
        } catch (IOException e) {
            return ContentServer.error("no mine/consume_records.json: " + e.getMessage());
        }
        if (orders == null) {
            orders = new JSONArray();
        }
        return ContentServer.ok(new JSONObject().put("code", "200").put("msg", "").put("totalCount", String.valueOf(orders.length()))
                .put("data", orders));
    }

    private static Map<String, JSONObject> cloudRecords(String uid) throws JSONException {
        Map<String, JSONObject> records = CLOUD_RECORDS.get(uid);
        if (records == null) {
            records = new LinkedHashMap<String, JSONObject>();
            File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
            try {
                JSONArray seeded = new JSONObject(new String(Files.readAllBytes(new File(dir, "mine/play_records.json").toPath()),
                        StandardCharsets.UTF_8)).optJSONArray(uid);
                for (int i = 0; seeded != null && i < seeded.length(); i++) {
                    JSONObject record = seeded.getJSONObject(i);
                    records.put(record.optLong("albumId") + "_" + record.optLong("videoId"), record);
                }
            } catch (IOException e) {
                // no history kept for anyone yet
            }
            CLOUD_RECORDS.put(uid, records);
        }
        return records;
    }

    private static JSONObject findVideo(JSONArray videos, long vid) throws JSONException {
        for (int i = 0; i < videos.length(); i++) {
            if (videos.getJSONObject(i).optLong("vid") == vid) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }
}
