/*
 * Keeps spread entries in a HashMap keyed by position, inside one shared instance. The private
 * constructor stops outside construction. create and get run the same lazy check, so whichever is
 * called first builds the instance and both then return that same object.
 */
package com.letv.core.bean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 全部寻找关键字
 *
 */
public class TVSpreadBean implements LetvBaseBean {

	private static final long serialVersionUID = 1L;
	public int spreadStatus;
	/**
	 * Null until assigned; getSpread and toString both allow for that.
	 */
	public HashMap<Integer, SpreadElement> spreads;

	public static class SpreadElement {
		public int id;
		public int type;
		public String pic;
		public String word;
		public String url;

		@Override
		public String toString() {
			// Joins the fields with ";--". For example, id 3 and type 1 give "3;--1;--" and then
			// pic, word and url.
			return id + ";--" + type + ";--" + pic + ";--" + word + ";--" + url;
		}
	}

	/**
	 * The single shared instance. It is built lazily on the first create or get call and reused
	 * after that.
	 */
	private static TVSpreadBean bean;

	private TVSpreadBean() {
	}

	public static TVSpreadBean create() {
		if (bean == null) {
			bean = new TVSpreadBean();
		}
		return bean;
	}

	public static TVSpreadBean get() {
		if (bean == null) {
			bean = new TVSpreadBean();
		}
		return bean;
	}

	/**
	 * Returns null when spreads is unset or has no entry for this position.
	 */
	public SpreadElement getSpread(int position) {
		return spreads == null ? null : spreads.get(position);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Like getSpread, this tolerates null spreads and gives empty text if they were never
		// set.
		if (spreads == null) {
			return sb.toString();
		}
		// Appends each map entry as key=value with no separator between entries. For example, key
		// 3 gives "3=3;--1;--...". The order follows HashMap iteration, not key order.
		Set<Entry<Integer, SpreadElement>> sets = spreads.entrySet();
		Iterator<Entry<Integer, SpreadElement>> it = sets.iterator();
		while (it.hasNext()) {
			sb.append(it.next());
		}
		return sb.toString();
	}
}
