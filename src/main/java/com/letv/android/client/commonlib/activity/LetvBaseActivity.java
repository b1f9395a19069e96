package com.letv.android.client.commonlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.android.client.commonlib.broadcast.HomeKeyEventReceiver;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

import app.syrenex.RedPacketController;
import app.syrenex.RedPacketEntry;

/**
 * Base of the app's screens: names the screen and its fragments, shows fragments in their
 * containers, watches the home key, and holds the red packet panel of the screen (message 605).
 */
public abstract class LetvBaseActivity extends FragmentActivity {

    /**
     * The receiver is static, so the player can ask whether the last screen was left by home.
     */
    public static HomeKeyEventReceiver mHomeKeyEventReceiver;

    protected Context mContext;

    private RedPacketController mRedPacketProtocol;
    private RedPacketFrom mRedPacketFrom;

    public abstract Activity getActivity();

    public abstract String getActivityName();

    public abstract String[] getAllFragmentTags();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHomeKeyEventReceiver != null) {
            mHomeKeyEventReceiver.setIsHomeClicked(false);
        }
        if (mRedPacketProtocol != null) {
            mRedPacketProtocol.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRedPacketProtocol != null) {
            mRedPacketProtocol.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRedPacketProtocol != null) {
            mRedPacketProtocol.onDestroy();
            mRedPacketProtocol = null;
        }
    }

    /** Runs once the camera permission asked for with request code 100 is granted. */
    public void launchActivityWithCamera() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                if (android.Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    launchActivityWithCamera();
                }
            }
        }
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    /**
     * Adds the fragment to its container under its tag, or shows it where it is already added.
     */
    public void showFragmentIfNeeded(LetvBaseFragment fragment) {
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            if (fragment.isHidden()) {
                manager.beginTransaction().show(fragment).commitAllowingStateLoss();
            }
            return;
        }
        manager.beginTransaction().add(fragment.getContainerId(), fragment, fragment.getTagName())
                .commitAllowingStateLoss();
    }

    protected void registerHomeKeyEventReceiver() {
        try {
            mHomeKeyEventReceiver = new HomeKeyEventReceiver();
            registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unRegisterHomeKeyEventReceiver() {
        try {
            unregisterReceiver(mHomeKeyEventReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the red packet module (message 605) for this screen's panel, and hands it the source
     * that the screen set.
     */
    public void initRedPacketProtocol() {
        LeMessage message = new LeMessage(605);
        message.setContext(this);
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(message);
        if (LeResponseMessage.checkResponseMessageValidity(response, RedPacketController.class)) {
            mRedPacketProtocol = (RedPacketController) response.getData();
            if (mRedPacketFrom != null) {
                mRedPacketProtocol.setSource(mRedPacketFrom);
            }
        }
    }

    public RedPacketController getRedPacketProtocol() {
        return mRedPacketProtocol;
    }

    /**
     * Moves this screen's red packet entry to the float window icon (true) or back; the panel
     * places its own entry.
     */
    public void setRedPacketEntryLocation(boolean isFloatWindowIcon) {
        if (mRedPacketProtocol instanceof RedPacketEntry) {
            ((RedPacketEntry) mRedPacketProtocol).setRedPacketEntryLocation(isFloatWindowIcon);
        }
    }

    public void setRedPacketFrom(RedPacketFrom from) {
        mRedPacketFrom = from;
        if (mRedPacketProtocol != null) {
            mRedPacketProtocol.setSource(from);
        }
    }
}
