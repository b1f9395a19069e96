/*
 * Helpers for member display: trims a formatted number, classifies a user's membership into a
 * small level code, and picks the member badge image for an ImageView from stored preferences.
 */
package vip.badge;

import android.view.View;
import android.widget.ImageView;

import com.letv.android.client.vip.R;
import com.letv.core.bean.UserBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;

public class VipUtils {

    /**
     * Trailing zeros and then a dangling dot are removed only when a dot follows at least one
     * character, e.g. "12.50" becomes "12.5" and "3.00" becomes "3", while "100" is left intact.
     */
    public static String formatTrimmedNumber(float num) {
        String str = LetvUtils.formatDoubleNum(Double.valueOf(num), 2);
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//去掉多余的.
        }
        return str;
    }

    /**
     * Returns 0 when not logged in or no membership flag is known, 1 when the flag is not "1" or
     * the value is negative, 2 when it exceeds 7, and 3 for 0 through 7; e.g. 5 gives 3 and 30
     * gives 2.
     */
    public static int getVipLevel(UserBean user, long serverTimestamp) {
        if (PreferencesManager.getInstance().isLogin() && user != null && user.isvip != null) {
            if (!"1".equals(user.isvip) || serverTimestamp < 0) {
                return 1;// 非会员
            }
            if (serverTimestamp > 7) {
                return 2;// 大于7天现实剩余天数
            }
            return 3; // 7天内显示天数
        }
        return 0;// 未登录或无用户信息
    }

    private static int getVipIconRes(boolean isVipLight, int vipLevel) {
        // Levels 0 to 10 index an eleven-entry table; anything else, such as the -1 fallback
        // passed from showVipTag, gets the level-0 image of the chosen set.
        if (vipLevel >= 0 && vipLevel <= 10) {
            return isVipLight ? new int[]{R.drawable.viplight_0, R.drawable.viplight_1, R.drawable.viplight_2,
                    R.drawable.viplight_3, R.drawable.viplight_4, R.drawable.viplight_5, R.drawable.viplight_6,
                    R.drawable.viplight_7, R.drawable.viplight_8, R.drawable.viplight_9, R.drawable.viplight_10}[vipLevel] :
                    new int[]{R.drawable.vipdark_0, R.drawable.vipdark_1, R.drawable.vipdark_2,
                            R.drawable.vipdark_3, R.drawable.vipdark_4, R.drawable.vipdark_5, R.drawable.vipdark_6,
                            R.drawable.vipdark_7, R.drawable.vipdark_8, R.drawable.vipdark_9, R.drawable.vipdark_10}[vipLevel];
        }
        return isVipLight ? R.drawable.viplight_0 : R.drawable.vipdark_0;
    }

    public static void showVipTag(ImageView imageview) {
        if(imageview == null) {
            return;
        }
        boolean isVipUser = PreferencesManager.getInstance().isVip();// 会员
        // In the Hong Kong region only members see a badge; elsewhere the badge is always shown at
        // the stored growth level, lit for members and dark for others.
        if(LetvUtils.isInHongKong()) {
            if (isVipUser) {
                imageview.setImageResource(R.drawable.vip_tag_light);
                imageview.setVisibility(View.VISIBLE);
            } else {
                imageview.setVisibility(View.GONE);
            }
        } else {
            imageview.setImageResource(getVipIconRes(isVipUser, BaseTypeUtils.stoi(PreferencesManager.getInstance().getVipGrowthLevel(), -1)));
            imageview.setVisibility(View.VISIBLE);
        }
    }
}
