package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.PopupWindow;

import com.iflytek.cip.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


/**
 * Job 51: "clean cache" on the settings screen asks for confirmation, then empties the app's
 * internal and external cache folders and tells how much it freed.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }


    private static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void confirmEmptiesBothCacheFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        write(new File(app.getCacheDir(), "img/a.png"), 1024);
        write(new File(app.getExternalCacheDir(), "b.tmp"), 1024);

        SettingActivity setting = JobRun.openSettings(JobRun.startHome());
        setting.findViewById(R.id.clean_cache).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.dialog_btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.matches("已清除缓存\\d+\\.\\d\\dKB"));
        assertFalse(popup.isShowing());
    }
}
