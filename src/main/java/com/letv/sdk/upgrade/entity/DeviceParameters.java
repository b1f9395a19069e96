/*
 * Mutable holder for the device fields sent with an upgrade request: brand, series, channel,
 * device id and optional extra parameters. Values are stored as given, with no checks.
 */
package com.letv.sdk.upgrade.entity;

import androidx.annotation.Nullable;

public class DeviceParameters {

    private String terminalBrand;
    private String terminalSeries;
    private String bsChannel;

    private String devId;

    /**
     * Null when the four-argument or no-argument constructor is used and setExtraParams is never
     * called.
     */
    @Nullable
    private UpgradeExtraParameters extraParams;

    public DeviceParameters(String terminalBrand, String terminalSeries, String bsChannel,
                            String devId) {
        // Delegates to the full constructor with no extra parameters.
        this(terminalBrand, terminalSeries, bsChannel, devId, null);
    }

    public DeviceParameters(String terminalBrand, String terminalSeries, String bsChannel,
                            String devId, UpgradeExtraParameters extraParams) {
        this.terminalBrand = terminalBrand;
        this.terminalSeries = terminalSeries;
        this.bsChannel = bsChannel;
        this.devId = devId;
        this.extraParams = extraParams;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public DeviceParameters() {
    }

    public String getBsChannel() {
        return bsChannel;
    }

    public String getDevId() {
        return devId;
    }

    @Nullable
    public UpgradeExtraParameters getExtraParams() {
        return extraParams;
    }

    public String getTerminalBrand() {
        return terminalBrand;
    }

    public String getTerminalSeries() {
        return terminalSeries;
    }

    public void setBsChannel(String bsChannel) {
        this.bsChannel = bsChannel;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setExtraParams(@Nullable UpgradeExtraParameters extraParams) {
        this.extraParams = extraParams;
    }

    public void setTerminalBrand(String terminalBrand) {
        this.terminalBrand = terminalBrand;
    }

    public void setTerminalSeries(String terminalSeries) {
        this.terminalSeries = terminalSeries;
    }

    /**
     * Prints only the four string fields; extraParams is left out, so its map never appears in log
     * lines built from this.
     */
    @Override
    public String toString() {
        return "{"
                + "terminalBrand='" + terminalBrand + '\''
                + ", terminalSeries='" + terminalSeries + '\''
                + ", bsChannel='" + bsChannel + '\''
                + ", devId='" + devId + '\''
                + '}';
    }
}
