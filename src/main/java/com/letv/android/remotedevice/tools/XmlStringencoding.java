/*
 * Escapes strings for XML and URLs by literal substring replacement built on replaceString.
 */
package com.letv.android.remotedevice.tools;

public class XmlStringencoding
{

	public static String encodeSpecialChar(String url)
	{
		int index = url.lastIndexOf("/");
		if (index != -1)
		{
			String name = url.substring(index + 1, url.length());
			name = replaceString(name, "+", "%2B");
			url = url.substring(0, index);
			url = url + "/" + name;
		}
		return url;
	}

	/**
	 *
	 * <p>
	 *編码 "&", "<", ">"等特殊字符
	 * <p>
	 */

	public static String encodeString(String pData)
	{
		if (pData == null)
		{
			return "";
		}

		// & is replaced first so that the & in the entities added after it is not escaped again.
		pData = replaceString(pData, "&", "&amp;");
		pData = replaceString(pData, "<", "&lt;");
		pData = replaceString(pData, ">", "&gt;");
		pData = replaceString(pData, "'", "&apos;");
		pData = replaceString(pData, "\"", "&quot;");
		// Spaces become %20 rather than an entity, and an existing % is left as it is.
		pData = replaceString(pData, " ", "%20");
		return pData;

	} // encodeString()

	/**
	 * Replaces each occurrence of token from left to right without regex, e.g. (a+b+c, +, %2B)
	 * gives a%2Bb%2Bc. A null input returns null.
	 */
	public static String replaceString(String orig, String token, String replace)
	{
		if (orig == null)
		{
			return null;
		}

		int indexOfToken = orig.indexOf(token);

		if (indexOfToken < 0)
			return orig;
		else
		{
			String s = "";
			while (indexOfToken >= 0)
			{
				s = s + orig.substring(0, indexOfToken) + replace;
				orig = orig.substring(indexOfToken + token.length());
				indexOfToken = orig.indexOf(token);
			} // while

			return (s + orig);
		} // else

	}

	public static String encodeString(String pData, boolean isHttpServer)
	{
		if (pData == null)
		{
			return "";
		}
		pData = replaceString(pData, "&", "&amp;");
		pData = replaceString(pData, "<", "&lt;");
		pData = replaceString(pData, ">", "&gt;");
		pData = replaceString(pData, "'", "&apos;");
		pData = replaceString(pData, "\"", "&quot;");
		pData = replaceString(pData, " ", "%20");
		if (isHttpServer)
		{
			pData = replaceString(pData, "+", "%2B");
		}
		return pData;
	}
}
