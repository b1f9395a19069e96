package com.letv.core.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rows of a home page block: which item each row starts with, and how many rows a list takes. */
public class PageCardListBeanTest {

    private static PageCardListBean.PageCardRecyclerBean row(int count) {
        PageCardListBean.PageCardRecyclerBean row = new PageCardListBean.PageCardRecyclerBean();
        row.count = count;
        return row;
    }

    @Test
    public void rowsRepeatTheLastOne() {
        PageCardListBean.PageCardBlock block = new PageCardListBean.PageCardBlock();
        block.childList.add(row(1));
        block.childList.add(row(2));
        // rows hold 1, 2, 2, 2, ... items
        assertEquals(0, block.getLineBeginIndex(0));
        assertEquals(1, block.getLineBeginIndex(1));
        assertEquals(3, block.getLineBeginIndex(2));
        assertEquals(5, block.getLineBeginIndex(3));
        assertEquals(0, block.getLine(0, null));
        assertEquals(1, block.getLine(1, null));
        assertEquals(3, block.getLine(4, null));
        assertEquals(3, block.getLine(5, null));
    }

    @Test
    public void blockWithoutRowsShowsNothing() {
        PageCardListBean.PageCardBlock block = new PageCardListBean.PageCardBlock();
        assertEquals(0, block.getLine(6, null));
        block.childList.add(row(0));
        assertEquals(0, block.getLine(6, null));
    }
}
