/*
 * Shows a choice between phone and email registration. A tap swaps the activity's
 * fragment_container to the matching fragment, and the back button swaps it to LoginFragment. Each
 * swap is a plain replace with no back stack entry, so the system back key does not return to this
 * screen.
 */
package com.letv.android.client.pad.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.android.client.pad.R;

/**
 * 注册界面，选择用什么方式注册
 */
public class RegisterSelectFragment extends Fragment {
    View registerByPhone;
    View registerByEmail;

    public static RegisterSelectFragment newInstance() {
        return new RegisterSelectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two containers and the back button must exist in this layout, since listeners are
        // attached to them without null checks.
        View v = inflater.inflate(R.layout.fragment_register_select, container, false);
        registerByPhone = v.findViewById(R.id.login_by_phone_container);
        registerByEmail = v.findViewById(R.id.login_by_email_container);
        Button btnBack = (Button) v.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后退Fragment至LoginFragment
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, LoginFragment.newInstance()).commit();
            }
        });
        initListener();

        return v;
    }

    /**
     * Called only after both container views are found in onCreateView, because the listeners are
     * attached directly to them.
     */
    private void initListener() {
        registerByPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击手机注册跳转至手机注册页
                RegisterSelectFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, RegisterByPhoneFragment.newInstance()).commit();
            }
        });

        registerByEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击邮箱注册跳转至邮箱注册页
                RegisterSelectFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, RegisterByMailFragment.newInstance()).commit();
            }
        });
    }
}
