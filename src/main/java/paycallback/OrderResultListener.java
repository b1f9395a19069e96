/*
 * Receives an order result bean, or is told that a result is loading.
 */
package paycallback;

import com.letv.core.bean.OrderResultBean;

public interface OrderResultListener {

	void onOrderResult(OrderResultBean orderResultBean);

	void onLoading();
}
