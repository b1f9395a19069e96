/*
 * Declares a banner ad contract. An implementation loads an ad for a slot and reports progress to
 * an AdCallback. It shows the ad inside a parent ViewGroup and reports show, request and click
 * events to an AdListener. It exposes the ad content as an AdData holder.
 */
package app.syrenex;

import android.view.View;
import android.view.ViewGroup;

public interface AdBanner {
    View getAdView();
    void setAdUrl(String url);
    void setSlot(String slot);
    void setAdCode(String code);
    void loadAd(String slot, AdCallback callback);
    void showAd(ViewGroup parent, AdListener listener);
    void destroy();
    void setAdListener(AdListener listener);
    AdData getData();
    void showAdIn(ViewGroup parent, AdListener listener);
    void attachView(View view);
    
    /**
     * A plain mutable holder; the constructor stores each argument as given, so null values pass
     * straight through.
     */
    class AdData {
        /**
         * The ad's vendor (e.g. "gdt-n"), shown as its label.
         */
        public String platform;
        public String imageUrl;
        public String title;
        public String linkUrl;
        
        /**
         * The constructor takes the image first and the vendor last, an order unlike the field
         * declarations.
         */
        public AdData(String image, String title, String link, String platform) {
            this.imageUrl = image;
            this.title = title;
            this.linkUrl = link;
            this.platform = platform;
        }
    }
    
    /**
     * Events for display and clicks; the interface sets no range for the int index passed to
     * onClickView.
     */
    interface AdListener {
        void onAdShow();
        void onClickView(int index);
        void onAdRequestSuccess();
        void onAdRequest();
        void onAdClick();
        void onAdFinish();
    }
    
    interface AdCallback {
        void onAdProgress(int progress);
        void onAdStart();
        void onAdFinish();
    }
}
