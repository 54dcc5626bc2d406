/*
 * Exposes the package-private JobRun helpers as public pass-throughs, so job tests in other
 * packages can use them; each method only delegates.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.view.View;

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

    /**
     * Valid only after startServer, because JobRun.server is set there.
     */
    public static String baseUrl() {
        return JobRun.server.baseUrl();
    }

    public static HomeActivity startHome() throws Exception {
        return JobRun.startHome();
    }

    public static void touch(Activity activity, View view) {
        JobRun.touch(activity, view);
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        JobRun.waitFor(done);
    }
}
