/*
 * Maps the bean object of a status-checked response onto a Profile, copying identity, contact and
 * location fields one by one.
 */
package app.parser;

import android.text.TextUtils;

import org.json.JSONObject;

import app.model.Profile;

public class UserInfoParser extends JsonObjectParser<Profile> {

	@Override
	protected Profile parseBean(JSONObject port) throws Exception {

		Profile contact = new Profile();

		contact.setTitle(getString(port, "uid"));
		contact.setSubtitle(getString(port, "username"));
		contact.setMode(getInt(port, "status"));
		// gender is stored in count and qq in page, both read as integers.
		contact.setCount(getInt(port, "gender"));
		contact.setPage(getInt(port, "qq"));
		contact.setStreet(getString(port, "birthday"));
		contact.setCity(getString(port, "nickname"));

		contact.setRegion(getString(port, "email"));
		contact.setCountry(getString(port, "mobile"));
		contact.setFirstName(getString(port, "province"));
		contact.setLastName(getString(port, "city"));

		// picture holds up to four comma-separated values
		String uidsPicture = getString(port, "picture");
		if (!TextUtils.isEmpty(uidsPicture)) {
			// Example: "a,b,c,d" sets phone, email, website and notes from the four parts; any
			// other count sets only phone.
			String[] uids = uidsPicture.split(",");
			int length = uids.length;
			if (length > 0) {
				contact.setPhone(uids[0]);
				if (length == 4) {
					contact.setEmail(uids[1]);
					contact.setWebsite(uids[2]);
					contact.setNotes(uids[3]);
				}
			}
		}

		return contact;
	}

}
