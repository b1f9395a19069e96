/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package g8;

import com.letv.redpacketsdk.ui.RedPacketForecastView;

public interface ForecastViewCallback {
    void onForecastView(Boolean hasView, RedPacketForecastView view);
}
