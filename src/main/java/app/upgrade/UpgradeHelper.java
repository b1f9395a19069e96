/*
 * Supplies the device and user details an upgrade check sends, and shows the dialog for a failed
 * upgrade download. getDeviceParameters builds its DeviceParameters once from locale, location
 * code, login state and device values, then returns the same object afterwards.
 * showUpdateErrorDialog maps an error code to a prompt, button text and listener, or to no dialog
 * at all.
 */
package app.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

import com.letv.android.client.upgrade.R;
import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeExtraParameters;

public class UpgradeHelper {
    
    private static DeviceParameters cachedDeviceParams = null;
    public static DeviceParameters getDeviceParameters() {
        // The object is built on the first call only, so the country, language, location code and
        // any user id and token are those in effect at that moment. Later calls return the same
        // object without reading them again.
        if (cachedDeviceParams == null) {
            String countryCode = LetvUtils.getCountryCode();
            String langcode = SystemUtil.getLangcode();
            String wcode = PreferencesManager.getInstance().getLocationCode();

            UpgradeExtraParameters.Builder builder = new UpgradeExtraParameters.Builder()
                    .setCountryArea(countryCode) // 国家/区域信息
                    .setLangcode(langcode) // 语言
                    .setWcode(wcode);

            // When the user is not logged in, no uid or token is set on the builder.
            if (PreferencesManager.getInstance().isLogin()) {
                // 已登录情况，传入用户id和token
                String uid = PreferencesManager.getInstance().getUserId();
                String uinfo = PreferencesManager.getInstance().getSso_tk();
                builder = builder.setUid(uid).setToken(uinfo);
            }

            UpgradeExtraParameters extraParams = builder.build();

            String bd = LetvUtils.getBrandName(); // 品牌
            String md = LetvUtils.getModelName(); // 机型
            String devId = LetvUtils.generateDeviceId(BaseApplication.getInstance());
            String pcode = LetvConfig.getPcode();
            cachedDeviceParams = new DeviceParameters(bd, md, pcode, devId, extraParams);
        }
        return cachedDeviceParams;
    }
    
    /**
     * 下载更新出错的弹框提示
     *
     * @param errCode
     * @param retryListener
     * @return true表示弹框成功了
     */
    public static boolean showUpdateErrorDialog(final Activity activity, int errCode, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener confirmListener) {
        boolean b = true;

        String btnStr = StringUtils.getString(R.string.str_retry);
        String promptStr = "";

        DialogInterface.OnClickListener listener = retryListener;
        // Code 3 swaps in the confirm text and the confirm listener. Codes 2, 4, 5, 8, 9 and 10
        // keep the retry text and retry listener, each with its own prompt. Any other code except
        // 6 and 7 also shows a dialog, with an empty prompt and the retry setup.
        switch (errCode) {
        case 3: {
            promptStr = StringUtils.getString(R.string.update_nospace);
            btnStr = StringUtils.getString(R.string.str_confirm);
            listener = confirmListener;
            break;
        }
        case 2: {
            promptStr = StringUtils.getString(R.string.update_err_net_break);
            break;
        }
        case 6:
        case 7: {
            // Codes 6 and 7 show nothing, and the method returns false.
            b = false;
            break;
        }
        case 4:
        case 5:
        case 8:
        case 9:
        case 10: {
            promptStr = StringUtils.getString(R.string.update_retry);
            break;
        }
        default: {
            break;
        }
        }

        if (b) {
            // The button text comes from StringUtils.getString applied to btnStr and the app
            // version. The chosen listener and confirmListener are then passed along with the
            // cancel text.
            DialogUtil.showDialog(activity, promptStr, StringUtils.getString(btnStr, LetvConstant.Global.VERSION), StringUtils.getString(R.string.cancel), 
                    listener, confirmListener);
        }

        return b;
    }
    
}
