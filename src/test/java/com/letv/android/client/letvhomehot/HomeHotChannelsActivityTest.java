package com.letv.android.client.letvhomehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.letvhomehot.bean.UpgcTypeListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import zenvato.HeadTypeListCache;

/** The hot channels' order page: a channel taken out of the shown ones in edit mode is saved when a channel is opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class HomeHotChannelsActivityTest {

    @After
    public void forgetTheOrder() {
        HeadTypeListCache.clearInstance();
        RuntimeEnvironment.getApplication().deleteFile("headtypelistbean");
    }

    @Test
    public void editedOrderIsSavedAndTheTappedChannelReported() {
        UpgcTypeListBean types = new UpgcTypeListBean();
        String[] names = {"a", "b", "c", "d", "e"};
        for (int i = 0; i < names.length; i++) {
            UpgcTypeListBean.UpgcTypeItemBean item = new UpgcTypeListBean.UpgcTypeItemBean();
            item.mTitle = names[i];
            item.mTypeId = "id_" + names[i];
            item.top = i < 3 ? 0 : 1;
            types.mList.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeHotChannelsActivity.class).putExtra("data", types);
        HomeHotChannelsActivity activity = Robolectric.buildActivity(HomeHotChannelsActivity.class, intent).setup().get();
        // the title bar's back button shows its art
        assertNotNull(((ImageView) activity.findViewById(R.id.common_nav_left)).getDrawable());
        RecyclerView list = activity.findViewById(R.id.home_hot_channels_listview);
        layout(list);
        // header, a b c, header, d e, footer
        assertEquals(8, list.getAdapter().getItemCount());

        activity.findViewById(R.id.common_nav_right_text).performClick();
        layout(list);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.common_nav_right_text).performClick();
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1004, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("id_a", result.getStringExtra("chnnel_ID"));
        assertTrue(result.getBooleanExtra("changed", false));
        UpgcTypeListBean saved = HeadTypeListCache.getInstance().loadFromFile();
        assertEquals("c", saved.mList.get(2).mTitle);
        assertEquals(1, saved.mList.get(2).top);
        assertEquals(0, saved.mList.get(1).top);
    }

    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
