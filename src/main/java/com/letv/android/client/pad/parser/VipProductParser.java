/*
 * Collects the products in body.data into a VipProductData, adding one VipProduct per array
 * element in array order. A missing body or data key gives an empty result.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.VipProduct;
import com.letv.android.client.pad.domain.VipProductData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipProductParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject jsonObject) throws JSONException {
		VipProductData data = new VipProductData();
        JSONObject obj = jsonObject;

        if(obj.has("body")) {
            JSONObject Bodyobj = obj.getJSONObject("body");
            if(Bodyobj.has("data")) {
	            JSONArray array = Bodyobj.getJSONArray("data");
	            
	            JSONObject vipobj = null;
	            for(int i = 0; i < array.length(); i++){
	            	vipobj = array.getJSONObject(i);
	            	VipProduct vp = new VipProduct();
	            	// pid, pname, pdate and price are all required. If one element lacks any of
	            	// them, getString throws and the whole parse fails rather than skipping that
	            	// element.
	            	vp.setPid(vipobj.getString("pid"));
	            	vp.setPname(vipobj.getString("pname"));
	            	vp.setPdate(vipobj.getString("pdate"));
	            	vp.setPrice(vipobj.getString("price"));
	            	data.addVipProduct(vp);
	            	
	            }
        	}
        }
		return data;
	}


}
