/*
 * A checkable list row that shows one payment method: a logo, an optional card image, a title, and
 * either a plain description or a vertically sliding subtitle area. Child views are looked up once
 * the layout has been inflated, so bindData and setChecked must only run after inflation. The
 * checked state is kept in a field and drawn by swapping the check icon's background.
 */
package com.letv.android.client.vip.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.letv.android.client.vip.R;
import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.download.image.ImageDownloader;

public class CasherPaymentItemView extends RelativeLayout implements Checkable {
    ImageView checkView, logoView, cardView;

    TextView titleView, descView, subDescView;

    ViewFlipper subTitleFlipper;

    /**
     * Starts false, so a new row keeps whatever background the layout gave the check icon until
     * the first change to true.
     */
    boolean checked;

    public CasherPaymentItemView(Context context) {
        super(context);
    }

    public CasherPaymentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        checkView = (ImageView) findViewById(R.id.pay_type_check_iv);
        logoView = (ImageView) findViewById(R.id.pay_type_icon);
        cardView = (ImageView) findViewById(R.id.pay_type_card_icon);
        titleView = (TextView) findViewById(R.id.pay_type_name);
        descView = (TextView) findViewById(R.id.pay_type_desc);
        subTitleFlipper = (ViewFlipper) findViewById(R.id.phone_desc_flipper);

        subDescView = (TextView) findViewById(R.id.phone_pay_desc_two);
        // The incoming child slides up over 1000 ms, from one full height below its resting place
        // (Y 1.0 of its own height) to rest (Y 0.0).
        TranslateAnimation rInAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        rInAnim.setDuration(1000);
        // The outgoing child moves from rest to one full height above (Y 0.0 to -1.0), so together
        // the two animations scroll the flipper's content upward.
        TranslateAnimation rOutAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        rOutAnim.setDuration(1000);
        subTitleFlipper.setInAnimation(rInAnim);
        subTitleFlipper.setOutAnimation(rOutAnim);
    }

    @Override
    public void setChecked(boolean b) {
        // The background changes only when the value really changes, so repeated calls with the
        // same value do nothing, and a first call with false does nothing either.
        if (b != checked) {
            this.checked = b;
            if (b) {
                checkView.setBackgroundResource(R.drawable.pay_type_checked);
            } else {
                checkView.setBackgroundResource(R.drawable.pay_type_uncheck);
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

    public void bindData(PaymentMethodBean.PaymentMethod bean, boolean isVipPayType) {
        // The logo is always loaded, with a placeholder drawable. The card image is shown only
        // when a card URL is present; otherwise it is set to GONE so it takes no space.
        ImageDownloader.getInstance().download(logoView, bean.logoUrl, R.drawable.placeholder_no_corner);
        if (!TextUtils.isEmpty(bean.cardUrl)) {
            cardView.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().download(cardView, bean.cardUrl);
        } else {
            cardView.setVisibility(View.GONE);
        }

        titleView.setText(bean.title);
        // The two listed payType codes switch to the flipper only when isVipPayType is true, and
        // descView is then hidden; subDescView inside the flipper is hidden when subTitle is
        // empty. Any other row with a subtitle shows it in descView, and a row with no subtitle
        // hides both areas.
        if (isVipPayType && ("368".equals(bean.payType) || "369".equals(bean.payType))) {
            descView.setVisibility(View.GONE);
            subTitleFlipper.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.subTitle)) {
                subDescView.setVisibility(View.GONE);
            } else {
                subDescView.setText(bean.subTitle);
                subDescView.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(bean.subTitle)) {
            subTitleFlipper.setVisibility(View.GONE);
            descView.setText(bean.subTitle);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
            subTitleFlipper.setVisibility(View.GONE);
        }
    }

}
