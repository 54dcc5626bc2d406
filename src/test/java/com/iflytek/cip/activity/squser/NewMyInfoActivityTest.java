/*
 * Exercises the new-flow profile screen. It renames the person through the set-name screen and
 * replaces the head picture through the gallery and crop screens. It then reopens home to confirm
 * that both changes come back from the server's copy of the account. Before each test it starts a
 * StandInServer, resets CommUtil's tap throttle, grants camera and storage permissions and marks
 * external storage as mounted, because the photo path uses all of them. Activity results are
 * passed by hand through Robolectric's shadow, from the gallery pick to the crop screen and back
 * to the profile.
 */
package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.ClipImageActivity;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.JobRunAccess;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The new-flow profile: a new user name and a head picture from the gallery, kept over a restart. */
@RunWith(RobolectricTestRunner.class)
public class NewMyInfoActivityTest {

    /**
     * Per-test server; its baseUrl is the prefix that the uploaded head picture's address must
     * carry.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        // Clears the last-tap time so the first tap in this test is not dropped as a repeat of a
        // tap from an earlier test.
        OriginalMineFragmentTest.freshClicks();
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /** Taps an item of the photo pop-up the head row opens. */
    private static void tapPhotoItem(NewMyInfoActivity info, int id) throws Exception {
        // The pop-up is kept in a private field, so reflection fetches it to reach its items;
        // renaming that field in NewMyInfoActivity makes getDeclaredField throw
        // NoSuchFieldException.
        Field f = NewMyInfoActivity.class.getDeclaredField("selectPhotoPopupWindow");
        f.setAccessible(true);
        ((PopupWindow) f.get(info)).getContentView().findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void renamesAndChangesTheHeadPictureKeptAfterARestart() throws Exception {
        signIn("zhangsan", "abc12345");
        HomeActivity home = home();
        OriginalMineFragmentTest.mineTab(home);
        NewMyInfoActivity info = tap(home, R.id.login, NewMyInfoActivity.class);

        // the rows under the title bar scroll, each with a height, so a finger reaches 用户名
        assertRowsHaveHeight(info.findViewById(R.id.exit_login));
        // each value stands in its row beside the label: the head picture, the name, the phone
        assertTrue(inOneRow(info, R.id.user_icon, R.id.user_head) && inOneRow(info, R.id.user_name, R.id.sex)
                && inOneRow(info, R.id.user_phone, R.id.phone));
        JobRunAccess.touch(info, info.findViewById(R.id.user_name));
        // Picks up the set-name screen that the row touch started for a result, so it can be
        // driven directly.
        NewSetNameActivity setName = startedForResult(info, NewSetNameActivity.class);
        // A two-letter name is tried first and must be refused with the format toast before the
        // valid name is entered.
        type(setName, R.id.user_name, "ab");
        idle(0);
        assertTrue(inOneRow(setName, R.id.user_name, R.id.delete_username));
        click(setName, R.id.commit_info);
        assertEquals("用户名格式不正确", toast());
        type(setName, R.id.user_name, "zhangsan2");
        click(setName, R.id.commit_info);
        // Saving goes through the server, so the test waits for the screen to finish. finishTo
        // then delivers the result, and the profile shows the new name in the row whose id is sex.
        await("name saved", setName::isFinishing);
        finishTo(info, setName);
        assertEquals("zhangsan2", text(info, R.id.sex));

        // the gallery hands back a picture file, as the platform does
        File picked = new File(info.getCacheDir(), "picked.jpg");
        // A 200 by 200 solid blue bitmap, compressed to JPEG at quality 90 into the cache
        // directory, is the picture the gallery hands back.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(info, R.id.user_icon);
        assertNull(popup().getBackground()); // the choices stand at the dimmed page's foot
        // The item's top lies below half of the pop-up's height, which places the choices in its
        // lower half.
        assertTrue(popup().findViewById(R.id.select_photo).getTop() > popup().getHeight() / 2);
        tapPhotoItem(info, R.id.select_photo); // asks for the permissions
        tapPhotoItem(info, R.id.select_photo);
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Answers the ACTION_PICK request with the file's Uri, and the profile answers that by
        // starting the crop screen.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The crop screen is built from the exact intent the profile sent. Its result code and
        // intent are returned under that same intent, so the profile accepts them as the crop
        // reply.
        ClipImageActivity clip = start(crop.intent, ClipImageActivity.class);
        click(clip, R.id.cropImage_ok);
        shadowOf(info).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        idle(2); // the picture goes up to the stand-in

        // a restart: the Mine tab reloads the account from the stand-in
        home = home();
        // Calling home() again rebuilds the Mine tab, whose name label is now filled from the
        // reloaded account.
        TextView name = OriginalMineFragmentTest.mineTab(home).findViewById(R.id.loginName);
        assertEquals("zhangsan2", name.getText().toString());
        // The head address is read from the stored new_user_bean JSON at baseInfo.imgAddr. Its
        // server-based /files/head- prefix shows that the upload reached the server and the
        // address was written back.
        String head = JsonParser.parseString(CIPApplication.sApp.getString("new_user_bean"))
                .getAsJsonObject().getAsJsonObject("baseInfo").get("imgAddr").getAsString();
        assertTrue(head, head.startsWith(server.baseUrl() + "/files/head-"));
    }
}
