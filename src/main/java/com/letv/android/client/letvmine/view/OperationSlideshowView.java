package com.letv.android.client.letvmine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.utils.MineItemJumpUtils;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation banner of the "mine" page (style "560"): one picture a bean in an auto-scrolling
 * pager, a dot a page under it; a click opens the bean as the other blocks do.
 */
public class OperationSlideshowView {

    private final Context mContext;
    private final View mView;
    private final OperationSlideshowViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private final List<MyProfileListBean.MyProfileBean> mItems = new ArrayList<>();

    public OperationSlideshowView(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.mine_operation_slideshow_layout, null);
        mViewPager = (OperationSlideshowViewPager) mView.findViewById(R.id.mine_fragment_item_viewpager);
        mPointContainer = (LinearLayout) mView.findViewById(R.id.mine_fragment_item_point_container);
        mViewPager.setAdapter(new SlideAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public View getView() {
        return mView;
    }

    public OperationSlideshowViewPager getViewPager() {
        return mViewPager;
    }

    /** Shows the beans; with showPoints, a dot a page (none for a single page). */
    public void setData(List<MyProfileListBean.MyProfileBean> list, boolean showPoints) {
        mItems.clear();
        if (!BaseTypeUtils.isListEmpty(list)) {
            mItems.addAll(list);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mPointContainer.removeAllViews();
        if (showPoints && mItems.size() > 1) {
            for (int i = 0; i < mItems.size(); i++) {
                View point = new View(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIsUtils.dipToPx(6), UIsUtils.dipToPx(6));
                params.leftMargin = UIsUtils.dipToPx(3);
                params.rightMargin = UIsUtils.dipToPx(3);
                point.setBackgroundResource(R.drawable.mine_slideshow_point);
                mPointContainer.addView(point, params);
            }
            selectPoint(mViewPager.getCurrentItem());
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            mPointContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /** Stops the pager; with clear, its pages are dropped as well. */
    public void recycle(boolean clear) {
        mViewPager.stopAutoScroll();
        if (clear) {
            setData(null, false);
        }
    }

    private class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final MyProfileListBean.MyProfileBean bean = mItems.get(position);
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageDownloader.getInstance().download(image, bean.pic);
            image.setContentDescription(bean.name);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MineItemJumpUtils.getInstance().doItemClick(mContext, bean, position, null, "560");
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
