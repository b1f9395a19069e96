package event;

/**
 * Sent on the RxBus when the storage the downloads use has changed; the download pop-up then shows
 * the free space again.
 */
public class CapacityRefreshEvent {
}
