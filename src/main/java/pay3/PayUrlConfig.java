/*
 * Picks the pay center URL once, when the class loads, from the test-API preference; later changes
 * to that preference do not alter it.
 */
package pay3;

import com.letv.core.db.PreferencesManager;

public class PayUrlConfig {

    public PayUrlConfig() {
    }

    public static final String payCenterUrl;

    static {
        payCenterUrl = (PreferencesManager.getInstance().isTestApi() ?
                "http://minisite.example/msite/payUserCenterM/usercentertest/movieCode/index.shtml"
                : "http://minisite.example/msite/payUserCenterM/ticket/index.shtml?ref=hyzxgyq_m");
    }
}
