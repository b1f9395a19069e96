/*
 * Lets an order flow ask for a retry or report a result string with its message.
 */
package paycallback;

public interface OrderActionCallback {

	void onRetry();

	void onResult(String result, String resultMsg);
}
