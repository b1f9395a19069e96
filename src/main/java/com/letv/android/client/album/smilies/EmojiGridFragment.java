/*
 * Shows one page of emojis in a GridView backed by SmiliesAdapter. newInstance puts the page in
 * the arguments under "emoji". onCreateView reads the page back and builds the adapter with the
 * listener held at that moment, so setListener must come first.
 */
package com.letv.android.client.album.smilies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.album.R;
import com.letv.core.bean.EmojiBean;

import java.util.ArrayList;

public class EmojiGridFragment extends Fragment {

    private GridView gridView;

    private SmiliesFragment.SmileyListener listener;

    public static EmojiGridFragment newInstance(ArrayList<EmojiBean> emojis) {
        EmojiGridFragment gridFragment = new EmojiGridFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("emoji", emojis);
        gridFragment.setArguments(bundle);
        return gridFragment;
    }

    private View rootView;
    private ArrayList<EmojiBean> emojiList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.emoji_grid, null);
        gridView = (GridView) rootView.findViewById(R.id.emoji_gridView);
        Bundle bundle = getArguments();
        // Without arguments the grid gets no adapter and stays empty.
        if (bundle != null) {
            emojiList = (ArrayList<EmojiBean>) bundle.getSerializable("emoji");
            SmiliesAdapter smiliesAdapter = new SmiliesAdapter(getActivity(), emojiList, listener);
            gridView.setAdapter(smiliesAdapter);
        }
        return rootView;
    }

    /**
     * Takes effect only if called before onCreateView, because the adapter receives the listener
     * when it is built.
     */
    public void setListener(SmiliesFragment.SmileyListener listener) {
        this.listener = listener;
    }
}
