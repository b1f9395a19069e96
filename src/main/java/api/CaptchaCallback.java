package api;

import android.graphics.Bitmap;

/**
 * Answer of a captcha load (AccountApi.getCaptcha): the image and the captcha id its response
 * set, or a failure. Both are empty here, so a caller overrides only what it needs.
 */
public abstract class CaptchaCallback {

    public void onCaptchaLoaded(Bitmap bitmap, String captchaId) {
    }

    public void onCaptchaFailed() {
    }
}
