/*
 * Adapts a list of payment methods to rows, each inflated from payment_item_layout and filled
 * through PaymentsListItemView.setData; recycled rows are reused without inflating again.
 */
package app.vip.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.vip.R;
import com.letv.android.client.vip.view.PaymentsListItemView;
import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.utils.UIsUtils;

public class PaymentListAdapter extends LetvBaseAdapter<PaymentMethodBean.PaymentMethod> {

    public PaymentListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = UIsUtils.inflate(mContext, R.layout.payment_item_layout, parent, false);
        }
        PaymentMethodBean.PaymentMethod item = mList.get(position);

        // Data is bound only when the row view is a PaymentsListItemView; any other view is
        // returned unfilled.
        if (view instanceof PaymentsListItemView) {
            PaymentsListItemView itemView = (PaymentsListItemView) view;
            itemView.setData(item);
        }

        return view;
    }
}
