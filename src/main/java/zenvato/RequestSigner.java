/*
 * Signs a request by sorting the app key, timestamp and uid as strings, joining them, hashing with
 * SHA-1 and returning lowercase hex, or an empty string if SHA1 is unavailable. The sort is
 * textual, so "123" precedes "45".
 */
package zenvato;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestSigner {

	public static String sign(String timeStamp, String uid ) {
		String appkey = "YOUR_APP_KEY";
		StringBuffer sb = new StringBuffer();
		StringBuffer sb_data = new StringBuffer();
		List<String> lst = new ArrayList<String>();
		lst.add(appkey);
		lst.add(timeStamp);
		lst.add(uid);
		Collections.sort(lst);
		sb_data.append(lst.get(0));
		sb_data.append(lst.get(1));
		sb_data.append(lst.get(2));
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[] bt = md.digest(sb_data.toString().getBytes());
			for (int i = 0; i < bt.length; i++) {
				// Adding 0x100 forces three hex digits so substring(1) keeps two, e.g. 0x0a gives
				// 266, then "10a", then "0a".
				sb.append(Integer.toString((bt[i] & 0xff) + 0x100, 16).substring(1));
			}
		} catch (NoSuchAlgorithmException e) { e.printStackTrace();}
		return sb.toString();
	}

}
