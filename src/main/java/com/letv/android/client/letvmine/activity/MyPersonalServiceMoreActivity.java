/*
 * Shows a grid of profile service entries passed in through the intent, under a title supplied by
 * the caller. start packs the block bean into a nested Bundle and the title into a plain extra.
 * onCreate inflates the layout, initView creates the views and the adapter, and initData then
 * unpacks the bean and hands its list to the adapter.
 */
package com.letv.android.client.letvmine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvmine.R;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.utils.BaseTypeUtils;

import app.jalteto.MinePersonalServiceAdapter;

public class MyPersonalServiceMoreActivity extends LetvBaseActivity {

	private TextView titleView;
	private GridView gridView;
	private MinePersonalServiceAdapter adapter;
	
	private void initData() {
		Bundle bundle = getIntent().getBundleExtra("data");
		// The bean travels Java-serialized inside the "data" bundle written by start, so this key
		// must match the one used there.
		MyProfileListBean.MyProfileBlockBean list = (MyProfileListBean.MyProfileBlockBean) bundle.getSerializable("profileBlockBean");
		titleView.setText(getIntent().getStringExtra("toptitle"));
		// When the bean is null or its list is empty, setList is never called and the grid keeps
		// whatever the adapter shows before any list is set.
		if (list != null && !BaseTypeUtils.isListEmpty(list.profileBeanList)) {
			adapter.setList(list.profileBeanList);
		}
	}
	
	private void initView() {
		titleView = (TextView) findViewById(R.id.top_title);
		gridView = (GridView) findViewById(R.id.personal_service_more_girdview);
		adapter = new MinePersonalServiceAdapter(mContext);
		gridView.setAdapter(adapter);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPersonalServiceMoreActivity.this.finish();
			}
		});
	}

	public static void start(Context context, MyProfileListBean.MyProfileBlockBean bean, String toptitle) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("profileBlockBean", bean);
		Intent intent = new Intent();
		intent.putExtra("data", bundle);
		intent.putExtra("toptitle", toptitle);
		intent.setClass(context, MyPersonalServiceMoreActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalservice_more_layout);
		// initView has to run first, because initData writes to titleView and adapter, which are
		// only assigned there.
		initView();
		initData();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityName() {
		return MyPersonalServiceMoreActivity.class.getName();
	}

	@Override
	public String[] getAllFragmentTags() {
		// Returns an empty array, so this screen reports no fragment tags.
		return new String[] {

		};
	}
}
