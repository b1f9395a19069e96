/*
 * Lists recharge records with points, money, time and a payment-type label, recycling row views
 * through a ViewHolder in the view tag. The label is chosen by matching the record's charge-type
 * code against a fixed set of codes.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.Rechange;

public class RechangeAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater = null;
	private Group<Rechange> datas = null;

	public RechangeAdapter(Context context, Group<Rechange> datas) {
		super();
		this.datas = datas;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.fragment_rechange_item, null);
			holder = new ViewHolder();
			holder.tvPoint = (TextView) convertView.findViewById(R.id.tv_point);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tvChargetype = (TextView) convertView
					.findViewById(R.id.tv_changetype);
			holder.tvChargetime = (TextView) convertView
					.findViewById(R.id.tv_changetime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The Rechange text fields are passed straight to setText, so they must be CharSequence
		// values such as Strings.
		Rechange vp = datas.get(position);

		holder.tvPoint.setText(vp.getPoint());
		holder.tvMoney.setText(vp.getMoney());
		holder.tvChargetime.setText(vp.getChargetime());
		
		// The code must not be null, since equals is called on it. Matching is exact and
		// case-sensitive; any other code, such as "LK", falls through to the unknown label.
		String type = vp.getChargetype();
		String typeValue  = "";
		if (type.equals("lk")) {
			typeValue = "乐卡";
		} else if (type.equals("wy")) {
			typeValue = "网银";
		} else if (type.equals("sj")) {
			typeValue = "手机";
		} else if (type.equals("sjczk")) {
			typeValue = "手机充值卡";
		} else if (type.equals("zfb")) {
			typeValue = "支付宝";
		} else if (type.equals("syt")) {
			typeValue = "手机收银台";
		} else if (type.equals("xyk")) {
			typeValue = "信用卡";
		} else if (type.equals("jjk")) {
			typeValue = "借记卡";
		} else if (type.equals("hb")) {
			typeValue = "红包";
		} else if (type.equals("zjcz")) {
			typeValue = "直接充值";
		} else if (type.equals("czfb")) {
			typeValue = "支付宝";
		}else {
			typeValue = "未知";
		}
		holder.tvChargetype.setText(typeValue);
		return convertView;
	}


	/**
	 * Holds the four TextViews of one fragment_rechange_item row.
	 */
	public class ViewHolder {
		TextView tvPoint;
		TextView tvMoney;
		TextView tvChargetype;
		TextView tvChargetime;
	}

}
