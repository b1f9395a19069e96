/*
 * Concrete full-screen channel-saving dialog built on the loading, toggling and counting done in
 * ChannelSaveRxDialogBase. The base constructor calls applyStyle, setupAdapter and
 * setupDialogContent here in that order, before this constructor's own body widens the window.
 * Each grid cell shows a save icon that is selected for saved channels, and a title made of the
 * zero-padded channel number and the channel name.
 */
package app.live.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.utils.UIsUtils;

public class ChannelSaveDialog extends ChannelSaveRxDialogBase {

    /**
     * setFullScreen runs after super() returns, by which point the base has already set the
     * content view.
     */
    public ChannelSaveDialog(Context context, int theme, String channelListId) {
        super(context, theme, channelListId);
        setFullScreen();
    }

    private void setFullScreen() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected View getItemView(ChannelAdapter adapter, View convertView, int position) {
        ChannelItemHolder holder;
        if (convertView == null) {
            holder = new ChannelItemHolder();
            convertView = UIsUtils.inflate(context, R.layout.dialog_channel_save_adapter, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.gridViewAdpaterItemLayout);
            holder.itemLayout.setBackgroundResource(R.drawable.grid_line_bg);
            holder.saveIcon = (ImageView) convertView.findViewById(R.id.saveIcon);
            holder.titleText = (TextView) convertView.findViewById(R.id.channelTitleText);
            holder.divider = (View) convertView.findViewById(R.id.verticalDivider);
            AbsListView.LayoutParams params4 = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            params4.height = UIsUtils.zoomHeight(38);
            holder.itemLayout.setLayoutParams(params4);
            holder.divider.getLayoutParams().height = UIsUtils.zoomHeight(20);
            convertView.setTag(holder);
        } else {
            holder = (ChannelItemHolder) convertView.getTag();
        }
        LiveBeanLeChannel channelBean = (LiveBeanLeChannel) adapter.getItem(position);
        // Any saveFlag other than 0 shows the icon as selected.
        if (channelBean.saveFlag == 0) {
            holder.saveIcon.setSelected(false);
        } else {
            holder.saveIcon.setSelected(true);
        }

        // A numbered title needs both fields non-empty and numericKeys parseable by
        // Integer.valueOf. Single digits get a leading zero, so "7" and "News" give "07\tNews" and
        // "12" gives "12\tNews". A number with no name gives an empty title.
        if (channelBean.numericKeys != null && !channelBean.numericKeys.equals("")) {
            if (channelBean.channelName != null && !channelBean.channelName.equals("")) {
                int id = Integer.valueOf(channelBean.numericKeys);
                if (id < 10) {
                    holder.titleText.setText("0" + channelBean.numericKeys + "\t" + channelBean.channelName);
                } else {
                    holder.titleText.setText(channelBean.numericKeys + "\t" + channelBean.channelName);
                }

            } else {
                holder.titleText.setText("");
            }
        } else {
            if (channelBean.channelName != null && !channelBean.channelName.equals("")) {
                holder.titleText.setText(channelBean.channelName);
            } else {
                holder.titleText.setText("");
            }
        }

        return convertView;
    }

    @Override
    protected void setupDialogContent(View rootView2) {
    	// requestWindowFeature has to come before setContentView, or the platform throws.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setContentView(rootView2);
    }

    @Override
    protected void setupAdapter() {
        // This fills the base's adapter field, which the base's load and click handling use
        // without a null check.
        adapter = new ChannelAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setScrollbarFadingEnabled(true);
    }

    @Override
    protected void applyStyle() {
    	rootView.setBackgroundColor(context.getResources().getColor(R.color.letv_base_bg));
        titleText.setTextColor(context.getResources().getColor(R.color.half_channel_adapter_title_color));
        tipText.setTextColor(context.getResources().getColor(R.color.episode_textcolor));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    @Override
    public void show() {
        // The tip is hidden only if channels is already non-empty when super.show() returns.
        super.show();
        if (channels != null && channels.size() > 0) {
            if (tipText != null) {
                tipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cached child views of one grid cell, stored as that cell's tag.
     */
    class ChannelItemHolder {
        public RelativeLayout itemLayout;
        public ImageView saveIcon;
        public TextView titleText;
        public View divider;
    }
}
