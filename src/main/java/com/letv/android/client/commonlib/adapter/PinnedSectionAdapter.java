/*
 * Maps a single flat list position space onto the subclass's sections and items, delegating
 * counts, data and views to the abstract methods. The final getCount, getItem, getItemId,
 * getItemViewType and getView each turn a flat position into a section index and an in-section
 * index before calling the subclass. Counts and position lookups are cached lazily in instance
 * fields. Only notifyDataSetChanged or notifyDataSetInvalidated reset them, so one of these must
 * be called after the underlying data changes.
 */
package com.letv.android.client.commonlib.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.android.client.commonlib.view.PinnedHeaderListView;

/**
 * Flattens sections into one list: each section is a header row followed by its items.
 */
public abstract class PinnedSectionAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionListAdapter {

	/**
	 * Flat position to section index, filled only for positions that fall inside some section.
	 */
	private SparseArray<Integer> sectionCache = new SparseArray<Integer>();
	/**
	 * Flat position to index within its section; a header row maps to -1.
	 */
	private SparseArray<Integer> positionCache = new SparseArray<Integer>();
	/**
	 * Section index to the value getItemCountInSection returned for it.
	 */
	private SparseArray<Integer> itemCountCache = new SparseArray<Integer>();
	/**
	 * -1 marks a count not yet computed; both counts return to -1 whenever the caches are cleared.
	 */
	private int cachedCount = -1;
	private int cachedSectionCount = -1;
	
	/**
	 * Both defaults are 0 and static, so every instance shares them; getItemViewType offsets
	 * header types so they stay apart from item types.
	 */
	private static int headerViewType = 0;
	private static int itemViewType = 0;

	@Override
	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	private int getCachedItemCount(int section) {
		Integer count = itemCountCache.get(section);
		if (count != null) {
			return count;
		}

		count = getItemCountInSection(section);
		itemCountCache.put(section, count);

		return count;
	}

	private int getCachedSectionCount() {
		if (cachedSectionCount >= 0) {
			return cachedSectionCount;
		}

		return cachedSectionCount = getSectionCount();
	}

	@Override
	public final boolean isSectionHeader(int flatPosition) {
		int sectionStartPosition = 0;
		int sectionCount = getCachedSectionCount();

		for (int section = 0; section < sectionCount; ++section) {
			if (flatPosition == sectionStartPosition) {
				return true;
			}
			else if (flatPosition < sectionStartPosition) {
				return false;
			}

			sectionStartPosition += 1 + getCachedItemCount(section);
		}

		return false;
	}

	@Override
	public int getSectionHeaderViewType(int section) {
		return headerViewType;
	}

	/**
	 * Overrides must return values in the range 0 to getItemViewTypeCount() - 1, because header
	 * types begin right after that range.
	 */
	public int getItemViewType2(int section, int position) {
		return itemViewType;
	}
	@Override
	public final int getCount() {
		if (cachedCount >= 0) {
			return cachedCount;
		}

		int count = 0;
		int sectionCount = getCachedSectionCount();
		
		for (int section = 0; section < sectionCount; ++section) {
			count += 1 + getCachedItemCount(section);
		}

		return cachedCount = count;
	}

	public abstract Object getItemAt(int section, int position);

	@Override
	public final Object getItem(int flatPosition) {
		return getItemAt(getSectionForPosition(flatPosition), getPositionInSection(flatPosition));
	}

	public abstract long getItemIdAt(int section, int position);

	@Override
	public final long getItemId(int flatPosition) {
		return getItemIdAt(getSectionForPosition(flatPosition), getPositionInSection(flatPosition));
	}

	public abstract int getItemCountInSection(int section);

	public abstract int getSectionCount();

	public int getHeaderViewTypeCount() {
		return 1;
	}

	public int getItemViewTypeCount() {
		return 1;
	}

	@Override
	public final int getViewTypeCount() {
		return getHeaderViewTypeCount() + getItemViewTypeCount();
	}

	@Override
	public final int getItemViewType(int flatPosition) {
		// Header types are shifted by getItemViewTypeCount so they do not collide with item
		// types. With the default counts, headers get type 1 and items get type 0.
		if (isSectionHeader(flatPosition)) {
			return getItemViewTypeCount() + getSectionHeaderViewType(getSectionForPosition(flatPosition));
		} else {
			return getItemViewType2(getSectionForPosition(flatPosition), getPositionInSection(flatPosition));
		}
	}

	@Override
	public final int getSectionForPosition(int position) {
		Integer cachedValue = sectionCache.get(position);
		if (cachedValue != null) {
			return cachedValue;
		}

		int sectionStart = 0;
		int sectionCount = getCachedSectionCount();

		for (int section = 0; section < sectionCount; ++section) {
			final int sectionItemCount = getCachedItemCount(section);
			final int sectionEnd = sectionStart + 1 + sectionItemCount;

			if (position >= sectionStart && position < sectionEnd) {
				sectionCache.put(position, section);
				return section;
			}

			sectionStart = sectionEnd;
		}

		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			return getSectionHeaderView(section, convertView, parent);
		} else {
			return getItemView(section, getPositionInSection(position), convertView, parent);
		}
	}

	/**
	 * Same scan as getSectionForPosition, but returns the offset after the header: with sizes 2
	 * and 3, flat position 5 lies in section 1 (start 3) and gives 5 - 3 - 1 = 1, while a header
	 * gives -1. Out of range returns 0, uncached.
	 */
	public int getPositionInSection(int flatPosition) {
		Integer cachedValue = positionCache.get(flatPosition);
		if (cachedValue != null) {
			return cachedValue;
		}

		int sectionStart = 0;
		int sectionCount = getCachedSectionCount();

		for (int section = 0; section < sectionCount; section++) {
			final int sectionItemCount = getCachedItemCount(section);
			final int sectionEnd = sectionStart + 1 + sectionItemCount;

			if (flatPosition >= sectionStart && flatPosition < sectionEnd) {
				int position = flatPosition - sectionStart - 1;
				positionCache.put(flatPosition, position);
				return position;
			}

			sectionStart = sectionEnd;
		}

		return 0;
	}

	@Override
	public void notifyDataSetChanged() {
		sectionCache.clear();
		positionCache.clear();
		itemCountCache.clear();
		cachedCount = -1;
		cachedSectionCount = -1;
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		sectionCache.clear();
		positionCache.clear();
		itemCountCache.clear();
		cachedCount = -1;
		cachedSectionCount = -1;
		super.notifyDataSetInvalidated();
	}
}
