/*
 * Shows a block's service entries in a horizontal pager, five per page, with dot indicators. bind
 * splits the entries into ServicePage objects, installs a new adapter and draws the dots for page
 * 0. After that, the page change listener redraws the dots on each selection. reportBlock
 * separately logs a statistics action for a block.
 */
package app.home.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.home.R;
import com.letv.android.home.view.HomeServicePagerAdapter;
import com.letv.android.home.view.HomeServiceViewPager;
import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;

public class HomeServiceBlockView {

    private Context context;
    private View rootView;
    private HomeServiceViewPager pagerView;
    private HomeServicePagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;

    public HomeServiceBlockView(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_service_layout, null);
        // Fixed 86dp row height in a list, with MATCH_PARENT (-1) width.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, UIsUtils.dipToPx(86));
        rootView.setLayoutParams(params);
        pagerView = (HomeServiceViewPager) rootView.findViewById(R.id.home_service_viewpager);
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.home_service_dots);
        pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    private void updateDots(int select) {
        // With no adapter or a single page, the dots are hidden and the pager is set to 95dp. With
        // two or more pages it is set to 100dp and the dots show.
        if (pagerAdapter == null || pagerAdapter.getCount() <= 1) {
            dotsLayout.setVisibility(View.GONE);
            pagerView.getLayoutParams().height = UIsUtils.dipToPx(95);
            return;
        }
        pagerView.getLayoutParams().height = UIsUtils.dipToPx(100);
        dotsLayout.setVisibility(View.VISIBLE);
        // Every call rebuilds the dots: one 4dp square per page with a 7dp left margin, and only
        // the selected page uses the active drawable.
        dotsLayout.removeAllViews();
        dotsLayout.setPadding(0, 0, 0, UIsUtils.dipToPx(6));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIsUtils.dipToPx(4), UIsUtils.dipToPx(4));
        params.leftMargin = UIsUtils.dipToPx(7);
        for (int i = 0, length = pagerAdapter.getCount(); i < length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(i == select ? R.drawable.home_service_page_indicater_dot_active : R.drawable.home_service_page_indicater_dot);
            dotsLayout.addView(imageView, params);
        }
    }

    public void bind(HomeBlock block) {
        // A null block or an empty list leaves the current adapter and pages untouched.
        if (block == null || BaseTypeUtils.isListEmpty(block.list)) {
            return;
        }
        ArrayList<ServicePage> pages = new ArrayList<ServicePage>();
        int size = block.list.size();
        ServicePage page = null;
        for (int i = 0, index = 0; i < size; i++) {
            // Entries are grouped into pages of five. A new page starts at every multiple of 5 and
            // is added to pages when it is full or at the last entry. Twelve entries give pages of
            // 5, 5 and 2 with index 0, 1 and 2.
            if (i % 5 == 0) {
                page = new ServicePage();
            }
            if (page != null && page.items.size() < 5) {
                page.items.add(block.list.get(i));
            }
            if (page != null && (page.items.size() == 5 || i == size - 1)) {
                page.index = index;
                pages.add(page);
                index++;
            }
        }
        // Each bind creates a fresh adapter, then draws the dots for page 0 directly.
        pagerAdapter = new HomeServicePagerAdapter(context, pages);
        pagerView.setAdapter(pagerAdapter);
        updateDots(0);
    }

    public View getView() {
        return rootView;
    }

    public void reportBlock(HomeBlock block) {
        if (block == null) {
            return;
        }
        // Sends the block name and "fragid=" plus fragId with fixed codes and -1 as the position;
        // a null block sends nothing.
        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "19", "12",
                block.blockname, -1, "fragid=" + block.fragId,
                null, null, null,
                null, null, null, 1, null,
                null, null, null, null);
    }
}
