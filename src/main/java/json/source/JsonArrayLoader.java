/*
 * Reads JSON text at construction from an http, https or file URI and keeps it as a string for
 * getJsonText. Network reads use 6000 ms connect and read timeouts. Any other scheme reads nothing
 * and leaves the text null. release closes the kept input stream.
 */
package json.source;

import android.net.Uri;
import android.text.TextUtils;

import source.DataSource;
import io.StreamUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayLoader implements DataSource<JSONArray> {

    private InputStream stream;

    private String jsonText;

    private JSONArray parsedArray;

    public JsonArrayLoader(Uri uri) throws IOException, JSONException {

        String scheme = uri.getScheme();

        if ("http".equalsIgnoreCase(scheme) ||
                "https".equalsIgnoreCase(scheme)) {

            URL url = new URL(uri.toString());
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(6000);
            con.setReadTimeout(6000);

            readStream(con.getInputStream());

        } else if ("file".equalsIgnoreCase(scheme)) {

            readStream(new FileInputStream(uri.getPath()));

        }
    }

    private void readStream(InputStream in) throws JSONException {
        // Kept so release can close it; a null stream throws NullPointerException with this
        // message.
        stream = Objects.requireNonNull(in, "input stream cannot be null!");
        String src = StreamUtils.readString(stream);
        storeJson(src);
    }

    private void storeJson(String json) throws JSONException {
        // Empty or null text is not stored, so getJsonText stays null.
        if (!TextUtils.isEmpty(json)) {
            jsonText = json;
        }
    }

    @Override
    public void release() {
        StreamUtils.closeQuietly(stream);
        stream = null;
        parsedArray = null;
    }

    public String getJsonText() {
        return jsonText;
    }
}
