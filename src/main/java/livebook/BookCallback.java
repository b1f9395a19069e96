package livebook;

/**
 * The answer to a booking or cancel sent by {@link LiveBookTask}: the programme's start time, end
 * time, title, channel code, channel name and live id, whether it was a booking (false: a cancel)
 * and whether the server took it.
 */
public interface BookCallback {

    void onBookResult(String playTime, String endTime, String title, String channelCode, String channelName,
                      String liveId, boolean isBook, boolean success);
}
