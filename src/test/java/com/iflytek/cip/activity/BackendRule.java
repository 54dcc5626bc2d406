package com.iflytek.cip.activity;

import com.iflytek.cip.server.StandInServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in on 127.0.0.1 for a test class and points the app's server address at
 * it (the server.url property the app reads when it configures its server).
 */
class BackendRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        System.setProperty("server.url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("server.url");
        server.stop();
    }
}
