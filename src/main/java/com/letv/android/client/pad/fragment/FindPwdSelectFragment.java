package com.letv.android.client.pad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.letv.android.client.pad.R;

/**
 * 找回密码：提示到网站找回，返回按钮回到登录
 */
public class FindPwdSelectFragment extends Fragment {

    public static FindPwdSelectFragment newInstance() {
        return new FindPwdSelectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find_pwd_select, container, false);
        Button btnBack = (Button) v.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, LoginFragment.newInstance()).commit();
            }
        });
        return v;
    }
}
