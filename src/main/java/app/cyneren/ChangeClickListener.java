/*
 * Handles a tap on a block's change button. After a debounce check it stores the block in the
 * adapter's blockMap under its fragId if that key is absent. When this listener's block already
 * has requestChangeData set, the entry cached under that fragId is rotated to its next page.
 * Otherwise the adapter's shared ChangeDetailTask fetches items, and ChangeDataCallback applies
 * them.
 */
package app.cyneren;

import android.text.TextUtils;
import android.view.View;

import app.home.page.ChangeDetailTask;
import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;

class ChangeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!LetvUtils.checkClickEvent2(400l)) return;
        if (!BaseTypeUtils.isMapContainsKey(adapter.blockMap, block.fragId)) {
            adapter.blockMap.put(block.fragId, block);
        }
        if (block.requestChangeData) {
            adapter.rotateBlockPage(
                    adapter.blockMap.get(block.fragId),
                    num,
                    groupPosition);
        } else {
            // Only the first listener that needs a fetch creates the task, so its callback always
            // rotates with that listener's groupPosition.
            if (adapter.changeTask == null) {
                adapter.changeTask = new ChangeDetailTask(new ChangeDataCallback(this), block.fragId);
            }
            adapter.changeTask.requestChangeDetail(adapter.getPageCardListBean(), block.fragId,
                    TextUtils.isEmpty(block.pageid) ? adapter.pageId : block.pageid);
        }
    }

    ChangeClickListener(HomeCardAdapter adapter_, HomeBlock block_, int groupPosition_, int Num) {
        this.groupPosition = groupPosition_;
        this.block = block_;
        this.adapter = adapter_;
        num = Num;
    }

    final HomeCardAdapter adapter;
    final int num;
    final int groupPosition;
    final HomeBlock block;
}
