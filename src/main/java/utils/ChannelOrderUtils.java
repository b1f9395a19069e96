package utils;

/**
 * The satellite channels that the channel list puts last, in this order. No setting or answer in
 * the tree names any, so the list is empty.
 */
public class ChannelOrderUtils {

    private static final String[] TOP_CHANNEL_IDS = new String[0];

    public static String[] getTopChannelIds() {
        return TOP_CHANNEL_IDS;
    }
}
