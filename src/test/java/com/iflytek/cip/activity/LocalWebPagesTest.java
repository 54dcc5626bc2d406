package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.service.UnZipService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * The start has UnZipService copy the app's web pages from its assets into its own folder
 * (files/cip), from where the screens load them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalWebPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    @Test
    public void startCopiesTheWebPagesIntoTheAppsFolder() throws Exception {
        HomeActivity home = JobRun.startHome();
        Intent unzip = shadowOf(CIPApplication.sApp).getNextStartedService();
        assertEquals("com.iflytek.cip.serviceUnZipService", unzip.getAction());
        // the system runs the service the start asked for
        Robolectric.buildService(UnZipService.class, unzip).create().startCommand(0, 1);
        File pages = new File(home.getFilesDir(), "cip/public/wcportal/0.0.1/page");
        String[] shipped = new File("src/main/assets/cip/public/wcportal/0.0.1/page").list();
        JobRun.waitFor(() -> pages.list() != null && pages.list().length >= shipped.length);
        assertEquals(new TreeSet<>(Arrays.asList(shipped)), new TreeSet<>(Arrays.asList(pages.list())));
    }
}
