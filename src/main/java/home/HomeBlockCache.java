/*
 * Reorders home page blocks by a card order saved in preferences, and keeps the latest result in a
 * static list shared by all callers. sortBlocks gives each block an index, sorts the blocks and
 * refreshes the cache. getBlockCache exposes the live list, which is null until blocks are first
 * cached and again after clearBlockCache.
 */
package home;

import android.text.TextUtils;

import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomePageBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 对板块进行缓存
 */
public class HomeBlockCache {

    // 排序后缓存的板块
    private static List<HomeBlock> blockCache;

    // 获取排序
    public static String[] getCardSort2() {
        String sort = null;
        String sortsive_sort = PreferencesManager.getInstance().getCardSort();
        if (!TextUtils.isEmpty(sortsive_sort)) {
            sort = sortsive_sort;
        } else {
            return null;
        }
        // A saved order such as a_b_c becomes [a, b, c]; the method returns null when nothing is
        // saved.
        return sort.split("_");
    }

    public static HomePageBean sortBlocks(HomePageBean data){
        if (data != null && !BaseTypeUtils.isListEmpty(data.block)){
                List<HomeBlock> unsortedList = data.block;
                if(blockCache == null){
                        blockCache = new ArrayList<HomeBlock>();
                    }
                    blockCache.clear();
                    String[] sort = getCardSort2();
                    if (!BaseTypeUtils.isArrayEmpty(sort)) {
                        List<String> oriFlagIds = Arrays.asList(sort);  // 原始排序
                        int index2 = 1000;
                        for (int i = 0; i < unsortedList.size(); i++) {
                            if(unsortedList.get(i) != null){
                                // A locked block takes its list position as its index, and any
                                // other block takes its position in the saved order; null entries
                                // get no index.
                                if(TextUtils.equals(unsortedList.get(i).isLock,"1")){
                                    unsortedList.get(i).index = i;
                                }else{
                                    if(oriFlagIds.indexOf(unsortedList.get(i).fragId) != -1){
                                        unsortedList.get(i).index = oriFlagIds.indexOf(unsortedList.get(i).fragId);
                                    }else{
                                        // Blocks missing from the saved order get 1000, 1001 and
                                        // so on, in the order they are met. For example, saved
                                        // order b_a with blocks [a, locked x, b, c] gives a=1,
                                        // x=1, b=0 and c=1000.
                                        unsortedList.get(i).index = index2;
                                        index2 ++;
                                    }
                                }
                            }
                        }
                        // Sorting uses HomeBlock's natural ordering and rearranges data.block
                        // itself, since unsortedList is the same list.
                        Collections.sort(unsortedList);
                        cacheBlocks(unsortedList);
                        data.block = unsortedList;
                    }else{
                        // Without a saved order the blocks are cached in the order received.
                        cacheBlocks(unsortedList);
                    }
            }
        return data;
    }

    // 清空缓存
    public static void clearBlockCache() {
        if (blockCache != null) {
            blockCache.clear();
        }
        blockCache = null;
    }

    // 缓存板块
    private static void cacheBlocks(List<HomeBlock> blocks) {
        if (BaseTypeUtils.isListEmpty(blocks)) {
            return;
        }
        if (blockCache == null) {
            blockCache = new ArrayList<>();
        }
        blockCache.clear();
        blockCache.addAll(blocks);
    }

    public static List<HomeBlock> getBlockCache() {
        return blockCache;
    }

    /**
     * The given list becomes the cache itself, so later sortBlocks or clearBlockCache calls clear
     * the caller's list.
     */
    public static void setBlockCache(List<HomeBlock> blockCache) {
        HomeBlockCache.blockCache = blockCache;
    }
}
