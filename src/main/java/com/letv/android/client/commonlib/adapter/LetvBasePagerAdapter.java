/*
 * Base pager adapter that maps each pager position onto the item list by modulo and asks the
 * subclass to build the page view. It attaches a click listener that reports the real index and
 * removes the view on destroy. Each page is identified by its own view object.
 */
package com.letv.android.client.commonlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

public abstract class LetvBasePagerAdapter<T> extends PagerAdapter {

	protected List<T> items = new ArrayList<T>();
	protected Context context;
	private ItemClickListener itemClickListener;


	public LetvBasePagerAdapter(Context context, List<T> items) {
		super();
		this.context = context;
		setItems(items);
	}

	/**
	 * Only swaps the list reference; no change notification is sent here.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		onItemDestroyed(container, position % getCount(), position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Modulo lets positions past the end wrap round, e.g. 3 items and position 7 give real
		// position 1; with an empty list getCount is 0 and the modulo throws.
		final int realPosition = position % getCount();
		T itemData = items.get(realPosition);
		final View itemView = createItemView(itemData, realPosition, position);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(itemView, realPosition);
				}
			}
		});
		container.addView(itemView);
		return itemView;
	}

	public void onItemDestroyed(ViewGroup container, int realPosition, int position, Object object) {

	}

	protected abstract View createItemView(T itemData, int realPosition, int position);

	public void selectItem(ViewGroup container, int realPosition, int position, Object object) {
		this.setPrimaryItem(container, position, object);
	}

	@Override
	public int getCount() {
		return BaseTypeUtils.isListEmpty(items) ? 0 : items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity check is enough
		// here.
		return view == object;
	}
}
