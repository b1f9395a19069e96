/*
 * Shows a bottom sheet saying permissions were refused, with an action that opens this app's
 * system settings page. The constructor inflates a custom body and wires its two buttons. It then
 * builds an HTML message from the app label and each permission's group label, and installs the
 * body through setCustomView.
 */
package dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lesophoneclient.R;

import java.util.List;

public class PermissionDeniedDialog extends BottomSheetDialog {
	Context context3;

	/**
	 * getPermissionGroupInfo throws NameNotFoundException when a permission's group is not found,
	 * and the constructor passes that on to the caller.
	 */
	public PermissionDeniedDialog(final Context context, List<PermissionInfo> permissions, View.OnClickListener cancelClick) throws PackageManager.NameNotFoundException {
		super(context);
		this.context3 = context;
		View bodyView = LayoutInflater.from(context).inflate(R.layout.leso_dialog_never_permission, null);
		// Shows a toast, opens the settings details screen for this package, then dismisses the
		// dialog.
		View.OnClickListener confirmClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, R.string.le_permission_dialog_btn_agree, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", context.getPackageName(), null);
				intent.setData(uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				context.startActivity(intent);
				dismissDialog();
			}
		};
		bodyView.findViewById(R.id.btn_set_permission).setOnClickListener(confirmClick);
		bodyView.findViewById(R.id.btn_cancel_permission).setOnClickListener(cancelClick);

		PackageManager pm = context.getPackageManager();
		StringBuilder permissionListStrBuilder = new StringBuilder();
		permissionListStrBuilder.append(String.format(context.getString(R.string.le_permission_des_head),
				pm.getApplicationLabel(context.getApplicationInfo())));
		// Each group label is formatted with the highlight string and followed by the separator.
		// The separator after the last label is removed after the loop, so labels A and B end as
		// A、B.
		for (PermissionInfo p : permissions) {
			CharSequence charSequence = pm.getPermissionGroupInfo(p.group, 0).loadLabel(pm);
			permissionListStrBuilder.append(String.format(context.getString(R.string.le_permission_high_light), charSequence.toString()));
			permissionListStrBuilder.append("、");
		}
		permissionListStrBuilder.deleteCharAt(permissionListStrBuilder.length() - 1);
		permissionListStrBuilder.append(context.getString(R.string.le_permission_des_tail));
		TextView permissionString = (TextView) bodyView.findViewById(R.id.tv_permission_content);
		permissionString.setText(Html.fromHtml(permissionListStrBuilder.toString()));
		this.setCustomView(bodyView);
	}
}
