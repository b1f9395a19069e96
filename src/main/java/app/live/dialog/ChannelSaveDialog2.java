/*
 * Shows a no-title dialog that cannot be cancelled, whose grid lists live channels with each
 * channel's saved state, number and name. Its overrides of base-class hooks split the work:
 * setupDialogContent configures the window, applyStyle creates the ChannelAdapter and attaches it
 * to the grid, and setupAdapter applies a black background, white title text and a hidden dashed
 * divider. The adapter calls back into getItemView for each cell, which reuses row views through
 * ChannelViewHolder.
 */
package app.live.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.utils.UIsUtils;

public class ChannelSaveDialog2 extends ChannelSaveDialogBase {

	@Override
	protected void setupDialogContent(View rootView) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Neither the back key nor an outside touch closes the dialog, so it stays open until code
		// dismisses it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(rootView);
	}
	
	@Override
	protected void applyStyle() {
		adapter = new ChannelAdapter(context);
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void setupAdapter() {
		rootView.setBackgroundColor(context.getResources().getColor(R.color.letv_color_ff000000));
		topLayout.setBackgroundResource(R.color.letv_color_ff000000);
		gridView.setBackgroundResource(R.color.letv_color_ff000000);
		titleText.setTextColor(context.getResources().getColor(R.color.letv_color_ffffffff));
		// The title spans the parent width, and its height and left margin both reuse the
		// letv_dimens_text_44 dimension, truncated from a float pixel size to int.
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.letv_dimens_text_44));
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleParams.leftMargin = (int)context.getResources().getDimension(R.dimen.letv_dimens_text_44);
		titleText.setLayoutParams(titleParams);
		dashedDivider.setVisibility(View.GONE);
		closeButton.setImageResource(R.drawable.btn_back_default_white);
		tipText.setTextColor(context.getResources().getColor(R.color.episode_textcolor));
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
	}
	
	@Override
	protected View getItemView(ChannelAdapter adapter, View convertView, int position) {
		ChannelViewHolder holder = null;
		// A null convertView means there is no recycled row, so the cell is inflated and styled
		// once here; recycled rows come back with their holder in the tag.
		if(null == convertView){
			holder = new ChannelViewHolder();
			convertView= UIsUtils.inflate(context, R.layout.dialog_channel_save_adapter,null);
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.gridViewAdpaterItemLayout);
			holder.itemLayout.setBackgroundResource(R.drawable.live_collect_item_bg_selector);
			holder.saveIcon = (ImageView)convertView.findViewById(R.id.saveIcon);
			holder.titleText = (TextView)convertView.findViewById(R.id.channelTitleText);
			holder.divider = (View)convertView.findViewById(R.id.verticalDivider);
			holder.titleText.setTextColor(context.getResources().getColorStateList(R.color.live_collect_item_text));
			android.widget.AbsListView.LayoutParams itemLayouParams = new android.widget.AbsListView.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
			itemLayouParams.height = (int)context.getResources().getDimension(R.dimen.letv_dimens_text_44);
			holder.itemLayout.setLayoutParams(itemLayouParams);
			holder.saveIcon.setBackgroundResource(R.drawable.saveicon_white_selecter);
			holder.divider.setBackgroundResource(R.drawable.channel_save_divider_white_selector);
			convertView.setTag(holder);
		} else {
			holder = (ChannelViewHolder)convertView.getTag();
		}
		
		LiveBeanLeChannel tempData = (LiveBeanLeChannel) adapter.getItem(position);
		// Any saveFlag other than 0 counts as saved and selects the icon, which switches its
		// selector background.
		if(tempData.saveFlag == 0){
			holder.saveIcon.setSelected(false);
		} else {
			holder.saveIcon.setSelected(true);
		}
		
		// With a numeric key, the key is zero-padded when below 10 and joined to the name by a
		// tab, e.g. key 7 and name News give 07, a tab, then News; a key with no name clears the
		// text rather than showing the key alone.
		if(null != tempData.numericKeys && !tempData.numericKeys.equals("")){
			if(null != tempData.channelName && !tempData.channelName.equals("")){
				holder.titleText.setText((Integer.valueOf(tempData.numericKeys).intValue()<10?"0":"")+tempData.numericKeys + "\t" + tempData.channelName);	
			} else {
				holder.titleText.setText("");
			}
		} else {
			if(null != tempData.channelName && !tempData.channelName.equals("")){
				holder.titleText.setText(tempData.channelName);	
			} else {
				holder.titleText.setText("");
			}
		}

		return convertView;
	}
	
	class ChannelViewHolder {
		public RelativeLayout itemLayout;
		public ImageView saveIcon;
		public TextView titleText;
		public View divider;	
	}
	
	
	public ChannelSaveDialog2(Context context, int theme, String pageid) {
		super(context, theme, pageid);
	}


}
