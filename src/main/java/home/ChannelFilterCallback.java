/*
 * Callback that receives the chosen channel filter and its position.
 */
package home;

import com.letv.core.bean.channel.VipChannelFilterBean;

public interface ChannelFilterCallback {

    void onChannelFilterSelected(VipChannelFilterBean selectedFilter, int selectedPos);

}
