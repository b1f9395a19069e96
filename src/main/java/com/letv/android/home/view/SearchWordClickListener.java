/*
 * Click handler for one hot word: it keeps the owning FootSearchView, the word and its index,
 * sends FilterEvent(1) at once and posts SearchWordRunnable 500 ms later, the same delay the
 * search box uses.
 */
package com.letv.android.home.view;

import android.os.Handler;
import android.view.View;

import com.letv.core.utils.RxBus;

import app.event.FilterEvent;

/**
 * 搜索热词点击监听
 */
class SearchWordClickListener implements View.OnClickListener {
    final String word;
    final int position;
    final FootSearchView owner;

    SearchWordClickListener(FootSearchView owner, String word, int position) {
        this.owner = owner;
        this.word = word;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        RxBus.getInstance().send(new FilterEvent(1));
        new Handler().postDelayed(new SearchWordRunnable(this), 500);
    }
}
