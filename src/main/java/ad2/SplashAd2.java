/*
 * Abstract base for a splash ad screen that, when constructed, inflates its frame layout at full
 * width and 87 percent of the screen height and exposes it through getSplashView; a 1920-pixel
 * screen gives a height of 1670.
 */
package ad2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.letv.android.client.letvadthird.R;
import com.letv.core.utils.UIsUtils;

/**
 * 开机广告三方广告
 */
public abstract class SplashAd2 {

    private FrameLayout splashView;

    private Context context;

    public SplashAd2(Context context) {
        this.context = context;
        initView();
    }

    /**
     * The constructor calls this, so an override runs before the subclass's own field
     * initializers.
     */
    public void initView() {
        splashView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_ad_splash, null);
        FrameLayout.LayoutParams paps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (UIsUtils.getScreenHeight() * 0.87f));
        splashView.setLayoutParams(paps);
    }

    public FrameLayout getSplashView() {
        return splashView;
    }

}
