package com.letv.core.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home page's card layouts, read from the page card XML: each block (by "card_" + its
 * content style) with its title group and its rows, and each row with how many items it holds.
 */
public class PageCardListBean implements LetvBaseBean {
    public HashMap<String, PageCardBlock> map = new HashMap<>();
    /** block card id -> the name of its title group */
    public HashMap<String, String> groupMap = new HashMap<>();
    public int groupTypeCount;
    public int childTypeCount;
    public String pcversion;
    public String rootXML;

    /** A title group or a row of the XML. */
    public static class PageCardRecyclerBean implements LetvBaseBean {
        public int type;
        public String name;
        public int count;
    }

    public static class PageCardBlock implements LetvBaseBean {
        /** The rows of the block; past the last one, the last row repeats. */
        public ArrayList<PageCardRecyclerBean> childList = new ArrayList<>();
        public String cardId;
        public PageCardListBean.PageCardRecyclerBean group;

        private int countOfLine(int line) {
            if (childList.isEmpty()) {
                return 0;
            }
            PageCardRecyclerBean row = childList.get(Math.min(line, childList.size() - 1));
            return row == null ? 0 : Math.max(row.count, 0);
        }

        /**
         * The index of the first item shown in the given row: the items of the rows before it.
         */
        public int getLineBeginIndex(int line) {
            int index = 0;
            for (int i = 0; i < line; i++) {
                index += countOfLine(i);
            }
            return index;
        }

        /**
         * How many rows it takes to show itemCount items.
         */
        public int getLine(int itemCount, PageCardListBean pageCardListBean) {
            int line = 0;
            int shown = 0;
            while (shown < itemCount) {
                int count = countOfLine(line);
                if (count <= 0) {
                    break;
                }
                shown += count;
                line++;
            }
            return line;
        }
    }
}
