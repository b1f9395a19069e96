/*
 * A checkable list row that shows a payment method's icon, title and subtitle. Views are found
 * after inflation, so setData and setChecked depend on it. The checked state is drawn by swapping
 * the check icon's background between the selected and unselected drawables.
 */
package com.letv.android.client.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.vip.R;
import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.download.image.ImageDownloader;

public class PaymentsListItemView extends RelativeLayout implements Checkable {
    ImageView checkView, iconView;

    TextView titleView, descView;

    /**
     * Starts false, so a first setChecked(false) changes nothing.
     */
    boolean checked;

    public PaymentsListItemView(Context context) {
        super(context);
    }

    public PaymentsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        checkView = (ImageView) findViewById(R.id.check_iv);
        iconView = (ImageView) findViewById(R.id.payment_icon_iv);
        titleView = (TextView) findViewById(R.id.payment_title_tv);
        descView = (TextView) findViewById(R.id.payment_desc_tv);
    }

    @Override
    public void setChecked(boolean b) {
        // The background is updated only when the value really changes.
        if (b != checked) {
            this.checked = b;
            if (b) {
                checkView.setBackgroundResource(R.drawable.alipay_auto_pay_selected);
            } else {
                checkView.setBackgroundResource(R.drawable.alipay_auto_pay_unselected);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setData(PaymentMethodBean.PaymentMethod bean) {
        // No placeholder drawable is passed, and the title and subtitle are set as given, even
        // when empty.
        ImageDownloader.getInstance().download(iconView, bean.logoUrl);
        titleView.setText(bean.title);
        descView.setText(bean.subTitle);
    }

}
