package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.croods.cross.core.webcore.SystemWebViewEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Two photos picked in the album from a folder on the device, previewed, then sent with
 * the feedback form of the help page; the stand-in stores the feedback with both images. A
 * feedback without content is refused; a help file that fails to download is shown on the page. The
 * page's title choice and the age choice answer it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MediaRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        MediaRun.stopServer();
    }

    /** The device's media store: the pictures in the folders the test made. */
    public static class Pictures extends ContentProvider {
        /**
         * Filled by photo and read by query; each entry is an absolute file path.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The projection, selection and sort order are ignored. The cursor always has one DATA
            // column, with one row per recorded path, in the order added.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : PATHS) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports image/jpeg, since every file the tests write is a JPEG.
            return "image/jpeg";
        }

        /**
         * No writes are supported: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a 40×30 bitmap of one colour as a JPEG at quality 90 and records its path in
     * Pictures. For example, photo(dir, "a.jpg", Color.RED) returns dir/a.jpg.
     */
    private static String photo(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Pictures.PATHS.add(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** Picks both photos of a folder in the album screen, previews one and browses the picks. */
    private ArrayList<String> pickTwoPhotos() throws Exception {
        // External storage is marked mounted before the folder is made under it and the album
        // reads it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/feedback");
        String first = photo(dir, "a.jpg", Color.RED);
        String second = photo(dir, "b.jpg", Color.BLUE);
        // Registered under the MediaStore authority, so the album's media queries reach Pictures.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Pictures.class));
        // Permissions are granted ahead of time, so the album opens without asking for them.
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // The album is started with the extra "size" set to "2", matching the two pictures this
        // method picks.
        Intent intent = new Intent(CIPApplication.sApp, CameraFilmActivity.class).putExtra("size", "2");
        ActivityController<CameraFilmActivity> controller = Robolectric.buildActivity(CameraFilmActivity.class, intent).setup();
        CameraFilmActivity album = controller.get();
        GridView grid = album.findViewById(R.id.gv_pictrue_stream);
        // The grid's adapter is set after the album's setup returns, so the test waits for it.
        MediaRun.waitFor(() -> grid.getAdapter() != null);
        // the camera tile, then the folder's pictures, newest name first
        assertEquals(3, grid.getAdapter().getCount());
        // Position 0 is the camera tile, so positions 1 and 2 are the folder's two pictures.
        for (int i = 1; i <= 2; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_select).performClick();
        }
        // The count label reflects the number of picks: two taps give "2".
        assertEquals("2", ((TextView) album.findViewById(R.id.tv_image_choice_count)).getText().toString());

        // a tap on a picture previews it among the folder's pictures
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.id_item_image).performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity previewScreen = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        assertEquals("2", ((TextView) previewScreen.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("2", ((TextView) previewScreen.findViewById(R.id.tv_count)).getText().toString());

        // the picks are browsed, then the album hands them back
        album.findViewById(R.id.ll_preview).performClick();
        Intent browse = shadowOf(album).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        Robolectric.buildActivity(BrowseActivity.class, browse).setup();
        // This tap hands the picks back: the album sets RESULT_OK with the paths in
        // "selectedImage".
        album.findViewById(R.id.tv_image_choice_count_another).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        ArrayList<String> picked = shadowOf(album).getResultIntent().getStringArrayListExtra("selectedImage");
        assertEquals(2, picked.size());
        assertTrue(picked.contains(first) && picked.contains(second));
        picked = new ArrayList<>(picked); // the screen hands back its shared list, which onDestroy empties
        controller.destroy();
        return picked;
    }

    /** The help page's "SubmitForm" call to its WriteFeedbackPlugin. */
    private void submit(HelpFeedbackActivity help, String content, List<String> photos) throws Exception {
        // The form is delivered as a "SubmitForm" call on the help page's bridge.
        pageCalls(help, "SubmitForm", form(content, photos));
    }

    /**
     * The photos travel as a JSON array string in "url", made by Gson. An empty list becomes "[]".
     */
    private static JsonObject form(String content, List<String> photos) {
        JsonObject params = new JsonObject();
        params.addProperty("title", "办事指南");
        params.addProperty("questionContent", content);
        params.addProperty("createUserName", "张三");
        params.addProperty("createUserPhoto", "13800000001");
        params.addProperty("portalTerminal", "1");
        params.addProperty("areaId", "410300");
        params.addProperty("url", new com.google.gson.Gson().toJson(photos));
        return params;
    }

    /**
     * The bridge object's class is known only at run time, so exec is looked up by reflection. It
     * is called with plugin, action, callback id "cb1" and {"params": ...}. HelpFeedbackActivity
     * goes to WriteFeedbackPlugin and any other activity to CIPRoutePlugin. Idling the main looper
     * afterwards runs the work the call posted.
     */
    private static SystemWebView pageCalls(Activity page, String action, JsonObject params) throws Exception {
        JsonObject args = new JsonObject();
        args.add("params", params);
        SystemWebView webView = MediaRun.find(page.getWindow().getDecorView(), SystemWebView.class);
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, page instanceof HelpFeedbackActivity ? "WriteFeedbackPlugin" : "CIPRoutePlugin", action, "cb1", args.toString());
        shadowOf(Looper.getMainLooper()).idle();
        return webView;
    }

    @Test
    public void twoPickedPhotosAreSentWithTheFeedback() throws Exception {
        // Submitting needs a signed-in user, set up before the album or the page opens.
        MediaRun.signedIn();
        ArrayList<String> photos = pickTwoPhotos();
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        // Idling lets the page finish the work its setup posted, before the submit call.
        shadowOf(Looper.getMainLooper()).idle();
        submit(help, "预约系统无法选择日期", photos);
        MediaRun.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> stored = MediaRun.server.backend().feedback();
        assertEquals(1, stored.size());
        JsonObject feedback = stored.get(0);
        assertEquals("预约系统无法选择日期", feedback.get("questionContent").getAsString());
        String[] ids = feedback.get("imgIds").getAsString().split(",");
        assertEquals(2, ids.length);
        for (String id : ids) {
            assertTrue(MediaRun.server.backend().file(id + ".jpg").length > 0);
        }
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        MediaRun.signedIn();
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The server is shared by the class, so the count before the call is the baseline rather
        // than zero.
        int before = MediaRun.server.backend().feedback().size();
        submit(help, "", new ArrayList<String>());
        MediaRun.waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, MediaRun.server.backend().feedback().size());
    }

    @Test
    public void failedHelpDownloadIsShownOnThePage() throws Exception {
        MediaRun.signedIn().initHTML(null); // the start's copy of the app's web pages (UnZipService)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebView webView = MediaRun.find(help.getWindow().getDecorView(), SystemWebView.class);
        // The loaded URL is a file path; the page is read from disk so the test can check that it
        // defines downloadFail.
        String page = new String(Files.readAllBytes(new File(Uri.parse(shadowOf(webView).getLastLoadedUrl()).getPath()).toPath()), "UTF-8");
        JsonObject params = new JsonObject();
        params.addProperty("id", "d9");
        params.addProperty("downloadUrl", MediaRun.server.baseUrl() + "/files/missing.pdf");
        params.addProperty("fileName", "missing.pdf");
        pageCalls(help, "download", params);
        // The failure reaches the page as a loadUrl of "javascript: downloadFail" with the id "d9"
        // that was passed in.
        MediaRun.waitFor(() -> "javascript: downloadFail(\"d9\")".equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(page.contains("function downloadFail(id)"));
    }

    @Test
    public void chosenTitleGoesBackToThePage() throws Exception {
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject params = new JsonObject();
        params.addProperty("titleName", "办事指南");
        // titleList is a JSON array held as a string, not as a nested JSON array.
        params.addProperty("titleList", "[{\"dataValue\":\"办事指南\"},{\"dataValue\":\"系统故障\"}]");
        SystemWebView webView = pageCalls(help, "HelpSelectTitle", params);
        ShadowActivity.IntentForResult forResult = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(SelectTitleActivity.class.getName(), forResult.intent.getComponent().getClassName());

        SelectTitleActivity select = Robolectric.buildActivity(SelectTitleActivity.class, forResult.intent).setup().get();
        ListView list = select.findViewById(R.id.lv_select_title);
        // Item 1 is the second entry, "系统故障".
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.gender_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The picker's result intent is delivered to the help page by hand, since Robolectric does
        // not return results between activities.
        shadowOf(help).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript: getTitle(\"系统故障\")", shadowOf(webView).getLastLoadedUrl());

        // without a list there is nothing to choose
        pageCalls(help, "HelpSelectTitle", new JsonObject());
        assertEquals("暂无标题内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ageChoiceAnswersTheCallback() {
        // the route AgeSelectTitle hands the page's parameters on as extras
        Intent intent = new Intent(CIPApplication.sApp, AgeActivity.class).putExtra("id", "2")
                .putExtra("optionsTittle", "年龄段").putExtra("callbackMethod", "cb7")
                .putExtra("titleList", "[{\"id\":\"1\",\"optionValue\":\"18-30\"},{\"id\":\"2\",\"optionValue\":\"31-50\"},{\"id\":\"3\",\"optionValue\":\"50以上\"}]");
        AgeActivity age = Robolectric.buildActivity(AgeActivity.class, intent).setup().get();
        assertEquals("年龄段", ((TextView) age.findViewById(R.id.title_options)).getText().toString());
        // Item 2 is the third option, whose id "3" becomes ageId in the result.
        shadowOf((ListView) age.findViewById(R.id.age_lv)).performItemClick(2);
        age.findViewById(R.id.gender_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(age).getResultCode());
        assertEquals("3", shadowOf(age).getResultIntent().getStringExtra("ageId"));
        // The callbackMethod extra is passed back unchanged, so the caller knows which callback to
        // answer.
        assertEquals("cb7", shadowOf(age).getResultIntent().getStringExtra("callbackMethod"));
    }
}
