/*
 * Abstract base for SDK fragments. Subclasses supply a layout id, and the base inflates that
 * layout and keeps the view. In onActivityCreated it reads the arguments to bind shared trade
 * state: a "lepay_context" key selects the TradeInfo, skin map and per-context managers, while
 * "lepay_config" and PaymodesTAG replace the config and payment modes. initView and then
 * reInitSkin run afterwards, so subclass overrides can read those fields. setResult hands a status
 * and content back to the host activity and finishes it.
 */
package com.letv.lepaysdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.ETypeCY;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.TradeManager;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.LePayHelper;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.CacheMap;
import com.letv.lepaysdk.utils.LOG;

public abstract class BaseFragment extends Fragment {

    /**
     * Starts as an empty map. onActivityCreated replaces it with the trade's own skins or with the
     * static TradeInfo.skinMaps.
     */
    protected CacheMap skinMaps = new CacheMap();
    protected TradeInfo mTradeInfo;
    protected TradeManager mTradeManager;
    protected NetworkManager mNetworkManager;
    protected String contextKey;
    protected LayoutInflater mLayoutInflater;
    /**
     * Default config, kept when the arguments carry no "lepay_config".
     */
    protected LePayConfig config = new LePayConfig();
    protected Context context;
    protected Paymodes paymodes;
    protected ETypeCY mETypeCY;
    protected LePayHelper lePayHelper;

    public static final String langTag = "LangTag";
    public static final String PaymodesTAG ="PaymodesTAG";
    public static final String ConfigTAG ="ConfigTAG";
    public static final String TradeinfoTAG ="TradeinfoTAG";

    public abstract int getLayoutResourceId();
    public void reInitSkin() {}
    private View view;

    void initManager() {
        LePayManager manager = LePayManager.getInstance();
        // The manager is set up for contextKey before the two managers are fetched by that same
        // key. initManager is only called after contextKey has been set.
        manager.initManager(getActivity(), contextKey);
        mNetworkManager = manager.getmNetworkManager(contextKey);
        mTradeManager=manager.getmTradeManager(contextKey);
        lePayHelper = new LePayHelper(getActivity(), contextKey);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();

        Bundle bundle=getArguments();
        if(bundle!=null){
            if(bundle.containsKey("lepay_context")){
                contextKey=bundle.getString("lepay_context");
                // Without a TradeInfo for the key, the static TradeInfo.skinMaps is used, the same
                // fallback as when no key is given.
                mTradeInfo=TradeManager.getInstance().getTradeInfo(contextKey);
                if(mTradeInfo!=null){
                    skinMaps=mTradeInfo.getSkinMaps();
                }else{
                    skinMaps = TradeInfo.skinMaps;
                }
                initManager();
            }else{
                skinMaps = TradeInfo.skinMaps;
            }

            if (bundle.containsKey("lepay_config")) {
                // If the stored value is null, the default config is replaced with null.
                this.config = (LePayConfig) bundle.getSerializable("lepay_config");
            }
            if (bundle.containsKey(PaymodesTAG)) {
                this.paymodes = (Paymodes)bundle.getSerializable(PaymodesTAG);
            }
        }
        // Also runs when the arguments are null; subclasses then see the default config and the
        // initial empty skin map.
        initView();
        reInitSkin();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        LOG.logD("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LOG.logD("onCreateView");
        // The view is kept in a field so that findViewById and getView can reach it.
        view = inflater.inflate(getLayoutResourceId(), container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.logD("onResume");
    }

    protected void setResult(int resultCode, ELePayState ePayStatus, String params) {
        Intent intent = new Intent();
        // The status goes under "ePayStatus" and the string under "content". The activity finishes
        // right after, so this ends the fragment's flow.
        intent.putExtra("ePayStatus", ePayStatus);
        intent.putExtra("content", params);
        this.getActivity().setResult(resultCode, intent);
        this.getActivity().finish();
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Returns the view inflated by this class rather than the framework's own reference; it is
     * null before onCreateView.
     */
    @Override
    public View getView() {
        return view;
    }

    /**
     * mLayoutInflater is set only here, so an override that skips super leaves it null.
     */
    public void initView() {
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
