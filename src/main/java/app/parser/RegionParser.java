/*
 * Parses a province-to-city list into a StringArrayMap. It overrides parse so that each failure
 * stage raises its own exception type. parse checks the raw text, consults checkResponse, extracts
 * the body, and only then hands the body to parseBody.
 */
package app.parser;

import android.text.TextUtils;

import com.zenromex.login.network.volley.exception.DataIsErrException;
import com.zenromex.login.network.volley.exception.DataIsNullException;
import com.zenromex.login.network.volley.exception.DataNoUpdateException;
import com.zenromex.login.network.volley.exception.JsonCanNotParseException;
import com.zenromex.login.network.volley.exception.ParseException;
import com.zenromex.login.network.volley.exception.TokenLoseException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.StringArrayMap;

public class RegionParser extends StringParser<StringArrayMap> {
    /**
     * The order of the checks decides the exception. Empty text gives DataIsNullException, and
     * text that is not a JSON object gives DataIsErrException. A failed checkResponse gives
     * DataNoUpdateException or JsonCanNotParseException, depending on isJsonParseable. A failed
     * extraction gives DataIsErrException, and a null body or a parseBody failure gives
     * ParseException.
     */
    @Override
    public StringArrayMap parse(String response) throws DataIsNullException, DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        if (TextUtils.isEmpty(response)) {
            throw new DataIsNullException();
        }
        try {
            // The object is built only to test that the text parses, and is then discarded.
            new JSONObject(response);
        } catch (JSONException e) {
            throw new DataIsErrException();
        }
        if (checkResponse(response)) {
            String body;
            try {
                body = extractBody(response);
            } catch (Exception e) {
                throw new DataIsErrException();
            }
            if (body == null) {
                throw new ParseException();
            }
            try{
                return parseBody(body);
            }catch(Exception e){
                e.printStackTrace();
                throw new ParseException();
            }
        } else {
            if (!isJsonParseable()) {
                throw new DataNoUpdateException();
            } else {
                throw new JsonCanNotParseException();
            }
        }
    }

    /**
     * Each bean entry becomes a map entry from the province to its city array, and tags keeps the
     * province order, which the HashMap does not. For bean [{province:P, city:[a,b]}] the map
     * holds P to [a,b] and tags is [P]. A repeated province overwrites its map entry but appears
     * twice in tags.
     */
    @Override
    protected StringArrayMap parseBody(String body) throws Exception {
        StringArrayMap result = new StringArrayMap();
        Map<String, String[]> map = new HashMap<String, String[]>();

        JSONObject json = new JSONObject(body);

        JSONArray array = json.getJSONArray("bean");
        if (array != null) {
            String[] keys = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject json2 = getJsonObjectAt(array, i);
                String key = getString(json2, "province");
                JSONArray array2 = getJsonArray(json2, "city");
                String[] values = new String[array2.length()];
                for (int j = 0; j < array2.length(); j++) {
                    // getStringAt gives an empty string for a missing or null city slot.
                    values[j] = getStringAt(array2, j);
                }
                map.put(key, values);
                keys[i] = key;
            }
            result.setEntries(map);
            result.setTags(keys);
        }

        return result;
    }
}
