/*
 * Reads one color attribute from the theme declared for this application in its manifest, falling
 * back to defVal when that theme lacks the attribute.
 */
package video.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class ThemeColorHelper {

  public static int getThemeColor(Context appCtx, int attrId, int defVal) {
    int themeColor = 0 ;
    String packageName = appCtx.getPackageName();
    try {
      // The theme is set on a separate package context, so appCtx's own theme stays unchanged.
      Context appContext = appCtx.createPackageContext(packageName, 0);
         // 获取当前应用程序的AppTheme的资源id
      int id = appCtx.getPackageManager().getApplicationInfo(packageName, 0).theme;
      // 设置主题
      appContext.setTheme(id);
      // 获取主题
      Resources.Theme theme = appContext.getTheme();
      // 从主题中获取指定属性
      TypedArray typedArray = theme.obtainStyledAttributes(new int[] { attrId });
      // 读取颜色值
      themeColor = typedArray.getColor(0, defVal);
      // Frees the attribute array once the color has been read.
      typedArray.recycle();
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return themeColor ;
  }


}
