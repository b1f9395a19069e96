package com.letv.lesophoneclient;

import com.letv.core.network.volley.Volley;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import stubs.search.SearchHandler;

/** Starts the search stand-in once on loopback and points the app's hosts at it. */
final class SearchServer {
    private static HttpServer sServer;

    private SearchServer() {
    }

    static synchronized void start() throws Exception {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            sServer.createContext("/leso/", new SearchHandler(new File("stubs/data")));
            sServer.start();
        }
        System.setProperty(Volley.SERVER_PROPERTY, "http://127.0.0.1:" + sServer.getAddress().getPort());
    }
}
