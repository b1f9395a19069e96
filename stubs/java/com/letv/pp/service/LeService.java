package com.letv.pp.service;

/**
 * Stand-in for the CDE engine SDK's local service, whose port the play and download addresses
 * are built on. No native engine listens here, so it has no port (0).
 */
public class LeService {

    public long getServicePort() {
        return 0;
    }
}
