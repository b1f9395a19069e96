package com.letv.loginsdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.adapter.ThirdBindInfoListAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import account.AccountServiceHolder;
import account.ApiCallback;
import account.ErrorInfo;
import account.ErrorType;
import app.account.AccountSession;
import app.model.ContactCard;
import app.model.ResultPage;
import stubs.content.ContentServer;

/** A signed-in user unbinds a third-party app from the bound-apps list, at the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UnbindThirdInfoDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private static void idleUntil(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void unbindsTheChosenApp() throws Exception {
        final boolean[] signedIn = new boolean[1];
        AccountServiceHolder.getService().login("13800138000", "pass1234", "", "", new ApiCallback<ContactCard>() {
            @Override
            public void onSuccess(ContactCard bean) {
                signedIn[0] = true;
            }

            @Override
            public void onFailure(ErrorType errorType, ErrorInfo errorInfo) {
            }
        });
        idleUntil(signedIn);
        assertTrue(signedIn[0]);
        String uid = AccountSession.getInstance().getUid();
        assertTrue(ContentServer.sAccount.bindings(uid).containsKey("weixin"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] unbound = new boolean[1];
        ThirdBindInfoListAdapter adapter = new ThirdBindInfoListAdapter(activity, new UnbindThirdInfoDialog.UnbindListener() {
            @Override
            public void onUnbound() {
                unbound[0] = true;
            }
        });
        List<ResultPage.Entry> apps = new ArrayList<ResultPage.Entry>();
        ResultPage.Entry weixin = new ResultPage.Entry();
        weixin.setKey("WeChat");
        weixin.setValue("weixin");
        apps.add(weixin);
        adapter.updateData(AccountSession.getInstance().getSsoToken(), apps);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.third_account_item_layout).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.unbind_thirdinfo_subtitle, "WeChat"),
                ((TextView) dialog.findViewById(R.id.unbind_thirdinfo_subtitle)).getText().toString());
        dialog.findViewById(R.id.unbind_dialog_rightbutton).performClick();
        idleUntil(unbound);

        assertTrue(unbound[0]);
        assertFalse(dialog.isShowing());
        assertFalse(ContentServer.sAccount.bindings(uid).containsKey("weixin"));
        assertTrue(ContentServer.sAccount.bindings(uid).containsKey("sina"));
    }
}
