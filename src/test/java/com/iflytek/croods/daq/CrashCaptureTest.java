/*
 * Calls initCrash on the application to start crash capture. It then waits for the upload thread
 * named SimpleUploadStrategy, which uses the same database, and crashes a new thread with an
 * uncaught exception. The pending ExpLog records are read through a DataSource over a fresh
 * DBHelper, and the one carrying this test's message is checked field by field. A second initCrash
 * must copy the pending record into the crash log file and delete it from the database. The test
 * polls both conditions within one 10 s deadline.
 */
package com.iflytek.croods.daq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.CrashFileUtil;
import com.iflytek.croods.daq.datasource.db.DBHelper;
import com.iflytek.croods.daq.datasource.db.DataSource;
import com.iflytek.croods.daq.model.ExpLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Once crash capture is started, an uncaught exception leaves a crash record that the crash
 * manager's data source reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {

    @Test
    public void uncaughtExceptionLeavesCrashRecord() throws Exception {
        CIPApplication app = (CIPApplication) RuntimeEnvironment.getApplication();
        app.initCrash();
        // the start's upload run shares the crash store's database: it ends before the crash
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("SimpleUploadStrategy".equals(looper.getThread().getName())) {
                looper.getThread().join(10000);
            }
        }

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        }, "crashing-worker");
        worker.start();
        // join returns only after the thread has died, and the uncaught handler runs on that
        // thread before it dies, so the record is written by now.
        worker.join();

        IDataSource crashes = new DataSource(new DBHelper(app));
        ExpLog log = null;
        // Other pending records may exist, so the record is picked by its message. If several
        // match, the last one wins.
        for (ExpLog stored : crashes.getAllPendingLog()) {
            if ("boom in worker".equals(stored.getExpMsg())) {
                log = stored;
            }
        }
        assertNotNull(log);
        assertEquals(IllegalStateException.class.getName(), log.getExpName());
        assertEquals(app.getPackageName(), log.getPackageName());
        assertFalse(log.getExpStack().isEmpty());
        assertTrue(log.getExtraData().containsKey("MODEL"));

        // next start: the pending record goes to the local crash log and leaves the database
        app.initCrash();
        File crashLog = new File(CrashFileUtil.mainPath, CrashFileUtil.logName);
        // One deadline covers both loops below, so together they get 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!(crashLog.isFile() && new String(Files.readAllBytes(crashLog.toPath()), StandardCharsets.UTF_8)
                .contains("boom in worker"))) {
            assertTrue("crash log not written", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The loop waits until the database has no pending records at all, not just this test's
        // record.
        while (!crashes.getAllPendingLog().isEmpty()) {
            assertTrue("record not removed", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
