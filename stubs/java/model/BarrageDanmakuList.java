/*
 * Stand-in for the danmaku library's item list (DanmakuFlameMaster, not served here): the items
 * that a parser read, in the order added.
 */
package model;

import java.util.ArrayList;
import java.util.Collection;

public class BarrageDanmakuList {
    public final Collection<BarrageItem> danmakus = new ArrayList<BarrageItem>();

    public void add(BarrageItem item) {
        danmakus.add(item);
    }
}
