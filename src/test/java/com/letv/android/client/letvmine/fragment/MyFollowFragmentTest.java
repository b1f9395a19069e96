package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Adapter;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.MyFollowActivity;
import com.letv.core.bean.MyFollowItemBean;
import com.letv.core.db.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.content.ContentServer;

/** My follows of uploaders (the mine tab's entry of type 46) lists the uploaders the signed-in user follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MyFollowFragmentTest {

    @Test
    public void listsTheFollowedUploaders() throws Exception {
        ContentServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", "2001001").putString("sso_tk", "token-2001001").commit();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // what MineItemJumpUtils does for the entry of type 46
        MyFollowActivity.startWithType(host, false, 1);
        MyFollowActivity page = Robolectric.buildActivity(MyFollowActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < 500 && names.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            Adapter adapter = ((PullToRefreshListView) page.findViewById(R.id.list)).getRefreshableView().getAdapter();
            for (int j = 0; adapter != null && j < adapter.getCount(); j++) {
                if (adapter.getItem(j) instanceof MyFollowItemBean) {
                    names.add(((MyFollowItemBean) adapter.getItem(j)).nickname);
                }
            }
        }
        // the uploaders of stubs/data/feed/user_follows.json, as uppers.json names them
        assertEquals("[山间拍客, 猫咪日记]", names.toString());
    }
}
