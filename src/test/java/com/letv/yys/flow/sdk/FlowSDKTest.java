package com.letv.yys.flow.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.letv.yys.flow.activity.MyFlowActivity;
import com.letv.yys.flow.sdk.bean.FlowProduct;
import com.letv.yys.flow.sdk.bean.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

/** Free flow: the SDK registers with the carrier stand-in, orders a flow package for a number and queries it back. */
@RunWith(RobolectricTestRunner.class)
public class FlowSDKTest {

    @Test
    public void registersOrdersAndQueries() throws Exception {
        ContentServer.start();
        Context context = RuntimeEnvironment.getApplication();
        FlowSDK sdk = new FlowSDK();
        // the app's own registration at start (task 2506) may still be running: register answers null until it ends
        String answer = null;
        for (int i = 0; i < 500 && answer == null; i++) {
            answer = sdk.register(context, "letv", System.currentTimeMillis(), "sign", "7.0", "uuid-1", null, FlowSDK.CLIENT_TYPE_LE, null);
            Thread.sleep(answer == null ? 10 : 0);
        }
        JSONObject registered = new JSONObject(answer);
        assertEquals("0000", registered.getString("code"));

        User user = new User();
        user.setType("mobile");
        user.setValue("13800000000");
        FlowProduct product = new FlowProduct();
        product.setProductCode("flow20");
        product.setOrderNumber(2);
        product.setIsCostFree(FlowProduct.IS_COAST_FREE_0);
        assertEquals("0000", new JSONObject(sdk.orderFlow(context, user, product, null)).getString("code"));

        JSONObject relations = new JSONObject(sdk.searchOrderRelation(context, user, null));
        assertEquals("flow20", relations.getJSONArray("orderRelations").getJSONObject(0).getString("productCode"));
        JSONObject surplus = new JSONObject(sdk.searchSurplusFlow(context, user, null, null));
        assertEquals(2048, surplus.getLong("surplusFlowMB"));

        sdk.myFlow(context, user, true, null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyFlowActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(System.getProperty(ContentServer.SERVER_PROPERTY) + "/sdk/myflow/index.shtml"));
        MyFlowActivity activity = Robolectric.buildActivity(MyFlowActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
