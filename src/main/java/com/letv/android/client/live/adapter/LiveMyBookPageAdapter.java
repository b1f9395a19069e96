/*
 * A fixed two-page pager. The first page is a LiveMyBookFragment with "my_book" set to true and
 * titled booking. The second is a LiveMyBookFragment with no arguments, titled already_over. Both
 * lists are filled once in the constructor and paired by index.
 */
package com.letv.android.client.live.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.letv.android.client.live.R;
import com.letv.android.client.live.fragment.LiveMyBookFragment;
import com.letv.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class LiveMyBookPageAdapter extends FragmentStatePagerAdapter {

    List<LiveMyBookFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private Context context;

    public LiveMyBookPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

        // Only this first page receives the my_book flag. The second fragment gets no arguments.
        LiveMyBookFragment book = new LiveMyBookFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("my_book", true);
        book.setArguments(bundle);
        fragments.add(book);

        // Titles are read through the application instance rather than the passed context.
        titles.add(BaseApplication.getInstance().getString(R.string.booking));
        fragments.add(new LiveMyBookFragment());
        titles.add(BaseApplication.getInstance().getString(R.string.already_over));
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the fixed list directly. Only positions 0 and 1 exist, and any other index
        // throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
