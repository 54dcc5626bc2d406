package com.iflytek.cip.activity;

import org.junit.rules.ExternalResource;

/**
 * Points the app's server address at the backend stand-in on 127.0.0.1 for a test class (the
 * server.url property the app reads when it configures its server). The stand-in is the one all
 * job tests in this JVM share (JobRun).
 */
class BackendRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        JobRun.startServer();
    }

    @Override
    protected void after() {
        JobRun.stopServer();
    }
}
