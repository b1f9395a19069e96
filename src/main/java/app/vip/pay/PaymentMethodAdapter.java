/*
 * Loads the payment methods the pay cashier offers for VIP products and shows them, collapsed to a
 * few rows behind a more button. requestPayTypes builds a JSON array of every normal and super VIP
 * product, requestPayTypeSign fetches a signature for it, and createCashier uses that signature to
 * fetch the cashier's JSON, which is stored in paymentJson. setProduct picks one product by
 * building productKey, and refreshList reads that key's array from paymentJson, filters it into
 * PaymentMethod objects, caches them per key and shows them. The cached lists depend on
 * paymentJson, so the cache is cleared whenever a new response arrives.
 */
package app.vip.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.vip.R;
import com.letv.android.client.vip.view.CasherPaymentItemView;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PayCenterApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PayTypeSignBean;
import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.bean.VipProductBean;
import com.letv.core.bean.VipProductBean.PackageBean;
import com.letv.core.bean.VipProductBean.ProductBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.PayTypeSignParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.lepaysdk.LePayApi;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式adapter
 */
public class PaymentMethodAdapter extends LetvBaseAdapter<PaymentMethodBean.PaymentMethod> {

    private View moreButton;
    /**
     * Rows shown while collapsed; requestPayTypes sets it to 1 or 2 from a tip config and falls
     * back to 1.
     */
    private int visibleCount = 1;
    /**
     * Set only by expandList and never cleared in this class, so once expanded the list stays full
     * for this adapter.
     */
    private boolean isExpanded = false;
    private boolean isVipPrice = false;
    private String productKey;

    /**
     * Payment lists keyed by productKey, built lazily from paymentJson by loadPaymentMethods.
     */
    private HashMap<String, List<PaymentMethodBean.PaymentMethod>> paymentCache = new HashMap<>();
    private String productJson;
    private JSONObject paymentJson;

    public PaymentMethodAdapter(Context context, View moreButton) {
        super(context);
        this.moreButton = moreButton;
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.vipPage, "0", "b34", "更多", 1, null);
                PaymentMethodAdapter.this.expandList();
            }
        });

    }


    /**
     * 当有多个价格档次时，需要拼装价格档参数给乐支付
     */
    private String buildProductsJson(VipProductBean vipProductBean) {
        JSONArray array = new JSONArray();

        // 普通会员
        PackageBean packageBean = vipProductBean.mNormalVipPackageBean;
        // A missing package or an empty product list adds nothing, so with no products at all the
        // result is the empty array [].
        if (packageBean != null && !BaseTypeUtils.isListEmpty(packageBean.mVipProductList)) {
			for (ProductBean productBean : vipProductBean.mNormalVipPackageBean.mVipProductList) {
				array.put(buildProductJson(productBean, false));
			}
		}

        // 至尊会员
        packageBean = vipProductBean.mSuperVipPackageBean;
        if (packageBean != null && !BaseTypeUtils.isListEmpty(packageBean.mVipProductList)) {
			for (ProductBean productBean : vipProductBean.mSuperVipPackageBean.mVipProductList) {
				array.put(buildProductJson(productBean, true));
			}
		}

        return array.toString();
    }

    private JSONObject buildProductJson(ProductBean productBean, boolean isSuperVip) {
        JSONObject object = new JSONObject();
        try {
            // The price uses the same two-decimal formatting setProduct puts into productKey; any
            // exception, including a non-numeric price, leaves the object with only the fields put
            // before it.
            object.put("price", LetvUtils.formatDoubleNum(Double.valueOf(productBean.price), 2));
            object.put("isContinuousmonth", productBean.autoRenew);
            object.put("desc", productBean.description);
            // The id "9" marks a super VIP product and "1" a normal one, the same prefixes
            // setProduct uses in productKey.
            object.put("id", isSuperVip ? "9" : "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private void loadPaymentMethods(String productKey) {
        try {
            if (paymentJson == null) return;
            // getJSONArray throws when the key is absent and the catch below absorbs it, so
            // nothing is cached for that key; an empty array is not cached either, so refreshList
            // repeats the lookup on each call.
            JSONArray jsonResult = paymentJson.getJSONArray(productKey);
            if (jsonResult != null && jsonResult.length() > 0) {
                List<PaymentMethodBean.PaymentMethod> paymentMethods = new ArrayList<>();
                for (int i = 0; i < jsonResult.length(); i++) {
                    JSONObject obj = jsonResult.getJSONObject(i);
                    if (obj == null) continue;
                    PaymentMethodBean.PaymentMethod paymentMethod = new PaymentMethodBean.PaymentMethod();
                    String display = obj.optString("display");
                    // Only entries whose display is exactly "1" are listed.
                    if (TextUtils.isEmpty(display) || !"1".equals(display)) continue;
                    paymentMethod.logoUrl = obj.optString("icon_url");
                    paymentMethod.cardUrl = obj.optString("card_url");
                    paymentMethod.title = obj.optString("name");
                    paymentMethod.id = obj.optString("channel_id");
                    paymentMethod.subTitle = obj.optString("desc");
                    paymentMethod.payType = obj.optString("pay_type");
                    if (LetvConfig.getPcode().equals("010114048") && LetvConfig.getPcode().equals("010114048") && ("368".equals(paymentMethod.id) || "369".equals(paymentMethod.id))) {
                        continue;// 此pcode下不显示渠道368、369
                    }
                    paymentMethods.add(paymentMethod);
                }
                paymentCache.put(productKey, paymentMethods);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createCashier(final Activity context, PayTypeSignBean payTypeSignBean, final ILePayNetWorkCallback payCallback) {
        if (payTypeSignBean == null) return;
        String getPayTypeUrl = PayCenterApi.getInstance().getPaytypeListUrl(payTypeSignBean);
        LePayApi.createGetdirectshowCashier(context, getPayTypeUrl, new ILePayNetWorkCallback() {
            @Override
            public void callBackResult(int i, int type, String msg, JSONObject json) {
                // Any response replaces paymentJson, and the cache is emptied because its lists
                // were built from the previous response.
                paymentJson = json;

                paymentCache.clear();
                // With no product chosen yet, neither the list nor payCallback is updated; the
                // list is built when setProduct later calls refreshList.
                if (!TextUtils.isEmpty(productKey)) {
                    refreshList();
                    if (payCallback != null) {
                        payCallback.callBackResult(i, type, msg, json);
                    }
                }
            }
        });
    }

    private void refreshList() {
        // Builds the list for the current key only on a cache miss; if loading leaves nothing
        // cached, setList receives null.
        if (paymentCache.get(productKey) == null) {
            loadPaymentMethods(productKey);
        }
        setList(paymentCache.get(productKey));
        // The more button shows only while collapsed and while the list has more rows than
        // visibleCount.
        if (mList != null && mList.size() > visibleCount && !isExpanded) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // Caps the row count while collapsed, e.g. visibleCount 2 and five methods give 2 rows
        // until expandList, then 5.
        if (mList != null && mList.size() > visibleCount && !isExpanded) {
            return visibleCount;
        } else {
            return super.getCount();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = UIsUtils.inflate(mContext, R.layout.paytype_item_layout, parent, false);
        }
        PaymentMethodBean.PaymentMethod paymentMethod = mList.get(position);
        if (view instanceof CasherPaymentItemView) {
            ((CasherPaymentItemView) view).bindData(paymentMethod, isVipPrice);
        }
        return view;
    }

    public void expandList() {
        isExpanded = true;
        this.notifyDataSetChanged();
        moreButton.setVisibility(View.GONE);
    }

    public void requestPayTypes(final Activity context, VipProductBean productBean, final ILePayNetWorkCallback payCallback) {
        String vipConfig = TipUtils.getTipMessage("2000086");
        // Only "1" or "2" are accepted, so parseInt never sees other text; anything else,
        // including an empty tip, means 1.
        if (!TextUtils.isEmpty(vipConfig) && ("1".equals(vipConfig) || "2".equals(vipConfig))) {
            this.visibleCount = Integer.parseInt(vipConfig);
        } else {
            this.visibleCount = 1;
        }
        productJson = buildProductsJson(productBean);
        requestPayTypeSign(context, payCallback);
    }

    public void requestPayTypeSign(final Activity context, final ILePayNetWorkCallback payCallback) {
        // Does nothing until requestPayTypes has built productJson.
        if (TextUtils.isEmpty(productJson)) return;
        LetvRequest request = new LetvRequest(PayTypeSignBean.class);
        String url = PayCenterApi.getInstance().getPaytypeSignUrl(productJson, "3.7.6");
        request.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(url)
                .setTag("requestPayTypeSign")
                .setParser(new PayTypeSignParser())
                .setCallback(new SimpleResponse<PayTypeSignBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<PayTypeSignBean> request, PayTypeSignBean payTypeSignBean, DataHull dataHull, VolleyResponse.NetworkResponseState networkResponseState) {
                        // Only SUCCESS creates the cashier; any other state ends the chain
                        // silently and payCallback is never called.
                        switch (networkResponseState) {
                            case SUCCESS:
                                createCashier(context, payTypeSignBean, payCallback);
                                break;
                        }
                    }
                }).add();
    }

    public void setProduct(boolean isSuperVip, final ProductBean productBean) {
        StringBuilder keyBuilder = new StringBuilder();
        // The key is "9_" for super VIP or "1_" for normal, then the two-decimal price, plus
        // "_auto" when autoRenew is "1"; it must name an array in the cashier's JSON for any
        // methods to show.
        keyBuilder.append(isSuperVip ? "9_" : "1_").append(LetvUtils.formatDoubleNum(Double.valueOf(productBean.price), 2));
        // Rows show VIP pricing only when the discount is above zero.
        isVipPrice = Float.compare(productBean.discount, 0) > 0;
        if ("1".equals(productBean.autoRenew)) {
            keyBuilder.append("_auto");
        }
        productKey = keyBuilder.toString();

        refreshList();
    }


    public void hideMoreButton() {
        moreButton.setVisibility(View.GONE);
    }

}
