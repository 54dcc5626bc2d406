package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.service.MyService;
import com.iflytek.cip.util.Util;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 6: the settings screen asks the stand-in for the app version, shows the "new" badge, the
 * update screen lists what is new, and its button downloads the APK from 127.0.0.1 through
 * MyService and offers it for install.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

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
        final SettingActivity setting = JobRun.openSettings(JobRun.startHome());
        final View badge = setting.findViewById(R.id.tv_new_version);
        JobRun.waitFor(() -> badge.getVisibility() == View.VISIBLE);

        shadowOf(setting).clearNextStartedActivities();
        setting.findViewById(R.id.version_update).performClick();
        Intent toUpdate = shadowOf(setting).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), toUpdate.getComponent().getClassName());
        VersionVo vo = (VersionVo) toUpdate.getSerializableExtra("VersionVo");
        assertTrue(vo.isUpdate());

        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class, toUpdate).setup();
        UpdateActivity update = controller.get();
        assertEquals(View.VISIBLE, update.findViewById(R.id.rl_update_content).getVisibility());
        assertTrue(((LinearLayout) update.findViewById(R.id.ll_update_content)).getChildCount() > 0);

        shadowOf(update).clearStartedServices();
        update.findViewById(R.id.btn_update).performClick();
        Intent service = shadowOf(update).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        assertEquals("app-1.1.24.apk", service.getStringExtra("apk_name"));
        assertTrue(service.getStringExtra("url").startsWith("http://127.0.0.1:"));

        shadowOf(update).clearNextStartedActivities();
        Robolectric.buildIntentService(MyService.class, service).create().handleIntent();
        final File apk = new File(Util.createSDCardDir("app-1.1.24.apk"));
        final android.app.Application app = RuntimeEnvironment.getApplication();
        JobRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("stand-in package 1.1.24", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }
}
