package com.letv.android.client.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.client.vip.R;
import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.lepaysdk.activity.CashierAcitivity;
import com.letv.lepaysdk.utils.ResourceUtil;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import launch.Finger;
import launch.Screen;

import stubs.content.ContentServer;
import stubs.content.PayContent;

/**
 * The VIP page that the app opens through its config on the message bus lists the packages and the
 * pay modes of the pay centre; paying for the chosen package makes an order for it, and the pay
 * stays unpaid (WeChat is not installed); a cancelled pay opens the pay-fail page with the order,
 * from which the chosen package is paid again (an order paid meanwhile then opens the success page).
 */
@RunWith(RobolectricTestRunner.class)
public class LetvCashierActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void listsPackagesAndPayModesAndOrdersTheChoiceUnpaid() throws Exception {
        LetvCashierActivity cashier = openAndChooseTwelveMonths(true);
        int before = PayContent.orders().size();
        cashier.findViewById(R.id.pay_btn).performClick();
        for (int i = 0; i < 500 && !"您还没安装微信".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<JSONObject> orders = PayContent.orders();
        assertEquals(before + 1, orders.size());
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals("103", order.getString("package_id"));
        assertEquals("148.00", order.getString("price"));
        assertEquals("2001", order.getString("user_id"));
        assertEquals("您还没安装微信", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertTrue("no pay success page", next == null || !PaySucceedActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void cancelledPayOpensTheFailPageWithTheOrder() throws Exception {
        LetvCashierActivity cashier = openAndChooseTwelveMonths(false);
        cashier.findViewById(R.id.pay_btn).performClick();
        for (int i = 0; i < 500 && !"您还没安装微信".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject order = PayContent.orders().get(PayContent.orders().size() - 1);
        cashier.onActivityResult(0, 21, null);
        Intent failed = shadowOf(cashier).getNextStartedActivity();
        assertEquals(CashierFailActivity.class.getName(), failed.getComponent().getClassName());

        CashierFailActivity fail = Robolectric.buildActivity(CashierFailActivity.class, failed).setup().get();
        assertEquals(order.getString("merchant_no"), ((TextView) fail.findViewById(R.id.order_number_value)).getText().toString());
        GridView films = (GridView) fail.findViewById(R.id.vip_eventplanning_block_girdview);
        for (int i = 0; i < 500 && films.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, films.getAdapter().getCount());

        // paid meanwhile, paying again goes to the pay SDK's cashier with the chosen package, which
        // finds the order paid: the pay success page opens
        PayContent.setPaid("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        fail.findViewById(R.id.continue_pay_btn).performClick();
        Intent again = null;
        for (int i = 0; i < 500 && again == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(CashierAcitivity.class.getName(), again.getComponent().getClassName());
        CashierAcitivity payCashier = Robolectric.buildActivity(CashierAcitivity.class, again).setup().get();
        DialogFragment paid = null;
        for (int i = 0; i < 500 && paid == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            paid = (DialogFragment) payCashier.getSupportFragmentManager().findFragmentByTag("HalfPayResultFragment");
        }
        paid.getDialog().findViewById(ResourceUtil.getIdResource(payCashier, "lepay_tv_rePay")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent success = shadowOf(fail).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(257, shadowOf(fail).getResultCode());
    }

    /** From the launcher, signed in, 会员 → 开通会员: 更多支付方式 shows every pay way, and 支付宝 tapped pays the new order. */
    @Test
    public void morePayWaysShowsEveryWayAndTheOneTappedPaysTheOrder() throws Exception {
        String token;
        try (InputStream in = new URL(System.getProperty("content.server") + "/account/login?devId=dev1&username=13800138000&password=pass1234").openStream()) {
            token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sso_tk");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", "2001001").putString("sso_tk", token).commit();
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Finger.tap(main.bottomBar.getChildAt(MainTab.VIP.ordinal()));
        View open = null;
        for (int i = 0; i < 500 && (open == null || !open.isShown() || open.getWidth() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            open = main.findViewById(R.id.open_button);
        }
        Finger.drag((View) open.getParent(), 0, -120); // the header sits under the tab bar: the page is pushed up
        Finger.tap(open);
        LetvCashierActivity cashier = Robolectric.buildActivity(LetvCashierActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View more = cashier.findViewById(R.id.more_paytype);
        for (int i = 0; i < 500 && !more.isShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView payWays = (ListView) cashier.findViewById(R.id.paytype_list);
        assertNull(Finger.findText(payWays, "支付宝"));
        Finger.tap(more);
        View alipay = Finger.findText(payWays, "支付宝");
        assertNotNull("every pay way shows", alipay);
        assertNotNull(Finger.findText(payWays, "微信支付"));
        Finger.tap(alipay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list takes a tap once its pressed state has shown
        assertEquals(1, payWays.getCheckedItemPosition());

        int before = PayContent.orders().size();
        Finger.tap(cashier.findViewById(R.id.pay_btn));
        for (int i = 0; i < 500 && !"您还没安装支付宝".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 1, PayContent.orders().size());
        assertEquals("您还没安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the VIP page, signed in, through its config on the message bus (or its own start), and
     * picks the 12-month package.
     */
    private static LetvCashierActivity openAndChooseTwelveMonths(boolean viaMessageBus) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", "2001").putString("userName", "viewer").putString("sso_tk", "tk2001").commit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        if (viaMessageBus) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(from).create("", "060")));
        } else {
            LetvCashierActivity.start(from, "060");
        }
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("the VIP page opens", started);
        assertEquals(LetvCashierActivity.class.getName(), started.getComponent().getClassName());

        LetvCashierActivity cashier = Robolectric.buildActivity(LetvCashierActivity.class, started).setup().get();
        RecyclerView packages = (RecyclerView) cashier.findViewById(R.id.package_list);
        ListView payModes = (ListView) cashier.findViewById(R.id.paytype_list);
        for (int i = 0; i < 500 && (payModes.getAdapter().getCount() == 0 || payModes.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals("微信支付", ((PaymentMethodBean.PaymentMethod) payModes.getAdapter().getItem(0)).title);
        TextView payButton = (TextView) cashier.findViewById(R.id.pay_btn);
        assertEquals("立即支付 ¥15", payButton.getText().toString());

        packages.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        packages.layout(0, 0, 2000, 400);
        packages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.vip_package_item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("立即支付 ¥148", payButton.getText().toString());

        return cashier;
    }
}
