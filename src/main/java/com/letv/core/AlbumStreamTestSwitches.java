package com.letv.core;

/**
 * The switches of the stream test: for each level (low, standard, high, super, 720p) whether its
 * main and back-up addresses are used. All are on; VideoFileBean.checkAddressWidthTss replaces
 * the address of a switch that is off.
 */
public class AlbumStreamTestSwitches {
    public static boolean sLowMain = true;
    public static boolean sLowBack0 = true;
    public static boolean sLowBack1 = true;
    public static boolean sLowBack2 = true;
    public static boolean sStandardMain = true;
    public static boolean sStandardBack0 = true;
    public static boolean sStandardBack1 = true;
    public static boolean sStandardBack2 = true;
    public static boolean sHighMain = true;
    public static boolean sHighBack0 = true;
    public static boolean sHighBack1 = true;
    public static boolean sHighBack2 = true;
    public static boolean sSuperMain = true;
    public static boolean sSuperBack0 = true;
    public static boolean sSuperBack1 = true;
    public static boolean sSuperBack2 = true;
    public static boolean s720Main = true;
    public static boolean s720Back0 = true;
    public static boolean s720Back1 = true;
    public static boolean s720Back2 = true;
}
