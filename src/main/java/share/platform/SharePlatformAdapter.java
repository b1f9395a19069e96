/*
 * Adapter for a list of share targets where each entry is an integer platform code rather than an
 * index. getView maps the code to an icon and label, picking disabled icons when
 * isPlatformSupported fails and an alternate icon set when blackMode is on. Icon clicks are
 * forwarded with that code to the ShareClickListener. Codes outside the switch keep whatever the
 * recycled view last showed.
 */
package share.platform;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.share.R;
import com.letv.core.BaseApplication;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

import app.share2.QqSdkManager;
import app.share2.WeChatShareHelper;
import share.ShareClickListener;

public class SharePlatformAdapter extends LetvBaseAdapter<Integer> {

    private ShareClickListener listener;
    private boolean copyLinkEnabled;
    private boolean blackMode;

    /**
     * copyLinkEnabled is fixed here; no setter changes it later.
     */
    public SharePlatformAdapter(Context context, ShareClickListener listener, boolean copyLinkEnabled) {
        super(context);
        this.listener = listener;
        this.copyLinkEnabled = copyLinkEnabled;
    }

    @Override
    public View getView(int position2, View convertView, ViewGroup parent) {
        // position2 is the row index and position the platform code stored there; e.g. with mList
        // [7, 0], row 1 renders code 0.
        int position = mList.get(position2);

        ShareItemHolder holder = null;
        // A holder is built only for new or foreign views. enabled is computed for the platform
        // of every call, since a recycled view may have shown another platform.
        if (convertView == null || !(convertView.getTag() instanceof ShareItemHolder)) {
            convertView = UIsUtils.inflate(mContext, R.layout.share_platform_item_layout, null, false);
            holder = new ShareItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.share_platform_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.share_platform_name);
            convertView.setTag(holder);
        } else {
            holder = (ShareItemHolder) convertView.getTag();
        }
        holder.enabled = isPlatformSupported(position);

        // In black mode each case sets its icon twice, the second call replacing the first; codes
        // 6 and 8 have no black-mode icon, and codes 2, 6 and 8 ignore enabled.
        switch (position) {
            case 1:
                holder.icon.setImageResource(holder.enabled ? R.drawable.weixin_select_icon : R.drawable.unable_weixin_cion);
                holder.nameView.setText(StringUtils.getString(R.string.weixin));
                if (blackMode) {
                    holder.icon.setImageResource(holder.enabled ? R.drawable.weixin_icon : R.drawable.unable_weixin_icon_blackmode);
                }
                break;
            case 0:
                holder.icon.setImageResource(holder.enabled ? R.drawable.wx_timeline_selector : R.drawable.unable_friends_icon);
                holder.nameView.setText(StringUtils.getString(R.string.pengyouquan));
                if (blackMode) {
                    holder.icon.setImageResource(holder.enabled ? R.drawable.friends_icon : R.drawable.unable_friends_icon_blackmode);
                }
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.sina_select_icon);
                holder.nameView.setText(StringUtils.getString(R.string.sinaweibo));
                if (blackMode) {
                    holder.icon.setImageResource(R.drawable.sina_share_icon);
                }
                break;
            case 4:
                holder.icon.setImageResource(holder.enabled ? R.drawable.qq_select_icon : R.drawable.unable_qq_share_icon);
                holder.nameView.setText(StringUtils.getString(R.string.qq));
                if (blackMode) {
                    holder.icon.setImageResource(holder.enabled ? R.drawable.qq_share_icon : R.drawable.unable_qq_share_icon_blackmode);
                }
                break;
            case 3:
                holder.icon.setImageResource(holder.enabled ? R.drawable.qzone_select_icon : R.drawable.unable_qzone_icon);
                holder.nameView.setText(StringUtils.getString(R.string.qzone));
                if (blackMode) {
                    holder.icon.setImageResource(holder.enabled ? R.drawable.qzone_icon : R.drawable.unable_qzone_icon_blackmode);
                }
                break;
            case 6:
                holder.icon.setImageResource(R.drawable.facebook_select_icon);
                holder.nameView.setText(StringUtils.getString(R.string.facebook));
                break;
            case 7:
                // Code 7 picks its icon from copyLinkEnabled only; isPlatformSupported returns
                // true for 7, so clickability does not follow this flag.
                holder.icon.setImageResource(copyLinkEnabled ? R.drawable.copylink_select_icon : R.drawable.unable_copy_link_icon);
                holder.nameView.setText(StringUtils.getString(R.string.copy_link));
                if (blackMode) {
                    holder.icon.setImageResource(copyLinkEnabled ? R.drawable.copy_link_icon : R.drawable.unable_copy_link_icon_blackmode);
                }
                break;
            case 8:
                holder.icon.setImageResource(R.drawable.refresh_select_icon);
                holder.nameView.setText(StringUtils.getString(R.string.refresh));
                break;
        }
        final int platform = position;
        // Only enabled entries get a click listener, and it reports the platform code, not the row
        // index; disabled icons are made non-clickable.
        if (holder.enabled) {
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPlatformClick(platform);
                    }
                }
            });
        } else {
            holder.icon.setClickable(false);
        }

        return convertView;
    }

    /**
     * Returns the platform code, while getItemId returns the row index.
     */
    @Override
    public Integer getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Read during each getView, so the new mode shows only on rows bound after this call.
     */
    public void setBlackMode(boolean blackMode) {
        this.blackMode = blackMode;
    }

    /**
     * Codes 0 and 1 follow the share helper's availability check, and codes 3 and 4 the SSO-login
     * check, which casts mContext to Activity, so those codes need an adapter built with an
     * Activity context. Every other code counts as supported.
     */
    private boolean isPlatformSupported(int position) {
        switch (position) {
            case 1:
            case 0:
                return WeChatShareHelper.isWxAvailable();
            case 4:
            case 3:
                return QqSdkManager.getInstance(BaseApplication.getInstance()).isSupportSSOLogin((Activity) mContext);
        }
        return true;
    }

    private class ShareItemHolder {
        private ImageView icon;
        private TextView nameView;
        /**
         * Default only; getView overwrites it for every row it binds.
         */
        private boolean enabled = true;
    }

}
