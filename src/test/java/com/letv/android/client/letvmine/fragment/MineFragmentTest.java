package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.PersonalInfoActivity;
import com.letv.core.bean.UserBean;
import com.letv.core.db.PreferencesManager;
import com.letv.loginsdk.activity.login.LetvLoginActivity;
import com.letv.core.bean.PlayRecord;
import com.letv.core.db.DBManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The "mine" tab (bus task 212): the server's blocks, with the play records the player saved in their row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MineFragmentTest {

    @Test
    public void showsTheBlocksAndThePlayRecords() throws Exception {
        ContentServer.start();
        PlayRecord record = new PlayRecord();
        record.albumId = 100;
        record.videoId = 1001;
        record.title = "played episode";
        DBManager.getInstance().getPlayTrace().savePlayTrace(record, 0, 0, System.currentTimeMillis());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(212, 3));
        Fragment fragment = (Fragment) response.getData();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.mine_list_view);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // play records, downloads, the "690" service block and the "432" block of stubs/data/mine/blocks.json
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView records = list.getChildAt(0).findViewById(R.id.fragment_top_my_item_recycler_view);
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("我的服务", ((TextView) list.getChildAt(2).findViewById(R.id.personal_service_title)).getText().toString());
        // five entries of the six and the "all" entry
        assertEquals(6, ((RecyclerView) list.getChildAt(2).findViewById(R.id.mine_fragment_item_recyclerview)).getAdapter().getItemCount());
        assertTrue(MineFragment.class.isInstance(fragment));

        // each service entry opens its screen through the bus
        RecyclerView services = list.getChildAt(2).findViewById(R.id.mine_fragment_item_recyclerview);
        String[] screens = {"collect.MyCollectActivity", "letvsetting.activity.SettingsMainActivity", "letvfeedback.activity.FeedBackTypeActivity"};
        for (int i = 0; i < screens.length; i++) {
            services.getChildAt(i).performClick();
            String opened = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
            assertTrue(opened, opened.endsWith(screens[i]));
        }
    }

    @Test
    public void theUserRowSignsInOrOpensThePersonalInfo() throws Exception {
        ContentServer.start();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        Fragment fragment = (Fragment) LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(212, 3)).getData();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView user = fragment.getView().findViewById(R.id.mine_personinfoview);
        assertEquals("\u767b\u5f55", user.getText().toString());
        user.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LetvLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // signed in (the login screen's part) as the user of stubs/data/account/users.json
        try (InputStream in = new URL(System.getProperty("content.server")
                + "/account/login?devId=dev1&username=13800138000&password=pass1234").openStream()) {
            String token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sso_tk");
            PreferencesManager.getInstance().loginUser("2001001", "13800138000", "Tester", "", "13800138000", "", token);
        }
        controller.pause().resume();
        assertEquals("Tester", user.getText().toString());
        user.performClick();
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Tester", ((UserBean) info.getBundleExtra("data").getSerializable("userbean")).nickname);
        controller.pause().stop().destroy();
    }
}
