package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.feed.view.FeedUpperActivity;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.MyFollowActivity;
import com.letv.core.bean.MyFollowItemBean;
import com.letv.core.db.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.content.ContentServer;

/** My follows of uploaders (the mine tab's entry of type 46) lists the uploaders the signed-in user follows; a row opens the uploader's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MyFollowFragmentTest {

    @Test
    public void listsTheFollowedUploaders() throws Exception {
        // the uploaders of stubs/data/feed/user_follows.json, as uppers.json names them
        assertEquals("[山间拍客, 猫咪日记]", names(openList()).toString());
    }

    @Test
    public void aFollowedUploaderOpensHisPage() throws Exception {
        MyFollowActivity page = openList();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.list)).getRefreshableView();
        // the row of 猫咪日记, below the list's header
        list.performItemClick(null, names(page).indexOf("猫咪日记") + 1, 0);
        ActivityController<FeedUpperActivity> upper = Robolectric.buildActivity(FeedUpperActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView name = upper.get().findViewById(com.letv.android.client.feed.R.id.upper_name);
        for (int i = 0; i < 500 && !"猫咪日记".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("猫咪日记", name.getText().toString());
        upper.get().findViewById(com.letv.android.client.feed.R.id.tv_fans_count).performClick();
        assertEquals("u102", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("upper_request_followid"));
        upper.pause().stop().destroy();
    }

    private static MyFollowActivity openList() throws Exception {
        ContentServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", "2001001").putString("sso_tk", "token-2001001").commit();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // what MineItemJumpUtils does for the entry of type 46
        MyFollowActivity.startWithType(host, false, 1);
        MyFollowActivity page = Robolectric.buildActivity(MyFollowActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && names(page).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return page;
    }

    private static List<String> names(MyFollowActivity page) {
        List<String> names = new ArrayList<String>();
        Adapter adapter = ((PullToRefreshListView) page.findViewById(R.id.list)).getRefreshableView().getAdapter();
        for (int j = 0; adapter != null && j < adapter.getCount(); j++) {
            if (adapter.getItem(j) instanceof MyFollowItemBean) {
                names.add(((MyFollowItemBean) adapter.getItem(j)).nickname);
            }
        }
        return names;
    }
}
