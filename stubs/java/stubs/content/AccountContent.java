/*
 * Stand-in for the account servers (sign-in service and the user-centre endpoints), which are not
 * rebuilt: the account part's requests to the content stand-in (ContentServer) are answered here.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Answers the account part's ctls in the mobile format {"header":{"status":1},"body":{...}}:
 * the VIP privileges shown before logging out (vipprivilege), read from stubs/data/account.
 * {@link #answer} gives null for a request that is not the account part's.
 */
public class AccountContent {

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("vipprivilege".equals(ctl)) {
            if (params.get("uid") == null || params.get("uid").isEmpty()) {
                return ContentServer.error("no uid");
            }
            return ContentServer.ok(new JSONObject().put("data", data("vip_privileges.json")));
        }
        return null;
    }

    /** A JSON array of stubs/data/account (beside the content data folder). */
    static JSONArray data(String name) throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new JSONArray(new String(Files.readAllBytes(new File(new File(dir, "account"), name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException("no data " + name + ": " + e);
        }
    }
}
