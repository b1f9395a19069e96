/*
 * Backs a list of audio track languages: the row count comes from the language list passed in,
 * while each row's label is fetched from the AudioTrackManager singleton by position. Callers mark
 * one row with setSelectedIndex, and getView paints that row in the main red colour and every
 * other row with the gray selector colour list. A new index shows only when the list rebinds its
 * rows.
 */
package album.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.core.audiotrack.AudioTrackManager;

import java.util.ArrayList;

/**
 * 音轨语言列表适配器
 */
public class AudioTrackAdapter extends LetvBaseAdapter {

    private Context context;
    private ArrayList<String> languages;
    /**
     * -1 matches no position, so until setSelectedIndex is called every row uses the gray selector
     * colours.
     */
    private int selectedIndex = -1;
    private int selectedColor;

    public AudioTrackAdapter(Context context, ArrayList<String> languages) {
        super(context);

        this.context = context;
        this.languages = languages;
        // Resolved once here so getView does not look up the selected colour on every bind.
        this.selectedColor = context.getResources().getColor(R.color.letv_main_red);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return (languages != null) ? languages.size() : 0;
    }

    final class ViewHolder {
        public TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a fresh row is inflated and tagged with its holder; a recycled row hands back the
        // holder stored in its tag, which avoids findViewById on each scroll.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.language_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.language_list_item_name);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.nameView.setText(AudioTrackManager.getInstance().obtainLanguageBy(position));
        // Both branches set the colour because a recycled row may still carry the red from a
        // previously selected position.
        if (selectedIndex == position)
            holder.nameView.setTextColor(selectedColor);
        else
            holder.nameView.setTextColor(context.getResources().getColorStateList(R.color.btn_text_color_gray_selector));

        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
