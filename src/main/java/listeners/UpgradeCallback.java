package listeners;

/**
 * Told when the upgrade check ends without showing an upgrade dialog, so the next start-up step
 * can run. The upgrade controller calls it onFinish, the dialog chain onNotHandled: one event.
 */
public abstract class UpgradeCallback {

    public abstract void onNotHandled();

    public void onFinish() {
        onNotHandled();
    }
}
