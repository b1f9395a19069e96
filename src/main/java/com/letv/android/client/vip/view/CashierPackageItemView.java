/*
 * A checkable card for one membership package, filled from a product bean by setData after the
 * layout is inflated. setData chooses between a user discount label and a corner badge, shows an
 * optional description, and prints the price after a currency sign. It also shows a struck-through
 * original price, but only when that price is higher. Checking the card only toggles the
 * visibility of a selection marker.
 */
package com.letv.android.client.vip.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.vip.R;
import com.letv.core.bean.VipProductBean;
import com.letv.core.utils.StringUtils;

import vip.badge.VipUtils;

/**
 * 收银台的会员包
 */
public class CashierPackageItemView extends RelativeLayout implements Checkable {
    private TextView packageNameView;
    private TextView discountView;
    private TextView userDiscountView;
    private TextView descriptionView;
    private TextView totalPriceView;
    private TextView originPriceView;
    private View selectedView;

    /**
     * Starts false, so selectedView keeps its layout visibility until the first change to true.
     */
    boolean checked;

    public CashierPackageItemView(Context context) {
        super(context);
    }

    public CashierPackageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        packageNameView = (TextView) findViewById(R.id.vip_package_name_tv);
        discountView = (TextView) findViewById(R.id.vip_package_discount_tv);
        userDiscountView = (TextView) findViewById(R.id.user_vip_package_discount_tv);
        descriptionView = (TextView) findViewById(R.id.vip_package_description_tv);
        totalPriceView = (TextView) findViewById(R.id.vip_package_item_total_price);
        originPriceView = (TextView) findViewById(R.id.vip_package_item_origin_price);
        selectedView = findViewById(R.id.selected_view);

        // Strike-through is added to the existing paint flags, so flags the TextView set
        // before, such as anti-alias, are kept.
        originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setChecked(boolean checked) {
        // Calls with the current value are ignored, so visibility is set only on a real change.
        if (checked != this.checked) {
            this.checked = checked;
            if (checked) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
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

    public void setData(VipProductBean.ProductBean productBean) {
        packageNameView.setText(productBean.packageName);
        // A discount of zero or less hides the user discount label. Otherwise discountDesc is
        // shown as given; when it is empty, the cashier_usesr_disount_tip template is filled with
        // VipUtils.formatTrimmedNumber of the discount.
        if (Float.compare(productBean.discount, 0f) <= 0) {
            userDiscountView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(productBean.discountDesc)) {
            userDiscountView.setVisibility(View.VISIBLE);
            userDiscountView.setText(productBean.discountDesc);
        } else {
            userDiscountView.setVisibility(View.VISIBLE);
            userDiscountView.setText(StringUtils.getString(R.string.cashier_usesr_disount_tip, VipUtils.formatTrimmedNumber(productBean.discount)));
        }

        // This block reads the visibility set just above, so it must stay after the discount
        // block. The corner badge appears only when the icon text is non-empty and the user
        // discount label is hidden.
        if (TextUtils.isEmpty(productBean.icon) || userDiscountView.getVisibility() == View.VISIBLE) {
            discountView.setVisibility(View.GONE);
        } else {
            // 折扣角标
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(productBean.icon);
        }

        if (!TextUtils.isEmpty(productBean.packageDescription)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(productBean.packageDescription);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        totalPriceView.setText("\u00a5" + VipUtils.formatTrimmedNumber(productBean.price));
        // Float.compare hides the original price when it is equal to or below the price. For
        // example, original 30 and price 25 shows the orgin_price text, the sign and the formatted
        // 30, struck through; 25 and 25 hides it.
        if (Float.compare(productBean.originalPrice, productBean.price) <= 0) {
            originPriceView.setVisibility(View.GONE);
        } else {
            originPriceView.setVisibility(View.VISIBLE);
            originPriceView.setText(StringUtils.getString(R.string.orgin_price) + "\u00a5" + VipUtils.formatTrimmedNumber(productBean.originalPrice));
        }
    }
}
