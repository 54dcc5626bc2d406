package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import com.iflytek.cip.R;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.service.MyService;
import com.iflytek.cip.util.Util;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen's jobs: the screen asks the stand-in for the app version and shows
 * the "new" badge, the update screen lists what is new, and its button downloads the APK from
 * 127.0.0.1 through MyService and offers it for install; "clean cache" asks for
 * confirmation, then empties the app's internal and external cache folders and tells how much it
 * freed.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndOfferedForInstall() throws Exception {
        // Publishes release 1124, named 1.1.24, before settings open, so the version check the
        // screen makes finds it and shows the badge.
        JobRun.server.backend().publishAppRelease(1124, "1.1.24", false);
        final SettingActivity setting = JobRun.openSettings(JobRun.startHome());
        final View badge = setting.findViewById(R.id.tv_new_version);
        // The badge appears only after the version reply, so it is waited for rather than read at
        // once.
        JobRun.waitFor(() -> badge.getVisibility() == View.VISIBLE);

        shadowOf(setting).clearNextStartedActivities();
        setting.findViewById(R.id.version_update).performClick();
        Intent toUpdate = shadowOf(setting).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), toUpdate.getComponent().getClassName());
        VersionVo vo = (VersionVo) toUpdate.getSerializableExtra("VersionVo");
        assertTrue(vo.isUpdate());

        // UpdateActivity is built from the same intent settings started, so it receives that
        // VersionVo.
        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class, toUpdate).setup();
        UpdateActivity update = controller.get();
        assertEquals(View.VISIBLE, update.findViewById(R.id.rl_update_content).getVisibility());
        assertTrue(((LinearLayout) update.findViewById(R.id.ll_update_content)).getChildCount() > 0);

        // Clears earlier services so the next one read is the download the button starts.
        shadowOf(update).clearStartedServices();
        update.findViewById(R.id.btn_update).performClick();
        Intent service = shadowOf(update).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        // The APK name is built from the release's version name, 1.1.24.
        assertEquals("app-1.1.24.apk", service.getStringExtra("apk_name"));
        assertTrue(service.getStringExtra("url").startsWith("http://127.0.0.1:"));

        shadowOf(update).clearNextStartedActivities();
        // The started service does not run on its own here, so MyService is built with the
        // captured intent and handleIntent runs the download on this thread.
        Robolectric.buildIntentService(MyService.class, service).create().handleIntent();
        // Util.createSDCardDir with the APK name gives the path the download was written to, read
        // back below.
        final File apk = new File(Util.createSDCardDir("app-1.1.24.apk"));
        final android.app.Application app = RuntimeEnvironment.getApplication();
        // peekNextStartedActivity leaves the install intent in the queue, so
        // getNextStartedActivity below still returns it.
        JobRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The file holds exactly the bytes the server serves for that release.
        assertEquals("stand-in package 1.1.24", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }

    /**
     * Creates the parent folders first, then fills the file with size zero bytes; only the file's
     * presence and size matter.
     */
    private static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void onConfirmCleanCacheEmptiesBothCacheFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The nested img/a.png checks that subfolders go too, because the cache folder must list
        // nothing afterwards; each file is 1024 bytes.
        write(new File(app.getCacheDir(), "img/a.png"), 1024);
        write(new File(app.getExternalCacheDir(), "b.tmp"), 1024);

        SettingActivity setting = JobRun.openSettings(JobRun.startHome());
        setting.findViewById(R.id.clean_cache).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertNull(popup.getContentView().getBackground()); // a white box at the dimmed page's foot
        // The popup's root must be a LinearLayout with bottom vertical gravity; the mask drops any
        // horizontal gravity bits before the comparison.
        assertEquals(Gravity.BOTTOM, ((LinearLayout) popup.getContentView()).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        popup.getContentView().findViewById(R.id.dialog_btnOK).performClick();
        // Runs work the confirm click posted to the main looper before the folders are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
        String toast = ShadowToast.getTextOfLatestToast();
        // The pattern accepts a number with exactly two decimals followed by KB, such as
        // 已清除缓存12.34KB; the amount itself is not checked.
        assertTrue(toast, toast.matches("已清除缓存\\d+\\.\\d\\dKB"));
        assertFalse(popup.isShowing());
    }
}
