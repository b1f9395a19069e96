/*
 * Shows one page of color fonts as a ListView with one row per inner list, bound through
 * ColorFontAdapter. newInstance stores the page in the arguments under "color_font", and
 * onCreateView reads it back before binding the adapter.
 */
package com.letv.android.client.album.smilies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.core.bean.EmojiBean;

import java.util.ArrayList;

public class ColorFontFragment extends Fragment {

    private SmiliesFragment.SmileyListener listener;

    public static ColorFontFragment newInstance(ArrayList<ArrayList<EmojiBean>> colorFonts) {
        Bundle bundle = new Bundle();
        ColorFontFragment colorFontFragment = new ColorFontFragment();
        bundle.putSerializable("color_font", colorFonts);
        colorFontFragment.setArguments(bundle);
        return colorFontFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.emoji_color_font, null);
        ListView listView = (ListView) contentView.findViewById(R.id.color_font_list_view);
        ArrayList<ArrayList<EmojiBean>> colorFonts = (ArrayList<ArrayList<EmojiBean>>) getArguments().getSerializable("color_font");
        // The adapter takes the listener held at this moment. setListener must therefore be called
        // before the view is created; a later call never reaches this adapter.
        LetvBaseAdapter<ArrayList<EmojiBean>> letvBaseAdapter = new ColorFontAdapter(getActivity(), listener);
        letvBaseAdapter.setList(colorFonts);
        listView.setAdapter(letvBaseAdapter);
        return contentView;
    }

    public void setListener(SmiliesFragment.SmileyListener listener) {
        this.listener = listener;
    }
}
