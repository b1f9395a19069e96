/*
 * Shows a network-error screen with a retry button inside AbroadPayActivity. getInstance stores an
 * ETypeCY in the arguments. onCreate casts the host activity, reads that value back and loads a
 * string array. onCreateView then inflates a layout and fills three views from the array by index,
 * and tapping retry calls the activity's refresh. Resource ids are looked up by name through
 * ResourceUtil, so the named layout, view ids and array must exist at runtime.
 */
package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.letv.lepaysdk.ETypeCY;
import com.letv.lepaysdk.activity.AbroadPayActivity;
import com.letv.lepaysdk.utils.ResourceUtil;

public class AbroadNetErrorFragment extends Fragment {


    public static final String TAG_ETYPE = "TAG_ETYPE";

    private AbroadPayActivity context;
    private ETypeCY mETypeCY;
    private String[] wordZH;


    /*
    获取fragment实例，通过参数更新
     */
    public static Fragment getInstance(ETypeCY eTypeCY) {
        Fragment fragment = new AbroadNetErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ETYPE, eTypeCY);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        TextView tv_text = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "tv_text"));
        TextView tv_tip = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "tv_tip"));
        Button btn_retry = (Button) view.findViewById(ResourceUtil.getIdResource(context, "btn_retry"));

        // Entries 9, 10 and 11 supply the text, the tip and the button label, so the array needs
        // at least twelve entries or this throws ArrayIndexOutOfBoundsException.
        tv_text.setText(getStringByLang(9));
        tv_tip.setText(getStringByLang(10));
        btn_retry.setText(getStringByLang(11));

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.refresh();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.context = (AbroadPayActivity) getActivity();
        mETypeCY = (ETypeCY) getArguments().getSerializable(TAG_ETYPE);
        // onCreate runs before onCreateView, so context and wordZH are both set by the time
        // initView reads them.
        wordZH = getResources().getStringArray(ResourceUtil.getArrayIdResouce(context, "boardCashierUI_ZH"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResourceUtil.getLayoutResource(context, "lepay_abroad_network_error_fragment"), container, false);
        initView(view);
        return view;
    }


    /**
     * Reads only the array loaded in onCreate; mETypeCY is not consulted.
     */
    private String getStringByLang(int resip) {
        return wordZH[resip];
    }


}
