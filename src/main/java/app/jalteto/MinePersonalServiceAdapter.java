/*
 * Fills a list of personal service cells, each an icon and a title that opens its target when
 * tapped. getView inflates a cell sized to a third of the smaller screen side and caches its views
 * in a ServiceHolder. bindItem then reads the entry from the inherited mList, picks a built-in
 * icon from its numeric type, prefers a remote http picture when the entry has one, and sets a
 * click listener that passes the entry, position and block to MineItemJumpUtils.
 */
package app.jalteto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.utils.MineItemJumpUtils;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.bean.MyProfileListBean.MyProfileBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

public class MinePersonalServiceAdapter extends LetvBaseAdapter<MyProfileBean> {

    private Context context;
    /**
     * Passed to doItemClick on each tap; no method in this class assigns it.
     */
    private MyProfileListBean.MyProfileBlockBean block;

    public MinePersonalServiceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceHolder holder = null;
        View rootView = null;
        if (convertView == null) {
            holder = new ServiceHolder();
            rootView = RelativeLayout.inflate(context, R.layout.mine_personal_service_item, null);
            // Width is a third of the smaller screen side and height is four fifths of that width;
            // a minimum side of 1080 gives 360 by 288. The size is applied only when a cell is
            // inflated, so recycled cells keep theirs.
            int widthNum = 3;
            int viewWidth = UIsUtils.getMinScreen() / widthNum;
            int viewHeight = viewWidth * 4 / 5;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewHeight);
            holder.rootLayout = rootView.findViewById(R.id.mine_personalservice_item_rootlayout);
            holder.rootLayout.setLayoutParams(params);
            holder.iconView = (ImageView) rootView.findViewById(R.id.mine_personalservice_item_img);
            holder.titleText = (TextView) rootView.findViewById(R.id.mine_personalservice_item_title);
            rootView.setTag(holder);
        } else {
            holder = (ServiceHolder) convertView.getTag();
            rootView = convertView;
        }
        bindItem(position, holder);
        return rootView;
    }

    private void bindItem(int position, ServiceHolder holder) {
        // A null mList or an out-of-range position leaves the cell unbound, still showing its
        // recycled content.
        if (mList != null && position < mList.size() && position >= 0) {
            final MyProfileBean item = mList.get(position);
            int type = item.type;
            holder.titleText.setText(item.name);
            // iconRes stays 0 for any type missing from the switch, and for type 8 when
            // isPelbeNiaEnabled is false; that 0 is what reaches setImageResource.
            int iconRes = 0;
            // 按类型选择默认图标
            switch (type) {
            // 我的收藏
            case 2:
                iconRes = R.drawable.icon_my_collect;
                break;
            // 我的优惠券
            case 14:
                iconRes = R.drawable.icon_ticket;
                break;

            case 8:
                if (PreferencesManager.getInstance().isPelbeNiaEnabled()) {
                    iconRes = R.drawable.icon_carrier_my_flow;
                }
                break;

            // 我的积分
            case 5:
                iconRes = R.drawable.icon_my_points;
                break;
            // 在线反馈
            case 9:
                iconRes = R.drawable.icon_feedback;
                break;
            // 我的社区
            case 21:
                iconRes = R.drawable.lemi_community;
                break;

            // 设置
            case 10:
                iconRes = R.drawable.icon_settings;
                break;

            // 我的关注
            case 13:
                iconRes = R.drawable.icon_myfollow;
                break;

            case 23:// 活动征集
                iconRes = R.drawable.mine_activity_center;
                break;
            case 24:// 遥控器
                iconRes = R.drawable.mine_remoter;
                break;
            case 25:// 扫一扫
                iconRes = R.drawable.mine_scanner;
                break;
            case 26:// 社区
                iconRes = R.drawable.mine_topic;
                break;
            case 34:// 签约
                iconRes = R.drawable.mine_sign_in;
                break;
            case 30:// 视频转传
                iconRes = R.drawable.mine_video_transfer;
                break;
            case 27:
                iconRes = R.drawable.mine_le_child;
                break;
            case 28:
                iconRes = R.drawable.mine_bei_zeng;
                break;
            case 31:
            // Types 31 and 35 share the same reader icon.
            case 35:
                iconRes = R.drawable.mine_reader;
                break;
            case 15:
                iconRes = R.drawable.mine_redpacket_entry;
                break;
            case 36:
                iconRes = R.drawable.mine_third_mall;
                break;
            case 22:
                iconRes = R.drawable.mine_game_center;
                break;
            case 16:
                iconRes = R.drawable.my_shopping;
                break;
            case 17:
                iconRes = R.drawable.lebox_icon;
                break;
            case 18:
                iconRes = R.drawable.mine_card_custom;
                break;
            case 12:
                iconRes = R.drawable.settings_icon_lemall_order_center;
                break;
            // 1000 is the entry for the "more" cell.
            case 1000:
                iconRes = R.drawable.personal_service_more;
                break;
            case 32:
                iconRes = R.drawable.mine_finace;
                break;
            default:
                break;
            }
            // A remote picture replaces the type icon only when it is non-blank and starts with
            // "http". A ".gif" URL is loaded as an animation through Glide, caching the decoded
            // resource on disk, and any other URL goes through ImageDownloader.
            if (!StringUtils.isBlank(item.pic) && item.pic.startsWith("http")) {
                if (item.pic.endsWith(".gif")) {
                    Glide.with(context).asGif().load(item.pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.iconView);
                } else {
                    ImageDownloader.getInstance().download(holder.iconView, item.pic);
                }
            } else {
                holder.iconView.setImageResource(iconRes);// default pic;
            }
            // A new listener is set on every bind, so a recycled cell opens the entry it now
            // shows, captured as the final item. The last argument is null when mList holds more
            // than 9 entries and "432" otherwise; with 10 entries it is null.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MineItemJumpUtils.getInstance().doItemClick(context, item, position, block, mList.size() > 9 ? null : "432");
                }
            });
        }
    }

    /**
     * Holds the views of one inflated cell; rootLayout is also the click target.
     */
    final class ServiceHolder {
        View rootLayout;
        ImageView iconView;
        TextView titleText;
    }
}
