package stubs.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.content.ContentServer;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app upgrade server (/mobile/app/upgrade.json, asked by the upgrade SDK with a
 * POST of form parameters). It answers in the server's form {"code":...,"msg":...,"data":{...}} with
 * the version of upgrade.json in its folder (stubs/data/download): status 5 (mandatory) or 6
 * (voluntary) when that version is newer than the asking client's versionCode, else 7 (no
 * upgrade). The package's address (versionUrl) is a download scheduler's, answered here under
 * /mobile/app/g3/NAME with {"nodelist":[{"location":...}]} pointing at the file that DownloadHandler
 * serves; its size and md5 are those of the file.
 */
public class UpgradeHandler implements HttpHandler {
    private final File mDir;

    public UpgradeHandler(File dir) {
        mDir = dir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        byte[] bytes;
        try {
            if (path.endsWith("/upgrade.json")) {
                bytes = upgrade(params.get("versionCode")).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/mobile/app/g3/")) {
                bytes = nodes(path.substring("/mobile/app/g3/".length())).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                bytes = new byte[0];
            }
        } catch (JSONException | NoSuchAlgorithmException e) {
            code = 500;
            bytes = new byte[0];
        }
        ContentServer.reply(exchange, code, bytes);
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** The download scheduler's answer for a package (versionUrl): the one node that serves it. */
    private static JSONObject nodes(String name) throws JSONException {
        return new JSONObject().put("nodelist", new org.json.JSONArray()
                .put(new JSONObject().put("location", System.getProperty("content.server") + "/download/" + name)));
    }

    private JSONObject upgrade(String clientVersionCode) throws IOException, JSONException, NoSuchAlgorithmException {
        JSONObject version = new JSONObject(new String(Files.readAllBytes(new File(mDir, "upgrade.json").toPath()), StandardCharsets.UTF_8));
        File file = new File(mDir, (String) version.remove("apk_name"));
        byte[] bytes = Files.readAllBytes(file.toPath());
        boolean mandatory = version.optBoolean("mandatory");
        version.remove("mandatory");
        int client;
        try {
            client = Integer.parseInt(clientVersionCode);
        } catch (NumberFormatException e) {
            client = 0;
        }
        boolean newer = client < Integer.parseInt(version.getString("versionCode"));
        version.put("status", newer ? (mandatory ? "5" : "6") : "7");
        version.put("versionId", version.getString("versionCode"));
        version.put("size", String.valueOf(bytes.length));
        version.put("dstMd5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))));
        version.put("versionUrl", System.getProperty("content.server") + "/mobile/app/g3/" + file.getName());
        return new JSONObject().put("code", 200).put("msg", "ok").put("data", version);
    }
}
