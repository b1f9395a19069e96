/*
 * Gates entry to a target screen behind runtime permissions. Callers wrap the intent they want
 * opened with buildIntent or launch. This activity checks the required permission list on create,
 * asks the system for any that are missing, and checks again after the system result and on later
 * resumes. Once nothing is missing, requestCTAPermission opens the wrapped intent, finishes, and
 * records the grant through CTAPermissionUtils. While permissions are still missing, a denial
 * dialog listing them is shown, and its button closes the activity.
 */
package com.letv.lesophoneclient.module.permission.activity;

import app.log.LogUtil2;
import app.log.PermissionUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.permission.constants.PermissionConstants;
import com.letv.lesophoneclient.module.permission.util.CTAPermissionUtils;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dialog.PermissionDeniedDialog;

public class PrivilegeActivity extends FragmentActivity {

    public static final String TAG = "PrivilegeActivity";

    public static final int PERMISSION_REQUEST_CODE = 101;

    /**
     * Kept so that a dialog still on screen can be dismissed before a new one replaces it.
     */
    private PermissionDeniedDialog mForcePermissionRequestDialog;

    private boolean mIsShow = false;
    /**
     * False until the first onResume. That call comes right after onCreate, which already ran the
     * check, so it only sets the flag.
     */
    private boolean mIsResumed = false;

    /**
     * Stores redirectIntent as the "activity_intent" extra that startActivityInternal later
     * unwraps. The data URI is also copied onto the wrapper when present.
     */
    public static Intent buildIntent(Context context, Intent redirectIntent) {
        Intent newIntent = new Intent(context, PrivilegeActivity.class);
        newIntent.putExtra("activity_intent", redirectIntent);
        if (redirectIntent.getData() != null) {
            newIntent.setData(redirectIntent.getData());
        }
        return newIntent;
    }

    public static void launch(Context start, Intent redirectIntent) {
        start.startActivity(buildIntent(start, redirectIntent));
    }

    /**
     * Opens the wrapped target and finishes this screen. It then stores that the permission dialog
     * need not be shown and that the grant happened.
     */
    private void requestCTAPermission() {
        startActivityInternal(getIntent());
        finish();
        CTAPermissionUtils.setDisplayPermissionDialog(false);
        CTAPermissionUtils.setCPermissionGranted(true);
    }

    private void showForceRequestDialog(String... permissions) {
        logPermissions("showForceRequestDialog", "force", permissions);
        if (mForcePermissionRequestDialog != null &&
                mForcePermissionRequestDialog.isShowing()) {
            mForcePermissionRequestDialog.dismissDialog();
        }
        PackageManager pm = getPackageManager();
        List<PermissionInfo> permissionInfos = new ArrayList<>(permissions.length);
        // Only the first permission of each permission group goes into the dialog list, so two
        // permissions from one group make one entry. A name the package manager does not know is
        // logged and skipped.
        Set<String> groups = new HashSet<>();
        PermissionInfo curPermissionInfo;
        for (String permission : permissions) {
            try {
                curPermissionInfo = pm.getPermissionInfo(permission, 0);
                if (!groups.contains(curPermissionInfo.group)) {
                    permissionInfos.add(pm.getPermissionInfo(permission, 0));
                    groups.add(curPermissionInfo.group);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // 即使少了某个permission，还是重弹吧
        try {
            mForcePermissionRequestDialog = new PermissionDeniedDialog(this, permissionInfos, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The dialog is built even while finishing, but it is shown only if finish() has not
            // been called.
            if (isActivityRunning()) {
                mForcePermissionRequestDialog.showDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps the intent stored by buildIntent. If starting it throws for any reason, the main
     * screen from createDefaultIntent is opened instead.
     */
    private void startActivityInternal(Intent intent) {
        LogUtil2.log(TAG, "startActivityInternal: " + intent.toString());
        Intent passThrough = new Intent();
        passThrough.setFlags(intent.getFlags());
        try {
            startActivity((Intent) intent.getParcelableExtra("activity_intent"));
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(createDefaultIntent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.log(TAG, "onCreate");
        setContentView(R.layout.leso_activity_privilege);
        String[] revokedPermission = PermissionUtils.filterUngrantedPermissions(getApplicationContext(), PermissionConstants.REQUEST_PERMISSIONS);
        logPermissions("onCreate", "permissionRevoked", revokedPermission);
        // Requests only the missing subset; the answer arrives in onRequestPermissionsResult under
        // PERMISSION_REQUEST_CODE.
        if (revokedPermission.length > 0) {
            PermissionUtils.requestAppPermissions(this, revokedPermission, PERMISSION_REQUEST_CODE);
        } else {
            LogUtil2.log(TAG, "onCreate: permission all granted");
            requestCTAPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        LogUtil2.log(TAG, "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The platform delivers empty arrays when a request is interrupted, so those callbacks are
        // ignored. Otherwise the whole required list is filtered again rather than reading
        // grantResults.
        if (requestCode == PERMISSION_REQUEST_CODE && permissions.length != 0) {
            String[] revokedPermission = PermissionUtils.filterUngrantedPermissions(getApplicationContext(), PermissionConstants.REQUEST_PERMISSIONS);
            logPermissions("onRequestPermissionsResult", "revoked", revokedPermission);
            if (revokedPermission.length > 0) {
                showForceRequestDialog(revokedPermission);
            } else {
                requestCTAPermission();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil2.log(TAG, "onResume");
        // Checks again on each later resume. The isActivityRunning guard stops the target being
        // started a second time once this activity is finishing.
        if (mIsResumed) {
            String[] revokedPermission = PermissionUtils.filterUngrantedPermissions(getApplicationContext(), PermissionConstants.REQUEST_PERMISSIONS);
            if (revokedPermission.length > 0) {
                showForceRequestDialog(revokedPermission);
            } else if (isActivityRunning()) {
                requestCTAPermission();
            }
        } else {
            mIsResumed = true;
        }
    }

    private boolean isActivityRunning() {
        return !isFinishing();
    }

    private void logPermissions(String where, String group, String[] revokedPermission) {
        LogUtil2.log(TAG, where + ": " + group + " " + TextUtils.join(", ", revokedPermission));
    }

    /**
     * Fallback target for when the wrapped intent cannot be started; protected so a subclass can
     * pick another screen.
     */
    protected Intent createDefaultIntent() {
        return new Intent(this, MainActivity.class);
    }
}
