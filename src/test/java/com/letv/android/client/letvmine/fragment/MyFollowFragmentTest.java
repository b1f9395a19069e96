package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.feed.view.FeedUpperActivity;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.activity.MyFollowActivity;
import com.letv.android.client.star.StarActivity;
import com.letv.core.bean.MyFollowItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** My follows of uploaders (the mine tab's entry of type 46) and of stars (type 13) list whom the signed-in user follows; a row opens his page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MyFollowFragmentTest {

    @Test
    public void listsTheFollowedUploaders() throws Exception {
        // the uploaders of stubs/data/feed/user_follows.json, as uppers.json names them
        assertEquals("[山间拍客, 猫咪日记]", names(openList(1)).toString());
    }

    /** The page of a followed uploader reads followed; its button unfollows him, and a second tap follows him again. */
    @Test
    public void aFollowedUploaderOpensHisPage() throws Exception {
        MyFollowActivity page = openList(1);
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.list)).getRefreshableView();
        // the row of 猫咪日记, below the list's header
        list.performItemClick(null, names(page).indexOf("猫咪日记") + 1, 0);
        ActivityController<FeedUpperActivity> upper = Robolectric.buildActivity(FeedUpperActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView name = upper.get().findViewById(com.letv.android.client.feed.R.id.upper_name);
        TextView follow = upper.get().findViewById(com.letv.android.client.feed.R.id.bt_follow);
        String followed = upper.get().getString(com.letv.android.client.feed.R.string.upper_followed);
        for (int i = 0; i < 500 && !("猫咪日记".contentEquals(name.getText()) && followed.contentEquals(follow.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("猫咪日记", name.getText().toString());
        assertEquals(followed, follow.getText().toString());
        for (int id : new int[] {com.letv.android.client.feed.R.string.upper_follow, com.letv.android.client.feed.R.string.upper_followed}) {
            follow.performClick();
            for (int i = 0; i < 500 && !upper.get().getString(id).contentEquals(follow.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(upper.get().getString(id), follow.getText().toString());
        }
        upper.get().findViewById(com.letv.android.client.feed.R.id.tv_fans_count).performClick();
        assertEquals("u102", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("upper_request_followid"));
        upper.pause().stop().destroy();
    }

    /** 张三's row among the followed stars opens his page, which the star server fills. */
    @Test
    public void aFollowedStarOpensHisPage() throws Exception {
        MyFollowActivity page = openList(2);
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.list)).getRefreshableView();
        list.performItemClick(null, names(page).indexOf("张三") + 1, 0);
        Activity star = Robolectric.buildActivity(StarActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView birthday = star.findViewById(com.letv.android.client.star.R.id.star_head_birth);
        for (int i = 0; i < 500 && !"1980-05-01".contentEquals(birthday.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("1980-05-01", birthday.getText().toString());
    }

    /** The list of type 1 (uploaders) or 2 (stars), opened as MineItemJumpUtils opens it, for the user signed in on the mine tab. */
    private static MyFollowActivity openList(int type) throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragmentTest.signedIn(host);
        MyFollowActivity.startWithType(host.get(), false, type);
        MyFollowActivity page = Robolectric.buildActivity(MyFollowActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup().get();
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
