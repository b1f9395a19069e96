/*
 * Turns a JSON object into a PreferenceStore, copying an optional boolean into the enabled flag
 * and the optional "hotline" string into the account; absent keys leave the store's defaults.
 */
package app.parser;

import org.json.JSONObject;

import util.Logger2;
import app.model.PreferenceStore;

public class ConfigParser extends JsonObjectParser<PreferenceStore> {
    @Override
    protected PreferenceStore parseObject(JSONObject json) throws Exception {
        PreferenceStore info = new PreferenceStore();

        Logger2.log("getConfig : " + json);
        // A null object yields an empty store rather than an error.
        if (json != null) {
            if (json.has("UseCoolpad")) {
                info.setEnabled(json.getBoolean("UseCoolpad"));
            }
            if (json.has("hotline")) {
                info.setAccount(json.getString("hotline"));
            }
        }
        return info;
    }


}
