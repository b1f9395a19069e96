package zenvato;

import com.letv.core.utils.NetworkUtils;

public class NetworkTypeHelper {
	// maps NetworkUtils' network type to the code sent in reports
	public static int getNetworkTypeCode() {
		int type = NetworkUtils.getNetworkType();
		// Codes are reordered, not passed through: input 1 reports 4, and 2, 3, 4 shift down to 1,
		// 2, 3.
		switch(type){
		case 0:
			return 0;
		case 1:
			return 4;
		case 2:
			return 1;
		case 3:
			return 2;
		case 4:
			return 3;
		// Unknown types report the same code as type 0.
		default:
			return 0;
		}
	}
}
