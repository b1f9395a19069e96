/*
 * Builds a tabbed pager in which the title array sets the page count and labels, but every page is
 * a new video-grid fragment built from the same video list. That list is the first entry of the
 * bean array, cast to the hot-work model. Each fragment also gets the sa string, the tab height
 * and the scroll listener. clear empties the titles, so the count becomes zero and getItemPosition
 * returns POSITION_NONE, which makes the pager drop its existing pages.
 */
package com.letv.lesophoneclient.module.star.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.letv.lesophoneclient.module.star.callback.OnRecyclerViewScrolledListener;
import com.letv.lesophoneclient.module.star.fragment.LeSoSportStarVideoFragment;
import com.letv.lesophoneclient.module.star.model.SportStarHotWork;
import com.letv.lesophoneclient.module.star.model.SportVideo;

import java.util.ArrayList;

import bean.BaseBean;

public class LeSoSportStarCategoryAdapter extends StarBaseFragmentPagerAdapter {

    private String[] mTitles;
    private ArrayList<SportVideo> mVideoList;
    private String mSa;
    private OnRecyclerViewScrolledListener mOnRecyclerViewScrolledListener;
    private int mSportStarDetailLayoutWithTabHeight;

    public LeSoSportStarCategoryAdapter(FragmentManager fm, String[] titles, SparseArray<BaseBean> wdList
            , String sa, OnRecyclerViewScrolledListener onRecyclerViewScrolledListener, int layoutWithTabHeight) {
        super(fm);
        mTitles = titles;
        // Key 0 must hold a SportStarHotWork: any other type fails the cast, and a missing key
        // gives null, so reading video_list throws.
        mVideoList = ((SportStarHotWork) wdList.get(0)).video_list;
        mSa = sa;
        mOnRecyclerViewScrolledListener = onRecyclerViewScrolledListener;
        mSportStarDetailLayoutWithTabHeight = layoutWithTabHeight;
    }

    public void clear() {
        mTitles = new String[]{};
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The position is ignored, so every tab shows the same list with the same parameters.
        LeSoSportStarVideoFragment fragment = LeSoSportStarVideoFragment.newIntance(mVideoList, mSa, mSportStarDetailLayoutWithTabHeight);
        fragment.setOnRecyclerViewScrolledListener(mOnRecyclerViewScrolledListener);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // While titles exist, the base rule applies, which by default keeps pages where they are.
        return mTitles.length == 0 ? POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
