/*
 * Keeps the screen's pixel width, height and density in static fields, filled by
 * updateScreenMetrics and read by static getters. Until that method has run with an Activity, the
 * sizes read as zero, and getScreenSize gives "0*0".
 */
package app.log;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static ScreenUtil instance;
    private static int screenWidth,screenHeight;
    private static float density;
    public static ScreenUtil getInstance(){
        if (null==instance){
            synchronized (ScreenUtil.class){
                if (null==instance){
                    instance=new ScreenUtil();
                }
            }
        }
        return instance;
    }

    public void updateScreenMetrics(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size in pixels. For example, 1080 wide
        // and 1920 high are stored and later reported as "1080*1920".
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
        screenHeight=dm.heightPixels;
        density=dm.density;
    }


    /**
     * 手机屏幕宽高
     * @return
     */
    public static String getScreenSize() {
        return screenWidth+"*"+screenHeight;
    }

    /**
     *获取手机屏幕高度
     * @return
     */
    public static int getScreenHeight(){
        return screenHeight;
    }

    /**
     * 获取手机屏幕宽度
     * @return
     */
    public static int getScreenWidth(){
        return screenWidth;
    }

}
