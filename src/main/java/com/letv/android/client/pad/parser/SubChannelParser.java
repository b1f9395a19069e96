/*
 * Builds per-channel filter option lists from the body.filter array of a response. It produces
 * five maps keyed by cid (order, area, year, category and video type) and stores them on a
 * SubChannels result. A first pass over the array creates an empty bucket set for every cid. A
 * second pass fills those buckets from each entry's inner filter list, so it relies on the first
 * pass having registered every cid. Without a body or filter key, the five maps are still set,
 * just empty.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.SearchAreaItems;
import com.letv.android.client.pad.domain.SearchItem;
import com.letv.android.client.pad.domain.SubChannels;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubChannelParser extends AbstractParser{

	private static final String TAG = "AlbumParser";

	@Override
    public SubChannels parse(JSONObject jsonObject) throws JSONException {
		SubChannels data = new SubChannels();
		Map<String, SearchAreaItems> cateMap = new HashMap<String, SearchAreaItems>();
        Map<String, SearchAreaItems> areaMap = new HashMap<String, SearchAreaItems>();
        Map<String, SearchAreaItems> yearMap = new HashMap<String, SearchAreaItems>();
        Map<String, SearchAreaItems> orderMap = new HashMap<String, SearchAreaItems>();
        Map<String, SearchAreaItems> videoTypeMap = new HashMap<String, SearchAreaItems>();
        
        JSONObject object = null;
        if (jsonObject.has("body")) {
            object = jsonObject.getJSONObject("body");
			if (object.has("filter")) {
				JSONArray filter = object.getJSONArray("filter");
				JSONObject jsonObject1 = null;
				for (int i = 0; i < filter.length(); i++) {
					jsonObject1 = filter.getJSONObject(i);
					String cid = jsonObject1.getString("cid");
					// One entry with id "0" and a fixed name is created per cid. The same instance
					// heads the area, year, category and video type lists, so changing it through
					// one list changes it in all four.
					SearchItem item = new SearchItem();
					item.setId("0");
					item.setName("全部");
					SearchAreaItems searchAreaItems = new SearchAreaItems();
                    Group<SearchItem> areaGroup = new Group<SearchItem>();
                    areaGroup.add(item);
                    searchAreaItems.setItems(areaGroup);
                    
                    SearchAreaItems searchYearItems = new SearchAreaItems();
                    Group<SearchItem> yearGroup = new Group<SearchItem>();
                    yearGroup.add(0, item);
                    searchYearItems.setItems(yearGroup);
                    
                    SearchAreaItems searchCateItems = new SearchAreaItems();
                    Group<SearchItem> cateGroup = new Group<SearchItem>();
                    cateGroup.add(0,item);
                    searchCateItems.setItems(cateGroup);
                    
                    SearchAreaItems searchVideoTypeItems = new SearchAreaItems();
                    Group<SearchItem> videoTypeGroup = new Group<SearchItem>();
                    videoTypeGroup.add(0,item);
                    searchVideoTypeItems.setItems(videoTypeGroup);
                    
                    // The order list starts empty, so unlike the other four lists it holds only
                    // the options the server sends.
                    SearchAreaItems searchOrderItems = new SearchAreaItems();
                    Group<SearchItem> orderGroup = new Group<SearchItem>();
                    searchOrderItems.setItems(orderGroup);
                    
                    // A repeated cid replaces the earlier buckets here. For example, two entries
                    // with cid "1" leave only the second set, and the second pass then appends the
                    // options of both entries to that one set.
                    cateMap.put(cid, searchCateItems);
                    yearMap.put(cid, searchYearItems);
                    orderMap.put(cid, searchOrderItems);
                    areaMap.put(cid, searchAreaItems);
                    videoTypeMap.put(cid, searchVideoTypeItems);
				}
				for (int i = 0; i < filter.length(); i++) {
					jsonObject1 = filter.getJSONObject(i);
					JSONArray innerFilter = jsonObject1.getJSONArray("filter");
					String cid = jsonObject1.getString("cid");
					for (int j = 0; j < innerFilter.length(); j++) {
						JSONObject jsonObject2 = innerFilter.getJSONObject(j);
						// A missing key stays empty and matches none of the branches below, so
						// that entry's values are dropped. Each value also needs both id and name,
						// or getString throws and the whole parse fails.
						String key = "";
						if(jsonObject2.has("key")){
							key = jsonObject2.getString("key");
						}
						if(jsonObject2.has("val")){
							JSONArray val = jsonObject2.getJSONArray("val");
							for (int k = 0; k < val.length(); k++) {
								JSONObject jsonObject3 = val.getJSONObject(k);
								SearchItem searchItem = new SearchItem();
								String id = jsonObject3.getString("id");
								String name = jsonObject3.getString("name");
								searchItem.setId(id);
								searchItem.setName(name);
								// Each two-letter key sends a value to one map: "or" to order,
								// "ar" to area, "sc" to category, "yr" to year and "vt" to video
								// type. Any other key is ignored. For example, key "ar" with two
								// vals appends both after the id "0" entry, giving that cid's area
								// list three items.
								if (key.equals("or")) {
									orderMap.get(cid).getItems().add(searchItem);
								} else if(key.equals("ar")) {
									areaMap.get(cid).getItems().add(searchItem);
								} else if(key.equals("sc")) {
									cateMap.get(cid).getItems().add(searchItem);
								} else if(key.equals("yr")) {
									yearMap.get(cid).getItems().add(searchItem);
								}else if(key.equals("vt")){
									videoTypeMap.get(cid).getItems().add(searchItem);
								}
							}
						}
					}
				}

			}
        }
        
        data.setOrderByCid(orderMap);
        data.setVideoAreaByCid(areaMap);
        data.setVideoTimeByCid(yearMap);
        data.setVideoCateByCid(cateMap);
        data.setVideoTypeByCid(videoTypeMap);
        
		return data;
	}

}
