/*
 * Callback for a click on a view, passing the index of the clicked item.
 */
package listeners;

import android.view.View;

/**
 * 点击事件接口
 */
public interface ItemClickListener {

    void onItemClick(View view, int index);
}
