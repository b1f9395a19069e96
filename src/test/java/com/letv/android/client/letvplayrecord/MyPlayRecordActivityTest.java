package com.letv.android.client.letvplayrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.commonlib.config.MyPlayRecordActivityConfig;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.core.bean.PlayRecord;
import com.letv.core.db.DBManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Play history of a guest: a record saved in the database is listed, then selected and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MyPlayRecordActivityTest {

    @Test
    public void listsAndDeletesTheSavedRecord() {
        PlayRecord record = new PlayRecord();
        record.albumId = 100;
        record.videoId = 1001;
        record.title = "played episode";
        DBManager.getInstance().getPlayTrace().savePlayTrace(record, 0, 0, System.currentTimeMillis());

        Application app = RuntimeEnvironment.getApplication();
        MyPlayRecordActivityConfig.launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        MyPlayRecordActivity activity = Robolectric.buildActivity(MyPlayRecordActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.record_list)).getRefreshableView();
        Adapter adapter = list.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PlayRecord) {
                row = i;
            }
        }
        assertEquals("played episode", ((PlayRecord) adapter.getItem(row)).title);

        activity.findViewById(R.id.record_edit).performClick();
        adapter.getView(row, null, list).performClick();
        activity.findViewById(R.id.record_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(null, findRecord(adapter));
        assertEquals(0, DBManager.getInstance().getPlayTrace().getAllPlayTrace(1).size());
    }

    @Test
    public void tappingARecordOpensItsAlbumPage() {
        PlayRecord record = new PlayRecord();
        record.albumId = 200;
        record.videoId = 2001;
        record.title = "episode to resume";
        DBManager.getInstance().getPlayTrace().savePlayTrace(record, 0, 0, System.currentTimeMillis());

        Application app = RuntimeEnvironment.getApplication();
        MyPlayRecordActivityConfig.launch(app);
        MyPlayRecordActivity activity = Robolectric.buildActivity(MyPlayRecordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.record_list)).getRefreshableView();
        Adapter adapter = list.getAdapter();
        int row = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PlayRecord && ((PlayRecord) adapter.getItem(i)).videoId == 2001) {
                row = i;
            }
        }
        adapter.getView(row, null, list).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(200L, page.getLongExtra("aid", 0));
        assertEquals(2001L, page.getLongExtra("vid", 0));
    }

    @Test
    public void aRecordFromLastMonthIsListedUnderEarlier() {
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        PlayRecord old = new PlayRecord();
        old.albumId = 300;
        old.videoId = 3001;
        old.title = "watched last month";
        DBManager.getInstance().getPlayTrace().savePlayTrace(old, 0, 0, monthAgo.getTimeInMillis() / 1000);
        PlayRecord today = new PlayRecord();
        today.albumId = 301;
        today.videoId = 3011;
        today.title = "watched today";
        DBManager.getInstance().getPlayTrace().savePlayTrace(today, 0, 0, System.currentTimeMillis() / 1000);

        Application app = RuntimeEnvironment.getApplication();
        MyPlayRecordActivityConfig.launch(app);
        MyPlayRecordActivity activity = Robolectric.buildActivity(MyPlayRecordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Adapter adapter = ((PullToRefreshListView) activity.findViewById(R.id.record_list)).getRefreshableView().getAdapter();
        List<Object> rows = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item != null) {
                rows.add(item instanceof PlayRecord ? ((PlayRecord) item).title : item);
            }
        }
        assertEquals(Arrays.<Object>asList("today", "watched today", "before", "watched last month"), rows);
    }

    private static PlayRecord findRecord(Adapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PlayRecord) {
                return (PlayRecord) adapter.getItem(i);
            }
        }
        return null;
    }
}
