/*
 * Builds an AboutUs value from a server response by copying string fields out of its nested "body"
 * object. Each key is optional and is read only when present, so an absent key leaves the matching
 * property as a new AboutUs holds it.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.AboutUs;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsParser extends AbstractParser {

	@Override
	public AboutUs parse(JSONObject json) throws JSONException {
		AboutUs about = new AboutUs();
		// With no "body" key the method returns a fresh, unfilled AboutUs instead of failing; a
		// "body" that is not an object makes getJSONObject throw JSONException.
		if (json.has("body")) {
			JSONObject jsonObject = json.getJSONObject("body");
			if (jsonObject.has("newversion")) {
				about.setNewVersion(jsonObject.getString("newversion"));
			}
			if (jsonObject.has("version")) {
				about.setVersion(jsonObject.getString("version"));
			}
			if (jsonObject.has("mUrl")) {
				about.setUrl(jsonObject.getString("mUrl"));
			}

			if (jsonObject.has("upgrade")) {
				about.setUpgrade("upgrade");
			}

			if (jsonObject.has("siteurl")) {
				about.setSiteUrl(jsonObject.getString("siteurl"));
			}
			if (jsonObject.has("email")) {
				about.setEmail(jsonObject.getString("email"));
			}
			if (jsonObject.has("letvtitle")) {
				about.setLetvtitle(jsonObject.getString("letvtitle"));
			}
			if (jsonObject.has("letvintro")) {
				about.setLetvintro(jsonObject.getString("letvintro"));
			}
			if (jsonObject.has("apptitle")) {
				about.setApptitle(jsonObject.getString("apptitle"));
			}
			if (jsonObject.has("appintro")) {
				about.setAppintro(jsonObject.getString("appintro"));
			}
		}
		return about;
	}
}
