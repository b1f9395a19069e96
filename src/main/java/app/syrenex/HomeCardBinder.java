/*
 * Declares a card that builds its View from a Context, is filled from HomeMetaData and a UserBean,
 * and can be cleared.
 */
package app.syrenex;

import android.content.Context;
import android.view.View;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.UserBean;

public interface HomeCardBinder {
    View createView(Context context);
    void bindMeta(HomeMetaData metaData);
    void bindUser(UserBean userBean);
    void clearCard();
}
