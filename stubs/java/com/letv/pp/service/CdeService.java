package com.letv.pp.service;

/**
 * Stand-in for the CDE engine SDK's service. The native engine is not run here, so it never
 * counts as started.
 */
public class CdeService {

    public static boolean sServiceStarted = false;
}
