package com.letv.android.client.feed.mcn;

import android.os.Bundle;

import com.letv.android.client.feed.fragment.HotScrollFragment;

/**
 * The hot scroll feed as the home page's hot channel shows it when preloading is on (task 14001):
 * its player goes by the tag it is made with.
 */
public class McnFragment extends HotScrollFragment {
    private static final String KEY_PLAYER_TAG = "player_tag";

    public static McnFragment newInstance(String playerTag) {
        McnFragment fragment = new McnFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_PLAYER_TAG, playerTag);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getString(KEY_PLAYER_TAG) != null) {
            playerTag = getArguments().getString(KEY_PLAYER_TAG);
        }
    }
}
