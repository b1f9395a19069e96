package app.panorama.danmaku;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

// This utility class is used for reading GLSL shader files.
public class AssetReader {

	/**
	 * Returns the asset as text with every line ending in '\n', or null when it cannot be opened
	 * or read. The stream is closed before returning.
	 */
	public static String readAssetText(Context context, String asset_name) {
		try (InputStream is = context.getAssets().open(asset_name);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr)) {
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append('\n');
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

}
