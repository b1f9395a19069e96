/*
 * Shows a fixed list of prebuilt views as ViewPager pages, with each page keyed by its own view
 * object.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class SearchAlbumPagerAdapter extends PagerAdapter {
	
	private ArrayList<View> mViews;

	public SearchAlbumPagerAdapter(ArrayList<View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		// Removing the view before adding it keeps it from being attached twice, since destroyItem
		// leaves pages in the container.
		container.removeView(view);
        container.addView(view);
        return view;
	}
	
}
