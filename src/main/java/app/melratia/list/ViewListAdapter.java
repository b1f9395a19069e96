package app.melratia.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adds two alternate entry points beside the ListAdapter ones; what distinguishes them from
 * getView and getItemId is left to implementers.
 */
public interface ViewListAdapter extends ListAdapter {


    public View getHeaderView(int position, View convertView,
                                        ViewGroup parent);

    public long getHeaderId(int position);
}
