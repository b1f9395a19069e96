/*
 * Holds a list of channel entries behind a getter that creates the list when it is needed.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class HotTypeListBean implements LetvBaseBean {

	private List<HotTypeItemBean> hotpoint_channel;

	public List<HotTypeItemBean> getHotpointChannel() {
		// When the list is unset, even after a null was passed to the setter, an empty list is
		// created and stored. Callers never get null, and additions to it persist.
		if (hotpoint_channel == null) {
			hotpoint_channel = new ArrayList<HotTypeItemBean>();
		}

		return hotpoint_channel;
	}


	public void setHotpoint_Channel(List<HotTypeItemBean> hotpoint_channel) {
		this.hotpoint_channel = hotpoint_channel;
	}

}
