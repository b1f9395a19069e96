/*
 * Stand-in for the user-centre servers of the "mine" screens (the personal centre's blocks, reports
 * and feedback), which are not rebuilt: those requests to the content stand-in (ContentServer) are
 * answered here.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the mine part's ctls in the mobile format: a report sent from the report centre
 * (report/submit) is kept in {@link #REPORTS}, and needs a report type; a feedback (ctl=feedback)
 * is kept in {@link #FEEDBACKS}, and needs its text. The kinds of feedback (feedbackreason) are the
 * file stubs/data/mine/feedback_reasons.json. {@link #answer} gives null
 * for a request that is not the mine part's. The personal centre's blocks (minepage) are the file
 * stubs/data/mine/blocks.json.
 */
public class MineContent {

    /** The reports received, each with the request's parameters. */
    public static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<Map<String, String>>();

    /** The feedbacks received, each with the request's parameters. */
    public static final List<Map<String, String>> FEEDBACKS = new CopyOnWriteArrayList<Map<String, String>>();

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("minepage".equals(ctl) || "feedbackreason".equals(ctl)) {
            File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
            String name = "minepage".equals(ctl) ? "mine/blocks.json" : "mine/feedback_reasons.json";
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
}
