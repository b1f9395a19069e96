/*
 * Builds a MineVipBean from the "result" array; it returns null when the input is null or lacks
 * that key.
 */
package com.letv.core.parser;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.MineVipBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineVipBeanParser extends LetvMobileParser<MineVipBean>{
	
	@Override
	protected MineVipBean parse(JSONObject o) throws Exception {
	    if (o!=null&&o.has("result")) {
            JSONArray array = o.getJSONArray("result");
            MineVipBean mineVipBean = new MineVipBean();
            mineVipBean.blockName = getString(o, "blockName");
            List<HomeMetaData> list = new ArrayList<HomeMetaData>();
            // At most the first three entries are kept, so a result of five items yields a
            // three-item list. blockName comes from the top-level object, not from the array.
            for(int i = 0;i<array.length()&&i<3;i++){
                HomeMetaData data = HomeMetaData.parse(array.getJSONObject(i));
                list.add(data);
            }
            mineVipBean.mVipList = list;
            return mineVipBean;
        }
		return null;
	}

}
