package app.util;

/**
 * The account library's name for the network state helpers (common.NetworkUtils2).
 */
public class NetworkUtils2 extends common.NetworkUtils2 {
}
