package app.parser;

import app.model.ContactCard;

/**
 * The type Third login parser.
 */
public class ThirdLoginParser extends LoginParser {

	/**
	 * Parses without the empty check, JSON check and status check that parse performs.
	 */
	public ContactCard parseLogin(String json) throws Exception {
		return parseBean(json);
	}

}
