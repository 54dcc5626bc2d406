/*
 * Opens the album through the ClickCameraFilm route with a given size and checks how many pictures
 * can be selected. openAlbum writes three JPEG files under DCIM/album and lists them through
 * HelpFeedbackActivityTest.Pictures, registered as the MediaStore provider. It also grants storage
 * and camera permissions, builds the album and keeps its grid in a field. Each test then taps the
 * select box of grid positions starting at 1 and reads the count shown. The server is started once
 * for the class.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A page's route ClickCameraFilm opens the album with its "size"; the album lets a person pick
 * that many pictures and refuses more; a size that is no number lets them pick one.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFilmActivityTest {

    /**
     * Assigned by openAlbum and read by the test that called it.
     */
    private GridView grid;

    /**
     * This runs once for the whole class, so both tests share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        MediaRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MediaRun.stopServer();
    }

    private CameraFilmActivity openAlbum(String size) throws Exception {
        MediaRun.signedIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // PATHS is a static list shared with another test class; clearing it keeps earlier paths
        // out of the album.
        HelpFeedbackActivityTest.Pictures.PATHS.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/album");
        dir.mkdirs();
        for (String name : new String[]{"x.jpg", "y.jpg", "z.jpg"}) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            HelpFeedbackActivityTest.Pictures.PATHS.add(file.getAbsolutePath());
        }
        // Registering under the MediaStore authority makes the album's image queries reach the
        // provider that lists PATHS.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
                Robolectric.setupContentProvider(HelpFeedbackActivityTest.Pictures.class));
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The JSON is built by concatenation: size "2" gives {"size":"2"}, and "" gives
        // {"size":""}.
        Intent intent = MediaRun.route("ClickCameraFilm", "{\"size\":\"" + size + "\"}");
        assertEquals(CameraFilmActivity.class.getName(), intent.getComponent().getClassName());
        CameraFilmActivity album = Robolectric.buildActivity(CameraFilmActivity.class, intent).setup().get();
        grid = album.findViewById(R.id.gv_pictrue_stream);
        // The grid's adapter is set only after the pictures load, so the test waits for it.
        MediaRun.waitFor(() -> grid.getAdapter() != null);
        return album;
    }

    @Test
    public void noMorePicturesThanAskedFor() throws Exception {
        CameraFilmActivity album = openAlbum("2");
        for (int i = 1; i <= 3; i++) {
            // Each getView call builds a fresh row view for position i, and its select box is
            // clicked.
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_select).performClick();
        }
        // With size 2, three clicks leave the count at 2; the third is refused and shows the
        // dialog.
        assertEquals("2", ((TextView) album.findViewById(R.id.tv_image_choice_count)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您最多只能选择2张图片",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_info)).getText().toString());
    }

    @Test
    public void sizeThatIsNoNumberPicksOnePicture() throws Exception {
        CameraFilmActivity album = openAlbum("");
        // Two clicks leave the count at 1, so an empty size allows a single picture.
        for (int i = 1; i <= 2; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_select).performClick();
        }
        assertEquals("1", ((TextView) album.findViewById(R.id.tv_image_choice_count)).getText().toString());
    }
}
