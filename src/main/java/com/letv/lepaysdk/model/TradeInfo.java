package com.letv.lepaysdk.model;

import com.letv.lepaysdk.utils.CacheMap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One order as the pay server's trade token answer gives it: the order, its pay modes and the
 * cashier's skin. The cashier keeps it in TradeManager under the pay's context key; the merchant,
 * user and locale come from the order string the app passed in.
 */
public class TradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String lepay_order_no;
    private String merchant_business_id;
    private String merchant_no;
    private String price;
    private String currency_symbol;
    private String order_time;
    private String product_name;
    private String product_desc;
    private String product_urls;
    private String product_id;
    private String sign;
    private int orderstatus;
    private String userId;
    private String locale;
    private String language;
    private String isContinuousmonth;
    private String alipayConsultId;
    private String alipayConsultinfo;
    private List<Paymodes> paylist = new ArrayList<Paymodes>();
    private CacheMap skin = new CacheMap();

    /** The skin of a cashier with no trade: the SDK's own colours. */
    public static CacheMap skinMaps = new CacheMap();

    /** Reads the "data" object of the answer (or the answer itself when it has none). */
    public static TradeInfo fromJson(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        TradeInfo info = new TradeInfo();
        info.lepay_order_no = data.optString("lepay_order_no");
        info.merchant_business_id = data.optString("merchant_business_id");
        info.merchant_no = data.optString("merchant_no");
        info.price = data.optString("price");
        info.currency_symbol = data.optString("currency_symbol");
        info.order_time = data.optString("order_time");
        info.product_name = data.optString("product_name");
        info.product_desc = data.optString("product_desc");
        info.product_urls = data.optString("product_urls");
        info.sign = data.optString("sign");
        info.alipayConsultId = data.optString("alipay_consult_id");
        info.alipayConsultinfo = data.optString("alipay_consult_info");
        info.orderstatus = data.optInt("orderstatus");
        JSONArray modes = data.optJSONArray("paylist");
        if (modes != null) {
            for (int i = 0; i < modes.length(); i++) {
                JSONObject mode = modes.optJSONObject(i);
                if (mode != null) {
                    info.paylist.add(Paymodes.fromJsonObject(mode));
                }
            }
        }
        JSONObject skin = data.optJSONObject("skin");
        if (skin != null) {
            Iterator<String> keys = skin.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                info.skin.put(key, skin.optString(key));
            }
        }
        return info;
    }

    public String getLepay_order_no() {
        return lepay_order_no;
    }

    public String getMerchant_business_id() {
        return merchant_business_id;
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_urls() {
        return product_urls;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getAlipayConsultId() {
        return alipayConsultId;
    }

    public String getAlipayConsultinfo() {
        return alipayConsultinfo;
    }

    public String getSign() {
        return sign;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getIsContinuousmonth() {
        return isContinuousmonth;
    }

    public void setIsContinuousmonth(String isContinuousmonth) {
        this.isContinuousmonth = isContinuousmonth;
    }

    public List<Paymodes> getPaylist() {
        return paylist;
    }

    public CacheMap getSkinMaps() {
        return skin;
    }
}
