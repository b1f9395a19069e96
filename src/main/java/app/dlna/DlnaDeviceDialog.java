/*
 * Shows a dialog listing DLNA devices and lets the user pick one for the DLNA player.
 * updateDevices refreshes the list in place while a dialog and adapter both exist, and otherwise
 * builds a new dialog. deviceAdapter doubles as the "dialog is live" marker: it is cleared on
 * every dismissal, so the next update rebuilds the dialog. Tapping a row passes that device to the
 * player's selectDevice and then closes the dialog.
 */
package app.dlna;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hpplay.cybergarage.upnp.Device;
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.dlna.R;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.List;

/**
* @ClassName DlnaDeviceDialog
* @Description 显示选择dlna设备的界面
*/
public class DlnaDeviceDialog {

	private DeviceListAdapter deviceAdapter;
	private Context context;
	private DlnaPlayerBase playerBase;
	private Dialog dialog;

	public DlnaDeviceDialog(Context context, DlnaPlayerBase playerBase) {
		this.context = context;
		this.playerBase = playerBase;
	}

	private void dismissDialog() {
		// Exceptions from dismiss are ignored. If dismiss throws, dialog keeps its reference but
		// the adapter is still cleared, so the next updateDevices goes through showDialog, which
		// dismisses the old dialog first.
		if (dialog != null && context != null) {
			try {
				dialog.dismiss();
				dialog = null;
			} catch (Exception e) {
				// 忽略异常
			}
			deviceAdapter = null;
		}
	}

	private void showDialog(List<Device> devices) {
		// Only one dialog is kept: any earlier one is closed before a new one is built.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new Dialog(context, R.style.dlna_push_style);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_devices_list);
		TextView title = (TextView) dialog.findViewById(R.id.ts_title);
		title.setText(R.string.dlna_device_list);
		View cancel = dialog.findViewById(R.id.cancel);
		ListView deviceList = (ListView) dialog.getWindow().findViewById(
				R.id.devices_list);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		deviceList.setAdapter(deviceAdapter = new DeviceListAdapter(context));
		deviceAdapter.setList(devices);
		deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Closes the dialog without calling selectDevice; device selection happens in each
				// row's own click listener set in getView.
				dismissDialog();
			}
		});
		// Taps outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is 310 dp wide, and its height fits five 44 dp rows, 220 dp in total.
		window.setLayout(UIsUtils.dipToPx(310), UIsUtils.dipToPx(44) * 5);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// The adapter is cleared on any dismissal, including ones not made through
				// dismissDialog.
				deviceAdapter = null;
			}
		});
		// If show throws, the exception is swallowed and dialog and deviceAdapter stay set.
		try {
			dialog.show();
		} catch (Exception e) {
			// 忽略异常
		}
	}

	public void updateDevices(List<Device> devices) {
		// The list is updated in place only when both the dialog and the adapter are still set.
		if (deviceAdapter != null && dialog != null) {
			deviceAdapter.setList(devices);
		} else {
			showDialog(devices);
		}
	}

	private class DeviceListAdapter extends LetvBaseAdapter<Device> {

		public DeviceListAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Device device = (Device) getItem(position);
			final ViewHolder holder = ViewHolder.get(mContext, convertView,
					R.layout.devices_list_item);

			TextView title = (TextView) holder.getView(R.id.device_title);
			int padding = UIsUtils.dipToPx(5);
			title.setPadding(padding, 0, padding, 0);
			title.setText(BaseTypeUtils.ensureStringValidate(device
					.getFriendlyName()));
			ImageView playing = (ImageView) holder
					.getView(R.id.device_already_playing);
			// The marker is reset on every bind because rows are recycled, so an icon from a
			// previous device would otherwise stay visible.
			playing.setVisibility(View.INVISIBLE);
			// The current device is matched by friendly name, so all devices sharing that name get
			// the playing marker.
			if (playerBase.currentDevice != null
					&& playerBase.currentDevice.getFriendlyName().equals(
							device.getFriendlyName())) {
				playing.setVisibility(View.VISIBLE);
			}
			holder.getConvertView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The device is handed to the player before the dialog is closed.
					playerBase.selectDevice(device);
					dismissDialog();
				}
			});
			return holder.getConvertView();
		}
	}

}
