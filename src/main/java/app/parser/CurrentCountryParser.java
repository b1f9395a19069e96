/*
 * Maps the current-country JSON object onto ContactInfo fields, reading each with getString so a
 * missing key becomes an empty string.
 */
package app.parser;

import org.json.JSONObject;

import util.Logger2;
import app.model.ContactInfo;

public class CurrentCountryParser extends JsonObjectParser<ContactInfo> {
    @Override
    protected ContactInfo parseObject(JSONObject data) throws Exception {
        Logger2.logWithTag("YDD", "CurrentCountryInfoBean data==" + data);
        ContactInfo info = new ContactInfo();
        // The slots do not match their names: country_id goes to email, country_name to phone,
        // country_code to address, sso_url to city and country_flag to zip.
        info.setEmail(getString(data, "country_id"));
        info.setPhone(getString(data, "country_name"));
        info.setAddress(getString(data, "country_code"));
        info.setCity(getString(data, "sso_url"));
        info.setZip(getString(data, "country_flag"));
        return info;
    }
}
