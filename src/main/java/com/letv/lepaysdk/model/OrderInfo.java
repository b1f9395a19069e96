/*
 * Holds one payment order (its shipping contact, display options and product lines) and builds
 * itself from a JSON object by reflection. fromJson walks every declared field and copies the
 * value stored under the key of the same name. It reads the product key as an array and fills each
 * ProductBean the same way. A key that is missing, or whose JSON type does not fit the field, is
 * skipped, so that field keeps its Java default. Two getters reshape stored values: currency is
 * trimmed and price is formatted to two decimals.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单信息
 */
public class OrderInfo {

    /**
     * Each field name doubles as its JSON key in fromJson, so renaming a field changes which key
     * it reads, and a new field is read automatically. Int fields only take JSON numbers; a quoted
     * number fails the assignment and leaves 0.
     */
    private int businessId;                 //商家ID
    /**
     * Stored as an int, not a boolean; the JSON key is the full field name isContinuousmonth,
     * prefix included.
     */
    private int isContinuousmonth;          //是否连续包月
    /**
     * String fields accept only JSON strings; a number, boolean or JSON null value fails the
     * assignment and the field stays null.
     */
    private String currency;                //货币代码
    private String orderTime;               //订单时间
    private String merchantOrderNo;         //商家订单号
    private String lepayOrderNo;            //支付订单号
    private String shiptolastname;          //收货人姓
    private String shiptofirstname;         //收货人名
    private String shiptoemail;             //收件人email
    private String shiptophonenum;          //收件人手机号
    private String shiptostreet;            //邮寄地址
    private String shiptocity;              //收货地址所属城市
    private String shiptoprovince;          //收货地址所属省/州
    private String shiptozip;               //收货地址邮编
    private String shiptocountrycode;       //收货地址所属国家编码
    private String userId;                  //用户ID
    private String username;                //用户名称
    private String token;

    /**
     * Kept as the raw string from JSON; getPrice formats it on each call.
     */
    private String price;                   //订单总价
    private String nortonIcon;
    private String nortonIcon2;
    private String pciIcon;
    private String pciIcon2;
    private String pciLinkUrl;
    private int disLanguage;

    /**
     * Filled only from a JSON boolean; any other value leaves it false.
     */
    private boolean needCalcTax;            //是否需要计算关税

    /**
     * Null until fromJson finds a non-empty product array, never an empty list.
     */
    private List<ProductBean> product;

    /**
     * Fills every declared field from the JSON key of the same name; "product" is read as an array of
     * {@link ProductBean}. Fields whose key is missing or cannot be assigned are skipped.
     *
     * @param json order JSON
     * @return the parsed order, never null
     */
    public static OrderInfo fromJson(String json) {
        // Created up front so the method returns an object with default values even when the JSON
        // text cannot be parsed at all.
        OrderInfo orderInfo = new OrderInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The per-field try keeps the loop going after a failure; on a missing key, get throws
            // JSONException before set is reached.
            for (Field field : OrderInfo.class.getDeclaredFields()) {
                try {
                    // Needed because every field is private; without it set throws
                    // IllegalAccessException and nothing is filled.
                    field.setAccessible(true);
                    if ("product".equals(field.getName())) {
                        // getJSONArray throws when the key is absent or not an array, which lands
                        // in the per-field catch and leaves product null.
                        JSONArray responseArray = jsonObject.getJSONArray("product");
                        if (responseArray != null) {
                            int length = responseArray.length();
                            if (length > 0) {
                                List<ProductBean> productList = new ArrayList<ProductBean>();
                                for (int i = 0; i < length; i++) {
                                    ProductBean bean = new ProductBean();
                                    Field[] beanFields = ProductBean.class.getDeclaredFields();
                                    // getJSONObject throws if an element is not an object; that
                                    // aborts the whole product list through the per-field catch,
                                    // so beans already parsed are dropped too because setProduct
                                    // is never reached.
                                    JSONObject beanObject = responseArray.getJSONObject(i);
                                    for (Field beanField : beanFields) {
                                        beanField.setAccessible(true);
                                        try {
                                            // Every ProductBean field is a String, so a numeric
                                            // value such as a price of 9.9 sent unquoted fails
                                            // here. That bean field stays null while the rest of
                                            // the bean is still filled.
                                            beanField.set(bean, beanObject.get(beanField.getName()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A bean is added even if none of its fields matched, so a
                                    // list that gets set has one entry per array element.
                                    productList.add(bean);
                                }
                                orderInfo.setProduct(productList);
                            }
                        }
                    } else {
                        // Field.set unboxes an Integer into an int field and a Boolean into
                        // needCalcTax. A Long, as org.json returns for large numbers, or a Double
                        // does not narrow into an int field, so that key is skipped.
                        field.set(orderInfo, jsonObject.get(field.getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Reached when the text is not a JSON object; the default-filled order created above
            // is returned.
            e.printStackTrace();
        }
        return orderInfo;
    }

    public String getCurrency() {
        // Null and empty strings are returned as they are, so null stays null; otherwise
        // surrounding whitespace is removed, e.g. " CNY " becomes "CNY".
        return TextUtils.isEmpty(currency) ? currency : currency.trim();
    }

    public String getPrice() {
        // Null or empty gives ""; otherwise the text is parsed as a double and printed with at
        // least one integer digit and exactly two decimals, e.g. "12.5" gives "12.50" and ".5"
        // gives "0.50". A non-numeric price throws NumberFormatException to the caller, and the
        // decimal separator follows the default locale.
        return TextUtils.isEmpty(price) ? "" : new DecimalFormat("#0.00").format(Double.valueOf(price));
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getDisLanguage() {
        return disLanguage;
    }

    public String getLepayOrderNo() {
        return lepayOrderNo;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getNortonIcon() {
        return nortonIcon;
    }

    public String getNortonIcon2() {
        return nortonIcon2;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPciIcon() {
        return pciIcon;
    }

    public String getPciIcon2() {
        return pciIcon2;
    }

    public String getPciLinkUrl() {
        return pciLinkUrl;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public String getShiptocity() {
        return shiptocity;
    }

    public String getShiptocountrycode() {
        return shiptocountrycode;
    }

    public String getShiptoemail() {
        return shiptoemail;
    }

    public String getShiptofirstname() {
        return shiptofirstname;
    }

    public String getShiptolastname() {
        return shiptolastname;
    }

    public String getShiptophonenum() {
        return shiptophonenum;
    }

    public String getShiptoprovince() {
        return shiptoprovince;
    }

    public String getShiptostreet() {
        return shiptostreet;
    }

    public String getShiptozip() {
        return shiptozip;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the stored int unchanged; the is prefix does not mean a boolean result.
     */
    public int isContinuousmonth() {
        return isContinuousmonth;
    }

    public boolean isNeedCalcTax() {
        return needCalcTax;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setContinuousmonth(int continuousmonth) {
        isContinuousmonth = continuousmonth;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisLanguage(int disLanguage) {
        this.disLanguage = disLanguage;
    }

    public void setLepayOrderNo(String lepayOrderNo) {
        this.lepayOrderNo = lepayOrderNo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setNeedCalcTax(boolean needCalcTax) {
        this.needCalcTax = needCalcTax;
    }

    public void setNortonIcon(String nortonIcon) {
        this.nortonIcon = nortonIcon;
    }

    public void setNortonIcon2(String nortonIcon2) {
        this.nortonIcon2 = nortonIcon2;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPciIcon(String pciIcon) {
        this.pciIcon = pciIcon;
    }

    public void setPciIcon2(String pciIcon2) {
        this.pciIcon2 = pciIcon2;
    }

    public void setPciLinkUrl(String pciLinkUrl) {
        this.pciLinkUrl = pciLinkUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getProduct.
     */
    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public void setShiptocity(String shiptocity) {
        this.shiptocity = shiptocity;
    }

    public void setShiptocountrycode(String shiptocountrycode) {
        this.shiptocountrycode = shiptocountrycode;
    }

    public void setShiptoemail(String shiptoemail) {
        this.shiptoemail = shiptoemail;
    }

    public void setShiptofirstname(String shiptofirstname) {
        this.shiptofirstname = shiptofirstname;
    }

    public void setShiptolastname(String shiptolastname) {
        this.shiptolastname = shiptolastname;
    }

    public void setShiptophonenum(String shiptophonenum) {
        this.shiptophonenum = shiptophonenum;
    }

    public void setShiptoprovince(String shiptoprovince) {
        this.shiptoprovince = shiptoprovince;
    }

    public void setShiptostreet(String shiptostreet) {
        this.shiptostreet = shiptostreet;
    }

    public void setShiptozip(String shiptozip) {
        this.shiptozip = shiptozip;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Leaves out businessId, isContinuousmonth, userId, needCalcTax and the icon and link
        // fields; price is printed raw, and product prints through ProductBean.toString or as
        // null.
        return "OrderInfo{" +
                "shiptolastname='" + shiptolastname + '\'' +
                ", shiptozip='" + shiptozip + '\'' +
                ", shiptophonenum='" + shiptophonenum + '\'' +
                ", shiptostreet='" + shiptostreet + '\'' +
                ", shiptocity='" + shiptocity + '\'' +
                ", currency='" + currency + '\'' +
                ", shiptofirstname='" + shiptofirstname + '\'' +
                ", username='" + username + '\'' +
                ", disLanguage=" + disLanguage +
                ", price='" + price + '\'' +
                ", merchantOrderNo='" + merchantOrderNo + '\'' +
                ", token='" + token + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", lepayOrderNo='" + lepayOrderNo + '\'' +
                ", shiptoemail='" + shiptoemail + '\'' +
                ", shiptocountrycode='" + shiptocountrycode + '\'' +
                ", shiptoprovince='" + shiptoprovince + '\'' +
                ", product=" + product +
                '}';
    }

    /**
     * Product Bean
     */
    public static class ProductBean {
        /**
         * One line item, filled by fromJson from an element of the product array; every field is a
         * String whose name is the JSON key it is read from.
         */
        private String category;      //商品品类ID
        private String desc;          //商品简单描述
        private String id;            //商品ID
        private String img1X1;        //商品图
        private String name;          //商品名称
        /**
         * Unit price kept as the raw string; unlike OrderInfo.getPrice, no formatting is applied.
         */
        private String price;         //商品单价
        private String quantity;      //商品个数
        private String sku;           //商品SKU
        private String url;           //商品链接

        public String getCategory() {
            return category;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getImg1X1() {
            return img1X1;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSku() {
            return sku;
        }

        public String getUrl() {
            return url;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg1X1(String img1X1) {
            this.img1X1 = img1X1;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints every field, with unset ones shown as null.
            return "ProductBean{" +
                    "id='" + id + '\'' +
                    ", category='" + category + '\'' +
                    ", price='" + price + '\'' +
                    ", desc='" + desc + '\'' +
                    ", name='" + name + '\'' +
                    ", quantity='" + quantity + '\'' +
                    ", sku='" + sku + '\'' +
                    ", url='" + url + '\'' +
                    ", img1X1='" + img1X1 + '\'' +
                    '}';
        }
    }

}
