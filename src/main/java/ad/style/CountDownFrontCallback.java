/*
 * Touch callback for CountDownFrontAd that closes the ad when a touch is released.
 */
package ad.style;

class CountDownFrontCallback extends BaseAdStyle.ClickListener {
    private final CountDownFrontAd owner;

    CountDownFrontCallback(CountDownFrontAd owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onTouchUp() {
        owner.dismiss(true);
    }
}
