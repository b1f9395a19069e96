/*
 * No-op LoadLayoutFragmentListener that ignores every loading, error, jump and VIP callback, so it
 * can be passed where a listener is required but nothing should react.
 */
package ad.player;

import com.letv.android.client.album.flow.listener.LoadLayoutFragmentListener;
import com.letv.android.client.commonlib.view.PlayLoadLayout;
import com.letv.core.bean.VideoBean;

/**
 * Holds no state, so one instance can serve any number of callers.
 */
public class EmptyLoadLayoutListener implements LoadLayoutFragmentListener {
    @Override
    public void jumpError(int i) {

    }

    @Override
    public void jumpError(String s, String s1, boolean b) {

    }

    @Override
    public void ipError(String s, PlayLoadLayout.IpErrorArea b) {

    }

    @Override
    public void autoJumpWeb(VideoBean videoBean) {

    }

    @Override
    public void onErrorInPlayFlow(String s, String s1, String s2) {

    }

    @Override
    public void loading() {

    }

    @Override
    public void loading(boolean b, String s, boolean b1) {

    }

    @Override
    public void loading(String currentTip) {

    }

    @Override
    public void loadingWithoutGif(final String currentTip) {

    }

    @Override
    public void loading(int LoadingType) {

    }

    @Override
    public void finish() {

    }

    @Override
    public boolean isLoadingShow() {
        // Always reports false, so callers that branch on the loading indicator take the
        // not-showing path.
        return false;
    }

    @Override
    public void onLeboxErr(String s) {

    }

    @Override
    public void requestError(String s, String s1, String s2) {

    }

    @Override
    public boolean isErrorTagShow() {
        // Always false, so no error tag is ever treated as shown.
        return false;
    }

    @Override
    public void setIsVip(boolean b) {

    }
}
