/*
 * Makes an id by MD5-hashing the current nanoTime written as decimal text.
 */
package app.prefs;

import com.letv.core.utils.MD5;

public class IdGenerator {
	public static String generateId() {
		return MD5.MD5Encode(System.nanoTime() + "");
	}
}
