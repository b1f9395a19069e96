package com.letv.lepaysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.utils.ResourceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.content.ContentServer;
import stubs.content.PayContent;

/**
 * The app pays an order through the pay SDK: the cashier opens on the order's trade from the pay
 * server, shows its pay modes, and a pay with Alipay leaves the order unpaid; an order the pay server
 * has as paid (the SDK's own entry screen opens it) shows the pay result screen, which ends the pay
 * with that state.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierAcitivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void cashierShowsOrderAndAlipayLeavesItUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final ELePayState[] result = new ELePayState[1];
        LePay.getInstance(app).payTask("merchant_no=M300&out_trade_no=C20261214001&price=15.00&product_name=VIP"
                + "&merchant_business_id=B300", null, new LePay.ILePayCallback() {
            @Override
            public void payResult(ELePayState state, String message) {
                result[0] = state;
            }
        });
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the cashier opens", started);
        assertEquals(CashierAcitivity.class.getName(), started.getComponent().getClassName());

        CashierAcitivity cashier = Robolectric.buildActivity(CashierAcitivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("M300", text(cashier, "lepay_cashier_trade_no"));
        View alipay = row(cashier.findViewById(android.R.id.content), "Alipay");
        assertNotNull("the pay modes from the pay server", alipay);
        assertNotNull(row(cashier.findViewById(android.R.id.content), "WeChat"));

        alipay.findViewById(ResourceUtil.getIdResource(cashier, "lepay_cashier_paytype_layout")).performClick();
        assertEquals("15.00", text(cashier, "lepay_cashier_moeny"));
        cashier.findViewById(ResourceUtil.getIdResource(cashier, "lepay_pay_ok")).performClick();
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("支付宝钱包未安装，请下载安装！", ShadowToast.getTextOfLatestToast());
        assertNull("the pay is not reported paid", result[0]);
    }

    @Test
    public void alipayPayThatSucceedsShowsThePaySuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LePay.getInstance(app).payTask("merchant_no=M302&out_trade_no=C20261214003&price=15.00&product_name=VIP"
                + "&merchant_business_id=B302", null, new LePay.ILePayCallback() {
            @Override
            public void payResult(ELePayState state, String message) {
            }
        });
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        CashierAcitivity cashier = Robolectric.buildActivity(CashierAcitivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the user pays the order in Alipay
        PayContent.setPaid("LPM302-C20261214003");
        row(cashier.findViewById(android.R.id.content), "Alipay")
                .findViewById(ResourceUtil.getIdResource(cashier, "lepay_cashier_paytype_layout")).performClick();
        cashier.findViewById(ResourceUtil.getIdResource(cashier, "lepay_pay_ok")).performClick();
        DialogFragment shown = null;
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = (DialogFragment) cashier.getSupportFragmentManager().findFragmentByTag("HalfPayResultFragment");
        }
        assertNotNull("the pay result screen", shown);
        assertEquals("支付成功", ((TextView) shown.getDialog().findViewById(ResourceUtil.getIdResource(cashier, "lepay_tv_success_title"))).getText().toString());
    }

    @Test
    public void paidOrderShowsThePayResultAndReportsIt() throws Exception {
        PayContent.setPaid("LPM301-C20261214002");
        Intent order = new Intent(RuntimeEnvironment.getApplication(), LePayEntryActivity.class);
        order.putExtra("lepayinfo", "merchant_no=M301&out_trade_no=C20261214002&price=15.00&product_name=VIP"
                + "&merchant_business_id=B301");
        order.putExtra("locate", "cn");
        LePayEntryActivity entry = Robolectric.buildActivity(LePayEntryActivity.class, order).setup().get();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(CashierAcitivity.class.getName(), started.getComponent().getClassName());

        CashierAcitivity cashier = Robolectric.buildActivity(CashierAcitivity.class, started).setup().get();
        DialogFragment shown = null;
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = (DialogFragment) cashier.getSupportFragmentManager().findFragmentByTag("HalfPayResultFragment");
        }
        assertNotNull("the pay result screen", shown);
        Dialog dialog = shown.getDialog();
        assertEquals("支付成功", ((TextView) dialog.findViewById(ResourceUtil.getIdResource(cashier, "lepay_tv_success_title"))).getText().toString());
        dialog.findViewById(ResourceUtil.getIdResource(cashier, "lepay_tv_rePay")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        assertEquals(ELePayState.PAYED, shadowOf(cashier).getResultIntent().getSerializableExtra("ePayStatus"));
    }

    private static String text(CashierAcitivity cashier, String id) {
        return ((TextView) cashier.findViewById(ResourceUtil.getIdResource(cashier, id))).getText().toString();
    }

    /** The pay mode row whose title reads name. */
    private static View row(View root, String name) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                TextView title = (TextView) child.findViewById(ResourceUtil.getIdResource(root.getContext(), "lepay_paychannel_item_title"));
                if (title != null && name.equals(title.getText().toString()) && child.getParent() != null
                        && child.findViewById(ResourceUtil.getIdResource(root.getContext(), "lepay_cashier_paytype_layout")) != null
                        && child.getTag() instanceof Integer) {
                    return child;
                }
                View found = row(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
