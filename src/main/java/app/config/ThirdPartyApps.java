/*
 * Shared static strings: package names of two external apps and a data key.
 */
package app.config;

public class ThirdPartyApps {

	public static String packageNameSina = "com.sina.weibo";
	public static String packageNameaLiPay = "com.eg.android.AlipayGphone";

	public static String accountDataKey = "currenAccountData";

}
