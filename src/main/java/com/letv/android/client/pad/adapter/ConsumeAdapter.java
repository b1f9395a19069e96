/*
 * Feeds a list of consumption records into a list view, one row per record, built from the
 * fragment_consume_item layout. getView reuses recycled rows through the ViewHolder stored as each
 * row's tag. It fills in order name, amount, order id and a formatted cancel time, then uses the
 * record's status string to pick the status label and whether the button and the extra-status view
 * are shown. Each row's button gets a ConsumeClickListener that holds its position, looks the
 * record up again at click time and hands it to the fragment's doPlay or doPay.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Consume;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.fragment.ConsumeFragment;
import com.letv.android.client.pad.utils.Utils;

public class ConsumeAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater = null;
	/**
	 * The list is kept by reference and read directly by getCount and getItem, so it must be
	 * non-null, and changes to it appear only after the adapter is told to redraw.
	 */
	private Group<Consume> datas = null;
	private ConsumeFragment fragment;

	public ConsumeAdapter(Context context, Group<Consume> datas, ConsumeFragment fragment) {
		super();
		this.datas = datas;
		this.fragment = fragment;
		mLayoutInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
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
		ViewHolder donwLoadViewHolder = null;
		View view = null;
		// Only a new row is inflated and has its child views looked up; a recycled row already
		// carries its holder as its tag.
		if (convertView == null) {

			view = mLayoutInflater.inflate(R.layout.fragment_consume_item, null);
			donwLoadViewHolder = new ViewHolder();
			donwLoadViewHolder.tvOrderName = (TextView) view
					.findViewById(R.id.tv_ordername);
			donwLoadViewHolder.tvMoneyName = (TextView) view
					.findViewById(R.id.tv_moneyname);
			donwLoadViewHolder.tvOrderId = (TextView) view
					.findViewById(R.id.tv_orderid);
			donwLoadViewHolder.tvStatusName = (TextView) view
					.findViewById(R.id.tv_statusName);
			donwLoadViewHolder.tvCancelTime = (TextView) view
					.findViewById(R.id.tv_paytime);
			donwLoadViewHolder.button = (ImageView) view.findViewById(
					R.id.button01);
			donwLoadViewHolder.tvStatusMore = (TextView) view
					.findViewById(R.id.tv_status_more);
			view.setTag(donwLoadViewHolder);

		} else {
			view = convertView;
			donwLoadViewHolder = (ViewHolder) convertView.getTag();
		}

		Consume c = datas.get(position);
		donwLoadViewHolder.tvOrderName.setText(c.getOrderName());
		// The amount text is the money name followed by a fixed unit suffix.
		donwLoadViewHolder.tvMoneyName.setText(c.getMoneyName() + "乐点");
		donwLoadViewHolder.tvOrderId.setText(c.getOrderId());
		// A null or empty cancel time clears the field, so a recycled row never keeps the previous
		// record's time.
		if (!TextUtils.isEmpty(c.getCancelTime())) {
			donwLoadViewHolder.tvCancelTime.setText(Utils.timeString(c.getCancelTime()));
		} else {
			donwLoadViewHolder.tvCancelTime.setText("");
		}

		// statusName must be non-null because equals is called on it. Every branch sets the label,
		// the button visibility and the extra-status visibility, so a recycled row keeps nothing
		// from an earlier status. Only "-1" and "-2" show the extra-status view, and any
		// unrecognised value falls into the last branch.
		String statusName = c.getStatusName();
		if (statusName.equals("0")) {
			donwLoadViewHolder.tvStatusName.setText("待支付");
			donwLoadViewHolder.button.setImageResource(R.drawable.btn_zhifu);
			donwLoadViewHolder.button.setVisibility(View.GONE);
			donwLoadViewHolder.tvStatusMore.setVisibility(View.GONE);
		} else if (statusName.equals("-1")) {
			donwLoadViewHolder.tvStatusName.setText("已支付");
			donwLoadViewHolder.button.setVisibility(View.GONE);
			donwLoadViewHolder.tvStatusMore.setVisibility(View.VISIBLE);
		} else if (statusName.equals("1")) {
			donwLoadViewHolder.tvStatusName.setText("已支付");
			donwLoadViewHolder.button.setImageResource(R.drawable.btn_play);
			donwLoadViewHolder.button.setVisibility(View.GONE);
			donwLoadViewHolder.tvStatusMore.setVisibility(View.GONE);
		} else if (statusName.equals("-2")) {
			donwLoadViewHolder.tvStatusName.setText("已过期");
			donwLoadViewHolder.button.setVisibility(View.GONE);
			donwLoadViewHolder.tvStatusMore.setVisibility(View.VISIBLE);
		} else {
			donwLoadViewHolder.tvStatusName.setText("已支付");
			donwLoadViewHolder.button.setVisibility(View.GONE);
			donwLoadViewHolder.tvStatusMore.setVisibility(View.GONE);
		}
		// A new listener is built on each bind so it captures this row's position, not that of an
		// earlier use of the recycled button.
		donwLoadViewHolder.button.setOnClickListener(new ConsumeClickListener(position));
		return view;
	}

	public class ViewHolder {
		TextView tvOrderName;
		TextView tvMoneyName;
		TextView tvOrderId;
		TextView tvStatusName;
		TextView tvCancelTime;
		TextView tvStatusMore;
		ImageView button;
	}

	class ConsumeClickListener implements View.OnClickListener {
		int position;

		public ConsumeClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The record is read by position at click time, so the outcome depends on the list's
			// contents when clicked. Status "1" goes to doPlay, and every other status goes to
			// doPay.
			Consume c = datas.get(position);
			Log.e("LL", c.getStatusName());
			if (c.getStatusName().equals("1")) {
				fragment.doPlay(c);
			} else {
				fragment.doPay(c);
			}
		}

	}

}
