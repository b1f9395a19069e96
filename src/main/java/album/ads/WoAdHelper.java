package album.ads;

import com.letv.ads.wo.WoSDKFunction;

/**
 * The carrier's free-flow address of an ad's video, which the flow holds only for a user of the
 * carrier's free-flow package (woAdHelper).
 */
public interface WoAdHelper {
    void requestFreeUrl(String videoUrl, WoSDKFunction.IFreeWoPlayUrlCallback callback);
}
