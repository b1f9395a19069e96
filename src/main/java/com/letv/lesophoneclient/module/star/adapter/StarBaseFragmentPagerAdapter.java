/*
 * Pager base that tracks which live pages implement BackToTopListener, keyed by position, so the
 * host can ask the current page to scroll to its top. instantiateItem adds the entry and
 * destroyItem removes it. getBackToTopListener returns null for a position with no live listener
 * page.
 */
package com.letv.lesophoneclient.module.star.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.letv.lesophoneclient.base.callback.BackToTopListener;

public abstract class StarBaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<BackToTopListener> mBackToTopListeners;

    public StarBaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mBackToTopListeners = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry keeps a destroyed page from being asked to scroll.
        mBackToTopListeners.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        // Pages that are not listeners are simply not tracked.
        if (object instanceof BackToTopListener) {
            mBackToTopListeners.put(position, (BackToTopListener) object);
        }
        return object;
    }

    public BackToTopListener getBackToTopListener(int position) {
        return mBackToTopListeners.get(position);
    }
}
