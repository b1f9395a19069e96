/*
 * A RecyclerView subclass that adds no behavior; its three constructors pass straight to
 * RecyclerView so it can be built in code or inflated from XML.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CartoonRecycleView extends RecyclerView {
    public CartoonRecycleView(Context context) {
        super(context);
    }

    public CartoonRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CartoonRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
