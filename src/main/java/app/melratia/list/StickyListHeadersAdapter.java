package app.melratia.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter whose rows also have a header (StickyListHeadersListView): each row's header view
 * and the id of its header group.
 */
public interface StickyListHeadersAdapter extends ListAdapter {


    public View getHeaderView(int position, View convertView,
                                        ViewGroup parent);

    public long getHeaderId(int position);
}
