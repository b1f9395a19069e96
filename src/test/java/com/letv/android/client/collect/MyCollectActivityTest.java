package com.letv.android.client.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.MyCollectActivityConfig;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.db.DBManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Favourites of a guest: one saved by the player is listed, then selected and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MyCollectActivityTest {

    @Test
    public void listsAndDeletesTheSavedFavourite() {
        AlbumInfo album = new AlbumInfo();
        album.pid = 100;
        album.vid = 1001;
        album.nameCn = "saved album";
        DBManager.getInstance().getFavoriteTrace().saveFavoriteTrace(album, System.currentTimeMillis());

        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyCollectActivityConfig(app)));
        Intent started = shadowOf(app).getNextStartedActivity();
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.my_like_listview)).getRefreshableView();
        MyLikeFragment fragment = (MyLikeFragment) activity.getSupportFragmentManager().findFragmentByTag(MyLikeFragment.class.getName());
        CollectListAdapter adapter = fragment.getListAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("saved album", adapter.getItem(0).nameCn);

        activity.findViewById(R.id.my_collect_edit).performClick();
        adapter.getView(0, null, list).performClick();
        activity.findViewById(R.id.my_collect_delete).performClick();

        assertEquals(0, adapter.getCount());
        assertEquals(0, DBManager.getInstance().getFavoriteTrace().getAllFavoriteTrace().size());
    }

    /** Select all, unmark one row by hand: the next select-all tap marks every row again. */
    @Test
    public void selectAllAfterUnmarkingARowMarksEveryRow() {
        for (int i = 1; i <= 2; i++) {
            AlbumInfo album = new AlbumInfo();
            album.pid = 200 + i;
            album.vid = 2000 + i;
            album.nameCn = "album " + i;
            DBManager.getInstance().getFavoriteTrace().saveFavoriteTrace(album, System.currentTimeMillis());
        }
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyCollectActivityConfig(app)));
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.my_like_listview)).getRefreshableView();
        CollectListAdapter adapter = ((MyLikeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MyLikeFragment.class.getName())).getListAdapter();
        assertEquals(2, adapter.getCount());

        activity.findViewById(R.id.my_collect_edit).performClick();
        activity.findViewById(R.id.my_collect_pick_all).performClick();
        adapter.getView(0, null, list).performClick();
        assertEquals(1, adapter.getSelectedItems().size());
        activity.findViewById(R.id.my_collect_pick_all).performClick();
        assertEquals(2, adapter.getSelectedItems().size());
    }
}
