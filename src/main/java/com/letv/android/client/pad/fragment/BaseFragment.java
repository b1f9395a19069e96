/*
 * A base class for the personal-centre pages that share a four-tab header: personal info, VIP,
 * consumption records and recharge. A subclass calls initHeader with its root view to find the
 * tabs, wire them to one shared click listener and set the VIP label. It then calls setCurrent to
 * mark its own tab. Clicking any other tab replaces the myletv_page_detail container with that
 * tab's fragment; clicking the marked tab does nothing.
 */
package com.letv.android.client.pad.fragment;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.MyLetvActivity;

public class BaseFragment extends Fragment {

    TextView tvPersonalInfo, tvVip, tvConsume, tvRechange;// 头部的基础信息、乐视VIP、消费记录、充值中心
    TextView currentTextView;


    // 头部4个视图的点击事件
    View.OnClickListener personalHeaderClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // setCurrent must have run before any tab is clicked, because this line reads
            // currentTextView. Comparing ids skips rebuilding the page that is already shown.
            if (currentTextView.getId() == v.getId()) {// 当前视图不用刷新
                return;
            }
            switch (v.getId()) {
                case R.id.tv_personal_info:
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.myletv_page_detail, PersonalInfoFragment.newInstance())
                            .commit();
                    break;
                case R.id.tv_vip:
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.myletv_page_detail, VipProductFragment.newInstance())
                            .commit();
                    break;
                case R.id.tv_consume:
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.myletv_page_detail, ConsumeFragment.newInstance())
                            .commit();
                    break;
                case R.id.tv_recharge:
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.myletv_page_detail, RechangeFragment.newInstance())
                            .commit();
                    break;
            }
        }
    };

    // 初始化头部的4个view
    protected void initHeader(View v) {
        tvPersonalInfo = (TextView) v.findViewById(R.id.tv_personal_info);
        tvPersonalInfo.setOnClickListener(personalHeaderClick);
        tvVip = (TextView) v.findViewById(R.id.tv_vip);
        tvVip.setOnClickListener(personalHeaderClick);
        tvConsume = (TextView) v.findViewById(R.id.tv_consume);
        tvConsume.setOnClickListener(personalHeaderClick);
        tvRechange = (TextView) v.findViewById(R.id.tv_recharge);
        tvRechange.setOnClickListener(personalHeaderClick);

        updateHeader();
    }

    protected void updateHeader() {
        // Only a MyLetvActivity host supplies isVip; under any other activity the VIP tab keeps
        // its layout text. Members get the renewal label, everyone else gets the sign-up label.
        if (getActivity() instanceof MyLetvActivity) {
            MyLetvActivity activity = (MyLetvActivity) getActivity();
            if (activity.isVip) {
                tvVip.setText("乐视会员续费");
            } else {
                tvVip.setText("开通乐视会员");
            }
        }
    }

    // 设置当前选中项
    protected void setCurrent(TextView tv) {
        tv.setBackgroundResource(R.drawable.personal_header_selected);
        // 0xffffffff is opaque white in ARGB, used for the selected tab's text.
        tv.setTextColor(0xffffffff);
        currentTextView = tv;
    }
}
