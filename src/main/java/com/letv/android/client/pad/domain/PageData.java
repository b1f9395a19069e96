/*
 * Page arithmetic for a list of total items shown countPerCount per page, counting forward or,
 * when isReverse is set, back from the end. countPerCount must be nonzero, since every page method
 * divides by it.
 */
package com.letv.android.client.pad.domain;

public class PageData {
	public int countPerCount = 10;
	private int start = 0;
	private int total;
	private boolean isReverse = false;

	public boolean isReverse() {
		return isReverse;
	}

	public void setReverse(boolean isReverse) {
		this.isReverse = isReverse;
	}

	public PageData(int start, int total, boolean isReverse, int countPerPage) {
		this.start = start;
		this.total = total;
		this.isReverse = isReverse;
		this.countPerCount = countPerPage;
	}

	/**
	 * Returns the one-based page holding start. With 10 per page, start 25 gives 25/10+1 = 3;
	 * reversed with total 95 it gives (95-25)/10+1 = 8.
	 */
	public int getCurrentPage() {
		return isReverse ? (total - start) / countPerCount + 1 : start
				/ countPerCount + 1;
	}

	/**
	 * Rounds up: a total of 95 gives 9+1 = 10 pages, 90 gives 9, and 0 gives 0.
	 */
	public int getTotalPage() {
		return total % countPerCount == 0 ? total / countPerCount : total
				/ countPerCount + 1;
	}

	/**
	 * Zero-based, unlike getCurrentPage: index 25 gives 2, and reversed with total 95 it gives 7.
	 */
	public int getWhichPage(int index) {
		return isReverse ? (total - index) / countPerCount : index
				/ countPerCount;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
