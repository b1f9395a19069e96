/*
 * Turns a JSON response into a SubChannels object holding search filter options for each channel
 * id. It reads "body", or the "vip" object nested inside it, and then four optional sections:
 * "cate", "area", "year" and "order". For the first three sections, each channel's array goes
 * through GroupParser with SearchItemParser, and the resulting list gets a synthetic leading entry
 * with id "0". "order" is split into three separate maps by its "album", "vrsvideo" and "ptvvideo"
 * arrays. Each map is handed to the result only when it has entries, so a setter is not called for
 * an empty section.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.SearchAreaItems;
import com.letv.android.client.pad.domain.SearchItem;
import com.letv.android.client.pad.domain.SubChannels;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipSearchConditionDataParser extends AbstractParser {
	private static final String TAG = "AlbumParser";

	@Override
	public SubChannels parse(JSONObject json) throws JSONException {
		SubChannels data = new SubChannels();
		// Without a "body" key the returned SubChannels has had none of its setters called.
		if (json.has("body")) {
			JSONObject jsonObject = json.getJSONObject("body");
			// When body holds a "vip" object, all four sections are read from it instead of from
			// body itself.
			if (jsonObject.has("vip")) {
				jsonObject = jsonObject.getJSONObject("vip");
			}
			// 获得分类条件cate
			if (jsonObject.has("cate")) {
				JSONObject jobCate = jsonObject.getJSONObject("cate");
				// Each key of "cate" is a channel id whose value is an object with a required
				// "name" and an optional "sub" array.
				Iterator<String> it = jobCate.keys();
				Map<String, SearchAreaItems> map = new HashMap<String, SearchAreaItems>();
				Map<String, String> channelMap = new HashMap<String, String>();
				while (it.hasNext()) {
					String channelId = it.next();
					JSONObject job = jobCate.getJSONObject(channelId);
					// Every channel's name goes into channelMap, even channels without "sub". A
					// missing "name" throws JSONException and aborts the whole parse.
					channelMap.put(channelId, job.getString("name"));
					if (job.has("sub")) {
						SearchAreaItems items = new SearchAreaItems();
						// Synthetic entry with id "0" and the fixed name "全部", prepended to the
						// channel's parsed options.
						SearchItem item = new SearchItem();
						item.setId("0");
						item.setName("全部");
						@SuppressWarnings("unchecked")
						Group<SearchItem> mSearchItems = (Group<SearchItem>) new GroupParser(new SearchItemParser())
								.parse(job.getJSONArray("sub"));
						// The entry is inserted only when the parsed list is non-empty. For
						// example, sub [a, b] becomes [全部, a, b], while an empty sub array stays
						// empty.
						if (mSearchItems != null && mSearchItems.size() > 0) {
							mSearchItems.add(0, item);
						}
						items.setItems(mSearchItems);
						map.put(channelId, items);
					}

				}
				// channelMap is set even when it is empty, unlike the item maps.
				data.setChannelMap(channelMap);
				// Set only if at least one channel carried a "sub" array.
				if (map.size() > 0) {
					data.setVideoCateByCid(map);
				}

			}
			// 获得分类条件area,地区
			if (jsonObject.has("area")) {
				JSONObject jobArea = jsonObject.getJSONObject("area");
				// Unlike "cate", each "area" key maps straight to an array, not to an object.
				Iterator<String> it = jobArea.keys();
				Map<String, SearchAreaItems> map = new HashMap<String, SearchAreaItems>();
				while (it.hasNext()) {
					String channelId = it.next();
					SearchAreaItems items = new SearchAreaItems();
					SearchItem item = new SearchItem();
					item.setId("0");
					item.setName("全部");
					@SuppressWarnings("unchecked")
					Group<SearchItem> mSearchItems = (Group<SearchItem>) new GroupParser(new SearchItemParser())
							.parse(jobArea.getJSONArray(channelId));
					if (mSearchItems != null && mSearchItems.size() > 0) {
						mSearchItems.add(0, item);
					}
					items.setItems(mSearchItems);
					map.put(channelId, items);

				}
				if (map.size() > 0) {
					data.setVideoAreaByCid(map);
				}
			}
			// 获得分类条件year，年代
			if (jsonObject.has("year")) {
				// "year" has the same shape as "area"; the result is stored through
				// setVideoTimeByCid.
				JSONObject jobYear = jsonObject.getJSONObject("year");
				Iterator<String> it = jobYear.keys();
				Map<String, SearchAreaItems> map = new HashMap<String, SearchAreaItems>();
				while (it.hasNext()) {
					String channelId = it.next();
					SearchAreaItems items = new SearchAreaItems();
					SearchItem item = new SearchItem();
					item.setId("0");
					item.setName("全部");
					@SuppressWarnings("unchecked")
					Group<SearchItem> mSearchItems = (Group<SearchItem>) new GroupParser(new SearchItemParser())
							.parse(jobYear.getJSONArray(channelId));
					if (mSearchItems != null && mSearchItems.size() > 0) {
						mSearchItems.add(0, item);
					}
					items.setItems(mSearchItems);
					map.put(channelId, items);

				}
				if (map.size() > 0) {
					data.setVideoTimeByCid(map);
				}
			}
			// 获得分类条件order，排序
			if (jsonObject.has("order")) {
				JSONObject jobOrder = jsonObject.getJSONObject("order");
				Iterator<String> it = jobOrder.keys();
				Map<String, SearchAreaItems> map = new HashMap<String, SearchAreaItems>();
				Map<String, SearchAreaItems> mpVRS = new HashMap<String, SearchAreaItems>();
				Map<String, SearchAreaItems> mpPTV = new HashMap<String, SearchAreaItems>();
				while (it.hasNext()) {
					String channelId = it.next();
					JSONObject job = jobOrder.getJSONObject(channelId);
					while (job.keys().hasNext()) {
						break;
					}
					// Order options get no synthetic leading entry, and each of the three arrays
					// lands in its own map keyed by channel id.
					if (job.has("album")) {
						SearchAreaItems items = new SearchAreaItems();
						@SuppressWarnings("unchecked")
						Group<SearchItem> mSearchItems = (Group<SearchItem>) new GroupParser(new SearchItemParser())
								.parse(job.getJSONArray("album"));
						items.setItems(mSearchItems);
						map.put(channelId, items);
					}
					if (job.has("vrsvideo")) {
						SearchAreaItems items = new SearchAreaItems();
						@SuppressWarnings("unchecked")
						Group<SearchItem> mSearchItems = (Group<SearchItem>) new GroupParser(new SearchItemParser())
								.parse(job.getJSONArray("vrsvideo"));
						items.setItems(mSearchItems);
						mpVRS.put(channelId, items);
					}
					if (job.has("ptvvideo")) {
						SearchAreaItems items = new SearchAreaItems();
						@SuppressWarnings("unchecked")
						Group<SearchItem> mSearchItems = (Group<SearchItem>) new GroupParser(new SearchItemParser())
								.parse(job.getJSONArray("ptvvideo"));
						items.setItems(mSearchItems);
						mpPTV.put(channelId, items);
					}

				}
				if (map.size() > 0) {
					data.setOrderByCid(map);
				}
				// Each of the three order maps is set independently, only when it is non-empty.
				if (mpPTV.size() > 0) {
					data.setOrderByCidPTV(mpPTV);
				}
				if (mpVRS.size() > 0) {
					data.setOrderByCidVRS(mpVRS);
				}
			}
		}
		return data;
	}
}
