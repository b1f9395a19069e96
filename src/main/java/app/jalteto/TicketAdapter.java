/*
 * Shows electronic tickets in three row layouts chosen per item: VIP, used or expired with a
 * status icon, and normal. getItemViewType classifies each ticket, getView inflates the matching
 * layout once and keeps a TicketHolder on its tag, and bindTicket fills the shared fields before
 * the ones for that layout. The source and description are hidden whenever LetvUtils.isInHongKong
 * reports true.
 */
package app.jalteto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.letvmine.R;
import com.letv.core.bean.MyElectronicTicketBean.ElectronicTicket;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StringUtils;

public class TicketAdapter extends LetvBaseAdapter<ElectronicTicket> {

    /**
     * These codes are what getItemViewType returns; the list expects each to be below
     * getViewTypeCount.
     */
    private final int typeNormal = 1;
    private final int typeVip = 2;
    private final int typeUsed = 3;
    private final int typeVipAlt = 2;
    private final int typeTicket = 1;

    /**
     * Overwritten on every getItemViewType call and then returned from it.
     */
    private int viewType = typeNormal;
    private Context context;

    public TicketAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Looks up the fields all three layouts share. In Hong Kong the source becomes INVISIBLE,
     * keeping its space, and the description GONE; this runs once per inflated row and is never
     * reversed.
     */
    private void initHolderViews(TicketHolder holder, View rootView) {
        holder.seeMovieSoonText = (TextView) rootView.findViewById(R.id.see_movie_soon);
        holder.nameText = (TextView) rootView.findViewById(R.id.ticket_name);
        holder.fromText = (TextView) rootView.findViewById(R.id.ticket_from);
        holder.deadlineText = (TextView) rootView.findViewById(R.id.ticket_deadline);
        holder.descText = (TextView) rootView.findViewById(R.id.ticket_des);

        if (LetvUtils.isInHongKong()){
            holder.fromText.setVisibility(View.INVISIBLE);
            holder.descText.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketHolder holder = null;
        View rootView = null;
        if (convertView == null) {
            holder = new TicketHolder();
            // Each layout adds its own fields: VIP rows the current and total counts, used rows
            // the status icon.
            switch (getItemViewType(position)) {
            case typeNormal:
                rootView = RelativeLayout.inflate(context, R.layout.user_tickets_item_layout, null);
                initHolderViews(holder, rootView);
                rootView.setTag(holder);

                break;

            case typeVip:
                rootView = RelativeLayout.inflate(context, R.layout.vip_tickets_item_layout, null);
                holder.currentNumText = (TextView) rootView.findViewById(R.id.current_ticket_number);
                holder.totalNumText = (TextView) rootView.findViewById(R.id.total_ticket_number);
                initHolderViews(holder, rootView);
                rootView.setTag(holder);

                break;

            case typeUsed:
                rootView = RelativeLayout.inflate(context, R.layout.user_tickets_used_item_layout, null);
                holder.iconView = (ImageView) rootView.findViewById(R.id.ticket_iv);
                initHolderViews(holder, rootView);
                rootView.setTag(holder);

                break;
            }
        } else {
            // Every branch reads the same tag. A list only passes back a convertView of the same
            // view type, so the holder has the fields that type needs.
            switch (getItemViewType(position)) {
            case typeNormal:
                holder = (TicketHolder) convertView.getTag();

                break;

            case typeVip:
                holder = (TicketHolder) convertView.getTag();
                break;

            case typeUsed:
                holder = (TicketHolder) convertView.getTag();
                break;
            }
            rootView = convertView;
        }

        bindTicket(holder, getItemViewType(position), position);

        return rootView;
    }

    private void bindTicket(TicketHolder holder, int viewType, int position) {
        ElectronicTicket ticket = (ElectronicTicket) mList.get(position);
        holder.nameText.setText(ticket.name);
        holder.fromText.setText(context.getString(R.string.ticket_from, ticket.from));

        // A cancelTime of 0 hides the deadline; any other value is formatted with
        // StringUtils.timeString. Both branches set visibility because rows are recycled.
        long deadline = ticket.cancelTime;
        if (deadline != 0) {
            holder.deadlineText.setText(context.getString(R.string.ticket_deadline, StringUtils.timeString(deadline)));
            holder.deadlineText.setVisibility(View.VISIBLE);
        } else {
            holder.deadlineText.setVisibility(View.GONE);
        }
        holder.descText.setText(ticket.desc);

        switch (viewType) {
        case typeNormal:
            break;

        case typeVip:
            // The purchase prompt depends on whether the user is already VIP. In Hong Kong the
            // prompt is blanked, and a totalNum of -1 also blanks both counts and hides the
            // deadline set above.
            holder.totalNumText.setText(context.getString(R.string.no_vip_ticket_total_number));
            holder.seeMovieSoonText.setText(PreferencesManager.getInstance().isVip() ?
                        R.string.ticket_buy_vip_continue : R.string.ticket_buy_vip);
            holder.currentNumText.setText(ticket.currentNum + "");

            if (LetvUtils.isInHongKong()){
                holder.seeMovieSoonText.setText("");
                if (ticket.totalNum == -1){
                    holder.totalNumText.setText("");
                    holder.currentNumText.setText("");
                    holder.deadlineText.setVisibility(View.GONE);
                }
            }
            break;

        case typeUsed:
            // subType 1 gets the expired icon and 2 the used icon; any other non-zero value leaves
            // the background from the recycled row.
            switch (ticket.subType) {
            case 1:
                holder.iconView.setBackgroundResource(R.drawable.tickets_expired_icon);
                break;

            case 2:
                holder.iconView.setBackgroundResource(R.drawable.tickets_used_icon);
                break;
            }

            break;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest code getItemViewType returns, which is 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // type 0 is checked first, so a ticket of type 0 uses the VIP layout even when its subType
        // is set. Otherwise any non-zero subType marks the ticket as used, and the rest are
        // normal; type 5 with subType 2 gives typeUsed.
        ElectronicTicket ticket = (ElectronicTicket) mList.get(position);
        if (ticket.type == 0) { // VIP 会员免费电影券
            this.viewType = typeVip;
        } else if (ticket.subType != 0) { // 已使用/已过期 电影券
            this.viewType = typeUsed;
        } else {
            // 未使用电影券/Vip电影券
            this.viewType = typeNormal;
        }
        return viewType;
    }

    final class TicketHolder {
        TextView seeMovieSoonText;
        TextView totalNumText;
        TextView currentNumText;
        TextView nameText;
        TextView fromText;
        TextView deadlineText;
        TextView descText;
        ImageView iconView;
    }
}
