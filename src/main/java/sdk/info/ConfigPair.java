/*
 * Serializable pair of strings, exposed read-only through getFirst and getSecond.
 */
package sdk.info;

import java.io.Serializable;

public class ConfigPair implements Serializable {

	private String first;
	private String second;



	public String getSecond() {
		return second;
	}

	public String getFirst() {
		return first;
	}
}
