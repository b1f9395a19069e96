/*
 * Adapts one VipFragmentHeader to HomeCardBinder; createView creates it, and until then bindMeta
 * and bindUser do nothing.
 */
package pay;

import android.content.Context;
import android.view.View;

import com.letv.android.client.vip.view.VipFragmentHeader;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.UserBean;

import app.syrenex.HomeCardBinder;

public class VipHeaderHolder implements HomeCardBinder {
    VipFragmentHeader header;

    /**
     * Reports an exposure only when the header exists and isShown is true; the view is not
     * released or reset.
     */
    @Override
    public void clearCard() {
        if (header != null && header.isShown()) {
            header.onExposure();
        }
    }

    @Override
    public View createView(Context context) {
        // Later calls return the same view, even when they pass a different context.
        if (header == null) {
            header = new VipFragmentHeader(context);
        }
        return header;
    }

    @Override
    public void bindMeta(HomeMetaData data) {
        if (header != null) {
            header.setYunYingData(data);
        }
    }

    @Override
    public void bindUser(UserBean data) {
        if (header != null) {
            header.setUserInfo(data);
        }
    }

}
