/*
 * Supplies a grid of share entries, each shown as an icon with a label from the item_grid_share
 * layout. A touch on the icon or label dims the icon and greys the label while pressed and
 * restores both on release or cancel. Only a release on the icon acts: in SHARE mode it passes the
 * grid position to the FloatViewListener, and in MORE mode it passes the item's ShareMode.
 * Disabled items are drawn at half opacity, and a disabled PUSH item only shows a toast.
 */
package com.letv.android.client.commonlib.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.view.BaseFloatViewLayout;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.UIsUtils;

import java.util.List;

import listeners.FloatViewListener;

/**
 * 分享栏
 */
public class ShareGridAdapter extends BaseAdapter {
    private Context context;
    private List<ShareItem> items;
    private FloatViewListener listener;
    /**
     * Decides which listener callback a release on the icon triggers.
     */
    private ShareType type;

    public enum ShareType {
        SHARE, MORE
    }

    public ShareGridAdapter(Context context, List<ShareItem> items, FloatViewListener listener, ShareType type) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since ShareItem has no id field.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShareItem item = items.get(position);

        // Views may be reused through ViewHolder, so both touch listeners are set again on every
        // bind and capture this call's item and position.
        ViewHolder holder = ViewHolder.get(context, convertView, R.layout.item_grid_share);

        final ImageView imageView = (ImageView) holder.getView(R.id.item_share_img);
        final TextView labelView = (TextView) holder.getView(R.id.item_share_tx);
        imageView.setImageResource(item.getIconResId());
        labelView.setText(item.getLabel());
        // Half opacity marks a disabled item; the enabled flag is fixed when the item is built.
        imageView.setAlpha(item.isEnabled() ? 1f : 0.5f);

        // Returns true for every event so this view keeps receiving the whole gesture, including
        // the later UP or CANCEL.
        imageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LetvTools.changeLight(imageView, -50);
                        labelView.setTextColor(context.getResources().getColor(R.color.letv_color_ff888888));

                        break;
                    case MotionEvent.ACTION_UP:
                        // A disabled PUSH item shows a toast and returns before the light and
                        // label colour are reset and before the listener is called.
                        if (item.getMode() == BaseFloatViewLayout.ShareMode.PUSH && !item.isEnabled()) {
                            UIsUtils.showToast(R.string.dlna_disable);
                            return true;
                        }
                        LetvTools.changeLight(imageView, 0);
                        labelView.setTextColor(context.getResources().getColor(R.color.letv_color_cccccc));

                        // A SHARE grid reports the tapped position, while a MORE grid reports the
                        // item's mode.
                        if (type == ShareType.SHARE) {
                            listener.setPosition(position);
                        } else if (type == ShareType.MORE) {
                            listener.setListener(item.getMode());
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        LetvTools.changeLight(imageView, 0);
                        labelView.setTextColor(context.getResources().getColor(R.color.letv_color_cccccc));
                        break;
                }
                return true;
            }
        });

        // The label copies the icon's pressed look but never calls the listener, so only the icon
        // triggers an action.
        labelView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LetvTools.changeLight(imageView, -50);
                        labelView.setTextColor(context.getResources().getColor(R.color.letv_color_ff888888));
                        break;
                    case MotionEvent.ACTION_UP:
                        LetvTools.changeLight(imageView, 0);
                        labelView.setTextColor(context.getResources().getColor(R.color.letv_color_cccccc));
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        LetvTools.changeLight(imageView, 0);
                        labelView.setTextColor(context.getResources().getColor(R.color.letv_color_cccccc));
                        break;
                }
                return true;
            }
        });
        return holder.getConvertView();
    }

    /**
     * Data for one grid cell; mode and enabled are set only in the constructor, while icon and
     * label can change later and show on the next getView.
     */
    public static class ShareItem {
        private int iconResId;
        private String label;
        private BaseFloatViewLayout.ShareMode mode;
        private boolean enabled;

        public ShareItem(int iconResId, String label, BaseFloatViewLayout.ShareMode mode, boolean enabled) {
            this.iconResId = iconResId;
            this.label = label;
            this.mode = mode;
            this.enabled = enabled;
        }

        public BaseFloatViewLayout.ShareMode getMode() {
            return mode;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getLabel() {
            return label;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public void setLabel(String label) {
            this.label = label;
        }

    }

}
