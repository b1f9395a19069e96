package app.melratia;

/**
 * The ad client's reporting callback: the AdCallback that the ad styles and vendor loaders report to.
 */
public interface AdStatisticsCallback extends AdCallback {
}
