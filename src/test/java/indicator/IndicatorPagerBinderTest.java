package indicator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator;
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import indicator.navigator.CommonNavigatorAdapter;
import indicator.navigator.PageChangeListener;
import indicator.navigator.PositionSelectListener;

/**
 * Job: a channel tab bar (MagicIndicator with a CommonNavigator over the tab adapter) follows its
 * pager once IndicatorPagerBinder has bound them, as the home page does.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorPagerBinderTest {

    static class Title extends TextView implements PositionSelectListener {
        boolean selected;

        Title(Context context) {
            super(context);
        }

        public void onSelected(int index, int totalCount) {
            selected = true;
        }

        public void onDeselected(int index, int totalCount) {
            selected = false;
        }

        public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        }

        public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        }
    }

    @Test
    public void tabBarFollowsPagerAndRereadsTitles() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Title> titles = new ArrayList<Title>();
        final int[] count = {3};
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            public PositionSelectListener getTitleView(Context c, int index) {
                Title title = new Title(c);
                titles.add(title);
                return title;
            }

            public PageChangeListener getIndicator(Context c) {
                return null;
            }

            public int getCount() {
                return count[0];
            }

            public int getPageCount() {
                return 1080;
            }

            public int getPageTitleWidth(int position) {
                return 100;
            }
        };
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        MagicIndicator indicator = new MagicIndicator(context);
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setTitleMode(true);
        navigator.setNeedAverage(true);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        IndicatorPagerBinder.bind(indicator, pager);

        assertEquals(3, titles.size());
        assertEquals(true, titles.get(0).selected);
        pager.setCurrentItem(2);
        assertEquals(false, titles.get(0).selected);
        assertEquals(true, titles.get(2).selected);

        // notifyDataSetChanged() reads the adapter's titles again: the new ones show the current selection.
        titles.clear();
        count[0] = 4;
        navigator.notifyDataSetChanged();
        assertEquals(4, titles.size());
        assertEquals(true, titles.get(2).selected);
        assertEquals(false, titles.get(0).selected);
    }
}
