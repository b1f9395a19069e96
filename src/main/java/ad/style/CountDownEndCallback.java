/*
 * Touch callback for CountDownEndAd that closes the ad as a click when a touch is released.
 */
package ad.style;

class CountDownEndCallback extends BaseAdStyle.ClickListener {
    private final CountDownEndAd owner;

    CountDownEndCallback(CountDownEndAd owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onTouchUp() {
        owner.dismiss(true);
    }
}
