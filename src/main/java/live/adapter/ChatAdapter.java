/*
 * Renders chat messages as bubbles that differ for the current user's own messages and others',
 * plus an optional red-packet row, an avatar and a time header. A message counts as the user's own
 * when from_id equals a user id cached from PreferencesManager, re-read while it is the empty
 * string and replaced by setUserId, which redraws the list. A recycled view is reused only when
 * its holder was built for the same side; otherwise item_chat is inflated again. Red-packet rows
 * open the panel from LivePlayActivity's red-packet protocol and report through sendRedPacketStat.
 */
package live.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.core.bean.ChatEntity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.syrenex.LabelValue;

public class ChatAdapter extends LetvBaseAdapter<ChatEntity> {

    private LayoutInflater inflater;
    /**
     * Compared with each message's from_id; the empty string means not yet known and is re-read in
     * getView.
     */
    private String userId;

    public ChatAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        userId = PreferencesManager.getInstance().getUserId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatEntity ce = getItem(position);
        if ("".equals(userId)) {
            userId = PreferencesManager.getInstance().getUserId();
        }
        // from_id must be non-null; the result 1 marks the user's own message and 0 anyone else's.
        int mine = ce.from_id.equals(userId) ? 1 : 0;
        ChatHolder holder = null;
        if (convertView != null) {
            holder = (ChatHolder) convertView.getTag();
        }
        // A view built for the other side is not reused, so each holder's mine flag always matches
        // the row it shows.
        if (convertView == null || (holder != null && holder.mine != mine)) {
            holder = new ChatHolder();
            convertView = inflater.inflate(R.layout.item_chat, null);
            holder.chatBg = (RelativeLayout) convertView.findViewById(R.id.chat_bg);
            holder.redPacketLayout = convertView.findViewById(R.id.item_chat_redpacket_lt);
            holder.redPacketText = (TextView) convertView.findViewById(R.id.item_chat_redpacket_tx);
            holder.mine = mine;
            holder.timeView = (TextView) convertView.findViewById(R.id.item_chat_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_chat_tx);
            holder.headView = (ImageView) convertView.findViewById(R.id.item_chat_head);
            convertView.setTag(holder);
        } else if (holder == null) {
            holder = (ChatHolder) convertView.getTag();
        }
        //红包消息
        if(ce.isRedPacketMsg() && holder.redPacketLayout != null && holder.redPacketText != null) {
            holder.contentView.setVisibility(View.GONE);
            holder.redPacketLayout.setVisibility(View.VISIBLE);
            holder.redPacketText.setText(ce.message);
            holder.redPacketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mContext!= null && mContext instanceof LivePlayActivity && ((LivePlayActivity)mContext).getRedPacketProtocol() != null) {
                        ((LivePlayActivity) mContext).getRedPacketProtocol().showPanel();
                        // "0" is reported only when the panel was actually opened from this click.
                        sendRedPacketStat("0");
                    }
                }
            });
            // "19" is reported on every bind of a red-packet row, so scrolling it back into view
            // reports again.
            sendRedPacketStat("19");
        }else {
            holder.contentView.setVisibility(View.VISIBLE);
            if (holder.redPacketLayout != null) {
                holder.redPacketLayout.setVisibility(View.GONE);
            }
            if (mine == 0) {
                // Name and message are HTML-escaped before being wrapped in font tags, so their
                // text cannot add markup.
                String colorHtml = "<font color='#888888'>" + htmlText(ce.from_username) + ": " + "</font>";
                // Type "4" messages are drawn in red (#E42112); others in near-black.
                if (ce.mType != null && ce.mType.equals("4")) {
                    colorHtml += "<font color='#E42112'>" + htmlText(ce.message) + "</font>";
                } else {
                    colorHtml += "<font color='#0B0B0B'>" + htmlText(ce.message) + "</font>";
                }
                Spanned text = Html.fromHtml(colorHtml);
                holder.contentView.setText(text);
            } else {
                String colorHtml = "";
                if (!TextUtils.isEmpty(ce.from_username)) {
                    colorHtml = "<font color='#0B0B0B'>" + htmlText(ce.from_username) + ": " + "</font>";
                } else {
                    // The user's own bubble falls back to the stored nickname when the message
                    // carries no username.
                    colorHtml = "<font color='#0B0B0B'>" + htmlText(PreferencesManager.getInstance().getNickName()) + ": " + "</font>";
                }
                if (ce.mType != null && ce.mType.equals("4")) {
                    colorHtml += "<font color='#E42112'>" + htmlText(ce.message) + "</font>";
                } else {
                    colorHtml += "<font color='#0B0B0B'>" + htmlText(ce.message) + "</font>";
                }
                Spanned text = Html.fromHtml(colorHtml);
                holder.contentView.setText(text);
            }
        }
        if (mine == 0) {
            // Only a line count of exactly 1 picks the single-line background; any other count,
            // including 0 from a view not yet laid out, picks the two-line one.
            if (holder.contentView != null && holder.contentView.getLineCount() == 1) {
                holder.chatBg.setBackgroundResource(R.drawable.chat_item_other_bg);
            } else {
                holder.chatBg.setBackgroundResource(R.drawable.chat_item_other_bg_2line);
            }
        } else {
            if (holder.contentView != null && holder.contentView.getLineCount() == 1) {
                holder.chatBg.setBackgroundResource(R.drawable.chat_item_mine_bg);
            } else {
                holder.chatBg.setBackgroundResource(R.drawable.chat_item_mine_bg_2line);
            }
        }
        if (TextUtils.isEmpty(ce.from_photo)) {
            holder.headView.setImageResource(R.drawable.bg_head_default);
        } else {
            ImageDownloader.getInstance().download(holder.headView, ce.from_photo, R.drawable.bg_head_default, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
        }

        // The time header shows when the previous entry is absent or at least 300 apart in
        // addtime: 1000 then 1299 hides it, 1000 then 1300 shows it; Math.abs makes the order
        // irrelevant.
        ChatEntity lastEnt = BaseTypeUtils.getElementFromList(mList, position - 1);
        if (lastEnt != null) {
            long l = lastEnt.addtime;
            long c = ce.addtime;
            if (Math.abs(c - l) >= 300) { //超过5分钟显示时间
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(StringUtils.time2StrBySec(c));
            } else {
                holder.timeView.setVisibility(View.GONE);
            }
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(StringUtils.time2StrBySec(ce.addtime));
        }
        return convertView;
    }

    /**
     * Reports a red-packet action with the current local time and the red packet's id and label;
     * nothing is reported unless mContext is a LivePlayActivity with a non-null red-packet protocol.
     */
    public void sendRedPacketStat(String actionId) {
        // Without a LivePlayActivity holding a red-packet protocol nothing is reported.
        if(!(mContext instanceof LivePlayActivity) || ((LivePlayActivity) mContext).getRedPacketProtocol() == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        String time = sdf.format(date);

        String redpacketId = "";
        String ver = "";
        // The label fills both the red-packet id and the version field; with no info both stay
        // empty.
        LabelValue labelValue = ((LivePlayActivity)mContext).getRedPacketProtocol().getRedPacketInfo();
        if(labelValue != null) {
             labelValue = ((LivePlayActivity) mContext).getRedPacketProtocol().getRedPacketInfo();
            redpacketId = labelValue.label;
            ver = labelValue.label;
        }
        // The report carries the action id, the version and a query of the local time and the
        // red-packet id.
        StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.brateNixPage, actionId, "rpid11", ver, 1, "time=" + time + "&rpid=" + DataUtils.getUnEmptyData(redpacketId));
    }

    private static String htmlText(String s) {
        // String.valueOf turns null into "null" before escaping, so a missing name or message
        // shows as that word.
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    /** 更新用户id **/
    public void setUserId(String userId) {
        // Redrawing recomputes which messages are the user's own and so which bubble each row
        // uses.
        this.userId = userId;
        this.notifyDataSetChanged();
    }

    /**
     * Stored in the row's tag; mine records which side the view was built for and decides reuse in
     * getView.
     */
    private class ChatHolder {
        private RelativeLayout chatBg;
        private int mine;
        private TextView timeView;
        private TextView contentView;
        private ImageView headView;
        private View redPacketLayout;
        private TextView redPacketText;
    }
}
