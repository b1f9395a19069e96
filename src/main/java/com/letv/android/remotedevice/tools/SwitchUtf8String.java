/*
 * Decodes or encodes the path segments of URLs with UTF-8 percent encoding and leaves the part
 * before the path as it is. Each method skips the first ten characters and takes the first slash
 * after them as the path start. It then rebuilds the path from its non-empty segments, so empty
 * segments and a trailing slash are dropped.
 */
package com.letv.android.remotedevice.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SwitchUtf8String
{
	public String decodeLocalUrl(String url)
	{
		String str = url.substring(10);
		int Start = str.indexOf("/");
		if (Start != -1)
		{
			str = str.substring(Start);
			url = url.substring(0, Start + 10);
			String[] strs = str.split("/");
			for (int i = 0; i < strs.length; i++)
			{
				if (strs[i].length() > 0)
					try
					{
						url = url + "/" + URLDecoder.decode((strs[i]), "utf-8");
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					} catch (IllegalArgumentException e)
					{
						// A segment with a malformed percent escape is kept as it was.
						e.printStackTrace();
						url = url + "/" + strs[i];
					}

			}
			return url;
		} else
		{
			return null;
		}
	}

	public String decodeUrl(String url)
	{
		LetvLog.i("show_image", "decode url:" + url);
		// Only http: URLs are decoded. Others, and URLs with no path, give null.
		if (url.startsWith("http:"))
		{
			String str = url.substring(10);
			int Start = str.indexOf("/");
			if (Start != -1)
			{
				str = str.substring(Start);
				url = url.substring(0, Start + 10);
				String[] strs = str.split("/");
				for (int i = 0; i < strs.length; i++)
				{
					if (strs[i].length() > 0)
						try
						{
							url = url + "/" + URLDecoder.decode((strs[i]), "utf-8");
						} catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
				}
				return url;
			} else
			{
				return null;
			}
		} else
		{
			return null;
		}

	}

	/**
	 * 将局域网地址encode
	 * 
	 * @param url
	 *            待encode的URL
	 * @return encode后的url
	 * @throws UnsupportedEncodingException
	 */
	public String utfLocalURL(String url) throws UnsupportedEncodingException
	{
		String str = url.substring(10);
		int index = str.indexOf("/");
		if (index != -1)
		{
			str = str.substring(index);
			url = url.substring(0, index + 10);
			String[] strs = str.split("/");
			for (int i = 0; i < strs.length; i++)
			{
				if (strs[i].length() > 0)
				{
					// URLEncoder encodes a space as +, e.g. the segment a b becomes a+b.
					url += "/" + URLEncoder.encode((strs[i]), "utf-8");
				}

			}

			return url;
		}
		return url;
	}

	public String utfURL(String url) throws UnsupportedEncodingException
	{
		String str = url;
		if (url.startsWith("http:"))
		{
			str = url.substring(10);
			int Start = str.indexOf("/");
			if (Start != -1)
			{
				str = str.substring(Start);
				url = url.substring(0, Start + 10);
				String[] strs = str.split("/");
				for (String s : strs)
				{
					if (s.length() > 0)
					{
						url += "/" + URLEncoder.encode((s), "utf-8");
					}
				}

				return url;
			} else
			{
				return url;
			}
		} else
		{
			// encode only the non-ASCII characters
			StringBuffer stringBuffer = new StringBuffer();
			int size = url.length();
			char c;
			for (int i = 0; i < size; i++)
			{
				c = url.charAt(i);
				// Each char above 127 is encoded on its own, e.g. é becomes %C3%A9. URLs starting
				// with https: also take this branch, since they do not start with http:.
				if (c > 127)
				{
					stringBuffer.append(URLEncoder.encode(String.valueOf(c), "utf-8"));
				}else {
					stringBuffer.append(c);
				}
			}
			return stringBuffer.toString();
		}

	}
}
