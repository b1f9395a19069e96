package com.letv.android.client.letvmine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.LetvMangoWebViewActivityConfig;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.webview.LetvWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The activity centre (the mine tab's entry of type 23) lists the server's activities, each by its dates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class FindActActivityTest {

    /** The activity centre as the mine tab opens it, once its list has loaded. */
    private static FindActActivity open() throws Exception {
        ContentServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // what MineItemJumpUtils does for the entry of type 23
        FindActActivity.start(host);
        FindActActivity page = Robolectric.buildActivity(FindActActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView list = (ListView) page.findViewById(R.id.find_act_listview);
        for (int i = 0; i < 500 && list.getAdapter().getCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return page;
    }

    @Test
    public void listsTheActivitiesOfEveryArea() throws Exception {
        FindActActivity page = open();
        ListView list = (ListView) page.findViewById(R.id.find_act_listview);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("暑期观影季", ((TextView) first.findViewById(R.id.find_act_item_nameCn)).getText().toString());
        // running now: the green button
        assertEquals(View.VISIBLE, first.findViewById(R.id.find_act_item_BookButton_green).getVisibility());
    }

    @Test
    public void aRowOpensItsPage() throws Exception {
        FindActActivity page = open();
        ListView list = (ListView) page.findViewById(R.id.find_act_listview);
        list.performItemClick(null, 1, 1);
        // the second activity of stubs/data/mine/find_act.json, in the web page
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(LetvWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.video.example/act/802", web.getStringExtra(LetvMangoWebViewActivityConfig.URL));
    }
}
