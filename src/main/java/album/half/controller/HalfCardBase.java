/*
 * Base for half-page cards, with a public rank starting at -1, a createView that returns an empty
 * View, and an empty onShown hook.
 */
package album.half.controller;

import android.view.View;
import android.view.ViewGroup;

import com.letv.core.BaseApplication;

public abstract class HalfCardBase {

    public int rank = -1;

    /**
     * 子类的view赋值
     */
    public View createView(int viewType, View convertView, ViewGroup parent) {
        return new View(BaseApplication.getInstance());
    }


    /**
     * 界面展示时调用
     */
    public void onShown(View view) {

    }

}
