package com.letv.android.client.commonlib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.letv.android.client.LetvApplication;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.db.DatabaseManager;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.ui.LeSoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import com.letv.lesophoneclient.common.route.OuterRouteLeSoUtil;

import stubs.content.ContentServer;

/** The search page as the home's search bar opens it (SearchMainActivityConfig on the bus): a word searched there is kept in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class SearchMainActivityConfigTest {

    @Test
    public void aWordSearchedIsKeptInTheHistory() throws Exception {
        ContentServer.start();
        // a search page of an earlier test, never destroyed, may still hold the entrance of the task id that this one gets
        OuterRouteLeSoUtil.mTaskEntranceMap.clear();
        // a phone has its ANDROID_ID, which the search requests send
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        BaseApplication app = BaseApplication.getInstance();
        LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(1, new SearchMainActivityConfig(app).create("ref＝0101_channel", "")));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<LeSoMainActivity> main = Robolectric.buildActivity(LeSoMainActivity.class, started).setup();
        ActivityController<SearchResultActivity> result = null;
        try {
            ((EditText) main.get().findViewById(R.id.input_box)).setText("长街");
            main.get().findViewById(R.id.search_icon).performClick();
            Intent search = shadowOf(main.get()).getNextStartedActivity();
            result = Robolectric.buildActivity(SearchResultActivity.class, search).setup();
            // the client's searches are kept under its entrance, mobile_09
            List<String> history = DatabaseManager.getAllSearchHistory("mobile_09", app);
            assertTrue(String.valueOf(history), history != null && history.size() == 1);
            assertEquals("长街", history.get(0));
        } finally {
            if (result != null) {
                result.pause().stop().destroy();
            }
            main.pause().stop().destroy();
        }
    }
}
