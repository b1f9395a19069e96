/*
 * Hosts the ViewPager and CirclePageIndicator that show the emoji or color-font pages.
 * onViewCreated builds the pager, adapter and indicator, and setFragments later swaps in a new
 * list of pages. setFragments and isEmpty use the adapter and views, so they work only after
 * onViewCreated.
 */
package com.letv.android.client.album.smilies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.view.CirclePageIndicator;

import java.util.ArrayList;

public class SmiliesViewPagerFragment extends Fragment {
    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
    }

    private View rootView;

    private CirclePageIndicator indicator;

    private ViewPager viewPager;

    private SmiliesViewPagerAdapter adapter;

    private void setViewPager() {
        viewPager = (ViewPager) rootView.findViewById(R.id.emoji_viewPager);
        // The child fragment manager owns the page fragments, so they live under this fragment.
        adapter = new SmiliesViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        indicator = (CirclePageIndicator) rootView.findViewById(R.id.emoji_circlepageIndicator);
        indicator.setViewPager(viewPager);
    }

    private ArrayList<? extends Fragment> pendingFragments;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewPager();
        // A non-null pendingFragments list is applied as soon as the pager exists.
        if (pendingFragments != null) {
            setFragments(pendingFragments);
        }
    }

    public void setFragments(ArrayList<? extends Fragment> fragments) {
        adapter.setFragments(fragments);
        // Setting the adapter again makes the pager drop its current pages and rebuild them from
        // the new list. The indicator is then refreshed for the new page count.
        viewPager.setAdapter(adapter);
        indicator.notifyDataSetChanged2();
    }

    public boolean isEmpty() {
        return adapter.getCount() == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(context).inflate(R.layout.emojiicons_layout, null);
        return rootView;
    }
}
