package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.VipProduct;

/**
 * 会员产品列表：名称、价格和有效期
 */
public class VipProductAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater = null;
	private Group<VipProduct> datas = null;

	public VipProductAdapter(Context context, Group<VipProduct> datas) {
		super();
		this.datas = datas;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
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
			convertView = mLayoutInflater.inflate(R.layout.vip_product_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_vip_name);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_vip_price);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_vip_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VipProduct vp = datas.get(position);
		holder.tvName.setText(vp.getPname());
		holder.tvPrice.setText(vp.getPrice());
		holder.tvDate.setText(vp.getPdate());
		return convertView;
	}

	public class ViewHolder {
		TextView tvName;
		TextView tvPrice;
		TextView tvDate;
	}
}
