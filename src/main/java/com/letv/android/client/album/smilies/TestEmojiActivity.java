/*
 * Empty FragmentActivity: onCreate only calls the superclass and sets no content view.
 */
package com.letv.android.client.album.smilies;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Empty activity.
 */
public class TestEmojiActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
