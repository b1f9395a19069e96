package wheeladapter;

import android.view.View;
import android.view.ViewGroup;

/** The items of a wheel (the login's date and address pickers). */
public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of the item at index, reusing convertView when it is not null. */
    View getItem(int index, View convertView, ViewGroup parent);
}
