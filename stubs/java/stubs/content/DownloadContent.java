package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Stand-in for the plug-in store's answers of the download-upgrade part (ctl=plugin: the list of
 * plug-ins with where to fetch each). The list comes from stubs/data/download/plugins.json; each
 * entry's address, size and md5 are those of its file in stubs/data/download, served by
 * stubs.download.DownloadHandler on this server.
 */
class DownloadContent {

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos) throws JSONException {
        if (!"plugin".equals(params.get("ctl"))) {
            return null;
        }
        File dir = new File(new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile(), "download");
        try {
            JSONArray list = new JSONArray(new String(Files.readAllBytes(new File(dir, "plugins.json").toPath()), "UTF-8"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject plugin = list.getJSONObject(i);
                File file = new File(dir, plugin.getString("apk_name"));
                byte[] bytes = Files.readAllBytes(file.toPath());
                plugin.put("size", String.valueOf(bytes.length));
                plugin.put("plugin_md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))));
                plugin.put("plugin_url", System.getProperty(ContentServer.SERVER_PROPERTY) + "/download/" + file.getName());
            }
            return ContentServer.ok(new JSONObject().put("list", list));
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            return ContentServer.error(e.toString());
        }
    }
}
