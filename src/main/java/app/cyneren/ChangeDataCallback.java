/*
 * Applies the items fetched for a block's change request to the block cached in the adapter's
 * blockMap under fragId. It sets requestChangeData even when the fetch holds no more than one page
 * (num) of items, so later taps rotate locally instead of fetching again.
 */
package app.cyneren;

import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.BaseTypeUtils;

import homecard.DetailCallback;

class ChangeDataCallback implements DetailCallback {

    @Override
    public void onDetailLoaded(String fragId, HomeBlock list) {
        if (list == null || BaseTypeUtils.isListEmpty(list.list)) return;
        HomeBlock cacheBlock = listener.adapter.blockMap.get(fragId);
        cacheBlock.requestChangeData = true;
        if (list.list.size() <= cacheBlock.num) return;
        cacheBlock.list.clear();
        cacheBlock.list.addAll(list.list);
        listener.adapter.rotateBlockPage(
                cacheBlock,
                cacheBlock.num,
                listener.groupPosition);
    }

    ChangeDataCallback(ChangeClickListener listener_) {
        listener = listener_;
    }

    final ChangeClickListener listener;

}
