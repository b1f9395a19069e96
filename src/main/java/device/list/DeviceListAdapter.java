/*
 * Adapts a list of remote devices for a single-choice list and adds one footer row after the
 * devices whenever the list is non-empty. Each device row is checked against the device currently
 * held by DeviceHolder, and only the matching row shows its choose button and selected state. The
 * list reference is held directly, so clearDevices empties the caller's list and setDeviceList
 * swaps it, and neither method notifies the view of the change.
 */
package device.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.remotedevice.DeviceInfo;
import com.letv.android.remotedevice.tools.LetvLog;
import com.letv.remotecontrol.R;

import java.util.List;

import device.DeviceHolder;

public class DeviceListAdapter extends BaseAdapter {

    private static final String TAG = DeviceListAdapter.class.getSimpleName();

    private Context context;
    private List<DeviceInfo> deviceList;
    private ImageView checkedIcon;

    public DeviceListAdapter(Context context, List<DeviceInfo> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    /**
     * Marks the row as selected when its device id equals the held device's id. Otherwise the
     * choose button is first made visible and then hidden with GONE, and all three views are
     * deselected.
     */
    public void bindItemView(View rootView, Context context, int position) {
        TextView deviceName = (TextView) rootView.findViewById(R.id.single_choice_text);
        ImageView chooseBtn = (ImageView) rootView.findViewById(R.id.single_choice_btn);
        checkedIcon = (ImageView) rootView.findViewById(R.id.single_choice_icon);
        deviceName.setText(deviceList.get(position).deviceName);
        deviceName.setVisibility(View.VISIBLE);
        chooseBtn.setVisibility(View.VISIBLE);
        if (isSelectedDevice(deviceList.get(position).deviceId)) {
            chooseBtn.setVisibility(View.VISIBLE);
            chooseBtn.setSelected(true);
            checkedIcon.setSelected(true);
            deviceName.setSelected(true);
        } else {
            chooseBtn.setVisibility(View.GONE);
            chooseBtn.setSelected(false);
            checkedIcon.setSelected(false);
            deviceName.setSelected(false);
        }
    }

    /**
     * Returns an empty string when no device is held, which isSelectedDevice treats as no
     * selection.
     */
    public String getSelectedDeviceId() {
        DeviceInfo device = DeviceHolder.getInstance().getDeviceInfo();
        if (device == null) {
            return "";
        }
        return device.deviceId;
    }

    /**
     * An empty selected id never matches, so every row stays unselected until a device with a
     * non-empty id is held.
     */
    public boolean isSelectedDevice(String deviceId) {
        String selectedDeviceId = getSelectedDeviceId();
        return !TextUtils.isEmpty(selectedDeviceId) && selectedDeviceId.equals(deviceId);
    }

    @Override
    public int getCount() {
        if (deviceList == null || deviceList.size() == 0) {
            return 0;
        }
        return deviceList.size() + 1;
    }

    @Override
    public Object getItem(int position) {

        if (deviceList == null) {
            return null;
        }
        if (position >= deviceList.size()) {
            return deviceList.get(deviceList.size() - 1);
        }
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        if (position < deviceList.size()) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.layout_single_choice, null);
            bindItemView(view, context, position);
        } else {
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.layout_searchdevice_foot, null);
        }

        LetvLog.d(TAG, "position is " + position + "  mDeviceList is " + deviceList.size());
        return view;
    }

    public void clearDevices() {
        deviceList.clear();
    }

    public void setDeviceList(List<DeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }

}
