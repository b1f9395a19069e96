package homecard;

import com.letv.core.bean.HomeBlock;

/**
 * Hears the answer of a home block's "change" request (ChangeDetailTask): the block's fragment id
 * and the block that was served, or null when none came.
 */
public interface DetailCallback {
    void onDetailLoaded(String fragId, HomeBlock block);
}
