/*
 * Renders each sale-note record as a list row of order details. getView inflates or recycles a
 * row, keeps its child views in a ConsumeRecordHolder stored as the row's tag, sets the bottom
 * divider, then calls bindView. bindView reads the record at that position from the inherited
 * mList, builds the price text from the pay type, parses the cancel and add times into longs, and
 * fills or hides each field.
 */
package app.jalteto;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.letvmine.R;
import com.letv.core.bean.SaleNoteBean;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StringUtils;

public class ConsumeRecordAdapter extends LetvBaseAdapter<SaleNoteBean> {

    public ConsumeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumeRecordHolder holder = null;
        View rootView = null;

        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // views are looked up once; a recycled row reuses the holder from its tag.
        if (convertView == null) {
            holder = new ConsumeRecordHolder();
            rootView = RelativeLayout.inflate(mContext, R.layout.consume_record_item, null);
            holder.nameText = (TextView) rootView.findViewById(R.id.consume_name);
            holder.priceText = (TextView) rootView.findViewById(R.id.consume_price);
            holder.expireText = (TextView) rootView.findViewById(R.id.consume_expire);
            holder.orderIdText = (TextView) rootView.findViewById(R.id.consume_order_id);
            holder.buyTimeText = (TextView) rootView.findViewById(R.id.consume_buy_time);
            holder.statusText = (TextView) rootView.findViewById(R.id.consume_order_status);
            holder.bottomLine = rootView.findViewById(R.id.consume_bottom_line);
            rootView.setTag(holder);
        } else {
            holder = (ConsumeRecordHolder) convertView.getTag();
            rootView = convertView;
        }

        // Visibility is set on every bind because a recycled row may still carry it from another
        // position; with five items only position 4 shows the line.
        if (position == getCount() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        bindView(holder, position);
        return rootView;
    }

    private void bindView(ConsumeRecordHolder holder, int current) {
        SaleNoteBean rec = (SaleNoteBean) mList.get(current);

        String payType = rec.payType;
        // 验证是否需要设置消费 支付类型
        Resources resources = mContext.getResources();
        // textPrice stays empty when payType is empty or is not one of "1" to "4". Types 1 and 2
        // add the amount, passed through subZeroAndDot, and the moneyDes suffix after their label;
        // types 3 and 4 show only a label.
        String textPrice = "";
        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals("1")) {
                textPrice = resources.getString(R.string.consume_pay_cash) + StringUtils.subZeroAndDot(rec.money) + rec.moneyDes;
            } else if (payType.equals("2")) {
                textPrice = resources.getString(R.string.consume_pay_ledian) + StringUtils.subZeroAndDot(rec.money) + rec.moneyDes;
            } else if (payType.equals("3")) {
                textPrice = resources.getString(R.string.consume_pay_duihuan);
            } else if (payType.equals("4")) {
                textPrice = resources.getString(R.string.consume_pay_zengsong);
            }
            LogInfo.log("KPT", "textPrice.length()" + textPrice.length() + ",textPrice=" + textPrice);
        }

        // An empty time string, or "0" after trimming, maps to 0, which hides the matching row
        // later. Any other value is trimmed and parsed, so non-numeric text makes Long.valueOf
        // throw NumberFormatException.
        long cancelTime = 0;
        if (TextUtils.isEmpty(rec.cancelTime) || rec.cancelTime.trim().equals("0")) {
            cancelTime = 0;
        } else {
            cancelTime = Long.valueOf(rec.cancelTime.trim());
        }
        long addTime = 0;
        if (TextUtils.isEmpty(rec.addTime) || rec.addTime.trim().equals("0")) {
            addTime = 0;
        } else {
            addTime = Long.valueOf(rec.addTime.trim());
        }
        holder.nameText.setText(mContext.getResources().getString(R.string.pim_consume_name, rec.orderName));
        // The orange span runs from character offset 5 to the end of the formatted price string,
        // so that string needs at least 5 characters or setSpan throws. EXCLUSIVE_INCLUSIVE means
        // text added at the end would take the color too.
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(mContext.getResources().getString(R.string.pim_consume_price, textPrice));
        ForegroundColorSpan orangeFlag = new ForegroundColorSpan(mContext.getResources().getColor(R.color.letv_color_ffec8e1f));
        priceBuilder.setSpan(orangeFlag, 5, priceBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.priceText.setText(priceBuilder);
        // Both branches set visibility, because a recycled row may have hidden or shown this field
        // for an earlier record.
        if (cancelTime == 0) {
            holder.expireText.setVisibility(View.GONE);
        } else {
            holder.expireText.setVisibility(View.VISIBLE);
            holder.expireText.setText(mContext.getResources().getString(R.string.pim_consume_expire, StringUtils.timeStringByMinutes(cancelTime)));
        }
        holder.orderIdText.setText(mContext.getResources().getString(R.string.pim_consume_order_id, rec.id));
        if (addTime == 0) {
            holder.buyTimeText.setVisibility(View.GONE);
        } else {
            holder.buyTimeText.setVisibility(View.VISIBLE);
            holder.buyTimeText.setText(mContext.getResources().getString(R.string.pim_consume_buy_time, StringUtils.timeStringByMinutes(addTime)));
        }
        // Only status "1" shows the success label; any other value shows the not-paid label.
        if (rec.status.equals("1")) {
            holder.statusText.setText(mContext.getResources().getString(R.string.pim_consume_order_status, resources.getString(R.string.success)));
        } else {
            holder.statusText.setText(mContext.getResources().getString(R.string.pim_consume_order_status, resources.getString(R.string.not_pay_yet)));
        }
    }

    /**
     * Holds the child views of one inflated row, so binding skips repeated findViewById calls.
     */
    final class ConsumeRecordHolder {
        TextView nameText;
        TextView priceText;
        TextView expireText;
        TextView orderIdText;
        TextView buyTimeText;
        TextView statusText;
        View bottomLine;
    }
}
