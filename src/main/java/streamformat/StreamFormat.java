/*
 * Holds the stream format names as public, static, non-final string fields.
 */
package streamformat;

public class StreamFormat {

	/** 流格式 */
	public static String mp4Format = "mp4";
	public static String m3u8Format = "m3u8";
	public static String dashFormat = "dash";
	public static String hlsFormat = "hls";

}
