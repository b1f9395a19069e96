/*
 * Empty result and error callbacks that subclasses override as needed.
 */
package app.account2;

public class EventListener {

	public void onResult(String domain, String errorInfo) {
	}

	public void onError(String errorMsg) {
	}

}
