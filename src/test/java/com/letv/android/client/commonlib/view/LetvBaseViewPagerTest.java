package com.letv.android.client.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBasePagerAdapter;
import com.letv.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pager's adapter hands a selected page to onPageChanged and a destroyed page to onItemDestroyed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LetvBaseViewPagerTest {

    static class TextPager extends LetvBaseViewPager<String> {
        final List<String> changed = new ArrayList<>();
        final List<String> destroyed = new ArrayList<>();

        TextPager(Context context) {
            super(context);
        }

        @Override
        protected View createItemView(String item, int key, int index) {
            TextView view = new TextView(context);
            view.setText(item);
            return view;
        }

        @Override
        protected void onPageChanged(int key, int index) {
            changed.add(key + "/" + index);
        }

        @Override
        protected void onItemDestroyed(ViewGroup container, int key, int index, Object data) {
            destroyed.add(key + "/" + index);
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 320);
    }

    @Test
    public void selectingAPageReportsItsChange() {
        TextPager pager = new TextPager(RuntimeEnvironment.getApplication());
        pager.setData(Arrays.asList("a", "b", "c"), true);
        layout(pager);

        ((LetvBasePagerAdapter<?>) pager.getAdapter()).selectItem(pager, 1, 1, pager.getChildAt(1));

        assertEquals(Arrays.asList("1/1"), pager.changed);
        assertTrue(pager.destroyed.toString(), pager.destroyed.isEmpty());
    }

    @Test
    public void aPageLeftBehindIsDestroyed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextPager pager = new TextPager(activity);
        activity.setContentView(pager);
        pager.setData(Arrays.asList("a", "b", "c", "d", "e"), true);
        layout(pager);

        pager.setCurrentItem(4, false);
        layout(pager);

        assertTrue(pager.destroyed.toString(), pager.destroyed.contains("0/0"));
        assertTrue(pager.changed.toString(), pager.changed.isEmpty());
    }
}
