package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.ModifyNicknameActivity;
import com.letv.android.client.letvmine.activity.MyFollowActivity;
import com.letv.android.client.letvmine.activity.MyPersonalServiceMoreActivity;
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.account.AccountSession;
import stubs.content.ContentServer;

/** The "mine" tab (bus task 212): the server's blocks, with the play records the player saved in their row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MineFragmentTest {

    @After
    public void restoreNickname() throws Exception {
        ContentServer.sAccount.profileOf("2001001").put("nickname", "Tester");
        AccountSession.getInstance().setUid(null);
    }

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
        // five entries of the eight and the "all" entry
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

    /** A nickname changed from the user row's personal info shows there and in the user row. */
    @Test
    public void aChangedNicknameShowsInThePersonalInfoAndTheUserRow() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        View mine = signedIn(controller).getView();
        TextView user = mine.findViewById(R.id.mine_personinfoview);
        user.performClick();
        for (int i = 0; i < 500 && shadowOf(controller.get()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup();
        info.get().findViewById(R.id.pim_modify_nickname).performClick();
        Intent modify = shadowOf(info.get()).getNextStartedActivity();
        ModifyNicknameActivity page = Robolectric.buildActivity(ModifyNicknameActivity.class, modify).setup().get();
        ((EditText) page.findViewById(R.id.nick_name_edittext)).setText("\u6e2f\u6e7e\u591c\u9e2e");
        page.findViewById(R.id.save_nickname).performClick();
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(info.get()).receiveResult(modify, shadowOf(page).getResultCode(), null);
        assertEquals("\u6e2f\u6e7e\u591c\u9e2e", ((TextView) info.get().findViewById(R.id.head_title)).getText().toString());
        info.pause().stop().destroy();
        backTo(controller, mine.findViewById(R.id.mine_list_view));
        assertEquals("\u6e2f\u6e7e\u591c\u9e2e", user.getText().toString());
        controller.pause().stop().destroy();
    }

    /** A nickname changed before (as the nickname page sends it) shows in the user row when the user signs in again. */
    @Test
    public void aChangedNicknameShowsAtTheNextSignIn() throws Exception {
        ContentServer.start();
        new URL(System.getProperty("content.server") + "/account/updatenickname?uid=2001001&nickname="
                + URLEncoder.encode("\u591c\u884c\u732b", "UTF-8")).openStream().close();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TextView user = signedIn(controller).getView().findViewById(R.id.mine_personinfoview);
        assertEquals("\u591c\u884c\u732b", user.getText().toString());
        controller.pause().stop().destroy();
    }

    /** 我关注的明星 and 我关注的作者, among 我的服务's entries (under 全部), open the stars and uploaders that the signed-in user follows. */
    @Test
    public void theFollowedStarsAndUploadersOpenFromMyServices() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecyclerView list = signedIn(controller).getView().findViewById(R.id.mine_list_view);
        for (int i = 0; i < 500 && (list.getChildCount() < 3 || ((RecyclerView) list.getChildAt(2)
                .findViewById(R.id.mine_fragment_item_recyclerview)).getChildCount() < 6); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        RecyclerView services = list.getChildAt(2).findViewById(R.id.mine_fragment_item_recyclerview);
        services.getChildAt(5).performClick();
        Activity more = Robolectric.buildActivity(MyPersonalServiceMoreActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        // each entry, and one that user 2001001 follows in stubs/data/feed/user_follows.json: 张三, 山间拍客
        String[][] entries = {{"\u6211\u5173\u6ce8\u7684\u660e\u661f", "\u5f20\u4e09"}, {"\u6211\u5173\u6ce8\u7684\u4f5c\u8005", "\u5c71\u95f4\u62cd\u5ba2"}};
        for (String[] followed : entries) {
            View entry = find(more.getWindow().getDecorView(), followed[0]);
            assertNotNull(followed[0], entry);
            while (!entry.hasOnClickListeners()) {
                entry = (View) entry.getParent();
            }
            entry.performClick();
            MyFollowActivity page = Robolectric.buildActivity(MyFollowActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
            View followList = page.findViewById(R.id.list);
            for (int i = 0; i < 500 && find(followList, followed[1]) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull(followed[1], find(followList, followed[1]));
        }
        controller.pause().stop().destroy();
    }

    /** The mine tab in the activity, signed in from its user row through the login screen (1904) as the user of stubs/data/account/users.json. */
    static Fragment signedIn(ActivityController<FragmentActivity> controller) throws Exception {
        ContentServer.start();
        Fragment fragment = (Fragment) LeMessageManager.getInstance().dispatchMessage(controller.get(), new LeMessage(212, 3)).getData();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.mine_personinfoview).performClick();
        LetvLoginActivity login = Robolectric.buildActivity(LetvLoginActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.account_edittext)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("pass1234");
        ((CheckBox) login.findViewById(R.id.service_check)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        RecyclerView list = fragment.getView().findViewById(R.id.mine_list_view);
        for (int i = 0; i < 500 && (!login.isFinishing() || list.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        backTo(controller, list);
        return fragment;
    }

    /** Back on the mine tab (the activity resumes): it shows the user and asks the blocks again; waits for their answer. */
    private static void backTo(ActivityController<FragmentActivity> controller, RecyclerView list) throws Exception {
        controller.pause().resume();
        boolean[] answered = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        for (int i = 0; i < 500 && !answered[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The first visible text view that shows the text. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
