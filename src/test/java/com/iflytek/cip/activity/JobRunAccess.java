package com.iflytek.cip.activity;

import java.util.concurrent.Callable;

/**
 * JobRun for job tests in other packages.
 */
public final class JobRunAccess {

    private JobRunAccess() {
    }

    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    public static void stopServer() {
        JobRun.stopServer();
    }

    public static String baseUrl() {
        return JobRun.server.baseUrl();
    }

    public static HomeActivity startHome() throws Exception {
        return JobRun.startHome();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        JobRun.waitFor(done);
    }
}
