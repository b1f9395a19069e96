/*
 * Shows an array of strings, one per row, each in the email_item_text view of the mail_item
 * layout. getView reuses recycled rows and keeps the TextView in a ViewHolder2 tag, so
 * findViewById runs once per new row.
 */
package mail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.letv.loginsdk.R;

public class MailListAdapter extends ArrayAdapter<String> {

    private class ViewHolder2 {

       private TextView emailText = null;
    }

    private Context context;

    public MailListAdapter(Context ctx , String[] prefNames){

        super(ctx, R.layout.mail_item, prefNames);
        context = ctx;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        final ViewHolder2 viewHolder2;

        if(row == null){
            viewHolder2 = new ViewHolder2();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates with no parent, so the layout root's layout params are not resolved against
            // the list.
            row = inflater.inflate(R.layout.mail_item, null);

            viewHolder2.emailText = (TextView) row.findViewById(R.id.email_item_text);

            row.setTag(viewHolder2);
        }
        else
        {
            // A recycled row carries the holder set above, since every row this adapter creates
            // gets one.
            viewHolder2 = (ViewHolder2) row.getTag();

        }

        String item = getItem(position);

        viewHolder2.emailText.setText(item);

        return row;
    }


}
