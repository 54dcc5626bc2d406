/*
 * Runs the app's framework upgrade check against a server from StandInServer.start(0), whose
 * address is published through the server.url system property for the whole class and cleared
 * afterwards. Each test first calls the application's initConfigure by reflection, then opens the
 * container on a fixed page address and polls the main looper with awaitDialog until the upgrade
 * dialog shows. The accepting test reads the download id the app saved in preferences and looks
 * the request up in Robolectric's ShadowDownloadManager. The declining test waits for the
 * LAST_UPGRADE_TIME preference before reading the unpacked index.html.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.frameconfig.CrossLadder;
import com.iflytek.mobilex.utils.PreferencesUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Opening the container checks for a framework upgrade (SYS0001 on the stand-in) and acts on
 * the answer: the new version is offered and, when accepted, its package is handed to the system
 * download manager; when declined, the new web resources are unpacked in the app's data folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossUpgradeTest {

    /**
     * Shared by both tests; port 0 lets the system choose a free port, and baseUrl gives the
     * resulting address used in the expected download URI.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    @Test
    public void upgradeIsOfferedAndDownloaded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the route server is configured on the start path (WelcomeActivity)
        RuntimeEnvironment.getApplication().getClass().getMethod("initConfigure").invoke(RuntimeEnvironment.getApplication());
        Activity activity = PageBridge.open(HybridContainerTest.CROSS,
                new Intent().putExtra("extra_url", "http://service-portal.example:8800/h5/page/a.html"));

        AlertDialog dialog = awaitDialog();
        assertEquals("发现新版本 1.0.1", shadowOf(dialog).getTitle().toString());
        assertEquals("框架资源更新", shadowOf(dialog).getMessage().toString());
        // the check runs once: the flag is cleared
        assertTrue(!PreferencesUtils.getBoolean(activity, "APK_INSTALL"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the download request is queued and its id saved
        // before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();

        long id = PreferencesUtils.getLong(activity, "croods.upgrade.download.id");
        // The saved id must be zero or more to name a queued request.
        assertTrue(id >= 0);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Shadow.extract reaches Robolectric's ShadowDownloadManager, which keeps each enqueued
        // request by its id so the URI can be checked.
        DownloadManager.Request request = ((ShadowDownloadManager) org.robolectric.shadow.api.Shadow.extract(dm)).getRequest(id);
        assertNotNull(request);
        assertEquals(server.baseUrl() + "/files/framework-1.0.1.apk",
                shadowOf(request).getUri().toString());
    }

    @Test
    public void declinedUpgradeStillUpdatesTheResources() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getClass().getMethod("initConfigure").invoke(app);
        PageBridge.open(HybridContainerTest.CROSS,
                new Intent().putExtra("extra_url", "http://service-portal.example:8800/h5/page/a.html"));
        // Only the dialog is declined; the test then waits for the resources instead of a download
        // request.
        awaitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        File index = new File(app.getDataDir(), "croods/index.html");
        // Polls for up to 20 seconds, idling the main looper every 20 ms, until LAST_UPGRADE_TIME
        // holds the value the test expects; only then is index.html read, and on timeout the file
        // check decides the failure.
        long end = System.currentTimeMillis() + 20000;
        while (PreferencesUtils.getLong(app, CrossLadder.LAST_UPGRADE_TIME) != 1700000000000L && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("<html><body>cross 1.0.1</body></html>",
                new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The server's answer and the dialog arrive asynchronously, so the looper is idled again and
     * again; only a showing AlertDialog counts, and after 20 seconds without one the test fails
     * with "no upgrade dialog".
     */
    private static AlertDialog awaitDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog d = ShadowAlertDialog.getLatestDialog();
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no upgrade dialog");
    }
}
