package com.letv.lepaysdk.fragment;

import android.os.Bundle;

import com.letv.lepaysdk.LePayConfig;

/**
 * The HK and US cashier: the overseas cashier of RUCashierFragment (which also lays out US orders),
 * opened on the order's data from the overseas pay server.
 */
public class HKCashierFragment extends RUCashierFragment {

    public static HKCashierFragment newInstance(String data, LePayConfig config, String context) {
        HKCashierFragment f = new HKCashierFragment();
        Bundle args = new Bundle();
        args.putString("TAG_DATA", data);
        args.putSerializable("TAG_CONFIG", config);
        args.putString("lepay_context", context);
        f.setArguments(args);
        return f;
    }
}
